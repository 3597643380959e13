package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity 
{ 
	public static short onlineTime = -1;
	
	private Resources mResources = null;
	private DialogTools mProgressDlg = null;
	private ImageButton standupBtn = null;
	private ImageButton onlineBtn = null;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	
	private WifiIntentReceiver mWifiReceiver = null;
	private PowerIntentReceiver mPowerReceiver = null;
	private TimeIntentReceiver mTimeReceiver = null;
	
	private int s_tablePlayers = 9;
	private boolean isNetWorkError = false;
	private long onStopTime = 0L;
	private boolean isOnstop = false;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	
	private View player1 = null;
	private View player2 = null;
	private View player3 = null;
	private View player4 = null;
	private View player5 = null;
	private View player6 = null;
	private View player7 = null;
	private View player8 = null;
	private View player9 = null;
	
	private TextView chipValue1 = null;
	private TextView chipValue2 = null;
	private TextView chipValue3 = null;
	private TextView chipValue4 = null;
	private TextView chipValue5 = null;
	private TextView chipValue6 = null;
	private TextView chipValue7 = null;
	private TextView chipValue8 = null;
	private TextView chipValue9 = null;
	
	private View chipLayout1 = null;
	private View chipLayout2 = null;
	private View chipLayout3 = null;
	private View chipLayout4 = null;
	private View chipLayout5 = null;
	private View chipLayout6 = null;
	private View chipLayout7 = null;
	private View chipLayout8 = null;
	private View chipLayout9 = null;
	
	private ImageView chipDrawable1 = null;
	private ImageView chipDrawable2 = null;
	private ImageView chipDrawable3 = null;
	private ImageView chipDrawable4 = null;
	private ImageView chipDrawable5 = null;
	private ImageView chipDrawable6 = null;
	private ImageView chipDrawable7 = null;
	private ImageView chipDrawable8 = null;
	private ImageView chipDrawable9 = null;
	
	private ImageView smallPokerRight1 = null;
	private ImageView smallPokerLeft1 = null;
	
	private ImageView smallPokerRight2 = null;
	private ImageView smallPokerLeft2 = null;
	
	private ImageView smallPokerRight3 = null;
	private ImageView smallPokerLeft3 = null;
	
	private ImageView smallPokerRight4 = null;
	private ImageView smallPokerLeft4 = null;
	
	private ImageView smallPokerRight5 = null;
	private ImageView smallPokerLeft5 = null;
	
	private ImageView smallPokerRight6 = null;
	private ImageView smallPokerLeft6 = null;
	
	private ImageView smallPokerRight7 = null;
	private ImageView smallPokerLeft7 = null;
	
	private ImageView smallPokerRight8 = null;
	private ImageView smallPokerLeft8 = null;
	
	private ImageView smallPokerRight9 = null;
	private ImageView smallPokerLeft9 = null;
	
	private ImageView gift1 = null;
	private ImageView gift2 = null;
	private ImageView gift3 = null;
	private ImageView gift4 = null;
	private ImageView gift5 = null;
	private ImageView gift6 = null;
	private ImageView gift7 = null;
	private ImageView gift8 = null;
	private ImageView gift9 = null;
	
	private ImageView chipAnim1 = null;
	private ImageView chipAnim2 = null;
	private ImageView chipAnim3 = null;
	private ImageView chipAnim4 = null;
	private ImageView chipAnim5 = null;
	private ImageView chipAnim6 = null;
	private ImageView chipAnim7 = null;
	private ImageView chipAnim8 = null;
	private ImageView chipAnim9 = null;
	
	/**
	 * 把服务器座位号转换为牌桌上的显示位置
	 */
	private int getNewSeatNo(byte oldSeatNo)
	{
		// Rotates the server seat so the local player lands on the middle display slot. With 9
		// seats, middle 5 and own seat 7, distance is -2, so seat 7 maps to slot 5 and seat 1 maps
		// to 1 - 2 + 9 = 8.
		int newSeatNo = oldSeatNo + getPersonSeatDistance();
		
		// One correction each way is enough because distance lies between middle minus last seat
		// and middle, so the raw sum stays within one table length of the range.
		if (newSeatNo > s_tablePlayers - 1)
		{
			newSeatNo -= s_tablePlayers;
		}
		
		if (newSeatNo < 0)
		{
			newSeatNo += s_tablePlayers;
		}
		
		// Tables with fewer than nine seats use a centred run of the nine display slots. A 6-seat
		// table uses slots 2..7, a 5-seat table 3..7, and a 2- or 3-seat table starts at slot 4.
		if (s_tablePlayers == 2 || s_tablePlayers == 3) 
		{
			newSeatNo += 4;
		}
		else if (s_tablePlayers == 5) 
		{
			newSeatNo += 3;
		}
		else if (s_tablePlayers == 6) 
		{
			newSeatNo += 2;
		}
		else 
		{
			newSeatNo += 0;
		}
		return newSeatNo;
	}
	
	/**
	 * 获得礼物布局对象
	 * 
	 * @param seatNo
	 * @return
	 */
	private ImageView getPlayerGiftLayout(byte seatNo) 
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView imageView = null;
		// Any slot outside 0..8 falls back to the first view instead of returning null, so callers
		// always get a widget.
		switch (newSeatNo) 
		{
		case 0:
			imageView = gift1;
			
			break;
		case 1:	
			imageView = gift2;
			
			break;
		case 2:
			imageView = gift3;
			
			break;
		case 3:
			imageView = gift4;
			
			break;
		case 4:
			imageView = gift5;
			
			break;
		case 5:
			imageView = gift6;
			
			break;
		case 6:
			imageView = gift7;
			
			break;
		case 7:
			imageView = gift8;
			
			break;
		case 8:
			imageView = gift9;
			
			break;
		default:
			imageView = gift1;
			
			break;
		}
		return imageView;
	}
	
	/**
	 * 获得玩家布局对象
	 * 
	 * @param seatNo
	 * @return
	 */
	private View getPlayerLayout(byte seatNo) 
	{
		int newSeatNo = getNewSeatNo(seatNo);
		View view = null;
		
		// The slot-to-view mapping here must stay identical in every getter, or the gift, chips,
		// cards and animation for one player would appear at different seats.
		switch (newSeatNo) 
		{
		case 0:
			view = player1;
			
			break;
			
		case 1:
			view = player2;
			
			break;

		case 2:
			view = player3;
			
			break;

		case 3:
			view = player4;
			
			break;

		case 4:
			view = player5;
			
			break;

		case 5:
			view = player6;
			
			break;

		case 6:
			view = player7;
			
			break;

		case 7:
			view = player8;
			
			break;

		case 8:
			view = player9;
			
			break;
		default:
			view = player1;
			
			break;
		}
		
		return view;
	}
	
	/**
	 * 获得筹码布局对象
	 * 
	 * @param seatNo
	 * @return
	 */
	private TextView getChipLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		TextView textView = null;
		
		switch (newSeatNo) 
		{
			case 0:
				 textView = chipValue1;
				 break;
			case 1:	
				textView = chipValue2;
				
				break;
			case 2:
				 textView = chipValue3;
				 break;
			case 3:
				textView = chipValue4;
				
				break;
			case 4:
				 textView = chipValue5;
				 break;
			case 5:
				textView = chipValue6;
				
				break;
			case 6:
				 textView = chipValue7;
				 break;
			case 7:
				textView = chipValue8;
				
				break;
			case 8:
				 textView = chipValue9;
				 break;
			default:
				textView = chipValue1;
				
				break;
		}
		return textView;
	}
	
	private View getChipParentLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		View parentView = null;
		
		switch (newSeatNo) 
		{
			case 0:
				 parentView = chipLayout1;
				 break;
			case 1:	
				parentView = chipLayout2;
				
				break;
			case 2:
				 parentView = chipLayout3;
				 break;
			case 3:
				parentView = chipLayout4;
				
				break;
			case 4:
				 parentView = chipLayout5;
				 break;
			case 5:
				parentView = chipLayout6;
				
				break;
			case 6:
				 parentView = chipLayout7;
				 break;
			case 7:
				parentView = chipLayout8;
				
				break;
			case 8:
				 parentView = chipLayout9;
				 break;
			default:
				parentView = chipLayout1;
				
				break;
		}
		return parentView;
	}
	
	private ImageView getChipDrawable(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView imageView = null;
		
		switch (newSeatNo) 
		{
			case 0:
				 imageView = chipDrawable1;
				 break;
			case 1:	
				imageView = chipDrawable2;
				
				break;
			case 2:
				imageView = chipDrawable3;
				 break;
			case 3:
				imageView = chipDrawable4;
				
				break;
			case 4:
				imageView = chipDrawable5;
				 break;
			case 5:
				imageView = chipDrawable6;
				
				break;
			case 6:
				imageView = chipDrawable7;
				 break;
			case 7:
				imageView = chipDrawable8;
				
				break;
			case 8:
				 imageView = chipDrawable9;
				 break;
			default:
				imageView = chipDrawable1;
				
				break;
		}
		return imageView;
	}
	
	private ImageView getSmallPokerRightLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView right = null;
		
		switch (newSeatNo) 
		{
			case 0:
				right = smallPokerRight1;
				break;
			case 1:	
				right = smallPokerRight2;
				break;
			case 2:
				right = smallPokerRight3;
				break;
			case 3:
				right = smallPokerRight4;
				break;
			case 4:
				right = smallPokerRight5;
				break;
			case 5:
				right = smallPokerRight6;
				break;
			case 6:
				 right = smallPokerRight7;
				 break;
			case 7:
				right = smallPokerRight8;
				break;
			case 8:
				 right = smallPokerRight9;
				 break;
			default:
				right = smallPokerRight1;
				break;
		}
		return right;
	}
	
	private ImageView getSmallPokerLeftLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView left = null;
		
		switch (newSeatNo) 
		{
			case 0:
				left = smallPokerLeft1;
				break;
			case 1:	
				left = smallPokerLeft2;
				break;
			case 2:
				left = smallPokerLeft3;
				break;
			case 3:
				left = smallPokerLeft4;
				break;
			case 4:
				left = smallPokerLeft5;
				break;
			case 5:
				left = smallPokerLeft6;
				break;
			case 6:
				 left = smallPokerLeft7;
				 break;
			case 7:
				left = smallPokerLeft8;
				break;
			case 8:
				 left = smallPokerLeft9;
				 break;
			default:
				left = smallPokerLeft1;
				break;
		}
		
		return left;
	}
	
	/**
	 * 获得收发筹码动画对象
	 * 
	 * @param seatNo
	 * @return
	 */
	private ImageView getCollectOrSendChipAnimLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		ImageView imageView = null;
		
		switch (newSeatNo) 
		{
			case 0:
				 imageView = chipAnim1;
				 break;
			case 1:	
				imageView = chipAnim2;
				
				break;
			case 2:
				 imageView = chipAnim3;
				 break;
			case 3:
				imageView = chipAnim4;
				
				break;
			case 4:
				 imageView = chipAnim5;
				 break;
			case 5:
				imageView = chipAnim6;
				
				break;
			case 6:
				 imageView = chipAnim7;
				 break;
			case 7:
				imageView = chipAnim8;
				
				break;
			case 8:
				 imageView = chipAnim9;
				 break;
			default:
				imageView = chipAnim1;
				
				break;
		}
		return imageView;
	}
	
	/** start=========== 归我位置==================== */
	private byte distance = 0;
	
	/**
	 * This is the display-order index of the seat the local player is rotated to, before the
	 * small-table offset in getNewSeatNo is added. For a 6-seat table, 3 + 2 gives display slot 5.
	 */
	private int getMiddleNo() 
	{
		int expect= 1;
		if (s_tablePlayers == 2 || s_tablePlayers == 3) 
		{
			expect = 1;
		}
		else if (s_tablePlayers == 5) 
		{
			expect = 2;
		}
		else if (s_tablePlayers == 6) 
		{
			expect = 3;
		}
		else 
		{
			expect = 5;
		}
		return expect;
	}

	/**
	 * 获得用户相对于中间玩家的相对位置: 若玩家未入座: 保持上次的 distance
	 *                             小于 0 为 你坐在 middle playerd 靠右一点
	 *                             大于 0 为 你坐在 middle playerd 靠左一点
	 * @return 相对位置
	 */
	private byte getPersonSeatDistance() 
	{
		// The last computed distance is kept when the player is unknown or standing, so a
		// spectator's view does not jump back to an unrotated layout.
		byte expect = distance;

		if (tableInfo == null || personInformation == null) 
		{
			return expect;
		}

		int userID = personInformation.getUserId();
		if (userID == 0) 
		{
			return expect;
		}

		TablePlayer tPlayer = tableInfo.getPlayer(userID);
		if (tPlayer == null) 
		{
			return expect;
		}

		boolean isSitDown = personInformation.getSitdown();
		if (isSitDown) 
		{
			byte mySeatNo = tPlayer.getSeatNo();
			// The narrowing cast is harmless because getMiddleNo returns at most 5 and seat
			// numbers are bytes.
			distance = (byte) (getMiddleNo() - mySeatNo);
			expect = distance;
		}

		return expect;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Each receiver is unregistered only if it was created, because unregistering an
		// unregistered receiver throws IllegalArgumentException.
		if(mWifiReceiver != null)
        {
        	unregisterReceiver(mWifiReceiver);
        }
        
        if(mPowerReceiver != null)
        {
        	unregisterReceiver(mPowerReceiver);
        }
        
        if(mTimeReceiver != null)
        {
        	unregisterReceiver(mTimeReceiver);
        }
		
		DialogTools.setDialogToolsNull(mProgressDlg);
        // onlineTime is static, so it is reset here to keep a later table instance from inheriting
        // this countdown.
        onlineTime = -1;
        if(onlineTimer != null)
        {
        	onlineTimer.cancel();
        	onlineTimer = null;
        	// onlineTask is cancelled inside the onlineTimer check, so it must be non-null
        	// whenever the timer is.
        	onlineTask.cancel();
        	onlineTask = null;
        }
        
		stopAllChampionshipTimer();
        
		releaseImageLoader();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		
		// The time the activity stopped is stored so later code can measure how long the table was
		// in the background.
		onStopTime = System.currentTimeMillis();
		isOnstop = true;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{

	}
	
	/**
	 * 在线领取金币
	 */
	private void getOnlineReward()
	{
		// The click listener is removed and the button is greyed before the request is sent, so a
		// second tap cannot ask for the reward twice.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}
	
	private  synchronized void backToHall()
	{
		// The flag is set first so that the disconnect caused by logout is treated as an
		// intentional exit and not as a connection loss.
		isNetWorkError = true;
		if(Game.getSocketService().isConnected())
        {
			showProgressDialog();
        }
		
        // A negative result means the logout could not be sent, so the dialog is closed and the
        // network-error path is taken directly.
        int res=Game.getSocketService().logout();
        if(res<0)
        {
        	dismissProgressDialog();
        	onNetworkError(0);
        }
	}
	
	/**
	 * 站起
	 * 
	 */
	private void standup()
	{
		if(personInformation == null)
		{
			// A player who is not seated has nothing to stand up from, so the button is only
			// hidden.
			setViewInVisible(standupBtn);
		}
		else
		{
			boolean isSitdown = personInformation.getSitdown();
			if(!isSitdown)
			{
				setViewInVisible(standupBtn);
			}
			else
			{
				showProgressDialog();
				int res = Game.getSocketService().standup();
				
				// A negative result means no request went out and no reply will close the dialog,
				// so it is closed here.
				if (res<0)
				{
					dismissProgressDialog();
				}
			}
		}
	}
	
   /** card type dialog */
	private Dialog cardtypeDlg = null;
   /** card type dialog */
    private void cardtypeMessage()
    {  
    	LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	if (factory != null)
    	{
    		final View cardLayout = factory.inflate(R.layout.table_cardtype_dialog, null);
    		
    		cardtypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
    		int cardWid = mResources.getDimensionPixelSize(R.dimen.layx232);
    		int cardHeg = mResources.getDimensionPixelSize(R.dimen.layy480);
    		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(cardWid, cardHeg);
    		cardtypeDlg.addContentView(cardLayout, params);
    		cardtypeDlg.setCanceledOnTouchOutside(true);
    		
    		showHandlePokerStyle(cardLayout);
    		
    		Window dialogWindow = cardtypeDlg.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The dialog is pinned to the left edge and vertically centred, and it uses a left
			// slide-in animation.
			lp.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
			lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
			dialogWindow.setAttributes(lp);
			cardtypeDlg.show();
    	}
	}
    
    private int pokerStyle;
    
    private void showHandlePokerStyle(View cardLayout) {
		setPokerStyleHl(cardLayout, pokerStyle);
	}
    
    /**
     * Exactly one of the ten style views is shown, namely the one whose number equals Style. A
     * value outside 1..10 hides them all.
     */
    private void setPokerStyleHl(View cardLayout, int Style) {
		View style1 = findViewById(cardLayout, R.id.table_poker_style_1);
		View style2 = findViewById(cardLayout, R.id.table_poker_style_2);
		View style3 = findViewById(cardLayout, R.id.table_poker_style_3);
		View style4 = findViewById(cardLayout, R.id.table_poker_style_4);
		View style5 = findViewById(cardLayout, R.id.table_poker_style_5);
		View style6 = findViewById(cardLayout, R.id.table_poker_style_6);
		View style7 = findViewById(cardLayout, R.id.table_poker_style_7);
		View style8 = findViewById(cardLayout, R.id.table_poker_style_8);
		View style9 = findViewById(cardLayout, R.id.table_poker_style_9);
		View style10 = findViewById(cardLayout, R.id.table_poker_style_10);
		
		setViewVisable(style1, Style == 1);
		setViewVisable(style2, Style == 2);
		setViewVisable(style3, Style == 3);
		setViewVisable(style4, Style == 4);
		setViewVisable(style5, Style == 5);
		setViewVisable(style6, Style == 6);
		setViewVisable(style7, Style == 7);
		setViewVisable(style8, Style == 8);
		setViewVisable(style9, Style == 9);
		setViewVisable(style10, Style == 10);
	}
    
    private void setViewVisable(View view, boolean visible) {
		if (view != null) {
			if (visible) {
				if (view.getVisibility() != View.VISIBLE) {
					view.setVisibility(View.VISIBLE);
				}
			} else {
				// Hidden views use INVISIBLE rather than GONE, so the dialog layout keeps its
				// size.
				if (view.getVisibility() == View.VISIBLE) {
					view.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
    
	public View findViewById(View view, int resid) 
	{
		View v = null;
		
		v = (View) view.findViewById(resid);
		if (v == null) 
		{
			v = null;
		}
		return v;
	}
	
	/** buy in dialog */
	private void showBuyinDlg(byte seatNo)
	{
		// This guard stops a second buy-in dialog from opening while one is showing, and it needs
		// both table and player data.
		if(m_buyinDlg!=null && m_buyinDlg.isShowing() || tableInfo == null || personInformation==null)
		{   
			return;
		}
		
		// The chosen seat is recorded before the dialog opens so the later buy-in confirmation
		// knows where to sit.
		personInformation.setSeatNo(seatNo);
		LayoutInflater factory = LayoutInflater.from(this);
		if (factory != null)
		{
			// 默认开启自动补码
			bAutoBuyin = true;
			final View view = factory.inflate(R.layout.table_buyin_dialog_hd, null);
			SeekBar sb = (SeekBar) view.findViewById(R.id.table_buyin_dlg_sb_seekbar);
			Button startBtn=(Button)view.findViewById(R.id.table_buyin_dlg_start_btn);
			ImageButton addbtn = (ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_add_btn);
			ImageButton minusBtn = (ImageButton)view.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
			Button closebtn = (Button)view.findViewById(R.id.table_buyin_dialog_close);
			CheckBox chickbox = (CheckBox) view.findViewById(R.id.table_buyin_dialog_checkbox);
			chickbox.setChecked(bAutoBuyin);
			chickbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					switch (buttonView.getId()) {
					case R.id.table_buyin_dialog_checkbox:
						bAutoBuyin = isChecked;
						break;
					default:
						break;
					}
				}
			});
			if(view==null || startBtn==null || addbtn==null || minusBtn==null )
			   return;

			// The seek bar and root view travel as tags, so the shared listeners can find the
			// widgets of this dialog instance.
			addbtn.setTag(sb);
			minusBtn.setTag(sb);
			sb.setTag(view);
			startBtn.setTag(view);
			
			Drawable drawable = CommonResources.getInstance().getNewDrawable(this,
	        		R.drawable.table_raise_popupwindow_sb_thumb,mResources.getDimensionPixelSize(R.dimen.layx60),mResources.getDimensionPixelSize(R.dimen.layy32));
			sb.setThumb(drawable);  
			sb.setThumbOffset(0);
			long remainMoney = personInformation.getGameMoney();                //剩余筹码金额
			long minBuyin = tableInfo.getMinBuyin();            //最小入座金额
			long maxBuyin = tableInfo.getMaxBuyin();            //最大入座金额

	        String m_strSaving = getString(R.string.table_dlg_remaining_chips) + CommonResources.getInstance().getChangeDataFormat(remainMoney);    //剩余筹码
	        String m_strMinBuyin = "" + CommonResources.getInstance().setUnit(minBuyin);
	        String m_strMaxBuyin = "" + CommonResources.getInstance().setUnit(maxBuyin);
	        // The seek bar range starts at zero, so its position is an offset from the minimum
	        // buy-in. With a minimum of 1000 and a maximum of 5000 the length is 4000.
	        this.nSeekLength = maxBuyin-minBuyin;
	        // The default buy-in is half the maximum when the player can afford it, and the
	        // minimum otherwise. With 3000 in hand and a maximum of 5000, the default is 2500.
	        long tempBuyinMoney = remainMoney>=maxBuyin/2?maxBuyin/2:minBuyin;
	        String m_strBuyinChip = CommonResources.getInstance().setUnit(tempBuyinMoney);    //入座金额
	        // The int cast truncates buy-ins larger than Integer.MAX_VALUE.
	        mBuyinMoney = (int) tempBuyinMoney;
	        
	        CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_remainningchips_tv, m_strSaving);
        	CommonUI.setTextViewLabel(view, R.id.table_dlg_min_chip_tv, m_strMinBuyin);
        	CommonUI.setTextViewLabel(view, R.id.table_dlg_max_chip_tv, m_strMaxBuyin);
        	CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_choice_tv, m_strBuyinChip);
	        startBtn.setOnClickListener(m_lOnBuyinClickListener);
			addbtn.setOnClickListener(onBuyinAddOrMinusListener);
			minusBtn.setOnClickListener(onBuyinAddOrMinusListener);
			closebtn.setOnClickListener(m_lOnBuyinClickListener);
			if(sb!=null)
			{
				sb.setMax((int) this.nSeekLength);
				// 进度 = 入座金额 - 最小入座金额
				if(remainMoney>=maxBuyin/2)
					sb.setProgress((int) (maxBuyin/2-minBuyin));
				else
					sb.setProgress(0);
				sb.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
			}
			m_buyinDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			int wid = mResources.getDimensionPixelSize(R.dimen.layx445);
			int hig = mResources.getDimensionPixelSize(R.dimen.layy295);
        	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(wid,hig);
        	m_buyinDlg.addContentView(view, params);
        	m_buyinDlg.setCanceledOnTouchOutside(true);
        	m_buyinDlg.show();
		}
	}
	private Dialog m_buyinDlg = null;
	private long nSeekLength = 0;
	private boolean bAutoBuyin = false;
	private int mBuyinMoney = 0;
	
	/**
	 * 可赠送的最大金额（扣除桌上筹码和手续费）
	 */
	private long getMaxSendMoney()
	{
		long result = 0L;
		
		if (personInformation != null)
		{
			if (tableInfo == null)
			{
				result = personInformation.getGameMoney();
			}
			else
			{
				TablePlayer player = tableInfo.getPlayer(personInformation.getUserId());
				if (player != null)
				{
					// Chips already on the table are subtracted because they are not free to give
					// away.
					result = personInformation.getGameMoney() - player.getBankRoll();
				}
				else
				{
					result = personInformation.getGameMoney();
				}
			}
			// Dividing by 1.05 leaves room for a 5% fee on top of the amount. For example, 10500
			// available gives 10000, since 10000 plus 5% is 10500.
			result = (long) (result / 1.05);
		}
		return result;
	}
}
