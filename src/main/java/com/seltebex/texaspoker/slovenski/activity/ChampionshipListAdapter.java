/*
 * Binds championship entries to list rows and inflates its own row layout, which is why the super
 * constructor gets resource 0. Each row shows names and a logo chosen by first prize, plus start
 * time, player count and fee. The apply and rule buttons carry the entry as their tag and share
 * the listener given to the constructor, so that listener tells them apart by view id and reads
 * the entry from the tag.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.ChampionshipListInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;

public class ChampionshipListAdapter extends ArrayAdapter<ChampionshipListInfo>
{
	// 上下文
	private Context mContext = null;

	// 填充器
	private LayoutInflater mInflater = null;

	/**
	 * Supplied by the owner; handles both the apply and rule buttons of every row.
	 */
	private View.OnClickListener mClickListener = null;

	public ChampionshipListAdapter(Context context, View.OnClickListener listener)
	{
		super(context, 0);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled rows are reused, so every field below is set again on each call.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.championship_list_item, null);
		}

		ChampionshipListInfo ci = getItem(position);

		// A null entry makes this method return a null view.
		if (ci == null)
		{
			convertView = null;
		}
		else
		{
			// Records the entry's row index on the entry itself, so a listener reading it from a
			// tag knows which row was clicked.
			ci.setPosition(position);
			convertView.setTag(ci);
			ImageView iv = (ImageView) convertView.findViewById(R.id.championship_lv_item_iv);
			Button applyBtn = (Button) convertView.findViewById(R.id.championship_lv_item_apply_btn);
			Button ruleBtn = (Button) convertView.findViewById(R.id.championship_lv_item_rule);
			
			String name1;
			String name2;
			String time;
			String number;
			String money;
			
			long first_money = ci.getFirst_money();
			long start_time = ci.getStart_time();
			
			// Prizes of 500000, 1000000 and 2000000 pick named strings and one of three logos; any
			// other amount uses the setUnit text for both names and sets no logo.
			if(first_money == 500000)
			{
				name1 = mContext.getString(R.string.championship_name_50w1);
				name2 = mContext.getString(R.string.championship_name_50w2);
				iv.setBackgroundResource(R.drawable.championship_log1);
				
			}
			else if(first_money == 1000000)
			{
				name1 = mContext.getString(R.string.championship_name_100w1);
				name2 = mContext.getString(R.string.championship_name_100w2);
				iv.setBackgroundResource(R.drawable.championship_log2);
			}
			else if(first_money == 2000000)
			{
				name1 = mContext.getString(R.string.championship_name_200w1);
				name2 = mContext.getString(R.string.championship_name_200w2);
				iv.setBackgroundResource(R.drawable.championship_log3);
			}
			else{
				name1 = CommonResources.getInstance().setUnit(first_money);
				name2 = CommonResources.getInstance().setUnit(first_money);
			}
			
			// Each label is its prefix string followed by the value, with the start time converted
			// from seconds by changeSecondToTimeFormat.
			time = new StringBuilder(String.valueOf(mContext.getString(R.string.championship_start_time)))
					.append(CommonTools.changeSecondToTimeFormat(start_time)).toString();
			number = new StringBuilder(String.valueOf(mContext.getString(R.string.championship_player_num)))
					.append(ci.getPlayer_num()).toString();
			money = new StringBuilder(String.valueOf(mContext.getString(R.string.championship_money)))
					.append(ci.getFee()).toString();

			// name2 goes into the first name label and name1 into the second.
			CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_name1, name2);
			CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_name2, name1);
			CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_start_time, time);
			CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_num, number);
			CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_money, money);

			applyBtn.setTag(ci);
			applyBtn.setOnClickListener(mClickListener);
			
			ruleBtn.setTag(ci);
			// The rule button's text is the rule string followed by three spaces and ">".
			ruleBtn.setText(new StringBuilder(String.valueOf(mContext.getString(R.string.championship_rule))).append("   >").toString());
			ruleBtn.setOnClickListener(mClickListener);
		}

		return convertView;
	}
}
