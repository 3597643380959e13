/*
 * Builds the hand rankings screen at creation time by inflating one row for each entry of two
 * parallel resource-id arrays into a vertical list, then wires the back button to close the
 * screen.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.util.CommonUI;

/**
 * Hand rankings screen, opened from the settings: the ten hands from the highest to the lowest,
 * each with an example. The back button closes it.
 */
public class SettingPokerType extends BaseActivity {
	/** 牌型名称，从大到小 */
	private static final int[] POKER_TYPES = { R.string.poker_royal_flush, R.string.poker_straight_flush,
			R.string.poker_four_of_a_kind, R.string.poker_full_house, R.string.poker_full_flush,
			R.string.poker_straight, R.string.poker_three_of_a_kind, R.string.poker_two_pair,
			R.string.poker_one_pair, R.string.poker_highest_cart };
	/** 牌型示例，与名称一一对应 */
	private static final int[] POKER_EXAMPLES = { R.string.poker_royal_flush_example,
			R.string.poker_straight_flush_example, R.string.poker_four_of_a_kind_example,
			R.string.poker_full_house_example, R.string.poker_full_flush_example, R.string.poker_straight_example,
			R.string.poker_three_of_a_kind_example, R.string.poker_two_pair_example,
			R.string.poker_one_pair_example, R.string.poker_highest_cart_example };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingpokertype);
		// One row per hand, in ranking order.
		LinearLayout list = (LinearLayout) findViewById(R.id.settingpokertype_list);
		LayoutInflater inflater = LayoutInflater.from(this);
		// POKER_TYPES drives the count, so POKER_EXAMPLES must be at least as long; both hold ten
		// entries in matching order.
		for (int i = 0; i < POKER_TYPES.length; i++) {
			// Inflating against the list with attachToRoot false lets the row's layout params be
			// resolved for a LinearLayout, while addView below attaches the row once.
			View item = inflater.inflate(R.layout.settingpokertype_item, list, false);
			((TextView) item.findViewById(R.id.settingpokertype_item_name_tv)).setText(POKER_TYPES[i]);
			((TextView) item.findViewById(R.id.settingpokertype_item_example_tv)).setText(POKER_EXAMPLES[i]);
			// Rows are appended, so their order on screen follows the arrays' order, highest hand
			// first.
			list.addView(item);
		}
		// 返回
		CommonUI.setupViewOnClickListener(this, R.id.settingpokertype_back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
