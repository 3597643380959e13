/*
 * Binds world-rank entries to list rows, each showing rank, nickname, formatted game money, an
 * avatar and an add-friend button. The two image option sets given to the constructor are picked
 * per row by the entry's gender. Pressing the button sends a friend request over the game socket
 * and records on the model that a request was made, so any later redraw of that entry shows the
 * button grey and disabled.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.WorldRankModel;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;

public class FriendWorldRankAdapter extends ArrayAdapter<WorldRankModel>{
	
	private LayoutInflater	mInflater 	= null;
	private Context			mContext	= null;
	private ImageLoader		imageLoader = ImageLoader.getInstance();
	private View.OnClickListener mClickListener;
	/**
	 * Chosen in getView by gender: options_female when getGender is "female", options_male for any
	 * other value, null included.
	 */
	private DisplayImageOptions options_female=null;
	private DisplayImageOptions options_male=null;
	
	public FriendWorldRankAdapter(Context context,DisplayImageOptions options1,DisplayImageOptions options2,View.OnClickListener listener) {
		// getView is overridden and inflates its own layout, so the resource id given to
		// ArrayAdapter is not used for rows.
		super(context, 0);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mClickListener = listener;
		this.options_female=options1;
		this.options_male=options2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused, so each row
		// starts from the layout defaults; that is why the not-yet-requested branch below needs no
		// setEnabled(true).
		convertView = mInflater.inflate(R.layout.friend_wold_rank_item, null);
		
		final WorldRankModel model = getItem(position);
		if(model == null)
		{
			// A null entry yields a null row view.
			convertView = null;
		}else{

			String url = model.getPhoto();
			ImageView iv = (ImageView)convertView.findViewById(R.id.friend_world_rank_photp_iv);
			// With a null or empty photo URL nothing is set on the ImageView, so it keeps the
			// layout's image; otherwise a gender placeholder is shown until the loader replaces
			// it.
			if(url != null && !"".equals(url)){
				if("female".equals(model.getGender())){//头像性别、
					iv.setImageResource(R.drawable.personinfo_photo_female);
					imageLoader.displayImage(url, iv,options_female);
				}else{
					iv.setImageResource(R.drawable.personinfo_photo);
					imageLoader.displayImage(url, iv,options_male);
					
				}
			}
			
			TextView no = (TextView)convertView.findViewById(R.id.friend_world_rank_no_tv);
			TextView name = (TextView)convertView.findViewById(R.id.friend_world_rank_name_tv);
			TextView money = (TextView)convertView.findViewById(R.id.friend_world_rank_money_tv);
			
			final Button button = (Button) convertView.findViewById(R.id.friend_world_rank_add);
			// The flag lives on the model rather than the view, so the disabled state survives the
			// row being inflated again.
			if(model.isAddRequest()){
				button.setBackgroundResource(R.drawable.table_otherplayerinfo_addfriends_gray_btn);
				button.setEnabled(false);
			}else{
				button.setBackgroundResource(R.drawable.table_otherplayerinfo_addfriends_selector);
			}
			button.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					//发送添加好友请求
					int useid=Game.getHomeModel().getPersionModel().getUserId();
					// getId must parse as an int; otherwise Integer.parseInt throws
					// NumberFormatException before any request is sent.
					int friendid=Integer.parseInt(model.getId());
					Game.getSocketService().addFriend((byte) 1, useid, friendid);
					CommonTools.showHintShort(mContext, R.string.addfriend_request_already_send);
					//将已添加的状态设置为true ,并且变灰与监听失效
					button.setBackgroundResource(R.drawable.table_otherplayerinfo_addfriends_gray_btn);
					button.setEnabled(false);
					model.setAddRequest(true);
				}
				
			});
			// position+1 is summed before the string concatenation, so position 0 shows "1" and
			// position 9 shows "10".
			no.setText(position+1+"");
			name.setText(model.getNickname());
			money.setText(CommonResources.getInstance().getChangeDataFormat(Long.valueOf(model.getGamemoney())));
		}
		return convertView;
	}
	
}
