/*
 * Draws a countdown as a framed bitmap whose border is erased step by step while a worker thread
 * moves two clipping rectangles. startThread sets the timeout, works out the half and
 * three-quarter marks, resets the geometry through InitView and starts run. run sleeps pertime ms
 * per step, grows the erased regions, swaps the bitmap from green to yellow to red, and posts a
 * redraw. onDraw clips the erased regions out in drawbitmap and starts a looping fade once half
 * the time has passed. The flag field is read by both threads and ends the loop.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.activity.SplashView;

import java.io.InputStream;

/**
 * 自定义倒计时矩形框
 */
public class RectProgressView extends View implements Runnable{
	private static final String TAG = "RectProgressView";
	private Context mContext = null;
	private Thread mThread = null;
	private static Vibrator vibrator = null;
	
	private Bitmap mBitmap = null;//当前用到的Bitmap
	private Bitmap mYellowBitmap = null;
	private Bitmap mRedBitmap = null;
	private Bitmap mGreenBitmap = null;
	private int width = 0,height = 0;//位图宽高
	private int bitmapWidth = 0, bitmapHeight = 0;
	/**
	 * True while a countdown runs; run loops on it, and onDraw draws the frame only while it is
	 * set.
	 */
	private boolean flag = false;
	/**
	 * Milliseconds slept per step; each step moves one rectangle edge by one pixel.
	 */
	private int pertime = 0;
	/**
	 * Bounds of the first erased area: an empty strip at x = 2*padding that widens across the top,
	 * then grows downward at full width.
	 */
	private int left1 = 0,top1 = 0,right1 = 0,bottom1 = 0;
	/**
	 * Bounds of the second erased area, pinned to the bottom-right corner; it grows left and then
	 * up once the first area reaches the bottom.
	 */
	private int left2= 0,top2 = 0,right2 = 0,bottom2 = 0;
	/**
	 * Elapsed milliseconds, increased by pertime on each step and compared with the half and
	 * three-quarter marks.
	 */
	private int time = 0;
	/**
	 * Lets the fade start only once per countdown; InitView sets it back to true.
	 */
	private boolean alphaAnim = true;//true 使用ALPHA动画
	private int timeoutmilliSecond = 0;
	private int halfOfTimeout = 0;
	private int threeQuarterOfTimeout = 0;
	private int WIDTHPADDING = 6;
	private int HEIGHTPADDING = 6;
	private boolean isUsr = false;
	private boolean isVibrator = false;
	private boolean isFirstVibrator = false;
	
	
	public RectProgressView(Context context) {
		super(context);
		mContext = context;
		initBitmap();
		InitView();
		// Drawing is forced into a software layer so the DIFFERENCE clips in drawbitmap are
		// rendered in software.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			//使用软件绘制层
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public RectProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initBitmap();
		InitView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			//使用软件绘制层
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	
	private void InitVibrator(Context context) {
		if (vibrator == null) {
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		isVibrator = SplashView.s_bisVibrator;
	}
	
	private void InitView(){
        // Each countdown begins green; width and height come from this bitmap, so initBitmap must
        // run first.
        mBitmap = mGreenBitmap;
		width = mBitmap.getWidth();
		height = mBitmap.getHeight();
		// This is the border length inside the padding. For example, a 100x120 bitmap with padding
		// 6 gives 88*2 + 108*2 = 392.
		int borderLen = ((width - WIDTHPADDING * 2) * 2 + (height - HEIGHTPADDING * 2) * 2);
		// Integer division: a 15000 ms timeout over 392 pixels gives 38 ms per step, and a timeout
		// of 0, as at construction, gives 0.
		pertime = timeoutmilliSecond / borderLen;
		left1 = WIDTHPADDING*2;
		top1 = 0;
		right1 = WIDTHPADDING*2;
		bottom1 = HEIGHTPADDING;
		right2 = width;
		bottom2 = height;
		left2 = width - WIDTHPADDING;
		top2 = height - HEIGHTPADDING;
		time = 0;
		alphaAnim = true;
	}
	
	private void initBitmap() {
		WIDTHPADDING = mContext.getResources().getDimensionPixelSize(R.dimen.layx6);
		HEIGHTPADDING = mContext.getResources().getDimensionPixelSize(R.dimen.layy6);
		// isHDDevice selects which of the two dimension pairs sizes all three bitmaps.
		if (SplashView.isHDDevice) {
			bitmapWidth = mContext.getResources().getDimensionPixelSize(R.dimen.layx75);
			bitmapHeight = mContext.getResources().getDimensionPixelSize(R.dimen.layy94);
		} else {
			bitmapWidth = mContext.getResources().getDimensionPixelSize(R.dimen.layx92);
			bitmapHeight = mContext.getResources().getDimensionPixelSize(R.dimen.layy126);
		}
		try {
			mGreenBitmap = decodeBitmap(R.drawable.table_timer_green);
			mYellowBitmap = decodeBitmap(R.drawable.table_timer_yellow);
			mRedBitmap = decodeBitmap(R.drawable.table_timer_red);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected Bitmap decodeBitmap(int resid) {
		BitmapFactory.Options opso = new BitmapFactory.Options();
		InputStream is = mContext.getResources().openRawResource(resid);
		opso.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap mbitmap = BitmapFactory.decodeStream(is, null, opso);
		// All three bitmaps are scaled to the same size so they overlay the same clip geometry;
		// the unscaled decode is recycled afterwards.
		Bitmap reBitmap = Bitmap.createScaledBitmap(mbitmap, bitmapWidth, bitmapHeight, true);//对图片进行缩放
		if (mbitmap != null && !mbitmap.isRecycled()) {
			mbitmap.recycle();
		}
		return reBitmap;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(flag){
			drawbitmap(canvas);
			// Once elapsed time passes half of the timeout, the fade starts on the next redraw,
			// and only once.
			if (time > halfOfTimeout && alphaAnim == true) {
				startAlpha();
				alphaAnim = false;
			}
		} else {
			// When the countdown is not running, the frame is not drawn and any fade is cleared.
			stopAlpha();
		}
	}

	@Override
	public void run() {
		while (flag) {
			try {
				// An interrupt does not end the loop; it only triggers an extra redraw before the
				// step continues.
				Thread.sleep(pertime);
			} catch (InterruptedException e) {
				e.printStackTrace();
				postInvalidate(0, 0, width, height);
			}
			time += pertime;
			// Phase one widens the top strip. After that, rect1 covers the full width and extends
			// down by one pixel per step.
			if (right1 <= width - WIDTHPADDING) {
				right1++;// 1:从上到右
			} else {
				left1 = WIDTHPADDING*2;
				right1 = width;
				if (bottom1 < height - HEIGHTPADDING) {
					bottom1++;
				}
			}
			// Phase two starts only after rect1 reaches the bottom padding, moving rect2's left
			// edge toward 0.
			if (bottom1 >= height - HEIGHTPADDING) {
				if (left2 > 0) {
					left2--;// 2:从右到下
				}
			}
			// Phase three snaps rect2 to the left edge and raises its top; the loop stops when
			// top2 reaches 0.
			if (left2 <= WIDTHPADDING) {
				left2 = 0;
				if (top2 > 0) {
					top2--;// 3:从下到左
				}
			}
			if (top2 <= 0) {
				flag = false;
			}
			
			// With a 15 s timeout, the bitmap turns yellow between 7500 and 11250 ms and red from
			// 11250 ms on.
			if (time > halfOfTimeout && time < threeQuarterOfTimeout) {
				if (mBitmap != mYellowBitmap) {
					mBitmap = mYellowBitmap;
				}
			}
			if (time >= threeQuarterOfTimeout) {
				if (mBitmap != mRedBitmap) {
					mBitmap = mRedBitmap;
				}
			}
			// Requests a redraw of the bitmap area from the worker thread after every step.
			postInvalidate(0, 0, width, height);
		}
		
	}
	
	private void startVibrate() {
		if (isUsr && isVibrator && vibrator != null && isFirstVibrator) {
			vibrator.vibrate(5000);
			isFirstVibrator = false;
		}
	}
	
	private void stopVibrate(){
		if (isVibrator && vibrator != null) {
			vibrator.cancel();
		}
	}
	
	/**
	 * 按倒计时进度裁剪画布后绘制边框图片
	 * @param canvas
	 */
	public void drawbitmap(Canvas canvas) {
		Rect rect = new Rect(0, 0, width, height);
		Rect rect1 = new Rect(left1,top1,right1,bottom1);
		Rect rect2 = new Rect(left2, top2, right2, bottom2);
		canvas.save();//保存之前的画布状态
		canvas.clipRect(rect);//限定绘制区域
		// DIFFERENCE removes rect1 from the clip, so that part of the bitmap is not drawn and
		// appears erased.
		canvas.clipRect(rect1, Region.Op.DIFFERENCE);//rect1内的画布区域都会完全变透明
		// rect2 is clipped only once run has started phase two, using the same bottom1 test.
		if (bottom1 >= height - HEIGHTPADDING) {
		canvas.clipRect(rect2, Region.Op.DIFFERENCE);//rect2内的画布区域都会完全变透明
		}
		canvas.drawBitmap(mBitmap, 0, 0, null);//把当前图片画到画布左上角
		// Restoring the saved state keeps these clips from affecting anything drawn after this
		// method.
		canvas.restore();//恢复之前的画布状态
	}
	
	public void stopThread() {
		if(mThread != null){
			// The worker thread exits once it sees flag set to false.
			flag = false;
			if (!mThread.isAlive()) {
				mThread = null;
			}
			System.gc();
		}
		stopAlpha();
	}
	
	public void startThread(int timeoutSecond, boolean isUser) {
		// Any countdown already running is stopped before the shared fields are reset.
		stopThread();
		flag = true;
		// The timeout must be set before InitView, because InitView derives pertime from it.
		timeoutmilliSecond = timeoutSecond * 1000;
		halfOfTimeout = timeoutmilliSecond / 2;
		threeQuarterOfTimeout = timeoutmilliSecond * 3 / 4;
		InitView();
		isUsr = isUser;
		// A new worker thread is created only when mThread is null.
		if (mThread == null) {
			mThread = new Thread(this);
			mThread.start();
		}
	}
	
	public void startAlpha(){
		// Fades between 10% and full opacity every 200 ms, repeating forever and reversing
		// direction each time.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation.setDuration(200);//动画执行时间(毫秒)
		alphaAnimation.setRepeatCount(-1);//-1表示设置动画循环播放
		alphaAnimation.setRepeatMode(Animation.REVERSE);//Animation.REVERSE：倒序回放
		startAnimation(alphaAnimation);
	}
	
	public void stopAlpha(){
		clearAnimation();
	}

}
