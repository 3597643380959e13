package com.seltebex.texaspoker.slovenski.gif;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.seltebex.texaspoker.slovenski.R;

/**
 * A sliding drawer: the first child is the handle, the second the content. The content starts
 * hidden; a tap on the handle shows it, sliding in from the screen edge given by position in
 * animationDuration ms (linearly when linearFlying), or hides it, and puts openedHandle or
 * closedHandle on the handle. The hall screen works on the last inflated panel through the
 * static fields.
 */
public class Panel extends LinearLayout {

	/**
	 * These are the values of the position attribute. Any other value gives both offsets 0, so the
	 * content appears without sliding.
	 */
	private static final int TOP = 0;
	private static final int BOTTOM = 1;
	private static final int LEFT = 2;
	private static final int RIGHT = 3;

	/** True while the content is hidden (the hall's Back then leaves the app). */
	public static boolean mIsShrinking = true;
	/**
	 * The static fields point at the last panel inflated. A second panel overwrites them, and the
	 * hall then sees only that one.
	 */
	public static View mContent;
	public static View mHandle;
	/**
	 * The opened drawable is static and the closed one is not, so a later panel also replaces the
	 * opened drawable of earlier ones.
	 */
	public static Drawable mOpenedHandle;
	private Drawable mClosedHandle;
	private int mDuration;
	private int mPosition;
	private boolean mLinearFlying;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		// Defaults: 750 ms, sliding from the bottom, decelerating.
		mDuration = a.getInteger(R.styleable.Panel_animationDuration, 750);
		mPosition = a.getInteger(R.styleable.Panel_position, BOTTOM);
		mLinearFlying = a.getBoolean(R.styleable.Panel_linearFlying, false);
		mOpenedHandle = a.getDrawable(R.styleable.Panel_openedHandle);
		mClosedHandle = a.getDrawable(R.styleable.Panel_closedHandle);
		// The drawables and numbers are read before recycle, since the array must not be used
		// after it.
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The panel needs at least two children. With fewer, getChildAt(1) is null and
		// setVisibility throws.
		mHandle = getChildAt(0);
		mContent = getChildAt(1);
		mContent.setVisibility(GONE);
		mHandle.setBackgroundDrawable(mClosedHandle);
		// This is reset so a newly inflated panel reports closed even if the previous one was left
		// open.
		mIsShrinking = true;
		mHandle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}

	private void toggle() {
		// Open is decided from visibility, so INVISIBLE counts as closed. Closing hides at once,
		// with no animation.
		boolean open = mContent.getVisibility() != VISIBLE;
		mContent.setVisibility(open ? VISIBLE : GONE);
		mHandle.setBackgroundDrawable(open ? mOpenedHandle : mClosedHandle);
		mIsShrinking = !open;
		if (open) {
			// The content slides in from the screen edge.
			float dx = mPosition == LEFT ? -1 : mPosition == RIGHT ? 1 : 0;
			float dy = mPosition == TOP ? -1 : mPosition == BOTTOM ? 1 : 0;
			Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, dy, Animation.RELATIVE_TO_SELF, 0);
			slide.setDuration(mDuration);
			slide.setInterpolator(mLinearFlying ? new LinearInterpolator() : new DecelerateInterpolator());
			mContent.startAnimation(slide);
		}
	}
}
