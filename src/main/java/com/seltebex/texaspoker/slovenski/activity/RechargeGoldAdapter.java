/*
 * Builds the cells of the gold recharge grid from store SKU entries. Position 0 is always a fixed
 * logo image. Positions 1 to 5 each get their own background and a savings label of 0, 5, 10, 15
 * or 20 percent. Each SKU cell shows its description and its price formatted by
 * CommonResources.cutChangeDataFormat. Every cell, logo included, gets the same layx180 by layy140
 * pixel size so the grid stays uniform.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.util.SkuDetails;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonUI;

public class RechargeGoldAdapter extends ArrayAdapter<SkuDetails>
{
	/**
	 * Created once from the constructor's context and reused to inflate every cell.
	 */
	private LayoutInflater mInflater = null;

	/** 资源项 */
	private int mResItem;

	/**
	 * @param context
	 * @param resitem
	 *            资源项
	 */
	public RechargeGoldAdapter(Context context, int resitem)
	{
		// The 0 layout id is not used by getView, which inflates its own layouts.
		super(context, 0);
		mInflater = LayoutInflater.from(context);
		mResItem = resitem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View convert = convertView;
		// Position 0 shows the logo whatever item sits at index 0, so SKUs only appear from index
		// 1 onward.
		if (position == 0)
		{
			convert = (ImageView) mInflater.inflate(R.layout.shop_gv_item_logo, null);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					getContext().getResources().getDimensionPixelSize(R.dimen.layx180),
					getContext().getResources().getDimensionPixelSize(R.dimen.layy140));
			convert.setLayoutParams(param);
		}
		else
		{
			// A fresh view is inflated on each call and convertView is not reused, so one
			// position's background cannot carry over into another cell.
			convert = mInflater.inflate(mResItem, null);
			SkuDetails skuDetails = getItem(position);
			if (skuDetails == null)
			{
				// A null SKU makes this call return null to the grid.
				convert = null;
			}
			else
			{
				convert.setTag(skuDetails);
				String chipValue = skuDetails.getDescription();
				String chipMoney = skuDetails.getPrice();
				TextView tvSave = (TextView) convert.findViewById(R.id.shop_chip_save_tv);
				String strSave = "";
				// For example, position 3 formats R.string.per with "10" and uses shop_gold_3,
				// while position 1 hides its label. Positions above 5 keep the empty label and the
				// inflated layout's own background.
				if (position == 1)
				{
					tvSave.setVisibility(View.INVISIBLE);
					strSave = getContext().getString(R.string.per, "0");
					convert.setBackgroundResource(R.drawable.shop_gold_1);
				}
				else if (position == 2)
				{
					strSave = getContext().getString(R.string.per, "5");
					convert.setBackgroundResource(R.drawable.shop_gold_2);
				}
				else if (position == 3)
				{
					strSave = getContext().getString(R.string.per, "10");
					convert.setBackgroundResource(R.drawable.shop_gold_3);
				}
				else if (position == 4)
				{
					strSave = getContext().getString(R.string.per, "15");
					convert.setBackgroundResource(R.drawable.shop_gold_4);
				}
				else if (position == 5)
				{
					strSave = getContext().getString(R.string.per, "20");
					convert.setBackgroundResource(R.drawable.shop_gold_5);
				}
				tvSave.setText(strSave);

				CommonUI.setTextViewLabel(convert, R.id.shop_chip_value_tv, chipValue);
				CommonUI
						.setTextViewLabel(convert, R.id.shop_chip_money_tv, CommonResources.getInstance().cutChangeDataFormat(chipMoney));

				AbsListView.LayoutParams param = new AbsListView.LayoutParams(
						getContext().getResources().getDimensionPixelSize(R.dimen.layx180),
						getContext().getResources().getDimensionPixelSize(R.dimen.layy140));
				convert.setLayoutParams(param);
			}
		}
		return convert;
	}
}
