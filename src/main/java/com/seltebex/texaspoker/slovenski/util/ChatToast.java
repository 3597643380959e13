/*
 * Shows chat bubbles and animated emoticons as small floating windows above an Activity, placed
 * through the WindowManager and removed after a fixed delay. setFloatViewPosition is the entry
 * point: it prepares the shared layout parameters, then calls checkTextIfNull to remove whatever
 * that seat or emoticon slot is showing and build a fresh view, then calls dispathView to attach
 * it and post its timed removal. Each of seats 0 to 8 keeps its own TextView field, while every
 * emoticon goes through the single gifImgView. destroyFloatView both clears old views before a new
 * one and runs from the posted timeout. gifId translates an emoticon number into a position in
 * gifIDs.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.activity.SplashView;

/**
 * 该类主要负责聊天 、表情展示信息的显示和隐藏
 */
public class ChatToast {
    /**自定义的上下文*/
    private Activity mContext = null;
    /**显示聊天文字根据自己索引位置*/
    private TextView textview1 = null;
    /**显示聊天文字根据其他人索引位置*/
    private TextView textview2 = null;
    /**显示聊天文字根据其他人索引位置*/
    private TextView textview3 = null;
    /**显示聊天文字根据其他人索引位置*/
    private TextView textview4 = null;
    /**显示聊天文字根据其他人索引位置*/
    private TextView textview5 = null;
    /**显示聊天文字根据其他人索引位置*/
    private TextView textview6 = null;
    /**显示聊天文字根据其他人索引位置*/
    private TextView textview7 = null;
    /**显示聊天文字根据其他人索引位置*/
    private TextView textview8 = null;
    /**显示聊天文字根据其他人索引位置*/
    private TextView textview9 = null;
    
    /**
     * Obtained once in the constructor; every add and remove in this class goes through it, and
     * each method skips its window work when it is null.
     */
    private WindowManager wm = null;
    /**
     * Shared by all nine text seats; created on the first call to setFloatViewPosition, after
     * which only x, y and gravity change per message.
     */
    private WindowManager.LayoutParams wmParams = null;
    /**
     * Used only for emoticon windows; unlike wmParams, its width and height are a fixed square
     * size rather than wrap-content.
     */
    private WindowManager.LayoutParams gifParams = null;
    /**该变量主要负责悬浮动态加载聊天布局文件显示隐藏*/
    private Handler mHandler = null;
    /**聊天表情GIF动画控件*/
    private ImageView gifImgView = null;
    /**表情动画*/
    private AnimationDrawable anim = null;
    
    /** 显示词语延迟消失时间*/
    private static final long DELAY_WORDS_TIME = 3 * 1000l;
    /** 显示表情延迟消失时间*/
    private static final long DELAY_EXPRESSION_TIME = 3 * 1000l;
    
    /**
     * The order must match gifId: the emoticon number is turned into an index here, e.g. number 5
     * maps to index 3, which is expression_5. Emoticon numbers that are absent, such as 4, have no
     * entry and no gifId case.
     */
    private int[] gifIDs = { R.drawable.expression_1,
        R.drawable.expression_2,
        R.drawable.expression_3,
        R.drawable.expression_5,
        R.drawable.expression_7,
        R.drawable.expression_9,
        R.drawable.expression_11,
        R.drawable.expression_13,
        R.drawable.expression_14,
        R.drawable.expression_15,
        R.drawable.expression_17,
        R.drawable.expression_18,
        R.drawable.expression_19,
        R.drawable.expression_20,
        R.drawable.expression_22,
        R.drawable.expression_23,
        R.drawable.expression_24,
        R.drawable.expression_26,
        R.drawable.expression_28,
        R.drawable.expression_29 };
    
    /**
     * Must be built on a thread that has a Looper, normally the UI thread, because new Handler()
     * binds to the current thread's Looper and all timed removals later run there.
     */
    public ChatToast(Activity context) {
        mContext = context;
        // "window" is the value of Context.WINDOW_SERVICE, so this returns the Activity's
        // WindowManager.
        wm = (WindowManager)mContext.getSystemService("window");
        mHandler = new Handler();
    }

 
    /**
     * 检测这个位置的控件是否为空
     * @param seat
     */
    private void checkTextIfNull(final byte seat,String msg1,int chatType,int tableSmallBlind,boolean isShowCutBlind) {
        // Sizes come from dimension resources in pixels, which is why the text size is applied
        // below with COMPLEX_UNIT_PX rather than sp.
        float textsize = mContext.getResources().getDimension(R.dimen.layx16);
        int width = (int)mContext.getResources().getDimension(R.dimen.layx300);
        float paddingtop = mContext.getResources().getDimension(R.dimen.layx30);
        // Chat types 1 and 2 both produce a text bubble and 3 and 4 both produce an emoticon; any
        // other type builds nothing here.
        if (chatType == 2 || chatType == 1) {
            switch (seat) {
            // Each seat case follows the same steps: remove that seat's current bubble, which also
            // nulls its field, then build a new TextView with the message. Seats outside 0 to 8
            // fall to default and get no view.
            case 0:
                //先销毁资源
                destroyFloatView(seat, chatType);
                
                // The null test matters because destroyFloatView clears the field only when the
                // view was attached; a field that is still set is left as it is, including its old
                // text.
                if(textview1 == null) {
                    textview1 = new TextView(mContext);
                    textview1.setBackgroundResource(R.drawable.chat_window_right);
                    textview1.setTypeface(Typeface.SANS_SERIF);
                    textview1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    textview1.setTextColor(mContext.getResources().getColor(R.color.chat_toast_color));
                    textview1.setGravity(Gravity.CENTER);
                    textview1.setMaxWidth(width);
                    textview1.setText(msg1);
                }
                break;
            case 1:
                //先销毁资源
                destroyFloatView(seat, chatType);
                // Seats 1 to 4 use the chat_window_left background, while seat 0 and seats 5 to 8
                // use chat_window_right; dispathView pairs these with right and left gravity in
                // the same split.
                if(textview2 == null) {
                    textview2 = new TextView(mContext);
                    textview2.setBackgroundResource(R.drawable.chat_window_left);
                    textview2.setTypeface(Typeface.SANS_SERIF);
                    textview2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    textview2.setTextColor(mContext.getResources().getColor(R.color.chat_toast_color));
                    textview2.setMaxWidth(width);
                    textview2.setGravity(Gravity.CENTER);
                    textview2.setText(msg1);
                }
                break;
            case 2:
                //先销毁资源
                destroyFloatView(seat, chatType);
                if(textview3 == null) {
                    textview3 = new TextView(mContext);
                    textview3.setBackgroundResource(R.drawable.chat_window_left);
                    textview3.setTypeface(Typeface.SANS_SERIF);
                    textview3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    textview3.setTextColor(mContext.getResources().getColor(R.color.chat_toast_color));
                    textview3.setMaxWidth(width);
                    textview3.setGravity(Gravity.CENTER);
                    textview3.setText(msg1);
                }
                break;
            case 3:
                //先销毁资源
                destroyFloatView(seat, chatType);
                if(textview4 == null) {
                    textview4 = new TextView(mContext);
                    textview4.setBackgroundResource(R.drawable.chat_window_left);
                    textview4.setTypeface(Typeface.SANS_SERIF);
                    textview4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    textview4.setTextColor(mContext.getResources().getColor(R.color.chat_toast_color));
                    textview4.setMaxWidth(width);
                    textview4.setGravity(Gravity.CENTER);
                    textview4.setText(msg1);
                }
                break;
            case 4:
                //先销毁资源
                destroyFloatView(seat, chatType);
                if(textview5 == null) {
                    textview5 = new TextView(mContext);
                    textview5.setBackgroundResource(R.drawable.chat_window_left);
                    textview5.setTypeface(Typeface.SANS_SERIF);
                    textview5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    textview5.setTextColor(mContext.getResources().getColor(R.color.chat_toast_color));
                    textview5.setMaxWidth(width);
                    textview5.setGravity(Gravity.CENTER);
                    textview5.setText(msg1);
                }
                break;
            case 5:
                destroyFloatView(seat, chatType);
                if(textview6 == null) {
                    textview6 = new TextView(mContext);
                    textview6.setBackgroundResource(R.drawable.chat_window_right);
                    textview6.setTypeface(Typeface.SANS_SERIF);
                    textview6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    textview6.setTextColor(mContext.getResources().getColor(R.color.chat_toast_color));
                    textview6.setMaxWidth(width);
                    textview6.setGravity(Gravity.CENTER);
                    textview6.setText(msg1);
                }
                break;
            case 6:
                destroyFloatView(seat, chatType);
                if(textview7 == null) {
                    textview7 = new TextView(mContext);
                    textview7.setBackgroundResource(R.drawable.chat_window_right);
                    textview7.setTypeface(Typeface.SANS_SERIF);
                    textview7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    textview7.setTextColor(mContext.getResources().getColor(R.color.chat_toast_color));
                    textview7.setMaxWidth(width);
                    textview7.setGravity(Gravity.CENTER);
                    textview7.setText(msg1);
                }
                break;
            case 7:
                destroyFloatView(seat, chatType);
                if(textview8 == null) {
                    textview8 = new TextView(mContext);
                    textview8.setBackgroundResource(R.drawable.chat_window_right);
                    textview8.setTypeface(Typeface.SANS_SERIF);
                    textview8.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    textview8.setTextColor(mContext.getResources().getColor(R.color.chat_toast_color));
                    textview8.setMaxWidth(width);
                    textview8.setGravity(Gravity.CENTER);
                    textview8.setText(msg1);
                }
                break;
            case 8:
                destroyFloatView(seat, chatType);
                if(textview9 == null) {
                    textview9 = new TextView(mContext);
                    textview9.setBackgroundResource(R.drawable.chat_window_right);
                    textview9.setTypeface(Typeface.SANS_SERIF);
                    textview9.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    textview9.setTextColor(mContext.getResources().getColor(R.color.chat_toast_color));
                    textview9.setMaxWidth(width);
                    textview9.setGravity(Gravity.CENTER);
                    textview9.setText(msg1);
                }
                break;
            // An unknown seat does nothing here, so dispathView also finds no view to add for it.
            default:
                break;
            }
        } 
        else if (chatType == 3 || chatType == 4) {
            // A single ImageView serves all seats, so any new emoticon first removes the one on
            // screen, whatever seat sent it.
            destroyFloatView(seat,chatType);
            if(null == gifImgView) {
                gifImgView = new ImageView(mContext);
                try {
                	// msg1 carries the emoticon number as text, e.g. "14" gives gifId 8 and so the
                	// expression_14 drawable; a number without a mapping leaves the view with no
                	// background.
                	if(gifId(Integer.parseInt(msg1))!=-1){
                		gifImgView.setBackgroundResource(gifIDs[gifId(Integer.parseInt(msg1))]);
                	}
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * x and y are the window offsets for the bubble; binder is the window token, which is stored
     * only when the parameter objects are first created. tableSmallBlind and isShowCutBlind are
     * only passed on to checkTextIfNull. Nothing happens once the Activity is finishing.
     */
    public void setFloatViewPosition(IBinder binder,final byte seat, int x, int y, final String msg1,int chatType,int tableSmallBlind,boolean isShowCutBlind) {
        if (mContext != null && !mContext.isFinishing()) {
            if(wmParams == null) {
                wmParams = new WindowManager.LayoutParams();
                wmParams.width =  WindowManager.LayoutParams.WRAP_CONTENT;
                wmParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
                wmParams.alpha = 1.0f;
                wmParams.flags = 56;
                // A sub-window type needs the parent window's token, so the binder given on the
                // first call stays in use for all later bubbles.
                wmParams.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
                wmParams.token = binder;
                wmParams.format = PixelFormat.RGBA_8888;
            }
            
            int x110 = (int) mContext.getResources().getDimension(R.dimen.layx35);
            
            //消息发送者显示图片头像左边位置
            int x46 = (int)mContext.getResources().getDimension(R.dimen.layx46);
            
            // For text the caller's x and y are used as they are; the bubble's alignment comes
            // from the gravity that dispathView sets per seat.
            if(chatType == 2 || chatType == 1) {
                checkTextIfNull(seat,msg1,chatType,tableSmallBlind,isShowCutBlind);
                //打开window窗口x坐标位置
                wmParams.x = x;
                //打开window窗口y坐标位置
                wmParams.y = y ;
            }
            else if(chatType == 3 || chatType == 4) {
                // The emoticon view must exist before dispathView runs, since that method reads
                // its background without a null check.
                checkTextIfNull(seat,msg1,chatType,tableSmallBlind,isShowCutBlind);
               // 定义通知提示框参数的类，用来定义通知提示框的布局属性
                if (gifParams == null) {
                    gifParams = new WindowManager.LayoutParams();
                    gifParams.alpha = 1.0f;
                    gifParams.flags = 56;
                    gifParams.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
                    gifParams.token = binder;
                    gifParams.format = PixelFormat.RGBA_8888;
                }
                // The emoticon is square and shifted up and left of the given point. With
                // SplashView.isHDDevice set, it uses layx150 square and moves by layx30 and
                // layy60. Otherwise it uses layx200 square and moves x by layx46 minus layx95 and
                // y up by layy80.
                if (SplashView.isHDDevice) {
                    gifParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.layx150);
                    gifParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.layx150);
                    gifParams.x = x - mContext.getResources().getDimensionPixelSize(R.dimen.layx30); 
                    gifParams.y = y - mContext.getResources().getDimensionPixelSize(R.dimen.layy60);
                } else{
                    gifParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.layx200);
                    gifParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.layx200);
                    gifParams.x = x + x46 -mContext.getResources().getDimensionPixelSize(R.dimen.layx95);
                    gifParams.y = y- mContext.getResources().getDimensionPixelSize(R.dimen.layy80);
                }
            } 
            // Any exception while attaching a view, or while casting the background to
            // AnimationDrawable, is printed and swallowed here rather than passed to the caller.
            try {
                dispathView(seat,chatType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 系列事件处理
     */
    private void dispathView(final byte seat,final int chatType) {
        // Each text case sets gravity, attaches the seat's view if it has no parent yet, and posts
        // its removal. The removal is posted even when the add is skipped.
        if (chatType == 2 || chatType == 1) {
            switch (seat) {
            case 0:
                if (null != wm) {
                    // With LEFT gravity, wmParams.x counts from the left screen edge; seat 0 and
                    // seats 5 to 8 use this.
                    wmParams.gravity = Gravity.LEFT | Gravity.TOP;
                    //最后将窗体添加到容器中
                    if(textview1 != null && textview1.getParent() == null) {
                        wm.addView(textview1, wmParams);
                    }
                    
                    // After 3000 ms the Handler calls destroyFloatView for the same seat and type,
                    // which removes whatever view that seat holds at that moment.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroyFloatView(seat,chatType);
                        }
                    }, DELAY_WORDS_TIME);
                }
                break;
            case 1:
                if (null != wm) {
                    // With RIGHT gravity, wmParams.x is measured from the right screen edge, so
                    // the same x places seats 1 to 4 mirrored against seat 0 and seats 5 to 8.
                    wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    //最后将窗体添加到容器中
                    if(textview2 != null && textview2.getParent() == null) {
                        wm.addView(textview2, wmParams);
                    }
                    
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroyFloatView(seat,chatType);
                        }
                    }, DELAY_WORDS_TIME);
                }
                break;
            case 2:
                if (null != wm) {
                    wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    //最后将窗体添加到容器中
                    if(textview3 != null && textview3.getParent() == null) {
                        wm.addView(textview3, wmParams);
                    }
                    
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroyFloatView(seat,chatType);
                        }
                    }, DELAY_WORDS_TIME);
                }
                break;
            case 3:
                if (null != wm) {
                    wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    //最后将窗体添加到容器中
                    if(textview4 != null && textview4.getParent() == null) {
                        wm.addView(textview4, wmParams);
                    }
                    
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroyFloatView(seat,chatType);
                        }
                    }, DELAY_WORDS_TIME);
                }
                break;
            case 4:
                if (null != wm) {
                    wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    //最后将窗体添加到容器中
                    if(textview5 != null && textview5.getParent() == null) {
                        wm.addView(textview5, wmParams);
                    }
                    
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroyFloatView(seat,chatType);
                        }
                    }, DELAY_WORDS_TIME);
                }
                break;
            case 5:
                if (null != wm) {
                    wmParams.gravity = Gravity.LEFT | Gravity.TOP;
                    //最后将窗体添加到容器中
                    if(textview6 != null && textview6.getParent() == null) {
                        wm.addView(textview6, wmParams);
                    }
                    
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroyFloatView(seat,chatType);
                        }
                    }, DELAY_WORDS_TIME);
                }
                break;
            case 6:
                if (null != wm) {
                    wmParams.gravity = Gravity.LEFT | Gravity.TOP;
                    //最后将窗体添加到容器中
                    if(textview7 != null && textview7.getParent() == null) {
                        wm.addView(textview7, wmParams);
                    }
                    
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroyFloatView(seat,chatType);
                        }
                    }, DELAY_WORDS_TIME);
                }
                break;
            case 7:
                if (null != wm) {
                    wmParams.gravity = Gravity.LEFT | Gravity.TOP;
                    //最后将窗体添加到容器中
                    if(textview8 != null && textview8.getParent() == null) {
                        wm.addView(textview8, wmParams);
                    }
                    
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroyFloatView(seat,chatType);
                        }
                    }, DELAY_WORDS_TIME);
                }
                break;
            case 8:
                if (null != wm) {
                    wmParams.gravity = Gravity.LEFT | Gravity.TOP;
                    //最后将窗体添加到容器中
                    if(textview9 != null && textview9.getParent() == null) {
                        wm.addView(textview9, wmParams);
                    }
                    
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            destroyFloatView(seat,chatType);
                        }
                    }, DELAY_WORDS_TIME);
                }
                break;
            default:
                break;
            }
        } else if ((chatType == 3 || chatType == 4)) {
            if(null != wm) {
                // Emoticons always use left and top gravity, so the offsets worked out in
                // setFloatViewPosition are measured from the top-left corner.
                gifParams.gravity = Gravity.LEFT | Gravity.TOP;
                //最后将窗体添加到容器中
                if (gifImgView != null && gifImgView.getParent() == null) {
                    wm.addView(gifImgView, gifParams);
                }
                // The animation can only be started after the view is attached; the cast assumes
                // the drawables in gifIDs are AnimationDrawables.
                Drawable background = gifImgView.getBackground();
                if (null != background) {
                    // The drawable is kept in anim so destroyFloatView can stop it when the
                    // emoticon is taken down.
                    anim = (AnimationDrawable) background;
                    anim.start();
                }
                // The emoticon timeout uses DELAY_EXPRESSION_TIME, also 3000 ms, and removes the
                // single shared ImageView.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        destroyFloatView(seat,chatType);
                    }
                }, DELAY_EXPRESSION_TIME);
            }
        }
    }
    
    /** 
     * 动态销毁浮窗对象 
     */  
    public  void destroyFloatView(final byte seat,final int chatType) {
        // Public so callers can clear a seat's bubble or the emoticon before it times out. Every
        // removal also nulls the field, so the next message builds a new view.
        try {
            // Once the Activity is finishing, nothing is removed and the fields keep their views.
            if(mContext != null && !mContext.isFinishing() && wm != null) {
                if(chatType == 2 || chatType == 1) {
                    switch (seat) {
                    case 0:
                        // The parent check makes repeated calls harmless: a view that is already
                        // detached, or a field that is null, is skipped rather than passed to
                        // removeView.
                        if(textview1 !=null && textview1.getParent() != null) {
                            wm.removeView(textview1);
                            // Nulling the field is what lets checkTextIfNull create a new TextView
                            // with the new text on the next message.
                            textview1 =null;
                        }
                        break;
                    case 1:
                        if(textview2 !=null && textview2.getParent() != null) {
                            wm.removeView(textview2);
                            textview2 =null;
                        }
                        break;
                    case 2:
                        if(textview3 !=null && textview3.getParent() != null) {
                            wm.removeView(textview3);
                            textview3 =null;
                        }
                        break;
                    case 3:
                        if(textview4 !=null && textview4.getParent() != null) {
                            wm.removeView(textview4);
                            textview4 =null;
                        }
                        break;
                    case 4:
                        if(textview5 !=null && textview5.getParent() != null) {
                            wm.removeView(textview5);
                            textview5 =null;
                        }
                        break;
                    case 5:
                        if(textview6 !=null && textview6.getParent() != null) {
                            wm.removeView(textview6);
                            textview6 =null;
                        }
                        break;
                    case 6:
                        if(textview7 !=null && textview7.getParent() != null) {
                            wm.removeView(textview7);
                            textview7 =null;
                        }
                        break;
                    case 7:
                        if(textview8 !=null && textview8.getParent() != null) {
                            wm.removeView(textview8);
                            textview8 =null;
                        }
                        break;
                    case 8:
                        if(textview9 !=null && textview9.getParent() != null) {
                            wm.removeView(textview9);
                            textview9 =null;
                        }
                        break;
                    default:
                        break;
                    }
                } 
                else if (chatType == 3 || chatType == 4) {
                    // The seat is ignored here, because only one emoticon view exists.
                    if(gifImgView != null && gifImgView.getParent() != null) {
                        wm.removeView(gifImgView);
                        // The animation is stopped after the view leaves the window, and the
                        // reference is dropped so a later emoticon sets its own.
                        if (null != anim) {
                            anim.stop();
                            anim = null;
                        }
                        gifImgView = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
  
    /** 
     * 根据索引 返回对应的表情资源数组下标
     * @param  itemIndex 索引
     * @return 成功 gifIDs 数组下标 失败  -1
     */ 
    private int gifId(int itemIndex) {
        // Starts at -1 so that any number without a case, such as 4 or 30, is reported as missing
        // rather than mapped to a real index.
        int id = -1;
        // Numbers map in ascending order to indexes 0 to 19; e.g. 1 gives 0, 13 gives 7, 22 gives
        // 14 and 29 gives 19, matching the order of gifIDs.
        switch (itemIndex) {
        case 1:
            id = 0;
            break;
        case 2:
            id = 1;
            break;
        case 3:
            id = 2;
            break;
        case 5:
            id = 3;
            break;
        case 7:
            id = 4;
            break;
        case 9:
            id = 5;
            break;
        case 11:
            id = 6;
            break;
        case 13:
            id = 7;
            break;
        case 14:
            id = 8;
            break;
        case 15:
            id = 9;
            break;
        case 17:
            id = 10;
            break;
        case 18:
            id = 11;
            break;
        case 19:
            id = 12;
            break;
        case 20:
            id = 13;
            break;
        case 22:
            id = 14;
            break;
        case 23:
            id = 15;
            break;
        case 24:
            id = 16;
            break;
        case 26:
            id = 17;
            break;
        case 28:
            id = 18;
            break;
        case 29:
            id = 19;
            break;
        }
    
        // Callers check for -1 before indexing gifIDs, so the array is never read with this value.
        return id;
    }
}
