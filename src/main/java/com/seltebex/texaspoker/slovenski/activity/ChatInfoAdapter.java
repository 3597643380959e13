/*
 * Shows each ChatInfo as a single TextView reading name, then the colon resource, then the
 * message. Text size is fixed in pixels and the text colour alternates with row parity.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.ChatInfo;

public class ChatInfoAdapter extends ArrayAdapter<ChatInfo> {

	/**
	 * Interpreted as pixels, because it is applied with COMPLEX_UNIT_PX.
	 */
	private int mTextSize;
	private int mTextColor1;
	private int mTextColor2;
	private Context mContext = null;
	
	public ChatInfoAdapter(Context context, int text_size, int text_color1, int text_color2) {
		super(context, 0);
		
		mContext = context;
		mTextSize = text_size;
		mTextColor1 = text_color1;
		mTextColor2 = text_color2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatInfo info = getItem(position);
		if(null == info) {
			return null;
		}
		
		if(null == convertView) {
			// The size is set only when the view is created, because it is the same for every row.
			TextView tv = new TextView(mContext);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			convertView = tv;
		}
		
		// The colour is set on every call because a recycled view can move between even and odd
		// positions. Rows 0, 2 and 4 get mTextColor1; rows 1, 3 and 5 get mTextColor2.
		if(position % 2 == 0) {
			((TextView) convertView).setTextColor(mTextColor1);
		} else {
			((TextView) convertView).setTextColor(mTextColor2);
		}
		
		String show_text = info.getPlayerName() + mContext.getResources().getString(R.string.colon) + info.getMsg();
		((TextView) convertView).setText(show_text);

		return convertView;
	}

}
