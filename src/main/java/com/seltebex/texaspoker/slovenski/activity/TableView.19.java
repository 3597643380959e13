package com.seltebex.texaspoker.slovenski.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimerTask;

/**
 * The table screen of the poker game: slot machine panel, poker card display
 * and animation, sound pool playback, bitmap caching, and the clock, timer
 * and wifi receivers.
 */
public class TableView extends BaseActivity {
	private LruCache<String, Bitmap> mMemoryCache;
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();
	private ImageView wifiSignalImg = null;
	
	
	private RelativeLayout mPotParent = null;
	private ImageView sendpokerLeftIv = null;
	private ImageView sendpokerRightIv = null;
	private int roomInfoBigBlind = 0;	
	private TextView timeText = null;
	
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private boolean isSoundOpen = false;
	private AnimationDrawable anim = null;
	private Resources mResources = null;
	
	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;
	private int slot_count;
	private long begin_lastime;
	private long blind_update_tm;
	private long totaltime;
	

	private void showSlot() {
		// The slot panel is offered only at tables with a big blind of at least 40 and only to a
		// seated player.
		if (roomInfoBigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}

		// The panel is inflated and attached once; later calls reuse it, anchored bottom-left
		// above a y40 margin.
		if (mLayoutSlot == null) {
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(
					R.layout.slot_machine, null);

			int y40 = mResources.getDimensionPixelSize(R.dimen.layy40);
			int y280 = mResources.getDimensionPixelSize(R.dimen.layy280);
			int x352 = mResources.getDimensionPixelSize(R.dimen.layx352);
			

			FrameLayout ll = new FrameLayout(this);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(x352,
					y280);
			params.gravity = Gravity.LEFT | Gravity.BOTTOM;
			params.bottomMargin = y40;

			ll.addView(mLayoutSlot, params);
			addContentView(ll, new ViewGroup.LayoutParams(-1, -1));

			mIvSlotBall = (ImageView) mLayoutSlot.findViewById(R.id.slot_ball);

		}

		// Each time the panel is shown again, the spin state is reset, the pot and stake are
		// refreshed, and the listeners are bound again.
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {
			mLayoutSlot.setVisibility(View.VISIBLE);
			isClickSlotTen = true;
			isSureStartSlot = true;
			bSlotTen = false;

			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,
					R.string.slot_start);
			syncSlotPot();
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
					new StringBuilder(String.valueOf(slot_buy_value)).toString());

			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn,
					mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn,
					mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot,
					R.id.slot_moneylist_btn, mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot,
					R.id.slot_close_slot, mListenerSlotType);

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.anim_left_in);
			mLayoutSlot.startAnimation(animation);
			mIvSlotBall.setOnTouchListener(onTouchListener);
		}

	}

	private void dismissSlot() {
		// The view is set to GONE before the slide-out animation starts, and a second call while
		// hidden does nothing.
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			mLayoutSlot.setVisibility(View.GONE);

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.anim_left_out);
			mLayoutSlot.startAnimation(animation);
		}
	}

	private void showOrDismissSlotTypelayout() {

		final LinearLayout slot_select_value_layout = (LinearLayout) mLayoutSlot
				.findViewById(R.id.slot_select_value_layout);

		CommonUI.setupViewOnClickListener(slot_select_value_layout,
				R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slot_select_value_layout,
				R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slot_select_value_layout,
				R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slot_select_value_layout,
				R.id.slot_value_200, mListenerSlotType);

		// Each call flips the stake picker between shown and hidden.
		if (slot_select_value_layout.getVisibility() == View.VISIBLE) {
			slot_select_value_layout.setVisibility(View.GONE);
		} else {
			slot_select_value_layout.setVisibility(View.VISIBLE);
		}
	}

	private void setTenSlot() {
		// The toggle runs only when a ten-spin run is active (so it can be cancelled) or when
		// clicks are allowed; startSlot clears isClickSlotTen once a request is sent.
		if (this.bSlotTen || this.isClickSlotTen) {
			this.bSlotTen = (!this.bSlotTen ? true : false);
			if (bSlotTen) {
				// Turning ten-spin on resets the counter and fires the first spin at once, and the
				// start button then reads as cancel.
				slot_count = 0;
				isSureStartSlot = false;
				startSlot();
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.dialog_cancel);
			} else {
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
			}
		}
	}

	private void startSlot() {
		// A spin needs at least slot_buy_value game money; otherwise only a hint is shown and no
		// request goes out.
		if (this.personInformation.getGameMoney() < slot_buy_value) {
			CommonTools.showHintShort(this, R.string.slot_toast_noenough_money);
		} else {
			this.isClickSlotTen = false;
			// isClickSlotTen is cleared before the request, so a second ten-spin toggle is refused
			// until it is set true again.
			Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
		}
	}

	private void showSlotValueDlg() {
		// 获取LayoutInflater对象
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View concert = inflater.inflate(R.layout.slot_type_layout, null);

		// The three percentage rows use fixed figures and do not depend on the stake.
		String per1 = getString(R.string.per, "60");
		String per2 = getString(R.string.per, "40");
		String per3 = getString(R.string.per, "30");

		String value1 = getString(R.string.slot_pot_title2, " " + per1);
		String value2 = getString(R.string.slot_pot_title2, " " + per2);
		String value3 = getString(R.string.slot_pot_title2, " " + per3);

		// Payout rows are multiples of the stake: 100, 50, 30, 10, 2 and 0.5. With the default
		// stake of 200 they read 20000, 10000, 6000, 2000, 400 and 100.
		String value4 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 100);
		String value5 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 50);
		String value6 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 30);

		String value7 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 10);
		String value8 = CommonResources.getInstance().getChangeDataFormat(
				slot_buy_value * 2);
		// Casting after halving truncates, so an odd stake such as 201 shows 100.
		String value9 = CommonResources.getInstance().getChangeDataFormat(
				(long) (slot_buy_value * 0.5));

		CommonUI.setTextViewLabel(concert, R.id.slot_type_value1, value1);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value2, value2);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value3, value3);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value4, value4);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value5, value5);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value6, value6);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value7, value7);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value8, value8);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value9, value9);

		Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		
		int x294 = mResources.getDimensionPixelSize(R.dimen.layx294);
		int y384 = mResources.getDimensionPixelSize(R.dimen.layy384);

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(x294,
				y384);
		dialog.addContentView(concert, layoutParams);
		dialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.LEFT | Gravity.CENTER;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		dialogWindow.setAttributes(lp);

		dialog.show();

	}
	
	public static int  calculateInSampleSize(BitmapFactory.Options options,
	        int reqWidth, int reqHeight) {
	    // 源图片的高度和宽度
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	    // Scaling happens only when the source is larger than the target in at least one
	    // dimension. For example, 400x300 into 100x100 gives ratios 3 and 4, and the result is 3.
	    if (height > reqHeight || width > reqWidth) {
	        // 计算出实际宽高和目标宽高的比率
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	        // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
	        // 一定都会大于等于目标的宽和高。
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }
	    return inSampleSize;
	}
	/**
	 * The image is always decoded at half width and half height in RGB_565 (2 bytes per pixel),
	 * whatever reqWidth and reqHeight are passed.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = 2;
		return BitmapFactory.decodeResource(res, resId, options);
	} 
	private void setViewBg1(View view, int resid, int width, int height) {
		if(resid == 0) {
			view.setBackgroundDrawable(null);
		} else {
			// The cache key is the resource id alone, so a later call with another width and
			// height gets the bitmap cached first.
			String imageKey = String.valueOf(resid);
			Bitmap bitmap = getBitmapFromMemCache(imageKey);
			
			if(bitmap != null) {
				view.setBackgroundDrawable(new BitmapDrawable(bitmap));
			} else {
				bitmap = decodeSampledBitmapFromResource(getResources(), resid, width, height);
				view.setBackgroundDrawable(new BitmapDrawable(bitmap));
				addBitmapToMemoryCache(String.valueOf(resid), bitmap);
			}
		}
		
	}
	private void setViewImage(ImageView image, int resid, int width, int height) {
		if(resid == 0) {
			image.setImageDrawable(null);
		} else {
			String imageKey = String.valueOf(resid);
			Bitmap bitmap = getBitmapFromMemCache(imageKey);
			
			if(bitmap != null) {
				image.setImageBitmap(bitmap);
			} else {
				bitmap = decodeSampledBitmapFromResource(getResources(), resid, width, height);
				image.setImageBitmap(bitmap);
				addBitmapToMemoryCache(String.valueOf(resid), bitmap);
			}
		}
	}
	
	private Bitmap getMemoryBitmap(int resId, int width, int height) {
		String index = String.valueOf(resId);
		Bitmap bitmap = getBitmapFromMemCache(index);
		
		if(bitmap == null) {
			bitmap = decodeSampledBitmapFromResource(getResources(), resId, width, height);
			addBitmapToMemoryCache(index, bitmap);
		}
		
		return bitmap;
	}
	
	/**
	 * The cache keeps the first bitmap stored under a key; a later put for the same key is
	 * dropped.
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
	    if (getBitmapFromMemCache(key) == null) {
	        mMemoryCache.put(key, bitmap);
	    }
	}
	
	public Bitmap getBitmapFromMemCache(String key) {
	    return mMemoryCache.get(key);
	}
	
	/**
	 * Decodes on a background thread and fills the shared memory cache, then hands back the same
	 * bitmap.
	 */
	class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
	    // 在后台加载图片。
	    int width;
	    int height;
	    public BitmapWorkerTask(int w, int h) {
	    	width = w;
	    	height = h;
	    }
	    @Override
	    protected Bitmap doInBackground(Integer... params) {
	        final Bitmap bitmap = decodeSampledBitmapFromResource(
	                getResources(), params[0], width, height);
	        addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
	        return bitmap;
	    }
	}
	private void openHandlePoker(ByteHashMap byteHashMap) {
		// Keys 1 to 3 carry the user id and the two hole cards; a zero in any of them means
		// nothing is shown.
		int userId = byteHashMap.getInt((byte) 1);
		byte poker1 = byteHashMap.getByte((byte) 2);
		byte poker2 = byteHashMap.getByte((byte) 3);
		
		if (userId != 0 && poker1 != 0 && poker2 != 0) {
			// The local player's own cards are not redrawn here; only other seats are opened.
			if (userId != personInformation.getUserId()) {
				TablePlayer tablePlayer = tableInfo.getPlayer(userId);
				byte seatNo = tablePlayer.getSeatNo();
				
				ImageView poker_left = getPlayerPoker1(seatNo, true);
				ImageView poker_right = getPlayerPoker1(seatNo, false);
				
				if (poker_left != null && poker_right != null) {
					// The small face-down cards are hidden before the large face-up pair is shown
					// in the same seat.
					setSmallPokerdismiss(seatNo);
					setViewVisible(poker_left);
					setViewVisible(poker_right);
					
					setViewBg1(poker_left, CommonResources.getInstance().getPokerResId(poker1), mResources.getDimensionPixelSize(R.dimen.layx56), mResources
							.getDimensionPixelSize(R.dimen.layy84));
					setViewBg1(poker_right, CommonResources.getInstance().getPokerResId(poker2), mResources.getDimensionPixelSize(R.dimen.layx56), mResources
							.getDimensionPixelSize(R.dimen.layy84));
				}
			}
		}
	
	}
	private void loadSoudPool() {
		
        // At most 4 sounds play at once, all on the music stream.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);
        
        int chipin = mSoundPool.load(this, R.raw.chipin, 1);
        int colectchips = mSoundPool.load(this, R.raw.colectchips, 1);
        int handcard = mSoundPool.load(this, R.raw.handcard, 1);
        int myturn = mSoundPool.load(this, R.raw.myturn, 1);
        int publiccard123 = mSoundPool.load(this, R.raw.publiccard123, 1);
        int publiccard45 = mSoundPool.load(this, R.raw.publiccard45, 1);
        int fold = mSoundPool.load(this, R.raw.fold, 1);
        int check = mSoundPool.load(this, R.raw.check, 1);
        
        // This maps raw resource ids to pool ids so callers can pass R.raw values.
        mSoundPoolIds.put(R.raw.chipin, chipin);
        mSoundPoolIds.put(R.raw.colectchips, colectchips);
        mSoundPoolIds.put(R.raw.handcard, handcard);
        mSoundPoolIds.put(R.raw.myturn, myturn);
        mSoundPoolIds.put(R.raw.publiccard123, publiccard123);
        mSoundPoolIds.put(R.raw.publiccard45, publiccard45);
        mSoundPoolIds.put(R.raw.fold, fold);
        mSoundPoolIds.put(R.raw.check, check);
	}
	
	private void playAnimMusic(int soundId) {
		if (!isSoundOpen)
			return;
		// Playback reads only mSoundPoolIdsCompleted, so a sound not recorded there is skipped
		// silently, as it is when sound is off.
		if (mSoundPoolIdsCompleted != null && mSoundPoolIdsCompleted.containsKey(soundId)) {
			int id = mSoundPoolIdsCompleted.get(soundId);
			if(id != 0 && mSoundPool != null) {
				mSoundPool.play(
					id,
					1.0f,
					1.0f,
					1, 0, 
					1.0f);
			}
		}
	}
	
	public class TableViewPokerAnimListener implements Animation.AnimationListener
	{
		private byte nSeatNo;
		private View view;
		
		public TableViewPokerAnimListener(byte seatNo, View v) {
			this.nSeatNo = seatNo;
			this.view = v;
		}
		
		public void onAnimationEnd(Animation arg0) {
			setAllSendPokerInvisible();
			gameEndInsibleAnim();
		}
		public void onAnimationRepeat(Animation arg0) {	
		}
		/**
		 * The small card appears in the seat when the flying card starts; the flying images are
		 * hidden when it ends.
		 */
		public void onAnimationStart(Animation arg0) {	
			switch(view.getId()) {
			case R.id.table_sendpoker_left_iv:
				sendpokerLeft();
				break;
			case R.id.table_sendpoker_right_iv:
				sendpokerRight();
				break;
			}	
		}
		private void sendpokerLeft() {			
			setSmallLeftPokerVisible(this.nSeatNo);
		}
		private void sendpokerRight() {
			setSmallRightPokerVisible(this.nSeatNo);		
		}
	}

	public class TableViewPokerAnimation implements Animation.AnimationListener
	{
		private ArrayList<HashMap<Integer, Object>> mList;
		private int mSeatNo;
		private int size;
		public void addAnimation(int nSeatNo, Animation anim) {
			if(mList == null) {
				mList = new ArrayList<HashMap<Integer, Object>>();
				size = 0;
				mSeatNo = 0;
			}
			
			HashMap<Integer, Object> map = new HashMap<Integer, Object>();
			map.put(0, nSeatNo);
			map.put(1, anim);
			
			mList.add(map);
			// size is captured after every add and is never lowered on removal, so it marks the
			// total of the current deal.
			size = mList.size();
		}
		
		public void removeAnimation(HashMap<Integer, Object> idx) {
			if(mList != null) {
				mList.remove(idx);
			}
		}
		public void start() {
			// An empty or never-filled queue ends the chain here, which is what stops the
			// onAnimationEnd -> start() loop.
			if(mList == null || mList.size() == 0) {
				return;
			}
			
			Animation anim = (Animation)mList.get(0).get(1);
			mSeatNo = ((Integer)mList.get(0).get(0)).intValue();
			
			// the first half of the queued cards go out on the left, the rest on the right
			if (size / 2 < mList.size()) {
				sendpokerLeftIv.startAnimation(anim);
			} else {
				sendpokerRightIv.startAnimation(anim);
			}
			
			playAnimMusic(R.raw.handcard);
		}

		public void onAnimationEnd(Animation arg0) {
			setAllSendPokerInvisible();
			if(mList == null || mList.size() == 0) {
				
			} else {
				// This is the same test as in start(), run before the head is removed, so each
				// card lands on the same side it flew out from.
				if(size / 2 < mList.size()) {
					sendpokerLeft(mSeatNo);
				} else {
					sendpokerRight(mSeatNo);
				}
				
				// Removing the head only after the side check keeps the left/right split matching
				// start(); start() below then plays the next card, so the queue drains one card
				// per animation end.
				mList.remove(0);
			}
			
			start();
			gameEndInsibleAnim();
		}

		public void onAnimationRepeat(Animation arg0) {
			
		}

		public void onAnimationStart(Animation arg0) {
			
		}
		
		private void sendpokerLeft(int nSeatNo) {
			setSmallLeftPokerVisible((byte)nSeatNo);
		}
		
		private void sendpokerRight(int nSeatNo) {
			setSmallRightPokerVisible((byte)nSeatNo);
		}
	}

	static class PlayerHolder {
		View playerLayout;
		ImageView winner;
		ImageButton photo;
		TextView nickName;
		TextView chip;
		ImageView sitdown;
		ImageView vip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer;
	}

	public class EnumTableViewPoker
	{
		public final static int POKER_LEFT = 0;
		public final static int POKER_RIGHT = 1;
		public final static int POKER_VISIBLE = 3;
		public final static int POKER_INVISIBLE = 4;
	}
	
	private class TimeIntentReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// ACTION_TIME_TICK arrives once a minute, and other actions are ignored. Hours and
			// minutes are zero-padded, so 9:05 shows "09 : 05".
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction()))
			{
				Calendar calendar = Calendar.getInstance();
				int hour = calendar.get(Calendar.HOUR_OF_DAY); 
		        int minute = calendar.get(Calendar.MINUTE); 
		        
		        StringBuffer buffer = new StringBuffer();
		        buffer.append(hour < 10 ? ("0" + hour) : hour).append(" : ") 
		        	   .append(minute < 10 ? ("0" + minute) : minute);
		        
		        timeText.setText(buffer.toString());
			}
		}
	}
	
	protected class TimerChampionshipTotaltime extends TimerTask
	{
		@Override
		public void run()
		{
			// -1 is the stop mark for the elapsed-time counter; each tick posts message 1 to the
			// championship handler.
			if (totaltime == -1)
				cancel();
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	protected class TimerChampionshipBlindLasttime extends TimerTask
	{
		@Override
		public void run()
		{
			// The blind countdown posts message 2 per tick and cancels when it reaches 0.
			if (blind_update_tm == 0)
			{
				cancel();
			}
			blind_update_tm--;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}
	
	protected class TimerChampionshipBeginLasttime extends TimerTask
	{
		@Override
		public void run()
		{
			// The start countdown posts message 3 per tick and cancels once it is at or below 0.
			if (begin_lastime <= 0)
			{
				cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}
	
	private class WifiIntentReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			WifiInfo info = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
			// The RSSI is mapped to levels 0 to 4 for the signal icon.
			int level = WifiManager.calculateSignalLevel(info.getRssi(), 5);
			wifiSignalImg.setImageLevel(level);
			// A missing state extra reads as 0; only WIFI_STATE_DISABLED is reported as a network
			// error.
			switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
			case WifiManager.WIFI_STATE_DISABLED:
				onNetworkError(0);
				break;
			default:
				break;
			}
		}
	}
	
	private class SendChipRunnable implements Runnable {
		private byte seatNo;
		private byte whichPot;
		private long potMoney;
		private byte[] cards;
		private byte card1;
		private byte card2;
		private int index;
		private int count;
		/**
		 * actionName is accepted but not kept.
		 */
		public SendChipRunnable(byte seatNo,
				byte whichPot,
				long potMoney, String actionName,
				byte[] cards, byte card1, byte card2,
				int index, int count) {
			this.seatNo = seatNo;
			this.whichPot = whichPot;
			this.potMoney = potMoney;
			this.cards = cards;
			this.card1 = card1;
			this.card2 = card2;
			this.index = index;
			this.count = count;
		}
		@Override
		public void run() {
			setViewVisible(mPotParent);
			// Pot 0 hides the pot area, while any other pot shows it.
			if(whichPot == 0) {
				setViewInVisible(mPotParent);
			} else {
				setViewVisible(mPotParent);
			}
			setOpenPokerHighLight(cards);
			// All hands are covered first so that the highlights that follow apply only to the
			// winning cards.
			setAllplayerPokersCover();
			setHandleCardHighLight(seatNo, cards, card1, card2);
			setPersonHandlerCardHighLight(seatNo, cards, card1, card2);
			sendChipAnimation(seatNo, whichPot, potMoney, index, count, true);
		}
	}


}
