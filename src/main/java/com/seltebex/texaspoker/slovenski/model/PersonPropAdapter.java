/*
 * Builds the rows of the player's VIP card list, reading cards from the PersonInformation taken
 * from Game.getHomeModel() when the adapter is created. getCount and getItem guard against a
 * missing profile or an empty card list. getView picks the HD or normal row layout, fills the
 * name, time text and button according to the card's prop type, and loads the card picture with
 * ImageLoader. It also wires the button to send an activation request through
 * Game.getSocketService().
 */
package com.seltebex.texaspoker.slovenski.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.activity.SplashView;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;

public class PersonPropAdapter extends BaseAdapter
{
	private Context mContext 					= null;
	public PersonInformation information		= null;
	private ImageLoader mImageLoader			= null;
	/**
	 * The profile is read once here; if HomeModel later stores a different PersonInformation, this
	 * adapter keeps showing cards from the old one.
	 */
	public PersonPropAdapter(Context context)
	{
		mContext = context;
		information = Game.getHomeModel().getPersionModel();
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount()
	{
		// Zero when the profile or card list is null or the list is empty, otherwise the list
		// size; three cards give 3 rows.
		return (information != null && information.getVipCards() != null && information.getVipCards().size() > 0) ? information.getVipCards().size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return (information != null && information.getVipCards() != null && information.getVipCards().size() > 0) ? information.getVipCards().get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	private class ViewHolder{
		public TextView propName;
		public TextView time;
		public ImageView propImg;
		public Button btn;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row view is inflated on every call and convertView is not used, so the ViewHolder
		// only groups the lookups for this one row.
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view				= null;
		if (SplashView.isHDDevice) {
			view = inflater.inflate(R.layout.hallview_personprop_list_item_hd, null);
		}else {
			view = inflater.inflate(R.layout.hallview_personprop_list_item, null);
		}
		final ViewHolder holder			= new ViewHolder();
		holder.propName 			= (TextView)view.findViewById(R.id.prop_item_name_tv);   
		holder.time    				= (TextView)view.findViewById(R.id.prop_item_time_tv);   
		holder.propImg				= (ImageView)view.findViewById(R.id.prop_item_iv);
		holder.btn					= (Button)view.findViewById(R.id.prop_item_btn);
		
		if ( information != null && information.getVipCards() != null && information.getVipCards().size() > 0){
			String propName			= information.getVipCards().get(position).getName();
			holder.propName.setText(propName);
			String buyTime			= information.getVipCards().get(position).getBuyTime();
			// buyTime stays null when the card has none; otherwise it is parsed as seconds and
			// formatted by CommonTools.changeSecondToDateFormat.
			if (buyTime != null) {
				buyTime				= CommonTools.changeSecondToDateFormat(Long.parseLong(buyTime));
			}
			// Type 1: if the formatted expire time is null, the row shows the buy time and an
			// activate button; otherwise it shows the valid date and a disabled using button.
			if (information.getVipCards().get(position).getPropType() == 1) {
				String expiretime = information.getVipCards().get(position).getExpireTime();
				expiretime = CommonTools.changeSecondToDateFormat(Long.parseLong(expiretime));
				if (expiretime == null) {
					holder.time.setText(mContext.getResources().getString(R.string.buy_time) + buyTime);
					holder.btn.setText(mContext.getResources().getString(R.string.activate));
				}else {
					holder.time.setText(mContext.getResources().getString(R.string.valid_data) + expiretime);
					holder.btn.setText(mContext.getResources().getString(R.string.using));
					holder.btn.setEnabled(false);
					holder.btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
				}
			}else if (information.getVipCards().get(position).getPropType() == 2) {
				// Type 2: start and end are joined by a dash; a null formatted start shows the buy
				// time and an activate button instead.
				String startTime = information.getVipCards().get(position).getStartTime();
				startTime		 = CommonTools.changeSecondToDateFormat(Long.parseLong(startTime));
				String endTime	 = information.getVipCards().get(position).getEndTime();
				endTime		 	 = CommonTools.changeSecondToDateFormat(Long.parseLong(endTime));
				if (startTime == null) {
					holder.time.setText(mContext.getResources().getString(R.string.buy_time) + buyTime);
					holder.btn.setText(mContext.getResources().getString(R.string.activate));
				}else {
					 startTime = startTime + "-" + endTime;
					holder.time.setText(mContext.getResources().getString(R.string.valid_data) + startTime);
					holder.btn.setText(mContext.getResources().getString(R.string.using));
					holder.btn.setEnabled(false);
					holder.btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
				}
			}else if (information.getVipCards().get(position).getPropType() == 4) {
				// Type 4 replaces the name with the expressions label, shows the remaining count,
				// and hides the button with INVISIBLE, which keeps its layout space.
				int count = Integer.parseInt(information.getVipCards().get(position).getCount());
				holder.propImg.setBackgroundResource(R.drawable.trophy3);
				holder.propName.setText(mContext.getResources().getString(R.string.expressions));
				holder.time.setText(mContext.getResources().getString(R.string.remaining_emoticons) + count);
				holder.btn.setVisibility(View.INVISIBLE);
			}
			// Runs for every card type; rows of other types keep only the name set earlier.
			String filepath = information.getVipCards().get(position).getPicture();
			mImageLoader.displayImage(filepath, holder.propImg);
			holder.btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The card is looked up again at click time using this row's captured
					// position, so it reads whatever list the profile holds at that moment.
					String id = information.getVipCards().get(position).getMySqlId();
					byte itemType = information.getVipCards().get(position).getPropType();
					// When the id is null, no activation is sent.
					if (id == null) {
						return;
					}
					Game.getSocketService().activatePlayerPorp(itemType, Integer.parseInt(id));
				}
			});
		}
		return view;
	}
}
