package com.seltebex.texaspoker.slovenski.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A horizontal strip: the children stand side by side, each at its measured width, and toScroll()
 * runs the strip from its start to toX in 10 seconds.
 */
public class ScrollLayout extends ViewGroup {

	/** Target scroll position in px, set by the caller before toScroll(). */
	public int toX;

	private Scroller mScroller;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children are measured with the strip's own specs. The strip's own size comes from super.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child sits right of the previous one: widths 100 and 80 give lefts 0 and 100.
			// Anything past the strip's width shows only by scrolling.
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	public void toScroll() {
		// The scroll always starts at x 0, whatever the current offset, and moves by toX, so it
		// ends at toX after 10000 ms.
		mScroller.startScroll(0, 0, toX, 0, 10000);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			// The view keeps redrawing until the scroller reports it has finished.
			postInvalidate();
		}
	}
}
