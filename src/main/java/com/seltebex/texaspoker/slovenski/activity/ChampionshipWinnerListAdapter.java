/*
 * Binds ChampionshipWinnerInfo rows showing nickname, bonus, player count and game time, and marks
 * the first row with a "new" badge. Bonus and player count arrive as strings and are parsed to
 * numbers before CommonResources formats them.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonUI;

public class ChampionshipWinnerListAdapter extends ArrayAdapter<ChampionshipWinnerInfo>{

	private LayoutInflater mInflater = null;
	
	public ChampionshipWinnerListAdapter(Context context) {
		super(context, 0);
		
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so the badge and all labels are set again on every
		// call.
		if(null == convertView) {
			convertView = mInflater.inflate(R.layout.championship_winner_list_item, null);
		}
		
		ChampionshipWinnerInfo info = getItem(position);
		if(null == info) {
			return null;
		}
		ImageView new_iv = (ImageView) convertView.findViewById(R.id.championship_winner_item_new_iv);
		if(null != new_iv) {
			// Only position 0 shows the badge. Other rows are set to GONE explicitly, because a
			// recycled view may still show the badge it had as row 0.
			if(0 == position) {
				new_iv.setVisibility(View.VISIBLE);
				new_iv.setBackgroundResource(R.drawable.championship_winner_list_new);
			} else {
				new_iv.setVisibility(View.GONE);
			}
		}
		
		String str_money = info.getBonus();
		String str_num = info.getGame_players();
		long champion_money = 0;
		int playernum = 0;
		// A null or empty string leaves the value at 0. A non-numeric string makes parseLong or
		// parseInt throw NumberFormatException.
		if(null != str_money && !"".equals(str_money)) {
			champion_money = Long.parseLong(str_money);
		}
		if(null != str_num && !"".equals(str_num)) {
			playernum = Integer.parseInt(str_num);
		}
		CommonUI.setTextViewLabel(convertView, R.id.championship_winner_item_name_tv, info.getNickname());
		CommonUI.setTextViewLabel(convertView, R.id.championship_winner_item_money_tv, CommonResources.getInstance().getChangeDataFormat(champion_money));
		CommonUI.setTextViewLabel(convertView, R.id.championship_winner_item_playernum_tv, CommonResources.getInstance().getChangeDataFormat(playernum));
		CommonUI.setTextViewLabel(convertView, R.id.championship_winner_item_time_tv, info.getGame_time());
		
		return convertView;
	}

}
