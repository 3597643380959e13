package com.seltebex.texaspoker.slovenski.activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableEndPot;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.model.TablePotInfo;
import com.seltebex.texaspoker.slovenski.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * 游戏界面
 */
public class TableView extends BaseActivity {

	// 各座位上加筹码、加经验值的动画文字
	private TextView moneyAddAnim1;
	private TextView moneyAddAnim2;
	private TextView moneyAddAnim3;
	private TextView moneyAddAnim4;
	private TextView moneyAddAnim5;
	private TextView moneyAddAnim6;
	private TextView moneyAddAnim7;
	private TextView moneyAddAnim8;
	private TextView moneyAddAnim9;

	// 奖池的父布局
	private RelativeLayout mPotParent = null;
	// 存放筹码Pot奖池背景图片
	private ImageView mIvPotDrawable = null;
	// 存放筹码Pot的值
	private TextView mTvPotValue = null;

	// 玩家自身的两张手牌
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;

	// 牌桌信息
	private TableInfo tableInfo = null;
	// 个人信息
	private PersonInformation personInformation = null;

	private Handler handler = new Handler();
	// 存放UI界面所有座位上用户的集合
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Resources mResources = null;
	// 高亮光效图片
	private ImageView lightImg = null;

	/**
	 * 玩家座位上的各个控件，存放在玩家布局的Tag中。
	 * 先获得玩家view，再通过view的Tag获得PlayerHolder，从而获得所有的相关控件。
	 */
	static class PlayerHolder {

		TextView nickName;// 昵称
		TextView chip;// 筹码
		ImageButton photo;// 头像
		ImageView winner; // 赢家标识
		ImageView vip;// VIP
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView sitdown;
		View playerLayout;// 整个玩家界面
		RectProgressView timer;// 用户的倒计时
	}

	/**
	 * 奖池筹码飞入玩家动画
	 * 
	 * @param seatNo
	 * @param whichPot
	 * @param potMoney
	 * @param index
	 * @param count
	 * @param isEnd
	 */
	private void sendChipAnimation(final byte seatNo, byte whichPot, long potMoney, int index, int count, boolean isEnd) {

		// Count is how many winners share this payout; each gets a slice of the nine flying-chip
		// views by index. With count 2, animCount is 4, so index 0 uses views 0 to 3 and index 1
		// uses views 4 to 7. Count 0 would divide by zero, so nothing is animated then.
		if (count != 0) {
			// 本玩家可使用的飞行筹码控件范围
			final byte animCount = (byte) (9 / count);
			final byte startIndex = (byte) (index * animCount);
			final byte endIndex = (byte) (startIndex + animCount - 1);

			View playerView = getPlayerLayout(seatNo);
			int offx = mResources.getDimensionPixelSize(R.dimen.layx35);
			int offy = mResources.getDimensionPixelSize(R.dimen.layy50);
			TranslateAnimation animation1 = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft() + offx,
					mPotParent.getTop(), playerView.getTop() + offy);
			animation1.setDuration(750);
			animation1.setStartOffset(0);

			// The pot display steps from the total including whichPot down to the total through
			// whichPot - 1, so the pot shown shrinks by exactly the pot being paid out.
			byte sendWhichPot = (byte) (whichPot - 1);
			long currentAllPotVaule = 0;
			long afterSendAllPotValue = 0;

			// Settled hands read totals from the end pots; otherwise the totals come from the
			// unsettled pot info, and stay 0 when there is none.
			if (isEnd) {

				currentAllPotVaule = tableInfo.getAllEndPotValue(whichPot);
				afterSendAllPotValue = tableInfo.getAllEndPotValue(sendWhichPot);
			} else {

				TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
				if (unEndPotInfo != null) {

					currentAllPotVaule = unEndPotInfo.getAllPotValue(whichPot);
					afterSendAllPotValue = unEndPotInfo.getAllPotValue(sendWhichPot);
				}
			}

			// The listener below can only capture effectively final locals, so the after-payout
			// total is copied into a final variable first.
			final long afterSendAllPotValue2 = afterSendAllPotValue;
			// The pot image and text are set to the pre-payout total right away, so the display
			// matches before the chips start moving.
			setViewBg1(mIvPotDrawable, CommonResources.getInstance().getPotDrawableRes(currentAllPotVaule),
					mResources.getDimensionPixelSize(R.dimen.layy28), mResources.getDimensionPixelSize(R.dimen.layy33));
			mTvPotValue.setText(new StringBuilder().append(CommonResources.getInstance().setUnit(currentAllPotVaule))
					.toString());

			// Only the first chip's animation has this listener, so the pot update, chip-count
			// increase and "+money" text run once per winner, not once per chip.
			animation1.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					// The highlight image is looked up lazily the first time a payout animation
					// finishes.
					if (lightImg == null) {

						lightImg = (ImageView) findViewById(R.id.light_img);
					}

					lightImg.clearAnimation();
					setViewInVisible(lightImg);
					setViewBg1(
							mIvPotDrawable,
							CommonResources.getInstance().getPotDrawableRes(
									afterSendAllPotValue2),
							mResources.getDimensionPixelSize(R.dimen.layy28),
							mResources.getDimensionPixelSize(R.dimen.layy33));
					mTvPotValue.setText(new StringBuilder()
							.append(CommonResources.getInstance().setUnit(afterSendAllPotValue2))
							.toString());

					// 加筹码
					TextView tvPlayerMoney = ((PlayerHolder) playerView.getTag()).chip;
					// The seat's shown chip text is parsed back to a number and potMoney is added
					// to it, so the seat total rises by the payout even if no new table data has
					// arrived.
					String mychip = tvPlayerMoney.getText().toString();
					if (tvPlayerMoney != null) {
						tvPlayerMoney.setText(CommonResources.getInstance().setUnit(
								CommonResources.getInstance().getUnit(mychip) + potMoney));
					}

					setAddMoney(seatNo, potMoney);
				}
			});

			// 获取要飞入筹码的种类
			ArrayList<Integer> arrayList = chipKinds(potMoney);

			// 将要飞的筹码显示出来
			int k = arrayList.size();
			// 第1个
			if (k > 0) {

				if (startIndex <= endIndex) {

					ImageView animIv = getCollectOrSendChipAnimLayout(startIndex);
					setViewBg1(animIv, arrayList.get(0), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					animIv.startAnimation(animation1);
					// 筹码飞入音效
					playAnimMusic(R.raw.colectchips);

				}
			}

			// 第2个
			if (k > 1) {
				// Later chips get their own TranslateAnimation without a listener, so finishing
				// them has no side effects.
				if (startIndex + 1 <= endIndex) {

					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 1));
					setViewBg1(animIv, arrayList.get(1), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(80);
					animIv.startAnimation(animation);
				}

			}

			// 第3个

			if (k > 2) {
				if (startIndex + 2 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 2));
					setViewBg1(animIv, arrayList.get(2), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(160);
					animIv.startAnimation(animation);
				}

			}

			// 第4个
			if (k > 3) {

				if (startIndex + 3 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 3));
					setViewBg1(animIv, arrayList.get(3), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(240);
					animIv.startAnimation(animation);
				}

			}
			// 第5个
			if (k > 4) {

				if (startIndex + 4 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 4));
					setViewBg1(animIv, arrayList.get(4), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(320);
					animIv.startAnimation(animation);
				}
			}

			// 第6个
			if (k > 5) {

				if (startIndex + 5 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 5));
					setViewBg1(animIv, arrayList.get(5), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(400);
					animIv.startAnimation(animation);
				}
			}
			// 第7个
			if (k > 6) {

				if (startIndex + 6 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 6));
					setViewBg1(animIv, arrayList.get(6), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(480);
					animIv.startAnimation(animation);
				}

			}
			// 第8个
			if (k > 7) {

				if (startIndex + 7 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 7));
					setViewBg1(animIv, arrayList.get(7), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(560);
					animIv.startAnimation(animation);
				}

			}
			// 第9个
			if (k > 8) {

				if (startIndex + 8 <= endIndex) {
					ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 8));
					setViewBg1(animIv, arrayList.get(8), getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
					TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(), playerView.getLeft()
							+ offx, mPotParent.getTop(), playerView.getTop() + offy);
					animation.setDuration(750);
					animation.setStartOffset(640);
					animIv.startAnimation(animation);
				}

			}

		}
	}

	/**
	 * 获取要飞入筹码的种类,以便于显示飞入几种颜色的筹码
	 * 
	 * @param money
	 * @return
	 */
	private ArrayList<Integer> chipKinds(long money) {

		ArrayList<Integer> chipKindsList = new ArrayList<Integer>();

		// Zero or negative money adds no colour, so the list is empty and no chips fly.
		if (money >= 1000) {
			chipKindsList.add(R.drawable.chip_color_orange);
			money = money % 1000;
		}
		if (money >= 500) {
			chipKindsList.add(R.drawable.chip_color_purple);
			money = money % 500;
		}
		if (money >= 200) {
			chipKindsList.add(R.drawable.chip_color_black);
			money = money % 200;
		}
		if (money >= 100) {
			chipKindsList.add(R.drawable.chip_color_blue);

			money = money % 100;
		}
		if (money >= 50) {
			chipKindsList.add(R.drawable.chip_color_green);
			money = money % 50;
		}
		if (money >= 20) {
			chipKindsList.add(R.drawable.chip_color_yellow);
			money = money % 20;

		}
		if (money >= 10) {
			chipKindsList.add(R.drawable.chip_color_red);
			money = money % 10;

		}
		if (money >= 5) {
			chipKindsList.add(R.drawable.chip_color_pink);
			money = money % 5;

		}
		if (money >= 1) {
			chipKindsList.add(R.drawable.chip_color_white);
		}

		return chipKindsList;
	}

	/**
	 * 设置用户得到筹码动画
	 * 
	 * @param seatNo
	 * @param addMoney
	 */
	private void setAddMoney(byte seatNo, long addMoney) {

		final TextView moneyAddAnim = getAddMoney(seatNo);
		if (moneyAddAnim != null) {

			final View playerView = getPlayerLayout(seatNo);
			moneyAddAnim.setText("+ " + CommonResources.getInstance().setUnit(addMoney));
			setViewVisible(moneyAddAnim);
			final AnimationSet animSet = new AnimationSet(false);
			int offx = mResources.getDimensionPixelSize(R.dimen.layx7);
			int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
			animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					setViewInVisible(moneyAddAnim);
				}
			}, 2000, playerView.getLeft() + offx, playerView.getLeft() + offx, playerView.getBottom() - offy,
					playerView.getTop() + offy / 2));

			moneyAddAnim.startAnimation(animSet);
		}
	}

	/**
	 * 获取相应位置的加筹码的控件
	 * 
	 * @param seatNo
	 * @return
	 */
	private TextView getAddMoney(byte seatNo) {

		TextView moneyAddAnim = null;
		int newSeatNo = getNewSeatNo(seatNo);

		switch (newSeatNo) {
		case 0:

			moneyAddAnim = moneyAddAnim1;
			break;

		case 1:

			moneyAddAnim = moneyAddAnim2;
			break;

		case 2:

			moneyAddAnim = moneyAddAnim3;
			break;

		case 3:

			moneyAddAnim = moneyAddAnim4;
			break;

		case 4:

			moneyAddAnim = moneyAddAnim5;
			break;

		case 5:

			moneyAddAnim = moneyAddAnim6;
			break;

		case 6:

			moneyAddAnim = moneyAddAnim7;
			break;

		case 7:

			moneyAddAnim = moneyAddAnim8;
			break;

		case 8:

			moneyAddAnim = moneyAddAnim9;
			break;

		default:

			moneyAddAnim = moneyAddAnim1;
			break;

		}

		return moneyAddAnim;
	}

	/**
	 * 设置手牌高亮
	 * 
	 * @param seatNo
	 * @param cards
	 * @param card1
	 * @param card2
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {

		ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
		ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);

		if (ivUserPoker1 == null || ivUserPoker2 == null) {

			return;
		}

		int k = cards.length;

		// The cover is set on each non-matching step, but a later match clears it and breaks, so
		// the final state depends only on whether any card matches. An empty cards array leaves
		// both images untouched.
		for (int i = 0; i < k; i++) {

			if (card1 == cards[i]) {

				ivUserPoker1.setImageDrawable(null);
				break;
			} else {
				setViewImage(ivUserPoker1, R.drawable.poker_cover,
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}

		// The return here also ends the method, which is fine because this is the last loop.
		for (int i = 0; i < k; i++) {

			if (card2 == cards[i]) {

				ivUserPoker2.setImageDrawable(null);
				return;
			} else {
				setViewImage(ivUserPoker2, R.drawable.poker_cover,
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}
	}

	/**
	 * 设置下方个人头像手牌高亮
	 * 
	 * @param seatNo
	 * @param cards
	 * @param card1
	 * @param card2
	 */
	private void setPersonHandlerCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {

		TablePlayer player = tableInfo.getPlayer(seatNo);
		// This only applies when the seat holds the local user, matched by user id.
		if (personInformation == null || player == null || player.getUserId() != personInformation.getUserId()) {

			return;
		}

		// The rotated cover is built before the null check on the hand views, so it is created
		// even when the method then returns.
		Bitmap bitmap = getMemoryBitmap(R.drawable.poker_cover, mResources.getDimensionPixelSize(R.dimen.layx55),
				mResources.getDimensionPixelSize(R.dimen.layy74));
		Drawable drawable = CommonResources.getInstance().getRotateDrawable(bitmap, 15);

		if (userPokerOneIv == null || userPokerTwoIv == null) {

			return;
		}

		int k = cards.length;

		// The user's first card uses the plain cover and the second uses the cover rotated by 15,
		// matching how the user's two cards are drawn.
		for (int i = 0; i < k; i++) {

			if (card1 == cards[i]) {

				userPokerOneIv.setImageDrawable(null);
				break;
			} else {
				setViewImage(userPokerOneIv, R.drawable.poker_cover,
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}

		for (int i = 0; i < k; i++) {

			if (card2 == cards[i]) {

				userPokerTwoIv.setImageDrawable(null);
				return;
			} else {
				// 第二张手牌使用旋转后的遮罩
				userPokerTwoIv.setImageDrawable(drawable);
			}
		}
	}

	/**
	 * 设置桌子中间公共牌的高亮
	 * 
	 * @param cards
	 */
	private void setOpenPokerHighLight(byte[] cards) {

		if (tableInfo == null) {
			return;
		}

		ArrayList<Byte> openPokers = tableInfo.getOpenPoker();

		if (openPokers == null) {
			return;
		}

		int k = cards.length;

		// Each community card index maps to its own image view. Null views are skipped, so
		// positions not yet laid out are ignored.
		for (int i = 0; i < openPokers.size(); i++) {

			ImageView iv = getOpenPokerSeat(i);
			byte opoker = openPokers.get(i);

			if (iv == null) {
				continue;
			}

			for (int j = 0; j < k; j++) {

				if (opoker == cards[j]) {

					iv.setImageDrawable(null);
					break;
				} else {
					setViewImage(iv, R.drawable.poker_cover,
							mResources.getDimensionPixelSize(R.dimen.layx55),
							mResources.getDimensionPixelSize(R.dimen.layy74));
				}
			}
		}
	}

	/**
	 * 设置用户经验值添加动画
	 * 
	 * @param seatNo
	 * @param addExp
	 */
	private void setAddExp(byte seatNo, byte addExp) {

		final TextView tvAddExp = getAddMoney(seatNo);
		View viewPlayer = getPlayerLayout(seatNo);
		if (tvAddExp != null) {

			tvAddExp.setText("+" + addExp + " Exp");
			setViewVisible(tvAddExp);
			AnimationSet animSet = new AnimationSet(false);
			int offx = mResources.getDimensionPixelSize(R.dimen.layx7);
			int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
			animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					setViewInVisible(tvAddExp);
				}
			}, 2000, viewPlayer.getLeft() + offx, viewPlayer.getLeft() + offx, viewPlayer.getBottom() - offy,
					viewPlayer.getTop() + offy / 2));

			tvAddExp.startAnimation(animSet);

			if (personInformation != null) {

				// Experience is added locally only when the seat number belongs to the local user,
				// keeping the profile value current without a refresh.
				if (personInformation.getSeatNo() == seatNo) {

					personInformation.setExperience(personInformation.getExperience() + addExp);
				}
			}
		}
	}

	/**
	 * 设置筹码回收动画
	 * 
	 * @param time
	 */
	private void setCollectionChip(long time) {

		// The collection is delayed by the given milliseconds on the UI-thread handler, so it runs
		// after the earlier animations.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				collectionChip();
			}
		}, time);
	}

	/**
	 * 按已结算的底池、未结算的底池或下注的底池之值实现筹码回收动画
	 */
	private void collectionChip() {

		if (tableInfo == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null || hashPlayer.size() == 0) {
			return;
		}

		// 总边池
		long potValue = 0;

		// 结算完成的边池信息
		ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
		// The pot sources are checked in order: end pots, then unsettled pots, then betting pots.
		// A present source nulls the others, and a later non-empty source overwrites potValue, so
		// the last one present decides the value.
		if (lstEndPot != null) {

			if (lstEndPot.size() != 0) {
				// 清空TablePotInfo、TableUnEndPotInfo
				tableInfo.setPotInfo(null);
				tableInfo.setUnEndPotInfo(null);
				// 边池总值
				potValue = tableInfo.getAllEndPotValue();
			}
		}

		// 未结算的边池信息
		TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
		if (unEndPotInfo != null) {

			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			potValue = tableInfo.getAllUnEndPotValue();
		}

		// 下注的边池信息
		ArrayList<TablePotInfo> potInfo = tableInfo.getPotInfo();
		if (potInfo != null) {

			if (potInfo.size() != 0) {
				potValue = tableInfo.getAllPotValue();
			}
		}

		// Errors while starting per-seat animations are caught and printed, so the flying chip
		// images are always hidden at the end.
		try {

			// 获取HashMap中的所有的键
			Set<Byte> keySets = hashPlayer.keySet();
			for (byte seatNo : keySets) {

				// 非空座位的筹码回收动画
				setPlayerCollectionChip(seatNo, potValue, hashPlayer.get(seatNo));
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		setCollectChipAnimImageInvisible();
	}
}
