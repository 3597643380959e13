/*
 * Shows each string item as a plain TextView, with its size taken from R.dimen.layx20 and its
 * colour from R.color.chat_words_color.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;

public class ChatInfoWordAdapter extends ArrayAdapter<String> {

	private Context mContext = null;
	
	/**
	 * Starts with the given array; the other constructor starts empty, so items are added later.
	 */
	public ChatInfoWordAdapter(Context context, String[] objects) {
		super(context, 0, objects);
		
		mContext = context;
	}

	public ChatInfoWordAdapter(Context context) {
		super(context, 0);
		
		mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String str = getItem(position);
		if(null == str) {
			return null;
		}
		
		if(null == convertView) {
			TextView tv = new TextView(mContext);
			// getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
			// being scaled a second time.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.layx20));
			tv.setTextColor(mContext.getResources().getColor(R.color.chat_words_color));
			convertView = tv;
		}
		
		((TextView) convertView).setText(str);
		
		return convertView;
	}
}
