/*
 * Pages a ViewPager through pre-built activity views, filling each page's title, description,
 * notice, image and date from the activity at the same index. For activity ids 1 and 2, the
 * button's click starts a worker thread that asks AmfService for the player's round status. From
 * rounds played and awards already taken, the thread decides whether a prize draw is due, then
 * either requests the draw result or shows a hint with the rounds still needed. returnMsg and
 * message turn a draw result into hint text. viewPagesList and activities are read by the same
 * position, so they must stay aligned index by index.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.model.ActivitiesModel;
import com.seltebex.texaspoker.slovenski.util.CommonTools;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitiesAdapter extends PagerAdapter{
	/**
	 * Pre-inflated pages, one per pager position; getCount, instantiateItem and destroyItem all
	 * index into this list, so its order must match activities.
	 */
	private ArrayList<View> viewPagesList;
	private Context mContext;
	private ArrayList<ActivitiesModel>  activities;
	/**
	 * Holds the status most recently fetched by a button's worker thread; each click overwrites it
	 * before reading its fields.
	 */
	private ActivitiesModel activitiesModel;
	
	public ActivitiesAdapter(Context context,ArrayList<View> viewPagesList,ArrayList<ActivitiesModel> activities){
		this.viewPagesList = viewPagesList;
		this.mContext = context;
		this.activities = activities;
	}
	@Override
	public int getCount() {
		// The page count comes from the views, not from activities, so a shorter activities list
		// would be indexed past its end.
		return viewPagesList != null ? viewPagesList.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so an identity check is
		// enough.
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewPagesList.get(position));
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// The child views are looked up again every time a page is instantiated; nothing is cached
		// between calls.
		HoldView view = new HoldView();
		view.activityImg = (ImageView)viewPagesList.get(position).findViewById(R.id.activity_img);
		view.activityTitle = (TextView)viewPagesList.get(position).findViewById(R.id.activity_title);
		view.activityDate = (TextView)viewPagesList.get(position).findViewById(R.id.activity_startDate);
		view.activityDesc = (TextView)viewPagesList.get(position).findViewById(R.id.activity_Desc);
		view.activityBtn = (Button)viewPagesList.get(position).findViewById(R.id.activity_Btn);
		view.activityNotice = (TextView)viewPagesList.get(position).findViewById(R.id.activity_Notice);
		// Ids 1 to 4 choose the texts, image and button behaviour; any other id keeps the layout's
		// defaults and only gets the date below.
		if(activities!=null&&activities.size()>0)
		{
			if(activities.get(position).getId() == 1){
				view.activityTitle.setText(mContext.getResources().getString(R.string.play_poker_time));
				view.activityDesc.setText(mContext.getResources().getString(R.string.activity_rule));
				view.activityNotice.setText(mContext.getResources().getString(R.string.activity_notice_content));
				view.activityImg.setBackgroundResource(R.drawable.play_poker_time);
				view.activityBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The status and draw calls go to the network, so they run on a new thread
						// rather than the UI thread.
						new Thread(){
							public void run() {
								// Gives this worker thread a message queue so hint code needing a
								// Looper can run on it; each Looper.loop call after a hint then
								// blocks the thread to keep that queue served.
								Looper.prepare();
								activitiesModel = AmfService.playPokerTimeStatus();
								if(activitiesModel != null&&activitiesModel.getReturnNo() == 0){
									float awardTimes = activitiesModel.getAwardTimes();
									// The draw is offered only while awardTimes is below 1;
									// otherwise the play_poker_lottery_notice3 text is shown
									// instead.
									if(awardTimes<1){
										// Rounds left over after past awards: with getRounds 25,
										// lotteryRounds 10 and awardTimes 0, rounds is 25, which
										// reaches 10, so the draw result is requested.
										float rounds = activitiesModel.getRounds() - (activitiesModel.getLotteryRounds()*awardTimes);
										if(rounds >= activitiesModel.getLotteryRounds()){
											ArrayList<HashMap<String,String>> msg = AmfService.playPokerTimeResult();
											if(msg != null){
												CommonTools.showHintLong(mContext, returnMsg(msg));
												Looper.loop();
											}
										}
										else if(rounds < activitiesModel.getLotteryRounds()){
											// With rounds 7 and lotteryRounds 10, the hint is
											// formatted with "7" played and "3" still needed; both
											// are truncated to int.
											String msg = mContext.getResources().getString(R.string.activity_prize_notice,
													String.valueOf( (int)rounds) , String.valueOf( (int)(activitiesModel.getLotteryRounds()-rounds)) );
											CommonTools.showHintLong(mContext, msg);
											Looper.loop();
										}
									}
									else {
										String msg = mContext.getResources().getString(R.string.play_poker_lottery_notice3);
										CommonTools.showHintLong(mContext, msg);
										Looper.loop();
									}
								}
							}
						}.start();
						
					}
				});
			}
			else if (activities.get(position).getId() == 2)
			{
				view.activityTitle.setText(mContext.getResources().getString(R.string.play_poker_lottery));
				view.activityDesc.setText(mContext.getResources().getString(R.string.play_poker_lottery_des));
				view.activityNotice.setText(mContext.getResources().getString(R.string.activity_notice_content));
				view.activityImg.setBackgroundResource(R.drawable.play_poker_lottery);
				view.activityBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new Thread(){
							public void run()
							{
								Looper.prepare();
								activitiesModel = AmfService.playPokerLotteryStatus();
								if(activitiesModel != null&&activitiesModel.getReturnNo() == 0){
									float awardTimes = activitiesModel.getAwardTimes();
									// Each award uses up lotteryRounds: rounds 25, lotteryRounds
									// 10 and awardTimes 1 give 15 spare rounds.
									float rounds = activitiesModel.getRounds() - (activitiesModel.getLotteryRounds()*awardTimes);
									// A draw needs both enough spare rounds and an award count
									// under the daily cap; for example, 15 ≥ 10 and 1 < 3 both
									// hold.
									if(rounds >= activitiesModel.getLotteryRounds()&&activitiesModel.getAwardTimes() < activitiesModel.getDailyTimes()){
										ArrayList<HashMap<String,String>> msg = AmfService.playPokerLotteryResult();
										if(msg != null){
											CommonTools.showHintLong(mContext, returnMsg(msg));
											Looper.loop();
										}
									}
									else if(rounds < activitiesModel.getLotteryRounds()){
										String msg = mContext.getResources().getString(R.string.play_poker_lottery_notice11,
												String.valueOf( (int)rounds) , String.valueOf( (int)(activitiesModel.getLotteryRounds()-rounds)) );
										CommonTools.showHintLong(mContext, msg);
										Looper.loop();
									}
									else if(activitiesModel.getAwardTimes() >= activitiesModel.getDailyTimes()){
										CommonTools.showHintLong(mContext, mContext.getResources().getString(R.string.play_poker_lottery_notice2));
										Looper.loop();
									}
								}
							}
						}.start();
						
					}
				});
			}
			else if (activities.get(position).getId() == 3){
				view.activityTitle.setText(mContext.getResources().getString(R.string.recharging_promotion));
				String text = mContext.getResources().getString(R.string.recharging_promotion_des);
				view.activityDesc.setText(text);
				// Both recharge promotions hide the button and attach no click handler.
				view.activityBtn.setVisibility(View.INVISIBLE);
				view.activityImg.setBackgroundResource(R.drawable.recharging_promotion);
			}
			else if (activities.get(position).getId() == 4){
						view.activityTitle.setText(mContext.getResources().getString(R.string.recharging_promotion));
						view.activityDesc.setText(mContext.getResources().getString(R.string.first_recharging_des));
						view.activityBtn.setVisibility(View.INVISIBLE);
						view.activityImg.setBackgroundResource(R.drawable.first_recharging);
			}
		}
		
		// The date label is the start and end values joined by a hyphen, e.g. "start-end".
		String text = new StringBuilder(String.valueOf(activities.get(position).getStartDate()))
		.append("-")
		.append(activities.get(position).getEndDate())
		.toString();
		view.activityDate.setText(text);
		// The page must be in the container before it is returned, or the pager has nothing to
		// show for this position.
		container.addView(viewPagesList.get(position));
		return viewPagesList.get(position);
	}
	
	private class HoldView{
		ImageView activityImg;
		TextView activityTitle;
		TextView activityDate;
		TextView activityDesc;
		Button activityBtn;
		TextView activityNotice;
	}
	
	/**
	 * Builds the hint text from the first entry of a draw result; an empty list gives "", and a
	 * non-numeric "type" makes parseInt throw.
	 */
	private String returnMsg(ArrayList<HashMap<String,String>> msg){
		String returnMsg = "";
		if (msg.size() > 0) {
			int which = Integer.parseInt(msg.get(0).get("type"));
			returnMsg = msg.get(0).get("msg");
			// For types 1 to 3, the prize amount from "msg" is followed by a unit label; type 1,
			// msg "5000" gives "5000 " plus the chip1 text, wrapped by message.
			switch (which) {
			case 1:
				returnMsg = message(returnMsg + " "+ mContext.getResources().getString(R.string.chip1));
				break;

			case 2:
				returnMsg = message(returnMsg + mContext.getResources().getString(R.string.shop_btn_gold));
				break;
				
			case 3:
				returnMsg = message(returnMsg + mContext.getResources().getString(R.string.expression));
				break;
				
			case 6:
				returnMsg = message(returnMsg );
				break;
				
			case 7:
				returnMsg = message(returnMsg );
				break;
			// For type 8, only the values "10", "20" and "50" are replaced by their expression
			// strings; any other value is returned raw and unwrapped.
			case 8:
				if(returnMsg.equals("10"))
				{
					returnMsg = message(mContext.getResources().getString(R.string.ten_expression) );
				}
				else if(returnMsg.equals("20"))
				{
					returnMsg = message(mContext.getResources().getString(R.string.twenty_expression));
				}
				else if(returnMsg.equals("50")){
					returnMsg = message(mContext.getResources().getString(R.string.fifty_expression));
				}
				break;

			// Unlisted types return the raw "msg" value without the prize wrapper.
			default:
				break;
			}

		}
		return returnMsg;
	}
	
	/**
	 * Inserts the prize text into the activity_prize_msg format string.
	 */
	private String message(String prize)
	{
		String msg = mContext.getResources().getString(R.string.activity_prize_msg,prize);
		return msg;
	}

}
