/*
 * Runs a bound Android service that gives clients a MusicBinder for game sound effects. onBind
 * creates the binder once and reuses it for later binds. The binder's constructor loads thirteen
 * clips into the SoundPool that onCreate builds, so onCreate must run before the first bind.
 * Clients pass the binder's public sample ids to doPlayAnimMusic. onUnbind releases the SoundPool
 * and sets it to null, after which playback requests do nothing. The background-music and
 * vibration methods act on mediaPlayer and mVibrator only when those fields are non-null.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;

import com.seltebex.texaspoker.slovenski.R;

/**
 * 新打开一个service提供音乐播放服务
 */
public class MusicService extends Service{
    private static final String TAG = "MusicService";

    private MusicBinder musicBinder = null;
    private MediaPlayer mediaPlayer = null;
    private SoundPool soundPool = null;
    private Vibrator mVibrator = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Only the first bind builds the binder and loads the clips; every later bind returns the
        // same instance.
        if(musicBinder == null){
            musicBinder = new MusicBinder();
        }
        return musicBinder;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Allows up to four effects to sound at once on the music stream; the binder constructor
        // depends on this pool existing.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
    }
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonTools.DebugLog(TAG, TAG + " onDestroy()");
    }

    /**
     * unbindService调用时，会触发onUnbind方法
     *
     */
    @Override
    public boolean onUnbind(Intent intent) {
        CommonTools.DebugLog(TAG, TAG + " onUnbind()");
        // Releasing here frees the loaded samples as soon as the client unbinds.
        if(musicBinder != null){
            musicBinder.releaseAnimMusic();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /*****************************************************
     * Binder对象包含了一系列对外接口
     * 用于外部界面调用获取Service对象，从而调用service中提供函数功能
     */
    /**
     * 音乐播放提供的接口
     *
     */
    public class MusicBinder extends Binder{

        /**
         * Each field holds the sample id that soundPool.load returns and stays 0 until the
         * constructor sets it; doPlayAnimMusic ignores id 0.
         */
        public int chipin = 0;
        public int colectchips = 0;
        public int fivesecondsleft = 0;
        public int flopcard = 0;
        public int halftimeleft = 0;
        public int handcard = 0;
        public int myturn = 0;
        public int otherturn = 0;
        public int publiccard123 = 0;
        public int publiccard45 = 0;
        public int shuffle = 0;

        public int fold = 0;
        public int check = 0;

        /**
         * Each load call reads a raw resource through the service's context, and the priority
         * argument is 1.
         */
        public MusicBinder() {
            chipin = soundPool.load(MusicService.this, R.raw.chipin, 1);
            colectchips = soundPool.load(MusicService.this, R.raw.colectchips, 1);
            fivesecondsleft = soundPool.load(MusicService.this, R.raw.fivesecondsleft, 1);
            flopcard = soundPool.load(MusicService.this, R.raw.flopcard, 1);
            halftimeleft = soundPool.load(MusicService.this, R.raw.halftimeleft, 1);
            handcard = soundPool.load(MusicService.this, R.raw.handcard, 1);
            myturn = soundPool.load(MusicService.this, R.raw.myturn, 1);
            otherturn = soundPool.load(MusicService.this, R.raw.otherturn, 1);
            publiccard123 = soundPool.load(MusicService.this, R.raw.publiccard123, 1);
            publiccard45 = soundPool.load(MusicService.this, R.raw.publiccard45, 1);
            shuffle = soundPool.load(MusicService.this, R.raw.shuffle, 1);

            fold = soundPool.load(MusicService.this, R.raw.fold, 1);
            check = soundPool.load(MusicService.this, R.raw.check, 1);
        }

        /**
         * 停止背景音乐
         */
        public void doStopBgMusic() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }

        /**
         * 播放音效
         */
        public void doPlayAnimMusic( final int soundId) {

            // Each call starts its own thread, which plays the clip once at full left and right
            // volume, priority 1, with no loop and normal rate.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The pool is null after releaseAnimMusic, so a late call becomes a no-op.
                    if(soundPool != null && soundId != 0){
                        soundPool.play(soundId, 1, 1, 1, 0, 1F);
                    }
                }
            }).start();
        }

        /**
         * 释放背景音乐
         */
        public void releaseBrMusic() {
            // 释放资源
            if(mediaPlayer != null){
                // The player is reset, then released and cleared, so doStopBgMusic and a second
                // release skip it.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        /**
         * 释放音效
         */
        public void releaseAnimMusic() {
            // 释放资源
            if(soundPool != null){
                soundPool.release();
                // Clearing the field lets doPlayAnimMusic and a repeated release detect that the
                // pool is gone.
                soundPool = null;
            }
        }

        /**
         * 开始震动
         */
        public void startVibrate(long[] pattern,int repeat) {
            if (mVibrator != null) {
                // As in Vibrator.vibrate, repeat is -1 to run the pattern once, or else the
                // pattern index to loop back to.
                mVibrator.vibrate(pattern, repeat);
            }
        }

        /**
         * 停止震动
         */
        public void stopVibrate() {
            if (mVibrator != null) {
                mVibrator.cancel();
            }
        }
    }
}
