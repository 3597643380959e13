/*
 * Shows a floating label over other content by adding a styled TextView straight to the
 * WindowManager, positioned from the bottom-right corner. Calls must come in order:
 * setFloatViewPosition adds the view and stores the offsets, and then showFloatView applies them
 * with updateViewLayout. destroyFloatView removes the view, which lets the next positioning call
 * add it again.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.activity.SplashView;

public class ManualToast {
	
	private Activity mContext = null;
	private TextView textview = null;

	private WindowManager wm = null;
	private WindowManager.LayoutParams wmParams = null;

	/**
	 * True from the addView in setFloatViewPosition until destroyFloatView.
	 */
	private boolean firstShow = false;

	private int tvWidth;
	private int tvHeight;
	
	public ManualToast(Activity context ) {
		mContext = context;
		wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		firstShow = false;
		
		// HD devices get the smaller minimum size dimensions.
		if(SplashView.isHDDevice){
			tvWidth = mContext.getResources().getDimensionPixelSize(R.dimen.layx90);
			tvHeight = mContext.getResources().getDimensionPixelSize(R.dimen.layx45);
		}else{
			tvWidth = mContext.getResources().getDimensionPixelSize(R.dimen.layx135);
			tvHeight = mContext.getResources().getDimensionPixelSize(R.dimen.layx70);
		}
	}

	private void checkTextIfNull(){
		if(textview == null){
			textview = new TextView(mContext);
			textview.setMinWidth(tvWidth);
			textview.setMinHeight(tvHeight);
			textview.setBackgroundResource(R.drawable.table_raise_popupwindow_sb_text_bg);
			textview.setTypeface(Typeface.SANS_SERIF);
			textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.layx20));
			textview.setTextColor(mContext.getResources().getColor(R.color.table_raise_color));
			textview.setGravity(Gravity.CENTER);
		}
	}
	
	public void setFloatViewText(String text) {
		checkTextIfNull();
		if (wm != null) {
			// The text is set only when a WindowManager exists; a null text shows as "null".
			textview.setText( "" + text);
		}
	}
	

	public void setFloatViewPosition(int x, int y) {
		if ( (mContext == null) || mContext.isFinishing() ){
        	return ;
        }
		
		if (wmParams == null) {
			wmParams = new WindowManager.LayoutParams();
		    wmParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			wmParams.width = LayoutParams.WRAP_CONTENT;
			wmParams.height = LayoutParams.WRAP_CONTENT;
			wmParams.alpha = 1f;
			// Not focusable and not touchable, so touches pass to whatever lies beneath.
			wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
			wmParams.type = 1999;
		    wmParams.format = PixelFormat.RGBA_8888;
		}

		if (!firstShow) {
			destroyFloatView();
			checkTextIfNull();
				
			// The getParent check avoids adding a view that already has a parent.
			if(wm != null && textview != null && textview.getParent() == null){
				wm.addView(textview, wmParams);				
			}
			firstShow = true;
		}
		
		// The offsets are stored after any addView, so new values reach the screen only on the
		// next showFloatView.
		wmParams.x = x;
		wmParams.y = y;
	}

	public void showFloatView() {
		if ( (mContext == null) || mContext.isFinishing() ){
        	return ;
        }
		
		if (wm == null) {
			wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		}
		if (textview == null) {
			textview = new TextView(mContext);
			textview.setMinWidth(tvWidth);
			textview.setMinHeight(tvHeight);
			textview.setBackgroundResource(R.drawable.table_raise_popupwindow_sb_text_bg);
			textview.setTypeface(Typeface.SANS_SERIF);
			textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.layx20));
			textview.setTextColor(mContext.getResources().getColor(R.color.table_raise_color));
			textview.setGravity(Gravity.CENTER);
		}

		// Needs wmParams from setFloatViewPosition and a view that is already added; otherwise
		// updateViewLayout throws.
		wm.updateViewLayout(textview, wmParams);
	}

	public void destroyFloatView() {
		if ( (mContext == null) || mContext.isFinishing() ){
        	return ;
        }
		
		// Returns early when nothing was added, so a second call does nothing.
		if(wm == null || textview == null || !firstShow){
			return;
		}
		
		try{
			if(textview.getParent() != null){
				// Exceptions from removeView are logged, and firstShow is still reset.
				wm.removeView(textview);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		firstShow = false;
	}

}
