package com.seltebex.texaspoker.slovenski.activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/*****
 * 牌桌
 */
public class TableView extends BaseActivity{
    /*站起*/
    private ImageButton standupBtn = null;

    /*用户手牌上的组件*/
    private ImageView userPokerOneIv = null;
    private ImageView userPokerTwoIv = null;

    /*下注时的飞行筹码*/
    private ImageView sendChipIv = null;

    /*发牌时的飞行纸牌*/
    private ImageView sendpokerLeftIv = null;
    private ImageView sendpokerRightIv = null;
    /*坐下的图片*/
    private ImageView sitdownAnimIv = null;
    private ImageView sitDownAnimBg = null;
    private AnimationDrawable sitdowAnimation = null;

    /*在线奖励按钮*/
    private ImageButton onlineBtn = null;

    /*总玩家数*/
    private int s_tablePlayers = 9;

    private boolean isFastStart = false;

    private boolean isFirstSitdown = true;

    /*自己的属性和牌桌里的牌的属性*/
    private TableInfo tableInfo = null;
    private TableCardInfo cardInfo = null;

    private PersonInformation personInformation = null;
    private Handler handler = new Handler();
    private HashMap<Byte,TablePlayer> hashPlayer = null;

    private AnimationDrawable anim = null;

    private Resources mResources = null;

    /*点击礼物弹出礼物对话框*/
    private View.OnClickListener mGiftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TablePlayer player = (TablePlayer) v.getTag();
            if (player != null) {
                showGifDlg(player);
            }
        }
    };

    static class PlayerHolder {
        View playerLayout;
        ImageButton photo;
        TextView nickName;
        TextView chip;
        ImageView sitdown;
        ImageView winner;
        ImageView vip;
        RectProgressView timer;
        ImageView handlerPoker1;
        ImageView handlerPoker2;
    }

    /**
     * 设置玩家筹码信息
     *
     * @param nSeatNo
     */
    private void setPlayerChipShow(final byte nSeatNo, final TablePlayer playerInfo) {
        getChipDrawable(nSeatNo);
        final View vChipParent = getChipParentLayout(nSeatNo);
        final TextView vChip = getChipLayout(nSeatNo);

        final View playerLayout = getPlayerLayout(nSeatNo);

        if (vChip == null || playerLayout == null || vChipParent == null) {
            return;
        }
        // The sit state is captured before the chip animation starts, so the value passed to
        // setPlayerShow on animation end reflects the moment the bet arrived, not the moment the
        // animation finished.
        final boolean canSit;
        if (personInformation.getSitdown()) {
            canSit = false;
        }
        else {
            canSit = true;
        }

        if (playerInfo != null) {
            long chipValue = playerInfo.getTotalChipInValue();
            // A zero bet starts no animation and leaves the chip area as it was; only a null
            // player hides it.
            if (chipValue != 0) {
                final String nTotalChipValue = CommonResources.getInstance().setUnit(chipValue);
                final int chipDrawableId = CommonResources.getInstance().getChipDrawableRes(chipValue);
                setSendChipAnimImageVisible();
                final float xDistance = mResources.getDimension(R.dimen.layx35);
                final float yDistance = mResources.getDimension(R.dimen.layy50);

                float toX = 0;
                int newSeatNo = getNewSeatNo(nSeatNo);
                // Seats 0 and 6 to 8 place the flying chip at the left edge of the chip area, and
                // seats 1 to 5 at its right edge minus one chip width, so the chip lands on the
                // side facing the table centre. Any other value leaves toX at 0.
                if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
                    toX = vChipParent.getLeft();
                }
                else if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4
                        || newSeatNo == 5) {
                    toX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
                }

                setViewBg1(sendChipIv, chipDrawableId,
                        getResources().getDimensionPixelSize(R.dimen.layy23),
                        getResources().getDimensionPixelSize(R.dimen.layy24));
                // The chip flies from a point offset from the player layout's top left corner to
                // the chip area in 150 ms. The text and player state are updated only in
                // onAnimationEnd, so the amount appears when the chip lands.
                sendChipIv.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        playAnimMusic(R.raw.chipin);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        setSendChipAnimImageInvisible();
                        setViewVisible(vChipParent);

                        vChip.setText(nTotalChipValue);
                        setPlayerShow(nSeatNo, canSit, playerInfo);
                    }

                }, 150, playerLayout.getLeft() + xDistance, toX, playerLayout.getTop()
                        + yDistance, vChipParent.getTop()));
            }
        }
        else {
            vChipParent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置牌的动画与显示效果
     *
     * @param hashPlayers
     * @param per
     *
     */
    private void setPokerAnimation(final HashMap<Byte,TablePlayer> hashPlayers, int per) {
        // The map is cloned so that seat changes arriving while the deal animation is built cannot
        // alter the seat set being iterated.
        @SuppressWarnings("unchecked")
        HashMap<Byte,TablePlayer> players = (HashMap<Byte,TablePlayer>) hashPlayers.clone();
        if (players == null || players.size() <= 0 || personInformation == null) {
            return;
        }
        Set<Byte> keys = players.keySet();
        if (keys == null || keys.size() == 0) {
            return;
        }
        byte[] arr = new byte[keys.size()];
        int i = 0;
        for (byte b : keys) {
            arr[i++] = b;
        }
        // Seats are sorted so cards are dealt in ascending seat order; the two passes below queue
        // one card per seat each, so with seats 1, 3 and 5 the queue is left card to 1, 3, 5, then
        // right card to 1, 3, 5.
        Arrays.sort(arr);

        TableViewPokerAnimation anim = new TableViewPokerAnimation();
        byte seatNo = 0;
        float x380 = mResources.getDimension(R.dimen.layx380);
        float x30 = mResources.getDimension(R.dimen.layx30);
        float y120 = mResources.getDimension(R.dimen.layy120);
        float y20 = mResources.getDimension(R.dimen.layy20);
        for (byte item : arr) {
            seatNo = (byte) item;
            View poker1 = getPlayerLayout(seatNo);
            // Returning here abandons the whole deal, including seats already queued, because
            // anim.start() at the end is never reached.
            if (poker1 == null) {
                return;
            }
            // Only the player whose user id matches the local user gets face values; both under
            // cards must be non-zero before either is shown, so a half-dealt hand stays face down.
            if (cardInfo != null
                    && players.get(seatNo).getUserId() == personInformation.getUserId()) {
                byte underCard0 = cardInfo.getUnderCard0();
                byte underCard1 = cardInfo.getUnderCard1();

                if (underCard0 != 0 && underCard1 != 0) {
                    int resCard0 = CommonResources.getInstance().getPokerResId(underCard0);
                    setViewBg1(userPokerOneIv, resCard0,
                            getResources().getDimensionPixelSize(R.dimen.layx55),
                            getResources().getDimensionPixelSize(R.dimen.layy77));
                }

            }
            anim.addAnimation(
                    seatNo,
                    getTranslateAnimation(false, anim, per, sendpokerLeftIv.getLeft() + x380, poker1.getLeft()
                            + x30, sendpokerLeftIv.getTop() + y120, poker1.getTop() + y20));
        }

        // This second pass must run after the first so every seat receives its left card before
        // any seat receives its right card.
        for (byte item : arr) {
            seatNo = (byte) item;
            View poker1 = getPlayerLayout(seatNo);
            if (poker1 == null) {
                return;
            }
            if (cardInfo != null
                    && players.get(seatNo).getUserId() == personInformation.getUserId()) {
                byte underCard0 = cardInfo.getUnderCard0();
                byte underCard1 = cardInfo.getUnderCard1();

                if (underCard0 != 0 && underCard1 != 0) {
                    int resCard1 = CommonResources.getInstance().getPokerResId(underCard1);
                    Bitmap bitmap = getMemoryBitmap(resCard1, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));
                    // The second hand card is drawn rotated by 15 so the two cards fan out over
                    // each other; the first card uses the plain bitmap.
                    userPokerTwoIv.setBackgroundDrawable(CommonResources
                            .getInstance().getRotateDrawable(bitmap, 15));
                }
            }
            anim.addAnimation(
                    seatNo,
                    getTranslateAnimation(false, anim, per, sendpokerRightIv.getLeft() + x380, poker1.getLeft()
                            + x30, sendpokerRightIv.getTop() + y120, poker1.getTop() + y20));
        }
        anim.start();
    }

    /**
     * 设置纸牌不可见
     */
    private void setAllSendPokerInvisible() {
        setSendPokerInvisible(0);
        setSendPokerInvisible(1);
    }

    /**
     * 设置纸牌不可见
     */
    private void setSendPokerInvisible(int isPokerLeft) {
        if (isPokerLeft == 0) {
            sendpokerLeftIv.setVisibility(View.INVISIBLE);
        }
        else {
            sendpokerRightIv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 设置动画
     *
     * @param isFill              是否固定动画执行后参数
     * @param l                   动画监听器
     * @param misecond            动画运行时间
     * @param fromx               x运动起点
     * @param tox                 x运动终点
     * @param fromy               y运动起点
     * @param toy
     * @param startOffset
     * @return
     */
    private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
                                            float fromx,
                                            float tox,
                                            float fromy,
                                            float toy,
                                            long startOffset) {
        // The TranslateAnimation coordinates are absolute deltas in the view's own space, so
        // callers pass layout positions plus dimension offsets rather than screen coordinates.
        Animation anim = new TranslateAnimation(fromx, tox, fromy, toy);

        anim.setDuration(misecond);
        // Without fill-after the view snaps back to its layout position when the animation ends,
        // which is why callers hide the flying view in their end listeners.
        if (isFill) {
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
        }
        anim.setStartOffset(startOffset);

        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        anim.setAnimationListener(l);
        return anim;
    }

    /**
     * 设置动画
     *
     * @param isFill   是否固定动画执行后参数
     * @param l        动画监听器
     * @param misecond 动画运行时间
     * @param fromx    x运动起点
     * @param tox      x运动终点
     * @param fromy    y运动起点
     * @param toy
     * @return
     */
    private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
                                            float fromx,
                                            float tox,
                                            float fromy,
                                            float toy) {

        return getTranslateAnimation(isFill, l, misecond, fromx, tox, fromy, toy, 0);
    }

    /**
     * 获取渐变动画
     *
     * @param isFill       是否固定动画执行后参数
     * @param l            动画监听器
     * @param misecond     动画时长
     * @param fromAlpha
     * @param toAlpha
     * @param startOffset
     * @return
     */
    private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
                                        float fromAlpha,
                                        float toAlpha,
                                        long startOffset) {
        Animation anim = new AlphaAnimation(fromAlpha, toAlpha);

        anim.setDuration(misecond);
        if (isFill) {
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
        }
        anim.setStartOffset(startOffset);

        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        anim.setAnimationListener(l);
        return anim;
    }

    /**
     * 获取渐变动画
     *
     * @param isFill   是否固定动画执行后参数
     * @param l        动画监听器
     * @param misecond 动画时长
     * @param fromAlpha
     * @param toAlpha
     * @return
     */
    private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
                                        float fromAlpha,
                                        float toAlpha) {
        return getAlphaAnimation(isFill, l, misecond, fromAlpha, toAlpha, 0);
    }

    /**
     * 获取逐帧动画
     *
     * @param drawableName
     * @param duration
     * @param oneShot      是否只执行一次
     * @return
     */
    private AnimationDrawable getFrameAnimation(String[] drawableName, int duration,
                                                boolean oneShot) {
        AnimationDrawable anim = new AnimationDrawable();
        int size = drawableName.length;
        for (int i = 0; i < size; i++) {
            // A name with no matching drawable yields id 0, and that id is passed straight to
            // getMemoryBitmap.
            int id = mResources.getIdentifier(drawableName[i], "drawable",
                    getPackageName());

            // Every frame is decoded at the same fixed size, so frames of differing source size
            // are scaled to one box.
            Drawable drawable = new BitmapDrawable(getMemoryBitmap(id, mResources.getDimensionPixelSize(R.dimen.layx98), mResources.getDimensionPixelSize(R.dimen.layx92)));
            anim.addFrame(drawable, duration);

        }
        anim.setOneShot(oneShot);
        return anim;
    }

    /**
     * 获取坐下动画
     *
     * @param drawableName
     * @return
     */
    private AnimationDrawable getSitdownFrameAnimation(String[] drawableName) {
        // Each sit-down frame lasts 250 ms and the animation plays once; handleSitdown sums these
        // durations to know when to hide it.
        return getFrameAnimation(drawableName, 250, true);
    }

    /**
     * 座位号
     *
     * @param seatNo
     */
    private void setFirstSitdownTutorial(byte seatNo) {
        // The tutorial is shown at most once per activity instance and only to players below level
        // 3; the flag is cleared before posting, so repeated sit-downs do not queue more hints.
        if (personInformation != null && isFirstSitdown && personInformation.getLevel() < 3) {
            isFirstSitdown = false;
            final int x = getPlayerLayout(seatNo).getLeft();
            // The hint is placed above the seat by one layy60 offset, and it is shown 3500 ms
            // later so it appears after the sit-down animation.
            final int y = getPlayerLayout(seatNo).getTop()
                    - mResources.getDimensionPixelSize(R.dimen.layy60);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showHintWithImageView(TableView.this, 0,
                            R.drawable.tutorial_sitdown, x, y, false);
                }
            }, 3500);
        }
    }

    /**
     * 坐下
     * @param hashMap
     */
    private void handleSitdown(ByteHashMap hashMap) {
        dismissProgressDialog();
        // Field 8 holds the sitting player's id and field 1 the seat; an id of 0 means no player,
        // and the whole message is then ignored.
        int playerId = hashMap.getInt((byte) 8);
        byte seatNo = hashMap.getByte((byte) 1);
        //我坐下
        if (playerId != 0 && null != personInformation) {
            if (personInformation.getUserId() == playerId) {
                //设置玩家的游戏币
                personInformation.setGameMoney(personInformation.getGameMoney() - personInformation.getNowBuyIn());
                //站起按钮可见
                setViewVisible(standupBtn);
                // When the local player takes the middle seat number, timers, bet chips and banker
                // are not refreshed.
                if (seatNo != getMiddleNo()) {
                    //关闭所有计时
                    stopAllTimer();
                    //设置玩家下注筹码显示
                    setChipValueShow();
                    //显示庄家
                    setBankerShow();
                    //刷新计时
                    refreshTimer();
                }
                //刷新每个人
                refreshAllPlayerInfo();
                //显示我的头像
                showPlayerPhoto();

                //坐下动画
                if (null == sitdowAnimation) {
                    sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
                    sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
                    sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
                }
                setViewVisible(sitdownAnimIv);
                // A running frame animation must be stopped before start() or it will not restart
                // from the first frame.
                if (sitdowAnimation.isRunning()) {
                    sitdowAnimation.stop();
                }
                setViewVisible(sitDownAnimBg);
                sitdowAnimation.start();

                //动画时间
                int duration = 0;
                // The hide delay equals the sum of all frame durations, so the cover is removed
                // just as the one-shot animation finishes; with 4 frames of 250 ms that is 1000
                // ms.
                int frameCount = sitdowAnimation.getNumberOfFrames();
                for (int i = 0; i < frameCount; i++) {
                    duration += sitdowAnimation.getDuration(i);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sitdowAnimation.isRunning()) {
                            sitdowAnimation.stop();
                        }
                        setViewInVisible(sitDownAnimBg);
                        setViewInVisible(sitdownAnimIv);
                    }
                }, duration);

                //坐下教程
                setFirstSitdownTutorial(seatNo);

            }
            //其他玩家做下
            else {
                if (hashPlayer != null) {
                    showPlayerPhoto(seatNo, hashPlayer.get(seatNo));
                    updateOneSeat(seatNo);
                }
            }
            // With fast start the stand-up button is shown for any sit-down message, including
            // another player's.
            if (isFastStart) {
                setViewVisible(standupBtn);
            }
        }
    }

    /**
     * 处理自动坐下
     * @param hashMap
     */
    private void handleAutoSitdown(ByteHashMap hashMap) {
        byte buyin_type = hashMap.getByte((byte) 1); // 买入类型
        int bank_roll = hashMap.getInt((byte) 2); // 带入筹码
        int uid = hashMap.getInt((byte) 3); // uid
        long left_gamemoney = hashMap.getLong((byte) 4); // 剩余金币

        // Only buy-in type 1, which is auto sit-down, and only for the local user are handled;
        // other types and other users' messages change nothing.
        if (buyin_type == 1 // 自动坐下
                && personInformation != null &&
                personInformation.getUserId() == uid &&
                tableInfo != null) {
            TablePlayer player = tableInfo.getPlayer(uid);
            if (player != null) {
                player.setBankRoll(bank_roll);
                player.setTotalMoney(left_gamemoney);

                //坐下动画
                if (null == sitdowAnimation) {
                    sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
                    sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
                    sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
                }
                setViewVisible(sitdownAnimIv);
                if (sitdowAnimation.isRunning()) {
                    sitdowAnimation.stop();
                }
                setViewVisible(sitDownAnimBg);
                sitdowAnimation.start();

                //动画时间
                int duration = 0;
                int frameCount = sitdowAnimation.getNumberOfFrames();
                for (int i = 0; i < frameCount; i++) {
                    duration += sitdowAnimation.getDuration(i);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sitdowAnimation.isRunning()) {
                            sitdowAnimation.stop();
                        }
                        setViewInVisible(sitDownAnimBg);
                        setViewInVisible(sitdownAnimIv);
                    }
                }, duration);
            }
        }
    }

    /**
     * updateOneSeat更新单个座位
     * @param nSeatNo
     */
    private void updateOneSeat(byte nSeatNo) {
        if (tableInfo == null) return;
        this.hashPlayer = tableInfo.getPlayers();
        if (this.hashPlayer == null) return;

        View tvChip = getChipParentLayout(nSeatNo);
        View viewPlayer = getPlayerLayout(nSeatNo);
        ImageView ivGift = getPlayerGiftLayout(nSeatNo);
        if(null == tvChip || null == viewPlayer)
        {
            return;
        }

        // Every player layout is expected to carry a PlayerHolder tag; a layout without one will
        // throw here.
        View vPlayerInfo = ((PlayerHolder)viewPlayer.getTag()).playerLayout;
        View vSitDown = ((PlayerHolder)viewPlayer.getTag()).sitdown;
        if (vPlayerInfo == null || vSitDown == null) return;

        ImageButton ivLogo = ((PlayerHolder)viewPlayer.getTag()).photo;
        TextView tvPlayerNick = ((PlayerHolder)viewPlayer.getTag()).nickName;
        TextView tvPlayerMoney = ((PlayerHolder)viewPlayer.getTag()).chip;

        ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
        ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);

        TablePlayer player = this.hashPlayer.get(nSeatNo);
        if (player == null) {
            vPlayerInfo.setVisibility(View.INVISIBLE);
            setViewInVisible(ivGift);
            if (personInformation != null && !personInformation.getSitdown()) {
                vSitDown.setVisibility(View.VISIBLE);
            }
            else {
                vSitDown.setVisibility(View.INVISIBLE);
            }
            // The seat number is stored as a string tag so the sit-down listener can tell which
            // empty seat was tapped.
            vSitDown.setTag(nSeatNo + "");
            vSitDown.setOnClickListener(m_lOnSitDownClickListener);
            setPokerDismiss(nSeatNo, true);
            tvChip.setVisibility(View.INVISIBLE);
            setSmallPokerDismiss(nSeatNo);

        }
        else {

            if (ivLogo == null || tvPlayerNick == null || tvPlayerMoney == null
                    || tvChip == null) {
                return;
            }

            if (vPlayerInfo.getVisibility() != View.VISIBLE) {
                vPlayerInfo.setVisibility(View.VISIBLE);
            }

            if (vSitDown.getVisibility() == View.VISIBLE) {
                vSitDown.setVisibility(View.INVISIBLE);
            }
            setViewVisible(ivGift);

            setPokerDismiss(nSeatNo, true);
            tvChip.setVisibility(View.INVISIBLE);
            setSmallPokerVisible(nSeatNo);

            String strNickName = player.getUserName();
            if (strNickName == null || strNickName.length() == 0) {
                strNickName = "";
            }
            int nBankRoll = player.getBankRoll();
            String strStatus = strNickName;
            byte nStatus = player.getStatus();
            // Status 104 shows the nickname; any other status shows its status text if one exists,
            // otherwise the nickname.
            if(nStatus == 104)
            {
                strStatus = strNickName;
            }
            else
            {
                int playerStatusResId = CommonResources.getInstance()
                        .getPlayerStatusResId(nStatus);
                if (playerStatusResId != 0) {
                    strStatus = getString(playerStatusResId);
                }
            }

            //设置金币和用户名
            tvPlayerMoney.setText(CommonResources.getInstance().setUnit(nBankRoll));
            tvPlayerNick.setText(strStatus);

            // Status 4 counts one discard for the local player each time this seat is refreshed
            // and dims the seat to half alpha, 127 of 255.
            if (nStatus == 4) {
                if (personInformation != null && personInformation.getSeatNo() == nSeatNo) {
                    personInformation.setDiscard(personInformation.getDiscard() + 1);
                }
                // getBackground().setAlpha changes the drawable itself, and a drawable shared
                // through resources will change everywhere it is used.
                smallPokerleft.getBackground().setAlpha(127);
                smallPokerright.getBackground().setAlpha(127);
                vPlayerInfo.getBackground().setAlpha(127);
                ivLogo.getDrawable().setAlpha(127);
                tvPlayerMoney.setTextColor(mResources
                        .getColor(R.color.table_portrait_chip_transparent_color));
                tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
            }
            else if (nStatus == 0) {
                if (personInformation != null && personInformation.getSeatNo() == nSeatNo) {
                    String msg = getString(R.string.status_wait_next);
                    CommonTools.showHintShort(this, msg);
                }

                setViewInVisible(smallPokerleft);
                setViewInVisible(smallPokerright);
                vPlayerInfo.getBackground().setAlpha(127);
                ivLogo.getDrawable().setAlpha(127);
                tvPlayerMoney.setTextColor(mResources
                        .getColor(R.color.table_portrait_chip_transparent_color));
                tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
            }
            else if (nStatus == 5) {
                if (personInformation != null && personInformation.getSeatNo() == nSeatNo) {

                }
            }

            ivLogo.setTag(player);
            ivLogo.setOnClickListener(mPlayerInfoClickListener);
            ivGift.setTag(player);
            ivGift.setOnClickListener(mGiftListener);

            setViewInVisible(sendChipIv);

            setCollectChipAnimImageInvisible();

        }

    }

    /**
     * 设置玩家本轮下注筹码是多少
     */
    private void setChipValueShow() {
        if (tableInfo == null) return;
        hashPlayer = tableInfo.getPlayers();
        if (hashPlayer == null || hashPlayer.size() == 0) return;
        Set<Byte> keySets = hashPlayer.keySet();
        if (keySets == null || keySets.size() == 0) return;
        for (byte seatKey : keySets) {
            View vChip = getChipParentLayout(seatKey);
            TablePlayer tablePlayer = hashPlayer.get(seatKey);
            if (vChip != null) {
                if (tablePlayer.getTotalChipInValue() != 0) {
                    setViewVisible(vChip);
                }
                else {
                    setViewInVisible(vChip);
                }
            }
        }
    }

    /**
     * 停止所有计时器
     */
    private void stopAllTimer() {
        // Seats are scanned from 0 to s_tablePlayers minus 1, which is 9 seats unless the count is
        // changed.
        for (byte i = 0; i < s_tablePlayers; i++) {
            RectProgressView rectProgressView = getTimerRes(i);
            if (rectProgressView != null) {
                rectProgressView.stopThread();
                rectProgressView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 处理在线奖励
     * @param hashbody
     */
    private void handlerOnlineReward(ByteHashMap hashbody) {
        // The listener is removed first so the reward button cannot be tapped again while the
        // reward is shown.
        onlineBtn.setOnClickListener(null);
        onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
        setStopOnlineRotate();

        // Field 2 holds the reward as a short and field 3 the new total game money, which replaces
        // the local value rather than being added to it.
        short chips = hashbody.getShort((byte) 2);
        onlineAddChipsAnim(String.valueOf(chips));
        long gameMoney = hashbody.getLong((byte) 3);
        if (personInformation != null) {
            personInformation.setGameMoney(gameMoney);
        }
    }
}
