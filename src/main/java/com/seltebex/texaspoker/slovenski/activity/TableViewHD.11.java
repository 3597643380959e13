package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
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
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import com.seltebex.texaspoker.slovenski.util.Rotate3dAnimation;
import com.seltebex.texaspoker.slovenski.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {

	private ImageButton standupBtn = null;

	@SuppressWarnings("unused")
	private boolean mIsQuickChip = false;

	static class PlayerHolder {
		ImageView winner;
		ImageView vip;

		ImageButton photo;
		TextView chip;
		TextView nickName;
		ImageView sitdown;

		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer;

		View playerLayout;
	}

	@SuppressWarnings("unused")
	private ImageView userPokerOneIv = null;
	@SuppressWarnings("unused")
	private ImageView userPokerTwoIv = null;
	@SuppressWarnings("unused")
	private VerticalSeekBar mVerticalSeekBar = null;
	private ImageView sendChipIv = null;

	@SuppressWarnings("unused")
	private int s_tablePlayers = 9;

	@SuppressWarnings("unused")
	private LruCache<String, Bitmap> mMemoryCache;

	@SuppressWarnings("unused")
	private boolean isFastStart = false;
	private boolean isNetWorkError = false;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;

	private PersonInformation personInformation = null;
	// 大小盲注
	private int bigBlind = 0;
	private Handler handler = new Handler();

	// player information
	private HashMap<Byte, TablePlayer> hashPlayer = null;

	/**
	 * 清除筹码下注大小原始信息
	 */
	private void refreshChipValue() {
		if (this.tableInfo == null) {
			return;
		}
		// Refreshes the cached player map from tableInfo each time, so later code sees the current
		// table rather than a stale snapshot.
		this.hashPlayer = this.tableInfo.getPlayers();

		if (this.hashPlayer == null || this.hashPlayer.size() == 0) {
			return;
		}

		// Iterates over a shallow clone so the loop does not fail on changes to the shared player
		// map; the TablePlayer objects are still the shared ones, so their chip values are reset
		// in place.
		Collection<TablePlayer> values = ((HashMap<Byte, TablePlayer>) this.hashPlayer
				.clone()).values();
		if (values != null) {
			for (TablePlayer player : values) {
				player.setTotalChipInValue(0);
				player.setChipValue(0);
			}
		}
	}

	private void playerStand(ByteHashMap hash) {

		dismissProgressDialog();
		if (this.tableInfo == null) {
			return;
		}

		// seat_no
		byte nSeatNo = hash.getByte((byte) 1);

		// user_id
		int nUserId = hash.getInt((byte) 2);

		// game_money
		long gameMoney = hash.getLong((byte) 3);

		if (this.personInformation != null) {
			// The stand-up belongs to the local user: clear their seat, hand cards and controls.
			// Any other user only needs that one seat redrawn.
			if (this.personInformation.getUserId() == nUserId) {
				setViewInVisible(this.standupBtn);

				this.isFastStart = false;

				setChoiceEnable(2, 2, 2, 2, 2, 2);
				setInVisibleFoldafterStandup((byte) 5, false);

				// player info
				this.personInformation.setSitdown(false);
				// A seat number of -1 marks the local user as not seated; finishTableBackToHall
				// sets the same value.
				this.personInformation.setSeatNo((byte) -1);

				this.personInformation.setGameMoney(gameMoney);

				// user info
				if (this.cardInfo != null) {
					// Zero clears both hole cards so refreshAllPlayerInfo no longer draws them for
					// the user who stood up.
					this.cardInfo.setUnderCard0((byte) 0);
					this.cardInfo.setUnderCard1((byte) 0);
				}
				refreshAllPlayerInfo();

				dismissSlot();
			} else {
				updateOneSeat(nSeatNo);
			}
			// remove player info
			setPokerDismiss(nSeatNo, true);
			setPlayerFoldVisible(nSeatNo, false);
		}
	}

	private void setInVisibleFoldafterStandup(byte seatNo, boolean isVisible) {
		View smallfoldlayout = getRoomMaxPlayerNumsPlayerLayout(seatNo);
		// Assumes every seat layout carries a PlayerHolder tag; a layout without one throws here.
		TextView infotv = (TextView) ((PlayerHolder)smallfoldlayout.getTag()).nickName;
		TextView chiptv = (TextView) ((PlayerHolder)smallfoldlayout.getTag()).chip;
		infotv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		chiptv.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
	}

	private void setAllUserPokerDismiss() {
		for (byte i = 0; i < this.s_tablePlayers; i++) {
			ImageView handCard1 = getPlayerPoker1(i, true);
			// Hand card one or two is chosen by the boolean; both must exist or neither is hidden.
			ImageView handCard2 = getPlayerPoker1(i, false);
			if (handCard1 != null && handCard2 != null) {
				handCard1.setVisibility(View.INVISIBLE);
				handCard2.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setSmallPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		View smallpokerLeft = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		// Relative seat 5 is the local user's own place, which shows the large hand cards instead
		// of the small ones, but only while the user is seated.
		if (isSitdown && newSeatNo == 5) {
			setViewInVisible(smallpokerLeft);
			setViewInVisible(smallpokerRight);
			setViewVisible(userPokerOneIv);
			setViewVisible(userPokerTwoIv);
		} else {
			setViewVisible(smallpokerLeft);
			setViewVisible(smallpokerRight);
		}
	}

	private void setSmallLeftPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		if (isSitdown && newSeatNo == 5) {
			setViewVisible(userPokerOneIv);
			setPokerStyleVisible();
		} else {
			ImageView left = getSmallPokerLeftLayout(nSeatNo);
			setViewVisible(left);
		}
	}

	private void setSmallRightPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		if (isSitdown && newSeatNo == 5) {
			setViewVisible(userPokerTwoIv);
			setPokerStyleVisible();
		} else {
			ImageView right = getSmallPokerRightLayout(nSeatNo);
			setViewVisible(right);
		}
	}

	private void setSmallPokerDismiss(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		// Relative seat 5 always hides the large hand cards, whether or not the user is seated,
		// and the small ones are hidden for every seat.
		if (newSeatNo == 5) {
			setViewInVisible(userPokerOneIv);
			setViewInVisible(userPokerTwoIv);
			setPokerStyleInVisible();
		}
		View smallpokerLeft = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		setViewInVisible(smallpokerLeft);
		setViewInVisible(smallpokerRight);
	}

	protected void openFirth(ByteHashMap hash) {
		byte nPoker = hash.getByte((byte) 1);
		if (this.tableInfo != null) {
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(4,resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	protected void openForthCard(ByteHashMap hash) {
		byte nPoker = hash.getByte((byte) 1);
		if (this.tableInfo != null) {
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(3,resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	private void openThreeCard(ByteHashMap hash) {
		if (this.tableInfo != null) {
			final ArrayList<Byte> list = this.tableInfo.getOpenPoker();
			if (list == null || list.size() == 0) {
				return;
			}
				// Only the first flop card is shown at once; the second and third follow 700 ms
				// and 1400 ms later through the nested postDelayed calls below.
				int resPoker = CommonResources.getInstance().getPokerResId(list.get(0));
				setOpenPokerAnim(0,resPoker);
				playAnimMusic(R.raw.publiccard123);
				// reveal the second and third flop cards one after another
				this.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Runs later on the handler; it reads from the captured list, so that list
						// must still hold at least three cards when this fires.
						int resPoker = CommonResources.getInstance().getPokerResId(list.get(1));
						setOpenPokerAnim(1,resPoker);
						playAnimMusic(R.raw.publiccard123);
						
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								int resPoker = CommonResources.getInstance().getPokerResId(list.get(2));
								setOpenPokerAnim(2,resPoker);
								playAnimMusic(R.raw.publiccard123);
							}
						}, 700);
					}
				}, 700);
				// Runs right after the first card is started, before the delayed second and third
				// cards have appeared.
				addPokerStyle();
		}
	}

	private void setOpenPokerAnim(int pokerSeat, int resPokerId) {
		ImageView iv = getOpenPokerSeat(pokerSeat);
		if (iv != null) {
			setViewVisible(iv);
			// show the card back before flipping it
			setViewBg1(iv, R.drawable.poker_blue, getResources().getDimensionPixelSize(R.dimen.layx52),
					getResources().getDimensionPixelSize(R.dimen.layy65));
			applyRotation(iv, resPokerId);
		}
	}

	private void applyRotation(final ImageView iv, final int resPokerId) {
		int pokerWidth = mResources.getDimensionPixelSize(R.dimen.layx55);
		int pokerHeight = mResources.getDimensionPixelSize(R.dimen.layy74);
		// The pivot uses the layx55/layy74 size, while the images are drawn at layx52/layy65, so
		// the rotation centre is not exactly the drawn card centre.
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;
		// First half of the flip: turns 0 to 90 degrees around the card centre, where the card is
		// edge-on and the face can be swapped without being seen.
		Rotate3dAnimation rotation = new Rotate3dAnimation(0.0f, 90.0f, centerX, centerY, 200.0f, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// swap in the card face at the half turn and rotate back
				setViewBg1(iv, resPokerId, getResources().getDimensionPixelSize(R.dimen.layx52),
						getResources().getDimensionPixelSize(R.dimen.layy65));
				// Second half starts at -90 so the new face turns in from edge-on back to flat;
				// together the two halves take 500 ms.
				Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90.0f, 0.0f, centerX, centerY,
						200.0f, false);
				rotatiomAnimation.setDuration(250);
				rotatiomAnimation.setInterpolator(new DecelerateInterpolator());
				iv.startAnimation(rotatiomAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		iv.startAnimation(rotation);
	}

	protected void onControlPanel(ByteHashMap hash) {
		byte nTimerSeatNo = hash.getByte((byte) 1);

		if (this.tableInfo != null && this.cardInfo != null) {
			this.cardInfo.setTimerLocation(nTimerSeatNo);
		}

		// The timer starts even when tableInfo or cardInfo is null; only the stored timer location
		// depends on them.
		this.startTimer(nTimerSeatNo);
		
		// current user control panel
		this.refreshButtonPanel();
		this.setDealerVisible(false);
		this.mIsQuickChip = true;
		
		// reset the bet slider; the chip-in value is set when a button is clicked.
		mVerticalSeekBar.setProgress(0);
	}

	private void playerChipIn(ByteHashMap hash) {
		boolean bCanSit = true;
		int nUserId = hash.getInt((byte) 3);

		byte chipType = hash.getByte((byte) 1);

		if ((this.tableInfo != null) && this.personInformation != null) {
			TablePlayer player = this.tableInfo.getPlayer(nUserId);
			if (player != null) {
				byte nSeatNo = player.getSeatNo();
				// A player who is already seated may not take another seat, so the seat is shown
				// without a sit-down option.
				if (this.personInformation.getSitdown()) {
					bCanSit = false;
				}

				// player bet chip
				// 是否下注
				// change player user information
				setViewInVisible(this.sendChipIv);
				// Type 2 plays the fold sound and type 3 the check sound; both stop every timer,
				// while any other type only updates the chip display and leaves the timers
				// running.
				if (chipType == 2) {
					stopAllTimer();
					playAnimMusic(R.raw.fold);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else if (chipType == 3) {
					stopAllTimer();
					playAnimMusic(R.raw.check);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else {
					setPlayerChipShow(nSeatNo, player);
				}
				
				this.setDealerVisible(false);
			}
		}
	}

	private void handlerBackHall(ByteHashMap hash) {
		finishTableBackToHall();
	}

	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;

	private void finishTableBackToHall() {
		// finish() only schedules the close, so the hall screen and model cleanup below still run.
		finish();
		// A normal table returns to the room list with the last chosen room type, default 0; a
		// championship table returns to the championship screen.
		if (!this.isChampionshipRoom()) {
			this.selectRoomTypePreferences = getSharedPreferences(
					"selectRoomType", Context.MODE_PRIVATE);
			this.selectRoomType = this.selectRoomTypePreferences.getInt(
					"selectRoomType", 0);

			Intent intent = new Intent();
			intent.setClass(TableViewHD.this, RoomlistView.class);
			intent.putExtra("selectRoomType", this.selectRoomType);
			startActivity(intent);
		} else {
			CommonTools.startActivity(this, ChampionshipActivity.class);
		}

		// Clearing the shared table info stops a later screen from reusing this table.
		Game.getHomeModel().setTableInfo(null);
		if (this.personInformation != null) {
			this.personInformation.setSitdown(false);
			this.personInformation.setSeatNo((byte) -1);
		}
	}

	public int onNetworkError(int error) {
		this.isNetWorkError = true;
		CommonTools.DebugLog("TableViewHD", "onNetworkError===1==========network break.error:" + error);
		return 0;
	}

	private Resources mResources = null;
	private boolean isSoundOpen;
	private SharedPreferences mSharedPreferences;
	private String versionName = "";
	private CheckBox closeVoiceBtn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.tableview_hd);
		
		this.tableInfo = Game.getHomeModel().getTableInfo();
		if (this.tableInfo != null) {
			this.cardInfo = this.tableInfo.getCardInfo();
		}
		loadSoudPool();
		// maxMemory() is in bytes, so this is kilobytes; the cache gets one eighth of it, e.g. a
		// 64 MB heap gives 65536 KB and a 8192 KB cache.
		int memoryClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = memoryClass / 8;
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Size is counted in bytes here while the cache limit above is in kilobytes, so
				// the cache holds far fewer bytes than one eighth of the heap.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
		this.personInformation = Game.getHomeModel().getPersionModel();
		// 大小盲注
		if (this.tableInfo != null) {
			this.bigBlind = this.tableInfo.getBigBlind();
		}
		setupAllView();
		setupView();
		// A stored "0" under isCloseVoice turns sound on and checks the box; any other value,
		// including the default "1", leaves sound off.
		if(CommonTools.getInfo(this, "GameVoice",  "isCloseVoice", "1").equals("0")){
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;
		}else{
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}
		// InitData runs 40 ms after onCreate, after setupAllView and setupView have built the
		// views it uses.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				InitData();
			}
		}, 40);
		
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The version name stays empty when the package lookup fails.
		mSharedPreferences = getSharedPreferences("version_update",Context.MODE_PRIVATE);
	}
	
	
	/**
	 * 获取本地图片
	 */
	@SuppressWarnings("unused")
	private Drawable getDrawable_2(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and keeps no alpha, so transparent areas of
		// the resource are lost.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmapOrg = BitmapFactory.decodeStream(
				mResources.openRawResource(resId), null, opt);
		return new BitmapDrawable(bitmapOrg);
	}
	

}
