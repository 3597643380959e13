/*
 * Holds one shared helper for the poker screens. It turns chip amounts into display strings and
 * back, such as "1,5M" or "1.234.567", and maps game codes from the server to drawable and string
 * resource ids. It also decodes, scales and rotates bitmaps from raw resources, reads saved login
 * info and holds a single wake lock. Callers reach it through getInstance(). wakeLock stays null
 * until wakeupLock runs, so requireWakeLock and releaseWakeLock do nothing before that.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;

import java.io.InputStream;
import java.text.DecimalFormat;

public class CommonResources{

	private final static String TAG = "CommonResources";
	/**
	 * Created lazily by getInstance(). It is checked once before and once after taking the lock on
	 * TAG, so only one object is ever built.
	 */
	private static CommonResources instance = null;
	/**
	 * Created only once. Later wakeupLock calls keep the first lock and ignore their mode
	 * argument.
	 */
	private PowerManager.WakeLock wakeLock = null;
	
    private CommonResources()
    {
    	
    }
    
    public static CommonResources getInstance()
    {
        if (instance == null)
        {
            synchronized (TAG)
            {
                if (instance == null)
                {
                    instance = new CommonResources();
                }
            }
        }
        return instance;
    }
    
    /**
     * "%,d" uses the default locale's grouping separator, then commas become dots. In a
     * comma-grouping locale 1234567 gives "1,234,567" and then "1.234.567".
     */
    public String getChangeDataFormat(long data){
    	  return String.format("%,d", data).replace(',', '.');
    }
    
    public String cutChangeDataFormat(String data){
  	  return data.replace('.',',');
    }
    
    /**
     * Rounds to two places and shows a decimal comma: 3.14159 gives "3.14" and then "3,14".
     */
    public String getChange2DataFormat(float data){
    	  return String.format("%.2f", data).replace('.',',');
    }
    
    /**
     * Shortens an amount to M or K with up to two decimals, then swaps '.' for ','. For example
     * 1234567 becomes 1.234567, then "1.23M", then "1,23M", and 999 stays "999". Integer division
     * is negative or zero for negative amounts, so they fall through to the plain branch.
     */
    public String setUnit(long data){
    
    	String unit = null;
    	float temp = (float)data;
    	DecimalFormat df = new DecimalFormat("#.##");
    	
    	if(data/1000000 > 0){
    		temp = temp / 1000000.0f;
    		unit = String.valueOf(df.format(temp)) + "M";
    	}
    	else if(data/1000 > 0){
    		temp = temp / 1000.0f;
    		unit = String.valueOf(df.format(temp)) + "K";
    	}
    	else{
    		unit = String.valueOf(data);
    	}
    	
    	return unit.replace('.',',');
    }
    
    /**
     * Reverses setUnit: "1,5M" becomes "1.5M", then 1.5f * 1000000, which is 1500000. Precision
     * lost by setUnit stays lost, so "1,23M" comes back as about 1230000, not 1234567. A number
     * that fails to parse is logged and leaves 0. A plain string with dot grouping such as "1.234"
     * fails Long.parseLong and so also gives 0.
     */
    public long getUnit(String unit){
    	
    	if (unit == null){
    		return 0;
    	}
    	
    	String s = unit.replace(',', '.');
    	long data = 0;
    	float temp = 0.0f;
    	
    	if(s.endsWith("M")){
    		s = s.substring(0, s.lastIndexOf('M'));
    		try {
    			temp = Float.parseFloat(s);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		data = (long)(temp * 1000000);
    	}
    	else if(s.endsWith("K")){
    		s = s.substring(0, s.lastIndexOf('K'));
    		try {
    			temp = Float.parseFloat(s);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		data = (long)(temp * 1000);
    	}
    	else{
    		try {
    			data = Long.parseLong(s);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		data *= 1;
    	}
    	
    	return data;
    }
    
    /**
     * Anything other than a stored login_mode of exactly "facebook" counts as visitor, including a
     * missing key, which reads as "".
     */
    public boolean isVisitorLogin(Context context)
    {
    	String strMode = getUserInfo(context, "login_infos", "login_mode", "");
    	if( strMode.equals("facebook"))
    		return false;
    	else
    		return true;
    }
    
    public String getUserInfo(Context context, String dir, String key, String defValue)
    {
    	String ret = defValue;
    	
		SharedPreferences usrInfo = context.getSharedPreferences(dir, Context.MODE_PRIVATE);
		ret = usrInfo.getString(key, defValue);
    	
    	return ret;
    }
    
    /**
     * Must run before requireWakeLock or releaseWakeLock have any effect. mode is passed to
     * PowerManager.newWakeLock as the lock's level flags.
     */
    public void wakeupLock(Context context,int mode)
    {
    	final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (wakeLock == null)
			wakeLock = powerManager.newWakeLock(mode, TAG);
		
    }
    
    public void requireWakeLock()
    {
    	if (wakeLock != null)
			wakeLock.acquire();
    }

    public void releaseWakeLock()
    {
    	if (wakeLock != null)
			wakeLock.release();
    }
	
	/**
	 * Code 1 picks the female photo and every other value picks the default photo. getLogoRes
	 * gives the same mapping.
	 */
	public int getLogoResource(byte nLogo)
	{
		int nLogoResourceID = R.drawable.personinfo_photo;
		
		if(1 == nLogo)
		{
			nLogoResourceID = R.drawable.personinfo_photo_female;
		}
		else
		{
			nLogoResourceID = R.drawable.personinfo_photo;
		}
		
		return nLogoResourceID;
	}
	
	public int getSystemTarDensityDpi(Context context)
	{
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int targetDensity = displayMetrics.densityDpi;
		return targetDensity;
	}
	
	/**
	 * Decodes as RGB_565, which has no alpha channel, to save memory. It then scales to exactly
	 * dstWidth x dstHeight without keeping the aspect ratio, frees the unscaled original, and sets
	 * the drawable's target density to the screen's dpi so it is not scaled again.
	 */
	public BitmapDrawable getNewDrawable(Activity context, int restId,int dstWidth,int dstHeight)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
	    opt.inPreferredConfig = Bitmap.Config.RGB_565;  

	    Bitmap bitmapOrg = BitmapFactory.decodeStream(context.getResources().openRawResource(restId),null, opt);  			
		Bitmap bmp = Bitmap.createScaledBitmap(bitmapOrg, dstWidth, dstHeight, true);
		
		// createScaledBitmap may hand back the source itself when no scaling is needed
	    if (bitmapOrg!=null && bitmapOrg != bmp && !bitmapOrg.isRecycled()) {
			bitmapOrg.recycle();
		}
		    	

		BitmapDrawable d = new BitmapDrawable(bmp);
		d.setTargetDensity(getSystemTarDensityDpi(context));	
		
		return d;
	}
	
	public int getLogoRes(byte nLogo)
	{
		int res = R.drawable.personinfo_photo;
		
		if (1 == nLogo)
		{
			res = R.drawable.personinfo_photo_female;
		}	
		
		return res;
	}
	
	/**
	 * Width and height are scaled separately, so the aspect ratio can change: 100x50 to 200x200
	 * uses factors 2.0 and 4.0. The source bitmap is not recycled, so the caller still owns it.
	 */
	public Bitmap zoomBitmap(Bitmap bitmap,int width,int height) 
	{  
		 int w = bitmap.getWidth();  
		 int h = bitmap.getHeight();  
		 Matrix matrix = new Matrix();  
		 float scaleWidht = ((float) width / w);  
		 float scaleHeight= ((float) height / h);  
	     matrix.postScale(scaleWidht, scaleHeight);  
		 Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);   
		 return newBmp;  
	} 
	
	/**
	 * openRawResource(id, value) fills value.density with the density of the folder the resource
	 * came from. Using that as inTargetDensity makes the bitmap decode at its own density, with no
	 * scaling to the screen.
	 */
	public  Bitmap decodeResource (Resources resources, int id) 
	{
	    TypedValue value = new TypedValue();
	    resources.openRawResource(id, value);
	    BitmapFactory.Options opts = new BitmapFactory.Options();
	    opts.inTargetDensity = value.density;
	   
	    Bitmap dst =  BitmapFactory.decodeResource(resources, id, opts);
	    return dst;
	}
	
	
	/**
	 * Maps a player action code to a status string. Codes 2 to 6 are actions and 101 and 102 are
	 * blinds. Any other code, such as 0 or 1, returns 0, which callers must treat as having no
	 * string.
	 */
	public int getPlayerStatusResId(byte nState)
	{
		int nStatusString = 0;
		switch (nState)
		{
			case 6 :
				
				nStatusString =  R.string.status_xx_check;
				break;
			case 2 :
				nStatusString =  R.string.status_xx_follow;
				break;
			case 3 :
				nStatusString =  R.string.status_xx_raise;
				break;
			case 4:
				nStatusString =  R.string.status_xx_fold;
				break;
				
			case 5 :
				nStatusString =  R.string.status_allin;
				break;
			
			case 101 :
				nStatusString =  R.string.status_small_blind;
				break;
	
			case 102 :
				nStatusString =  R.string.status_big_blind;
				break;
	
			default:
				break;
		}
		
		return nStatusString;
	}
	
	/**
	 * Codes 1 to 52 each map to poker_N. Any other byte, including 0 and negatives, falls back to
	 * poker_52.
	 */
	public int getPokerResId(byte n)
	{
		int resID;
		switch(n)
		{					
		case 1:			
			resID = R.drawable.poker_1;
			break;
		case 2:			
			resID = R.drawable.poker_2;
			break;
		case 3:			
			resID = R.drawable.poker_3;
			break;
		case 4:			
			resID = R.drawable.poker_4;
			break;
		case 5:			
			resID = R.drawable.poker_5;
			break; 
		case 6:			
			resID = R.drawable.poker_6;
			break;
		case 7:			
			resID = R.drawable.poker_7;
			break;
		case 8:			
			resID = R.drawable.poker_8;
			break;
		case 9:
			resID = R.drawable.poker_9;
			break;
		case 10:			
			resID = R.drawable.poker_10;
			break;
		case 11:			
			resID = R.drawable.poker_11;
			break;
		case 12:			
			resID = R.drawable.poker_12;
			break;
		case 13:			
			resID = R.drawable.poker_13;
			break;
		case 14:			
			resID = R.drawable.poker_14;
			break;
		case 15:
			resID = R.drawable.poker_15;
			break;
		case 16:			
			resID = R.drawable.poker_16;
			break;
		case 17:			
			resID = R.drawable.poker_17;
			break;
		case 18:			
			resID = R.drawable.poker_18;
			break;
		case 19:			
			resID = R.drawable.poker_19;
			break;
		case 20:
			resID = R.drawable.poker_20;
			break;
		case 21:			
			resID = R.drawable.poker_21;
			break;
		case 22:			
			resID = R.drawable.poker_22;
			break;
		case 23:			
			resID = R.drawable.poker_23;
			break;
		case 24:			
			resID = R.drawable.poker_24;
			break;
		case 25:	
			resID = R.drawable.poker_25;
			break;
		case 26:			
			resID = R.drawable.poker_26;
			break;
		case 27:			
			resID = R.drawable.poker_27;
			break;
		case 28:			
			resID = R.drawable.poker_28;
			break;
		case 29:	
			resID = R.drawable.poker_29;
			break;
		case 30:			
			resID = R.drawable.poker_30;
			break;
		case 31:			
			resID = R.drawable.poker_31;
			break;
		case 32:			
			resID = R.drawable.poker_32;
			break;
		case 33:			
			resID = R.drawable.poker_33;
			break;
		case 34:
			resID = R.drawable.poker_34;
			break;
		case 35:			
			resID = R.drawable.poker_35;
			break;
		case 36:			
			resID = R.drawable.poker_36;
			break;
		case 37:			
			resID = R.drawable.poker_37;
			break;
		case 38:			
			resID = R.drawable.poker_38;
			break;
		case 39:	
			resID = R.drawable.poker_39;
			break;
		case 40:			
			resID = R.drawable.poker_40;
			break;
		case 41:			
			resID = R.drawable.poker_41;
			break;
		case 42:			
			resID = R.drawable.poker_42;
			break;
		case 43:
			resID = R.drawable.poker_43;
			break;
		case 44:			
			resID = R.drawable.poker_44;
			break;
		case 45:			
			resID = R.drawable.poker_45;
			break;
		case 46:			
			resID = R.drawable.poker_46;
			break;
		case 47:			
			resID = R.drawable.poker_47;
			break;
		case 48:
			resID = R.drawable.poker_48;
			break;
		case 49:			
			resID = R.drawable.poker_49;
			break;
		case 50:			
			resID = R.drawable.poker_50;
			break;
		case 51:			
			resID = R.drawable.poker_51;
			break;
		case 52:			
			resID = R.drawable.poker_52;
			break;
		default:
			resID = R.drawable.poker_52;
			break;
		}
		
		return resID;
	}
	
	/**
	 * Codes 1 to 10 run from the strongest hand to the weakest. Anything else returns 0.
	 */
	public int getWinnerPokerType(byte n)
	{
		int PokerType;
		switch(n)
		{		
		case 1:
			PokerType = R.string.poker_royal_flush;
			break;
		case 2:
			PokerType = R.string.poker_straight_flush;
			break;
		case 3:
			PokerType = R.string.poker_four_of_a_kind;
			break;
		case 4:			
			PokerType = R.string.poker_full_house;
			break;
		case 5:
			PokerType = R.string.poker_full_flush;
			break;
		case 6:
			PokerType = R.string.poker_straight;
			break;
		case 7:
			PokerType = R.string.poker_three_of_a_kind;
			break;
		case 8:
			PokerType = R.string.poker_two_pair;
			break;
		case 9:
			PokerType = R.string.poker_one_pair;
			break;
		case 10://高牌
			PokerType = R.string.poker_highest_cart;
			break;
		default:
			PokerType = 0;
			break;
		}
		
		return PokerType;
	}
	
	
	/**
	 * Loads the bitmap in RGB_565 through getBitmap, rotates it by degree with filtering, and
	 * frees the loaded original, because this method created it.
	 */
	public Drawable getRotateDrawable(Context context,int resid,int degree)
	{
		      
		Bitmap bitmapOrg = getBitmap(context,resid); 
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg,0,0,bitmapOrg.getWidth(),bitmapOrg.getHeight(),matrix,true);
		
		// with no rotation createBitmap may return the source itself
		if (bitmapOrg!=null && bitmapOrg != resizedBitmap && !bitmapOrg.isRecycled()) {
			bitmapOrg.recycle();
		}		  		
		return new BitmapDrawable(resizedBitmap);
		
		
	}
	
	/**
	 * Unlike the overload above, this leaves the caller's bitmap alone; the caller still owns it.
	 */
	public Drawable getRotateDrawable(Bitmap bitmap,int degree)
	{
		      	 
		 Matrix matrix = new Matrix();  
		 matrix.postRotate(degree);
		 Bitmap resizedBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
		  		
		 return new BitmapDrawable(resizedBitmap);
	}
	
	public Bitmap getBitmap(Context context,int resid)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
	    opt.inPreferredConfig = Bitmap.Config.RGB_565;  
	    Bitmap bitmapOrg = BitmapFactory.decodeStream(context.getResources().openRawResource(resid),null, opt);   
	    		
		return bitmapOrg;
	}
	
	/**
	 * Divides by 1000 until the value is below 1000, so only the leading group picks the colour.
	 * For example 15000 becomes 15, which is yellow, and 2500000 becomes 2500 and then 2, which is
	 * pink. Values of 500 to 999 after the reduction match no branch and keep the orange default.
	 * Zero and negatives give white.
	 */
	public int getChipDrawableRes(long chipValue)
	{
		int chipResId = R.drawable.chip_color_orange; 
		while (chipValue >= 1000)
			chipValue = chipValue / 1000;
		if (chipValue < 2){
			chipResId = R.drawable.chip_color_white;
		}
		else if (chipValue < 5){
			chipResId = R.drawable.chip_color_pink;
		}
		else if (chipValue < 10){
			chipResId = R.drawable.chip_color_red;
		}
		else if (chipValue < 20){
			chipResId = R.drawable.chip_color_yellow;
		}
		else if (chipValue < 50){
			chipResId = R.drawable.chip_color_green;
		}
		else if (chipValue < 100){
			chipResId = R.drawable.chip_color_blue;
		}
		else if (chipValue < 200){
			chipResId = R.drawable.chip_color_black;
		}
		else if (chipValue < 500){
			chipResId = R.drawable.chip_color_purple;
		}
			
		
		return chipResId;
	}
	
	/**
	 * Uses the same reduction and thresholds as getChipDrawableRes, but with pot images. The
	 * default here is red. The loop leaves a value below 1000, so the last branch catches every
	 * value from 500 to 999 as orange: 750000 becomes 750, which is orange.
	 */
	public int getPotDrawableRes(long chipValue)
	{
		
		int chiptenResId = R.drawable.pot_color_red;
		while (chipValue >= 1000)
			chipValue = chipValue / 1000;
		if (chipValue < 2){
			chiptenResId = R.drawable.pot_color_white;
		}
		else if (chipValue < 5){
			chiptenResId = R.drawable.pot_color_pink;
		}
		else if (chipValue < 10){
			// 5..9 keep the red default
		}
		else if (chipValue < 20){
			chiptenResId = R.drawable.pot_color_yellow;
		}
		else if (chipValue < 50){
			chiptenResId = R.drawable.pot_color_green;
		}
		else if (chipValue < 100){
			chiptenResId = R.drawable.pot_color_blue;
		}
		else if (chipValue < 200){
			chiptenResId = R.drawable.pot_color_black;
		}
		else if (chipValue < 500){
			chiptenResId = R.drawable.pot_color_purple;
		}
		else if (chipValue < 1000){
			chiptenResId = R.drawable.pot_color_orange;
		}
		
		return chiptenResId;
	}
	

    /**
     * Decodes as RGB_565, the same as getBitmap, but can be called without getInstance().
     */
    public static Bitmap readBitMap(Context context, int resId){
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
    	opt.inPreferredConfig = Bitmap.Config.RGB_565;   
        	return BitmapFactory.decodeStream(context.getResources().openRawResource(resId),null,opt);
	}
    
    public static Bitmap readBitMap(Context context, InputStream is){
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
    	opt.inPreferredConfig = Bitmap.Config.RGB_565;   
        	return BitmapFactory.decodeStream(is,null,opt);
	}
    
    /**
     * Each call starts a new thread and returns at once. Nothing reports when the load finishes,
     * and repeated calls can run at the same time.
     */
    public void loadUserInfoEx(){
		new Thread() {
			public void run() {
				AmfService.loadUserInfoEx();
			}
		}.start();
	}
    
    public void loadUserInfo(){
		new Thread() {
			public void run() {
				AmfService.loadUserInfo();
			}
		}.start();
	}
}
