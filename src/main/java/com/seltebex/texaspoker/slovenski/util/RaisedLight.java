/*
 * Turns a finger drag around a centre point into a rotation angle, and rotates a view by a given
 * span with an eased 800 ms animation that keeps its end pose.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RaisedLight {
	/**
	 * 根据手指滑动旋转角度
	 * x1,y1是圆点坐标
	 * x,y是手指初始
	 * x2,y2是手指滑动后
	 */
	public float turnAngle(float x,float y,float x1,float y1, float x2, float y2) {
		float xx = x-x1;
		float yy = y-y1;
	    // atan2 gives the start point's angle around the centre, in degrees within -180..180.
	    float angle = (float) (Math.atan2(yy, xx) * 180 / Math.PI);
	    float xxx = x2-x1;
	    float yyy = y2-y1;
	    float angle2 = (float) (Math.atan2(yyy, xxx) * 180 / Math.PI);
	    float turn_angle = angle2-angle;
		// Adding 360 before taking the modulo keeps the result in 0..360; for example, with centre
		// (0,0), start (1,0) and end (0,-1), the difference is -90 and the result is 270.
		return (turn_angle + 360) % 360;
		}	
	
	/**
	 * 根据角度变化实现动画
	 */
	public void animation(float fromDegrees, float toDegrees, View view){
		// The pivot is the horizontal middle of the view's top edge.
		Animation animation = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0f);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setDuration(800);
		view.startAnimation(animation);
	}
}
