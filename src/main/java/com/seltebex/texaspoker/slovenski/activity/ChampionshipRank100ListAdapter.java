/*
 * Fills each row of the championship rank list from a ChampionshipRankPlayerInfo. Each row shows
 * the player's name, the in-game balance formatted by CommonResources, and a rank number taken
 * from the row's position in the adapter.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonUI;

public class ChampionshipRank100ListAdapter extends ArrayAdapter<ChampionshipRankPlayerInfo>{

	private static final String TAG = ChampionshipRank100ListAdapter.class.getSimpleName();
	/**
	 * Created once in the constructor and reused for every row that has to be inflated.
	 */
	private LayoutInflater mInflater = null;
	
	public ChampionshipRank100ListAdapter(Context context) {
		// The resource id is 0 because getView inflates its own layout, so ArrayAdapter's default
		// view creation is never used.
		super(context, 0);
		
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == convertView) {
			// A row is inflated only when no recycled view is offered, so every field below must
			// be rewritten on each call.
			convertView = mInflater.inflate(R.layout.championship_100th_list_item, null);
		}
		
		ChampionshipRankPlayerInfo info = getItem(position);
		if(null == info) {
			return null;
		}
		CommonUI.setTextViewLabel(convertView, R.id.championship_table_100th_name_tv, info.getName());
		CommonUI.setTextViewLabel(convertView, R.id.championship_table_100th_money_tv, CommonResources.getInstance().getChangeDataFormat(info.getBalance_in_game()));
		// The rank comes from list order, not from the item, so position 0 shows "1" and items
		// must be added in rank order.
		CommonUI.setTextViewLabel(convertView, R.id.championship_table_100th_rank_tv, position+1+"");
		
		return convertView;
	}

}
