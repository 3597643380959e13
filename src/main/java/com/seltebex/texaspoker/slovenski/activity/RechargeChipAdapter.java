/*
 * Builds chip-shop grid cells from SkuDetails items. Position 0 is always a logo image, and every
 * other position shows its item's description and formatted price. Positions 1 to 5 also get their
 * own background and percentage label, and every cell is sized from the layx180 and layy140
 * dimensions.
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

public class RechargeChipAdapter extends ArrayAdapter<SkuDetails>{

	private LayoutInflater mInflater = null;
	private int mResItem;
	
	/**
	 * Passes 0 as the layout resource because getView inflates its own views; resitem is the
	 * layout for every non-logo cell.
	 */
	public RechargeChipAdapter(Context context, int resitem) {
		
		super(context, 0);
		mInflater = LayoutInflater.from(context);
		mResItem = resitem;
	}
	
	/**
	 * Inflates a fresh view on each call instead of reusing convertView. The item at index 0 is
	 * never read, so position n shows getItem(n) only from 1 upward.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View convertVieww = null;
		if (position == 0) {
		    ImageView gridViewW = (ImageView)mInflater.inflate(R.layout.shop_gv_item_logo, null);
		    convertVieww = gridViewW;
		    
		    // Explicit AbsListView params are needed because inflating with a null parent drops
		    // the layout's own size attributes.
		    AbsListView.LayoutParams param = new AbsListView.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.layx180), getContext().getResources().getDimensionPixelSize(R.dimen.layy140));
		    gridViewW.setLayoutParams(param);
		} else {
            convertVieww = mInflater.inflate(mResItem, null);
            
            final SkuDetails skuDetails = getItem(position);
            if (skuDetails == null) {
                return null;
            }
            
            // Tags the view with its SkuDetails so whoever holds the view can read the product
            // back with getTag.
            convertVieww.setTag(skuDetails);
            
            String chipValue = skuDetails.getDescription();
            String chipMoney = skuDetails.getPrice();
            
            TextView tvSave = (TextView)convertVieww.findViewById(R.id.shop_chip_save_tv);
            String strSave = "";
            // Labels climb with position: 1 gives "0" (hidden), 2 gives "5", 3 "10", 4 "15" and 5
            // "20", each through R.string.per. Positions above 5 get an empty label and keep the
            // layout's own background.
            if (position == 1) {
            	strSave = getContext().getString(R.string.per, "0");
            	tvSave.setVisibility(View.INVISIBLE);
            	convertVieww.setBackgroundResource(R.drawable.shop_chip_1);
            } else if (position == 2) {
            	strSave = getContext().getString(R.string.per, "5");
            	convertVieww.setBackgroundResource(R.drawable.shop_chip_2);
            } else if (position == 3) {
            	strSave = getContext().getString(R.string.per, "10");
            	convertVieww.setBackgroundResource(R.drawable.shop_chip_3);
            } else if (position == 4) {
            	strSave = getContext().getString(R.string.per, "15");
            	convertVieww.setBackgroundResource(R.drawable.shop_chip_4);
            } else if (position == 5) {
            	strSave = getContext().getString(R.string.per, "20");
            	convertVieww.setBackgroundResource(R.drawable.shop_chip_5);
            }
            
            tvSave.setText(strSave);
            
            CommonUI.setTextViewLabel(convertVieww, R.id.shop_chip_value_tv,chipValue);
            // The price string goes through cutChangeDataFormat before display.
            CommonUI.setTextViewLabel(convertVieww, R.id.shop_chip_money_tv,CommonResources.getInstance().cutChangeDataFormat(chipMoney));
            
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.layx180), getContext().getResources().getDimensionPixelSize(R.dimen.layy140));
            convertVieww.setLayoutParams(param);
        }
		
		return convertVieww;
	}
}
