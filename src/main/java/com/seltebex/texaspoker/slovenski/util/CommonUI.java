/*
 * Static helpers that find a child view by id under a View or an Activity and set its text,
 * colour, background, listener, tag, clickability or visibility. Most helpers do nothing when the
 * parent is null, the id is 0, the child is missing, or, for text helpers, the child is not a
 * TextView. This lets screens call them without checking first.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

public class CommonUI {

	public static void setTextViewLabel(View parent, int res, String text) {
		if (parent != null && 0 != res) {
			View child = parent.findViewById(res);
			if (child != null) {
				if (child instanceof TextView) {
					((TextView)child).setText(text);
				}
			}
		}
	}

	/**
	 * Unlike setViewBackground, this also skips a resource of 0, so an existing background is
	 * never cleared here.
	 */
	public static void setImageViewBg(View parent, int res, int resource) {
		if (parent != null && 0 != res && 0 != resource) {
			View child = parent.findViewById(res);
			if (child != null) {
				child.setBackgroundResource(resource);
			}
		}
	}

	public static void setTextColor(View parent, int res, int color) {
		if (parent != null && 0 != res) {
			View child = parent.findViewById(res);
			if (child != null) {
				if (child instanceof TextView) {
					((TextView)child).setTextColor(color);
				}
			}
		}
	}

	public static void setViewClickable(View parent, int res, boolean clickable) {
		if (parent != null && 0 != res) {
			View child = parent.findViewById(res);
			if (child != null) {
				child.setClickable(clickable);
			}
		}
	}

	public static void setupViewOnClickListener(View parent, int res, View.OnClickListener l) {
		if (parent != null && 0 != res) {
			View child = parent.findViewById(res);
			if (child != null) {
				child.setOnClickListener(l);
			}
		}
	}

	/**
	 * Returns "" when the parent is null, the id is 0, or the view is missing or not a TextView,
	 * so the caller cannot tell these cases from empty text.
	 */
	public static String getTextViewLabelString(View parent, int res) {
		String str = "";
		if (parent != null && 0 != res) {
			View child = parent.findViewById(res);
			if (child == null) {
				str = "";
			}
			else {
				if(!(child instanceof TextView)) {
					str = "";
				} else {
					TextView textView = (TextView) child;
					str = textView.getText().toString();
				}
			}
		}
		return str;
	}

	public static void setTextViewString(Activity aActivity, int res,
			int strresid) {
		if (aActivity != null && 0 != res) {
			View v = aActivity.findViewById(res);
			if (v != null) {
				if (v instanceof TextView) {
					((TextView) v).setText(strresid);
				}
			}
		}
	}

	public static void setTextViewString(Activity aActivity, int res, String text) {
		if (aActivity != null && 0 != res) {
			View v = aActivity.findViewById(res);
			if (v != null) {
				if (v instanceof TextView) {
					((TextView) v).setText(text);
				}
			}
		}
	}

	public static void setupViewOnClickListener(Activity parent, int res,View.OnClickListener l) {
		if (parent != null && 0 != res) {
			View child = parent.findViewById(res);
			if (child != null) {
				child.setOnClickListener(l);
			}
		}
	}

	/**
	 * Passing img 0 to setBackgroundResource removes the view's background.
	 */
	public static void setViewBackground(Activity activtiy, int child, int img) {
		if (activtiy != null && 0 != child) {
			View view = activtiy.findViewById(child);
			if (view != null) {
				view.setBackgroundResource(img);
			}
		}
	}
	/**
	 * activity is dereferenced without a null check, so it must not be null. The view changes only
	 * when its state differs from the target. For b false it hides only a VISIBLE view, so an
	 * INVISIBLE view stays INVISIBLE instead of becoming GONE.
	 */
	public static void setViewGone(Activity activity, int res, boolean b){
		View view = activity.findViewById(res);
		if(view!=null){
			if(b){
				if(view.getVisibility() != View.VISIBLE){
					view.setVisibility(View.VISIBLE);
				}
			}else{
				if(view.getVisibility() == View.VISIBLE){
					view.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * Like setViewGone but hides with INVISIBLE, so the hidden view still takes up layout space.
	 * activity must not be null.
	 */
	public static void setViewInVisibile(Activity activity, int res, boolean b){
		View view = activity.findViewById(res);
		if(view!=null){
			if(b){
				if(view.getVisibility() != View.VISIBLE){
					view.setVisibility(View.VISIBLE);
				}
			}else{
				if(view.getVisibility() == View.VISIBLE){
					view.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	public static void setViewGone(View activity, int res, boolean b){
		View view = activity.findViewById(res);
		if(view!=null){
			if(b){
				if(view.getVisibility() != View.VISIBLE){
					view.setVisibility(View.VISIBLE);
				}
			}else{
				if(view.getVisibility() == View.VISIBLE){
					view.setVisibility(View.GONE);
				}
			}
		}
	}

	public static void setViewTag(Activity activity, int res, Object tag) {
		if (activity != null && 0 != res) {
			View view = activity.findViewById(res);
			if (view != null) {
				view.setTag(tag);
			}
		}
	}

	public static void setViewClickable(Activity parent, int res,boolean clickable) {
		if (parent != null && 0 != res) {
			View child = parent.findViewById(res);
			if (child != null) {
				child.setClickable(clickable);
			}
		}
	}

	/**
	 * Wraps the bitmap in a new BitmapDrawable each call. The view does not take a copy, so the
	 * caller must keep the bitmap alive while it is shown.
	 */
	public static void setViewBackground(View parent, int child, Bitmap bitmap) {
		if (parent != null && 0 != child) {
			View view = parent.findViewById(child);
			if (view != null) {
				BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
				view.setBackgroundDrawable(bitmapDrawable);
			}
		}
	}

	public static void setTextViewLabel(View parent, int res, int textres) {
		if (parent != null && 0 != res) {
			View child = parent.findViewById(res);
			if (child != null) {
				if (child instanceof TextView) {
					((TextView)child).setText(textres);
				}
			}
		}
	}
	
	public static void setViewBackground(View parent, int child, int res) {
		if (parent != null && 0 != child) {
			View view = parent.findViewById(child);
			if (view != null) {
				view.setBackgroundResource(res);
			}
		}
	}
	
	
	public static void setViewTag(View convert, int res, Object tag) {
		if (convert != null && 0 != res) {
			View view = convert.findViewById(res);
			if (view != null) {
				view.setTag(tag);
			}
		}
	}
	
	/**
	 * A null view counts as not visible.
	 */
	public static boolean isVisible(View v) {
		return v != null && v.getVisibility() == View.VISIBLE;
	}
}
