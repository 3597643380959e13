/*
 * Runs the daily lottery screen: a ticker of past winners, a help popup, and a draw button that
 * scrolls a prize strip to the won prize. onCreate shows a non-cancelable progress dialog and
 * starts two worker threads: one turns the server's draw history into ticker lines in
 * lotteryNotes, the other asks whether today's draw is open and stores the answer in result. The
 * status thread then sends message 100 to handler, which dismisses the dialog and either wires the
 * draw click or greys out and disables the button. A click runs lotteryTrophy on another worker
 * thread, then posts back to the UI thread to scroll the strip and, after a delay, toast the
 * prize.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.gif.ScrollLayout;
import com.seltebex.texaspoker.slovenski.model.LotteryHistory;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;

import java.util.ArrayList;

public class LotteryView extends Activity {

	private ImageButton lottery_back_btn, lottery_help_btn;
	private PopupWindow popupWindow;
	private View view;
	private LinearLayout start_lottery_btn;
	private Animation inAnimation, outAnimation;
	private TextView lottery_tv_scroll;
	private Toast toast;
	
	/**
	 * lotteryItem indexes the ticker note being shown; as a field it starts at 0 and is advanced
	 * by the animation listeners.
	 */
	int lotteryItem, index = 0;

	private ScrollLayout scrollLayout = null;
	/**
	 * Written by the status thread and read by handler once message 100 arrives; true means a draw
	 * can still be made.
	 */
	private boolean result = false;
	private ArrayList<LotteryHistory> lotteryHistories;
	/**
	 * Filled on the history worker thread and read by the ticker on the UI thread.
	 */
	private ArrayList<String> lotteryNotes = new ArrayList<String>();
	
	private DialogTools dialog = null;

	/**
	 * Strip position of the won prize, set by lotteryTrophy and used to compute the scroll target.
	 */
	private int trophyId;

	private TextView start_lottery = null;

	private String trophyValue;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_layout);
		
		lotteryHistories = new ArrayList<LotteryHistory>();
		dialog = new DialogTools(this);
		// The dialog can't be cancelled; it is dismissed only when handler receives message 100,
		// after the draw status is known.
		dialog.showProgressDialog();
		dialog.m_transparentDlg.setCancelable(false);
		lotteryHistories();
		// isLottery returns the field as it stands when its thread starts; the server's answer
		// reaches result later from that thread and is acted on in handler.
		result = isLottery();
		initRes();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	
	//初始化各个View控件
	private void initRes() {
		start_lottery = (TextView) findViewById(R.id.start_lottery);
		lottery_tv_scroll = (TextView) findViewById(R.id.lottery_tv_scroll);
		// History may still be loading, so the first note is set only if one is already there;
		// later notes are picked up by the out-animation listener as the list fills.
		if(lotteryNotes.size()>0){
			lottery_tv_scroll.setText(lotteryNotes.get(0));
		}
		inAnimation = AnimationUtils.loadAnimation(this,R.anim.anim_tv_in);
		outAnimation = AnimationUtils.loadAnimation(this,R.anim.anim_tv_out);
		lottery_tv_scroll.startAnimation(inAnimation);
		
		scrollLayout = (ScrollLayout) findViewById(R.id.lottery_trophy_show_view);
		// The two animations drive each other in a loop: the in-animation's end starts the
		// out-animation and advances lotteryItem, and the out-animation's end sets the next note
		// and restarts the in-animation.
		inAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				lottery_tv_scroll.startAnimation(outAnimation);
				lotteryItem++;
			}
		});

		outAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// With three notes, indexes 0, 1 and 2 are shown in turn; after the third
				// in-animation lotteryItem is 3, so the text wraps back to note 0. With no notes
				// the text is left as is and the loop keeps running.
				if (lotteryItem < lotteryNotes.size()) {
					lottery_tv_scroll.setText(lotteryNotes.get(lotteryItem));
					lottery_tv_scroll.startAnimation(inAnimation);
				} else {
					lotteryItem = 0;
					if(lotteryNotes.size()>0){
						lottery_tv_scroll.setText(lotteryNotes.get(lotteryItem));
					}
					lottery_tv_scroll.startAnimation(inAnimation);
				}
			}
		});
		
		lottery_help_btn = (ImageButton) findViewById(R.id.lottery_help_btn);
		lottery_help_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showWindow(view);
			}
		});
		
		lottery_back_btn = (ImageButton) findViewById(R.id.lottery_back_btn);
		lottery_back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		start_lottery_btn = (LinearLayout) findViewById(R.id.lottery_view);
	}
	
	//奖励说明弹窗
	private void showWindow(View parent) {

		// The popup is built once, sized from dimension resources, and reused on later clicks.
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.trophy_show_popwindow, null);
			int popupWidth = this.getResources().getDimensionPixelOffset(R.dimen.layx362);
			int popupHeight = this.getResources().getDimensionPixelOffset(R.dimen.layy426);
			popupWindow = new PopupWindow(view, popupWidth, popupHeight);
		}
		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		int xPos = manager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
		Log.i("coder", "xPos:" + xPos );
		int offSetX = this.getResources().getDimensionPixelOffset(R.dimen.layx370);
		int offSetY = this.getResources().getDimensionPixelOffset(R.dimen.layy60);
		// The popup is placed relative to the help button, shifted left and up by the two
		// dimension offsets.
		popupWindow.showAsDropDown(parent, -offSetX, -offSetY);
	}
	
	//是否已经抽过奖(每天只能抽取一次)
	private boolean isLottery(){
		new Thread(){
			public void run(){
				int status = AmfService.lotteryEveryday();
				// Status 0 means today's draw is still open and 1 that it was used; any other
				// status leaves result unchanged. Message 100 is sent in every case, so the
				// progress dialog is dismissed.
				if(status == 0){
					result = true;
				}else if(status == 1){
					result = false;
				}
				Message msg = new Message();
				msg.what = 100;
				handler.sendMessage(msg);
			}
		}.start();
		
		return result;
		
	}
	
	//大厅抽奖记录
	private void lotteryHistories(){
		new Thread(){
			public void run(){
				lotteryHistories = AmfService.historyLotteryInfo();
				// A null history leaves lotteryNotes empty and the ticker without text.
				if(lotteryHistories == null){
					return;
				}else{
					for(int i = 0; i < lotteryHistories.size(); i++){
						// Tid "1" and "2" produce the 10- and 20-emoticon lines; any other tid is
						// shown as a chip amount, so tid "500" reads nickname, trophy text, "500",
						// then the chip label. getTid must be non-null.
						if(lotteryHistories.get(i).getTid().equals("1")){
							lotteryNotes.add(lotteryHistories.get(i).getNickname()+" "
										 +getString(R.string.trophy)+" "
								         +getString(R.string.ten_expression));
						}else if(lotteryHistories.get(i).getTid().equals("2")){
							lotteryNotes.add(lotteryHistories.get(i).getNickname()+" "
										 +getString(R.string.trophy)+" "
								         +getString(R.string.twenty_expression));
						}else{
							lotteryNotes.add(lotteryHistories.get(i).getNickname()+" "
									 +getString(R.string.trophy)+" "
									 +lotteryHistories.get(i).getTid()+" "
							         +getString(R.string.chip1)+getResources().getString(R.string.chip_suffix));
						}
					}
				}
				
			}
			
		}.start();
	}
	
	private void lotteryTrophy(){
		// A network call: the click handler runs this on a worker thread.
		int type = AmfService.lotteryTrophy();
		
		// Every result except 1 and 2 is treated as a chip amount and added to the local game
		// money, e.g. a result of 500 with 3000 held gives 3500.
		if(type != 1 && type != 2){
			PersonInformation p = Game.getHomeModel().getPersionModel();
			long get = p.getGameMoney();
			p.setGameMoney(type+get);
		}
		// Each listed result maps to a strip position and a toast label; an unlisted value leaves
		// trophyId and trophyValue as they were, though its amount was still added above.
		switch (type) {
		case 1:
			trophyId = 2;
			trophyValue = " 10 emoticons interativos ";
			Game.getHomeModel().setInteractionCount(10);
			break;
		case 2:
			trophyId = 3;
			trophyValue = " 20 emoticons interativos ";
			Game.getHomeModel().setInteractionCount(20);
			break;
		case 200:
			trophyId = 4;
			trophyValue = " 200 ";
			break;
		case 500:
			trophyId = 5;
			trophyValue = " 500 ";
			break;
		case 1000:
			trophyId = 6;
			trophyValue = " 1000 ";
			break;
		case 2000:
			trophyId = 7;
			trophyValue = " 2000 ";
			break;
		case 5000:
			trophyId = 8;
			trophyValue = " 5000 ";
			break;
		case 1000000:
			trophyId = 1;
			trophyValue = " 1000000 ";
			break;
		default:
			break;				
		}
				
	}

	/**
	 * Created with the activity on the UI thread, so handleMessage and runnables posted to it run
	 * there and may touch views.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				dialog.dismissProgressDialog();
				if (result) {
					start_lottery_btn.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View arg0) {
							start_lottery.setTextColor(LotteryView.this.getResources().getColor(R.color.lottery_tv_color));
							// The button is disabled on the first click, so only one draw is
							// started per visit.
							start_lottery_btn.setClickable(false);
							// The draw is a network call, so it runs off the UI thread; the strip
							// starts once it has returned.
							new Thread(){
								public void run(){
									lotteryTrophy();
									handler.post(new Runnable() {
										
										@Override
										public void run() {
											// Scroll target is 12 widths of layx684 plus trophyId
											// widths of layx228; trophyId 5 gives 12*layx684 +
											// 5*layx228 pixels, so each prize has its own stopping
											// offset.
											scrollLayout.toX = getResources().getDimensionPixelSize(R.dimen.layx684)*12+trophyId*getResources().getDimensionPixelSize(R.dimen.layx228);
											scrollLayout.toScroll();
											// This Handler is created inside a runnable on the UI
											// thread, so the toast also runs there, 10000 ms after
											// the scroll starts.
											new Handler().postDelayed(new Runnable() {
												
												@Override
												public void run() {
													toast = Toast.makeText(LotteryView.this, getResources().getString(R.string.trophy_show, trophyValue), Toast.LENGTH_SHORT);
													toast.setGravity(Gravity.CENTER, 0, 0);
													toast.show();
													
												}
											}, 10000L);
										}
									});
								}
							}.start();
						}
					});
				} else {
					start_lottery.setTextColor(LotteryView.this.getResources().getColor(R.color.lottery_tv_color));
					start_lottery_btn.setClickable(false);
				}
				break;

			default:
				break;
			}
		}

	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
}
