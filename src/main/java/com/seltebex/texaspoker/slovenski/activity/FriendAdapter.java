/*
 * Adapts the friend list for the activity: it inflates or reuses a row for each friend, loads the
 * photo with gender-specific options, and highlights the one row whose index equals
 * mClickPosition, which the activity sets on a tap and reads back through getClickPositionFriend.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.Friend;
import com.seltebex.texaspoker.slovenski.util.CommonUI;

public class FriendAdapter extends ArrayAdapter<Friend>
{
	private LayoutInflater mInflater = null;
	/**
	 * Index of the highlighted row; starting at 0 makes the first friend the default selection,
	 * and removals do not change it.
	 */
	private int mClickPosition = 0;
	private Context mContext = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options_female = null;
	private DisplayImageOptions options_male = null;


	public FriendAdapter(Context context, DisplayImageOptions options_female2,
			DisplayImageOptions options_male2)
	{
		super(context, 0);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		options_female = options_female2;
		options_male = options_male2;
	}


	public void deleFriend(Friend friend)
	{
		remove(friend);
		notifyDataSetChanged();
	}
	
	public void setClickPosition(int position)
	{
		mClickPosition = position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View v = convertView;

		// Rows are recycled, so every field below, including the background and text colours, is
		// set again for each position.
		if (v == null)
		{
			v = mInflater.inflate(R.layout.friend_lv_item, null);
		}
		Friend friend = getItem(position);
		if (friend == null)
		{
			return null;
		}
		v.setTag(friend);

		String url = friend.getPhotoUrl();
		ImageView iv = (ImageView) v.findViewById(R.id.friend_item_iv);
		// Rows with no URL get the options' image for an empty URI instead of a recycled photo.
		imageLoader.displayImage(url, iv, "female".equals(friend.getGender()) ? options_female : options_male);
		CommonUI.setTextViewLabel(v, R.id.friend_item_nick, friend.getNickname());
		TextView name = (TextView)v.findViewById(R.id.friend_item_nick);
		if (mClickPosition == position)
		{
			v.setBackgroundColor(mContext.getResources().getColor(R.color.friend_item_bg_selected_color));
			name.setTextColor(mContext.getResources().getColor(R.color.white));
		} else
		{
			v.setBackgroundColor(mContext.getResources().getColor(R.color.friend_item_bg_unselected_color));
			name.setTextColor(mContext.getResources().getColor(R.color.friend_tv_color));
		}
		return v;
	}
	
	
	public Friend getClickPositionFriend()
	{
		// A stale index returns null instead of reading past the end: with two friends and
		// position 2, getCount() is 2, so the result is null.
		return mClickPosition >= getCount() ? null : getItem(mClickPosition);
	}
}
