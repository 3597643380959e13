package com.seltebex.texaspoker.slovenski.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A vertical strip (a slot reel): the children stand one under another, each at its measured
 * height, and toScroll runs the strip from its top to toY.
 */
public class ScrollLayoutVertical extends ViewGroup {

	private Scroller mScroller;

	public ScrollLayoutVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child sits below the previous one: heights 120 and 120 give tops 0 and 120.
			child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
			top += child.getMeasuredHeight();
		}
	}

	/** Scrolls from the top (y 0) to the absolute position toY in durationMs. */
	public void toScroll(int toY, int durationMs) {
		// The scroll starts at y 0, whatever the current offset, so a repeated spin jumps back to
		// the top first. The delta toY is also the end position.
		mScroller.startScroll(0, 0, 0, toY, durationMs);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// The view keeps redrawing until the scroller reports it has finished.
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
