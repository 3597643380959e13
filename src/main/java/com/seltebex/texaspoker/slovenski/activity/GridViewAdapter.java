/*
 * Turns a list of item maps into a grid of bare image views, one cell per map, reusing the cell
 * the grid hands back instead of building a new one.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of images: each item map holds the drawable id under "ItemImage".
 */
public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HashMap<String, Object>> mItems;

	public GridViewAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
		this.mContext = context;
		this.mItems = items;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; the adapter keeps no other key for an item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is cast straight to ImageView, which holds because this method only ever
		// creates ImageViews.
		ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(mContext);
		// Unboxes the stored Integer, so a map without the "ItemImage" key gives null and the
		// unboxing throws a NullPointerException.
		iv.setImageResource((Integer) mItems.get(position).get("ItemImage"));
		return iv;
	}
}
