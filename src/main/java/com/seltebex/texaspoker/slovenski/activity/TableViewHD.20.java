package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimerTask;

//接收网络的消息，更改游戏的界面
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
    private LruCache<String, Bitmap> mMemoryCache;
    private SoundPool mSoundPool;


    private ImageView wifiSignalImg = null;

    private RelativeLayout mPotParent = null;
    private ImageView sendpokerLeftIv = null;
    private ImageView sendpokerRightIv = null;
    private PersonInformation personInformation = null;

    private AnimationDrawable anim = null;
    private Resources mResources = null;


    private ProgressBar powerProgress = null;

    private TextView timeText = null;
    private RelativeLayout mLayoutSlot = null;

    private int slot_count;
    private int slot_buy_value = 200;
    private boolean bSlotTen = false;
    private boolean isSureStartSlot = true;
    private boolean isClickSlotTen = true;

    // 开始slot测试
    private void setTenSlot() {
        // A new ten-round run can start only when a request is not already waiting, because
        // startSlot() clears isClickSlotTen when it sends a request. Cancelling a running run is
        // always allowed.
        if (bSlotTen || isClickSlotTen) {
            bSlotTen = !bSlotTen;
            if (bSlotTen) {
                // The round counter is reset and the confirm flag cleared before the first request
                // is sent.
                slot_count = 0;
                isSureStartSlot = false;
                startSlot();
                CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,
                        R.string.dialog_cancel);
            } else {
                CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,
                        R.string.slot_start);
            }
        }
    }

    // 开始slot测试
    private void startSlot() {
        // No request is sent when the balance is below the buy-in, and isClickSlotTen stays
        // unchanged, so the button can still be pressed again.
        if (personInformation.getGameMoney() < slot_buy_value) {

            CommonTools.showHintShort(this, R.string.slot_toast_noenough_money);
        } else {
            isClickSlotTen = false;
            Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
        }
    }

    // 显示slot输赢类型和可能输赢值
    private void showSlotValueDlg() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View concert = inflater.inflate(R.layout.slot_type_layout, null);

        String per1 = getString(R.string.per, "60");
        String per2 = getString(R.string.per, "40");
        String per3 = getString(R.string.per, "30");
        String value1 = getString(R.string.slot_pot_title2, " " + per1);
        String value2 = getString(R.string.slot_pot_title2, " " + per2);
        String value3 = getString(R.string.slot_pot_title2, " " + per3);

        // Payouts are fixed multiples of the buy-in. With the default 200 these are 20000, 10000
        // and 6000 here, then 2000, 400 and 100 below.
        String value4 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 100);
        String value5 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 50);
        String value6 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 30);

        String value7 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 10);
        String value8 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 2);
        // The cast truncates half the buy-in, so an odd buy-in such as 201 shows 100.
        String value9 = CommonResources.getInstance().getChangeDataFormat((long) (slot_buy_value * 0.5));

        CommonUI.setTextViewLabel(concert, R.id.slot_type_value1, value1);
        CommonUI.setTextViewLabel(concert, R.id.slot_type_value2, value2);
        CommonUI.setTextViewLabel(concert, R.id.slot_type_value3, value3);
        CommonUI.setTextViewLabel(concert, R.id.slot_type_value4, value4);
        CommonUI.setTextViewLabel(concert, R.id.slot_type_value5, value5);
        CommonUI.setTextViewLabel(concert, R.id.slot_type_value6, value6);
        CommonUI.setTextViewLabel(concert, R.id.slot_type_value7, value7);
        CommonUI.setTextViewLabel(concert, R.id.slot_type_value8, value8);
        CommonUI.setTextViewLabel(concert, R.id.slot_type_value9, value9);

        Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);

        int width = mResources.getDimensionPixelSize(R.dimen.layx294);
        int height = mResources.getDimensionPixelSize(R.dimen.layy384);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        dialog.addContentView(concert, params);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
        window.setAttributes(lp);

        dialog.show();

    }


    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 保存图片原始的宽和高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The ratio is only reduced when the image is larger than the requested size in at least
        // one dimension; otherwise it stays 1. With 1000x800 and a request of 250x400, the ratios
        // are 4 and 2, and the smaller one, 2, is kept so neither side drops below the request.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        // The requested size is ignored here. Every decode uses a fixed half-size sample and
        // RGB_565, which stores 2 bytes per pixel instead of the 4 used by ARGB_8888.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    // 使用异步加载
    private void setViewBg1(View view, int resId, int width, int height) {
        String imageKey = String.valueOf(resId);
        Bitmap bitmap = getBitmapFromMemCache(imageKey);
        if (bitmap != null) {
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else {
            // On a cache miss the full drawable is shown right away. The background task only
            // fills the cache and does not update this view, so the cached bitmap is used from the
            // next call onward.
            view.setBackgroundDrawable(getResources().getDrawable(resId));
            BitmapWorkerTask task = new BitmapWorkerTask(width, height);
            task.execute(resId);
        }
    }

    // 异步task
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        int width;
        int height;

        public BitmapWorkerTask(int w, int h) {
            this.width = w;
            this.height = h;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            final Bitmap bitmap = decodeSampledBitmapFromResource(
                    getResources(), params[0], width, height);
            addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
            return bitmap;
        }
    }

    // 缓存中没有时才放入图片
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The first bitmap stored under a key is kept; a later decode of the same resource never
        // replaces it.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    // 从缓存中获取图片
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    private void loadSoudPool() {
        // 最多同时播放四个声音
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);

        // The ids returned here are stored, but playAnimMusic reads only mSoundPoolIdsCompleted,
        // so a sound stays silent until its id appears in that map.
        int chipin = mSoundPool.load(this, R.raw.chipin, 1); // chipin
        int colectchips = mSoundPool.load(this, R.raw.colectchips, 1); // colect_chips

        int handcard = mSoundPool.load(this, R.raw.handcard, 1); // handle_card

        int myturn = mSoundPool.load(this, R.raw.myturn, 1);// my_turn

        int publiccard123 = mSoundPool.load(this, R.raw.publiccard123, 1);// public_card123
        int publiccard45 = mSoundPool.load(this, R.raw.publiccard45, 1);// public_card45

        int fold = mSoundPool.load(this, R.raw.fold, 1);// fold
        int check = mSoundPool.load(this, R.raw.check, 1);// check

        mSoundPoolIds.put(R.raw.chipin, chipin);
        mSoundPoolIds.put(R.raw.colectchips, colectchips);
        mSoundPoolIds.put(R.raw.handcard, handcard);
        mSoundPoolIds.put(R.raw.myturn, myturn);
        mSoundPoolIds.put(R.raw.publiccard123, publiccard123);
        mSoundPoolIds.put(R.raw.publiccard45, publiccard45);
        mSoundPoolIds.put(R.raw.fold, fold);
        mSoundPoolIds.put(R.raw.check, check);

    }

    private void playAnimMusic(int type) {
        if (isSoundOpen) {
            // Nothing plays when sound is off, when the sound has not been registered as loaded,
            // or when its id is 0.
            if (mSoundPoolIdsCompleted != null
                    && mSoundPoolIdsCompleted.containsKey(type)) {
                int id = mSoundPoolIdsCompleted.get(type);
                if (id != 0 && mSoundPool != null) {
                    mSoundPool.play(id, 1.0f, 1.0f, 1, 0, 1);
                }
            }
        }
    }

    private class PowerIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // 获取当前电量 ，和总电量
                Bundle bundle = intent.getExtras();

                int current = bundle.getInt("level");// 获得当前电量
                int total = bundle.getInt("scale");// 获得总电量;

                // The level is scaled to a percentage. A level of 45 on a scale of 50 gives 90.
                // Integer truncation rounds down.
                int power = (int) ((current * 1.0 / total) * 100);

                powerProgress.setProgress(power);

            }
        }
    }


    protected class TimerChampionshipTotaltime extends TimerTask {

        @Override
        public void run() {
            // cancel() only stops future runs, so the tick still increments the counter and posts
            // one more message after the check.
            if (totaltime == -1) {
                this.cancel();

            }
            totaltime++;
            mChampionshipHandler.sendEmptyMessage(1);

        }

    }

    // 盲注时间
    protected class TimerChampionshipBlindLasttime extends TimerTask {

        @Override
        public void run() {
            // Cancelling at 0 still lets this run decrement once, so the last value posted is -1.
            if (blind_update_tm == 0) {
                this.cancel();

            }
            blind_update_tm--;
            mChampionshipHandler.sendEmptyMessage(2);

        }

    }

    // 开始时间倒计时
    protected class TimerChampionshipBeginLasttime extends TimerTask {

        @Override
        public void run() {
            // As in the other timers, the run that cancels still decrements the counter and
            // notifies the handler.
            if (begin_lastime <= 0) {
                this.cancel();

            }
            begin_lastime--;
            mChampionshipHandler.sendEmptyMessage(3);

        }

    }
    public class EnumTableViewPoker {
        public static final int POKER_LEFT = 0;
        public static final int POKER_RIGHT = 1;
        public static final int POKER_VISIBLE = 3;
        public static final int POKER_INVISIBLE = 4;
    }
    private long totaltime;
    // 盲注的剩余时间
    private long blind_update_tm;
    private long begin_lastime;
    private class SendChipRunnable implements Runnable {
        private byte seatNo;
        private byte whichPot;
        private long potMoney;
        private byte[] cards;
        private byte card1;
        private byte card2;
        private int index;
        private int count;
        public SendChipRunnable(byte seatNo, byte whichPot, long potMoney, String currentMoney, byte[] cards, byte card1, byte card2, int index, int count) {
            super();
            this.seatNo = seatNo;
            this.whichPot = whichPot;
            this.potMoney = potMoney;
            this.cards = cards;
            this.card1 = card1;
            this.card2 = card2;
            this.index = index;
            this.count = count;
        }
        @Override
        public void run() {
            // The pot is shown first and then hidden again when whichPot is 0, so only a nonzero
            // pot stays visible.
            setViewVisible(mPotParent);
            if (whichPot == 0) {

                setViewInVisible(mPotParent);

            } else {

                setViewVisible(mPotParent);
            }
            setOpenPokerHighLight(cards);

            // All cards are covered before the winning cards are highlighted, so the highlights
            // apply to a cleared table.
            setAllplayerPokersCover();

            setHandleCardHighLight(seatNo, cards, card1, card2);
            setPersonHandlerCardHighLight(seatNo, cards, card1, card2);
            sendChipAnimation(seatNo, whichPot, potMoney, index,count,true);
        }
    }


    private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

    private boolean isSoundOpen;

    public class TableViewPokerAnimation implements Animation.AnimationListener {

        private ArrayList<HashMap<Integer, Object>> mList;
        private int mSeatNo;
        private int size;

        public void addAnimation(int seatNo, Animation anim) {

            // The queue is created on the first add. Each entry maps key 0 to the seat number and
            // key 1 to the Animation.
            if (mList == null) {
                mList = new ArrayList<HashMap<Integer, Object>>();
                size = 0;
                mSeatNo = 0;
            }
            HashMap<Integer, Object> map = new HashMap<Integer, Object>();
            map.put(0, seatNo);
            map.put(1, anim);

            mList.add(map);
            // size records the total number of entries queued and does not shrink as entries are
            // removed. The left/right split in start() relies on this.
            size = mList.size();
        }

        public void removeAnimation(HashMap<Integer, Object> map) {
            if (mList != null) {
                mList.remove(map);
            }
        }

        public void start() {
            if (mList != null && mList.size() != 0) {

                Animation anim = (Animation) mList.get(0).get(1);
                mSeatNo = (Integer) mList.get(0).get(0);
                // The first half of the queued animations run on the left card view and the rest
                // on the right, since size is fixed at the total when the last animation is added.
                // With 6 queued, entries play left while more than 3 remain.
                if (size / 2 < mList.size()) {
                    sendpokerLeftIv.startAnimation(anim);
                } else {
                    sendpokerRightIv.startAnimation(anim);
                }
                playAnimMusic(R.raw.handcard);
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();
            if (mList != null && mList.size() != 0) {
                // This uses the same half-split test as start(), checked before the head entry is
                // removed, so the small card shown matches the view that just animated.
                if (size / 2 < mList.size()) {
                    sendpokerLeft(mSeatNo);
                } else {
                    sendpokerRight(mSeatNo);
                }
                // Removing the finished head before calling start() moves the queue forward;
                // start() does nothing once the list is empty, which ends the chain.
                mList.remove(0);
            }
            start();
            gameEndInsibleAnim();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        private void sendpokerLeft(int nSeatNo) {
            setSmallLeftPokerVisible((byte) nSeatNo);
        }

        private void sendpokerRight(int nSeatNo) {
            setSmallRightPokerVisible((byte) nSeatNo);
        }
    }

    public class TableViewPokerAnimListener implements Animation.AnimationListener {

        private View view;
        private byte nSeatNo;

        public TableViewPokerAnimListener(byte seatNo, View v) {
            this.nSeatNo = seatNo;
            this.view = v;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // The small card is shown as soon as the animation starts, and the view id decides
            // which side is shown. Any other view id shows nothing.
            switch (view.getId()) {
                case R.id.table_sendpoker_left_iv:
                    sendpokerLeft();
                    break;
                case R.id.table_sendpoker_right_iv:
                    sendpokerRight();
                    break;
            }
        }

        /*
         * 对应牌动画的结束onAnimationEnd()监听事件
         */

        @Override
        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();
            gameEndInsibleAnim();
        }

        /*
         * 对应牌动画显示左边对应牌及对应玩家座位
         */
        private void sendpokerLeft() {
            setSmallLeftPokerVisible(nSeatNo);
        }

        /*
         * 对应牌动画显示右边对应牌及对应玩家座位
         */
        private void sendpokerRight() {
            setSmallRightPokerVisible(nSeatNo);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    private class TimeIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                StringBuffer sb = new StringBuffer();
                // Hour and minute are zero-padded to two digits, for example 09 : 05. This only
                // runs on the minute tick.
                sb.append(hour < 10 ? "0" + hour : hour).append(" : ")
                        .append(minute < 10 ? "0" + minute : minute);
                timeText.setText(sb.toString());
            }
        }
    }

    private class WifiIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();

            // The RSSI is mapped to levels 0 through 4, which select the signal drawable.
            int signal = WifiManager.calculateSignalLevel(info.getRssi(), 5);
            wifiSignalImg.setImageLevel(signal);

            // Only the disabled Wi-Fi state reports a network error. When the extra is absent the
            // default is 0, which is not the disabled state, so no error is reported.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                case WifiManager.WIFI_STATE_DISABLED:
                    onNetworkError(0);
                    break;
                default:
                    break;
            }
        }
    }

    static class PlayerHolder {
        View playerLayout;
        ImageView winner, handlerPoker1, handlerPoker2;
        TextView chip, nickName;
        ImageButton photo;
        ImageView vip;
        RectProgressView timer;
        ImageView sitdown;// 正在游戏标志
    }

}
