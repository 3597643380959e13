package com.seltebex.texaspoker.slovenski.activity;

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
import android.widget.RelativeLayout;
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
import java.util.Iterator;

public class TableView extends BaseActivity {
	private LruCache<String,     Bitmap> mMemoryCache;
	
	private boolean isSoundOpen        = false;
	private boolean mIsQuickChip       = false;
	
	private ImageButton standupBtn = null;
	
	private RelativeLayout                    mPotParent         = null;
	private ImageView                         mIvPotDrawable     = null;
	private TextView                          mTvPotValue        = null;
	
	private ImageView                         userPokerOneIv     = null;
	private ImageView                         userPokerTwoIv     = null;
	
	private VerticalSeekBar                   mVerticalSeekBar   = null;
	private ImageView                         sendChipIv         = null;
	
	private int                               s_tablePlayers     = 9;
	private boolean                           isFastStart        = false;      //是否快速开始游戏
	private boolean                           isNetWorkError     = false;      //是否有网络错误
	
	private CheckBox                          closeVoiceBtn        = null;

	private TableInfo                         tableInfo            = null;
	private TableCardInfo                     cardInfo             = null;
	private PersonInformation                 personInformation    = null;
	private int                               bigBlind             = 0;         //当前房间大盲注
	private Handler                           handler              = new Handler();
	
	private HashMap<Byte, TablePlayer>        hashPlayer           = null;
	private SharedPreferences                 selectRoomTypePreferences = null;
	private int                               selectRoomType              = 0;
	
	private Resources                         mResources         = null;
	
	private SharedPreferences mSharedPreferences ; 
	private String versionName="";

	static class PlayerHolder {
		TextView chip;
	    TextView  nickName;
	    RectProgressView timer;
	    View playerLayout;
	    ImageButton photo;
	    ImageView vip;
	    ImageView sitdown;
	    ImageView winner;
	    ImageView handlerPoker1;
	    ImageView handlerPoker2;
	}
	
	private void setPlayerCollectionChip(final byte seatNo,final long potValue,final TablePlayer playerInfo){
		
		//设置玩家筹码
		final View viewPlayer = getPlayerLayout(seatNo);
		final PlayerHolder tagPlayer = (PlayerHolder)viewPlayer.getTag();
		final TextView tvPlayerNick = tagPlayer.nickName;
		final String strNickName = playerInfo.getUserName();
		
		final TextView vChip = getChipLayout(seatNo);
		final View vChipParent = getChipParentLayout(seatNo);
		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);
		
		long totalChipValue = playerInfo.getTotalChipInValue();
		int resDrawableId = CommonResources.getInstance().getChipDrawableRes(totalChipValue);
		setViewBg1(vChipCollect, resDrawableId, 
				getResources().getDimensionPixelSize(R.dimen.layy23),
				getResources().getDimensionPixelSize(R.dimen.layy24));
		setViewVisible(vChipCollect);
		
		// The collect animation runs only when this seat still has a visible chip box. Otherwise
		// the collect view is left visible and the pot is not updated.
		if(vChip != null && vChipParent.getVisibility() == View.VISIBLE){
			// The player's status is set to 104 before the 750 ms flight starts.
			playerInfo.setStatus((byte)104);
			float vChipX= 0;
			//进行动画
			int newSeatNo = getNewSeatNo(seatNo);
			// The layout seat decides which edge the chip flight starts from. Layout seats 0 and 6
			// to 8 use the chip parent's left edge. Seats 1 to 5 use its right edge minus the chip
			// width (layy23), so the coin starts inside the box. Any other value starts from x =
			// 0.
			if(newSeatNo == 0 || newSeatNo ==6 || newSeatNo == 7|| newSeatNo==8){
				//以左边为基准
				vChipX = vChipParent.getLeft();
			}else if(newSeatNo == 1||newSeatNo==2||newSeatNo==3||newSeatNo==4||newSeatNo==5){
				//以右边为基准
				vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			}
			
			//设置底池的样式
			final long dunchiBg = potValue;
			vChipCollect.startAnimation(getTranslateAnimation(false,
					new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							//去掉筹码数值，变成金币进行筹码飞行
							setViewInVisible(vChipParent);
							playAnimMusic(R.raw.colectchips);
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							
							String strPotValue = CommonResources.getInstance().setUnit(potValue);
							setViewBg1(mIvPotDrawable, CommonResources.getInstance().getPotDrawableRes(dunchiBg), 
									mResources.getDimensionPixelSize(R.dimen.layy28),mResources.getDimensionPixelSize(R.dimen.layy33));
							mTvPotValue.setText(strPotValue);
							
							if (tvPlayerNick!= null ) {
								String nickName = strNickName;
								if(personInformation != null){
									personInformation.getSeatNo();
									playerInfo.getSeatNo();
								}
								tvPlayerNick.setText(nickName);
							}
							
							// refreshChipValue zeroes every player's bet totals. It runs after the
							// pot text is set, so the new pot is shown before the per-player bets
							// are cleared.
							refreshChipValue();
							vChip.setText("");
							setViewInVisible(vChipCollect);
							setViewVisible(mPotParent);
						}
					},
					750, vChipX, mPotParent.getLeft(), 
					vChipParent.getTop(), mPotParent.getTop()));
		}
	}

	private void refreshChipValue(){
		if(tableInfo != null){
			hashPlayer = tableInfo.getPlayers();
			if(hashPlayer != null){
				if(hashPlayer.size() != 0){
					HashMap<Byte, TablePlayer> cloneHash = null;
					// The values are zeroed through a shallow clone of the map, so the TablePlayer
					// objects are the same ones held by tableInfo. Only the iteration runs over
					// the copy, so later changes to the live map cannot disturb it.
					cloneHash = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
					Collection<TablePlayer> list = null;
					list = cloneHash.values();
					if(list != null){
						TablePlayer player = null;
						for(Iterator<TablePlayer> iterator = list.iterator(); iterator.hasNext();){
							player = iterator.next();
							player.setTotalChipInValue(0);
							player.setChipValue(0);
						}
					}
				}
			}
		}
	}
	
	private void playerStand(ByteHashMap hash){
		dismissProgressDialog();
		if(tableInfo!= null){
			byte   nSeatNo    = hash.getByte((byte)1);
			int    nUserId    = hash.getInt((byte)2);          //玩家ID
			long   gameMoney  = hash.getLong((byte)3);         //玩家身上金币
			
			if(personInformation != null){
				// Only the local user is fully reset, with seat -1, hole cards 0 and
				// refreshAllPlayerInfo. Other players get a single seat update. Both paths then
				// hide that seat's cards and fold mark.
				if(personInformation.getUserId() == nUserId){ //若是本人
					setViewInVisible(standupBtn);
					//进行站起
					isFastStart = false;
					setChoiceButtonNotEnable();
					// The text colours are reset on seat 5 whatever seat the player stood up from.
					setInVisibleFoldafterStandup((byte)5, false);
					personInformation.setSitdown(false);
					personInformation.setSeatNo((byte)-1);
					personInformation.setGameMoney(gameMoney);
					
					if(cardInfo != null){
						cardInfo.setUnderCard0((byte)0);
						cardInfo.setUnderCard1((byte)0);
					}
					refreshAllPlayerInfo();
					dismissSlot();
				}else{
					updateOneSeat(nSeatNo);
				}
				
				//公共：设置用户开始状态
				setPokerDismiss(nSeatNo, true);
				setPlayerFoldVisible(nSeatNo, false);
			}
		}
	}
	
	//玩家站起后恢复昵称和筹码文字颜色
	private void setInVisibleFoldafterStandup(byte seatNo,boolean isVisible){
		final View view = getRoomMaxPlayerNumsPlayerLayout(seatNo);
		final PlayerHolder tagPlayer = (PlayerHolder)view.getTag();
		final TextView infotv = tagPlayer.nickName;
		final TextView chiptv = tagPlayer.chip;
		infotv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		chiptv.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
	}
	
	//隐藏所有玩家手牌
	private void setAllUserPokerDismiss(){
		ImageView handCard1;
		ImageView handCard2;
		// Seats 0 to s_tablePlayers-1 are visited, 9 by default. A seat is hidden only when both
		// of its card views exist.
		for(byte i = 0; i < s_tablePlayers; i++){
			handCard1 = getPlayerPoker1(i,true);
			handCard2 = getPlayerPoker1(i,false);
			if(handCard1 != null && handCard2!= null){
				handCard1.setVisibility(View.INVISIBLE);
				handCard2.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setSmallPokerVisible(byte nSeatNo){
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if(personInformation != null){
				isSitdown = personInformation.getSitdown();
		}
		View smallpokerLeft  = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		// Layout seat 5 is the local player's own place while they are seated. There the large
		// hole-card views replace the small card backs.
		if(isSitdown && (newSeatNo == 5)){
			setViewInVisible(smallpokerLeft);
			setViewInVisible(smallpokerRight);
			setViewVisible(userPokerOneIv);
			setViewVisible(userPokerTwoIv);
		}else{
			setViewVisible(smallpokerLeft);
			setViewVisible(smallpokerRight);
		}
	}
	
	private void setSmallLeftPokerVisible(byte nSeatNo){
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if(personInformation != null){
				isSitdown = personInformation.getSitdown();
		}
		if(isSitdown && (newSeatNo == 5)){
			setViewVisible(userPokerOneIv);
			setPokerStyleVisible();
		}else{
			ImageView left  = getSmallPokerLeftLayout(nSeatNo);
			setViewVisible(left);
		}
	}
	
	private void setSmallRightPokerVisible(byte nSeatNo){
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if(personInformation != null){
				isSitdown = personInformation.getSitdown();
		}
		if(isSitdown && (newSeatNo == 5)){
			setViewVisible(userPokerTwoIv);
			setPokerStyleVisible();
		}else{
			ImageView right  = getSmallPokerRightLayout(nSeatNo);
			setViewVisible(right);
		}
	}
	
	private void setSmallPokerDismiss(byte nSeatNo){
		int newSeatNo = getNewSeatNo(nSeatNo);
		// Layout seat 5 always hides the large hole cards, whether the user is seated or not. The
		// small backs are hidden for every seat.
		if(newSeatNo == 5){
			setViewInVisible(userPokerOneIv);
			setViewInVisible(userPokerTwoIv);
			setPokerStyleInVisible();
		}
		View smallpokerLeft  = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		setViewInVisible(smallpokerLeft);
		setViewInVisible(smallpokerRight);
	}
	
	//打开第五张牌
	protected void openFirth(ByteHashMap hash){
		byte nPoker = hash.getByte((byte)1);
		if(tableInfo==null){
		}else{
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(4,resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}
	
	//打开第四张牌
	protected void openForthCard(ByteHashMap hash){
		byte nPoker = hash.getByte((byte)1);
		if(tableInfo==null){
		}else{
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(3,resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	private void openThreeCard(ByteHashMap hash){
		if(tableInfo != null){
			final ArrayList<Byte> list;
			list = tableInfo.getOpenPoker();
			if(list != null){
				if(list.size() != 0){
					// Three flop cards are read from getOpenPoker(), and the two delayed runnables
					// index 1 and 2 from the same list reference. The list therefore needs at
					// least three entries when the last runnable runs 1400 ms later, or get()
					// throws.
					int resPoker1 = CommonResources.getInstance().getPokerResId((byte)list.get(0));
					setOpenPokerAnim(0,resPoker1);
					playAnimMusic(R.raw.publiccard123);
					// The cards flip in at 0, 700 and 1400 ms, each using the same flip and sound.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resPoker = CommonResources.getInstance().getPokerResId((byte)list.get(1));
							setOpenPokerAnim(1,resPoker);
							playAnimMusic(R.raw.publiccard123);
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									int resPoker = CommonResources.getInstance().getPokerResId((byte)list.get(2));
									setOpenPokerAnim(2,resPoker);
									playAnimMusic(R.raw.publiccard123);
								}
							}, 700);
						}
					}, 700);
					
					// addPokerStyle runs straight away, before the second and third cards are
					// shown.
					addPokerStyle();
				}
			}
		}
	}
	
	private void setOpenPokerAnim(int pokerSeat,int resPokerId){
		ImageView iv = getOpenPokerSeat(pokerSeat);
	    if(iv != null){
	    	setViewVisible(iv);
			setViewBg1(iv, R.drawable.poker_blue, 
					getResources().getDimensionPixelSize(R.dimen.layx55), 
					getResources().getDimensionPixelSize(R.dimen.layy74));
	    	applyRotation(iv,resPokerId);
	    }
	}
	
	private void applyRotation(final ImageView iv,final int resPokerId){
		final int pokerWidth = mResources.getDimensionPixelSize(R.dimen.layx55);
		final int pokerHeight = mResources.getDimensionPixelSize(R.dimen.layy74);
		// The pivot is the centre of the card size from the layx55/layy74 dimensions, the same
		// size setViewBg1 uses, so the rotation is about the middle of the drawn card.
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;
		// The flip has two halves of 250 ms each. The first half turns the blue back from 0 to 90
		// degrees, and the face bitmap is swapped in only when the card is edge-on. The second
		// half then turns from -90 to 0, so the face never shows mirrored.
		final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 200.0f, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				setViewBg1(iv, resPokerId, 
						getResources().getDimensionPixelSize(R.dimen.layx55),
						getResources().getDimensionPixelSize(R.dimen.layy74));
				
				final Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90, 0, centerX, centerY, 200.0f, false);
				rotatiomAnimation.setDuration(250);
				rotatiomAnimation.setInterpolator( new DecelerateInterpolator());
				iv.startAnimation(rotatiomAnimation);
			}
		});
		iv.startAnimation(rotation);
	}
	
	protected void onControlPanel(ByteHashMap hash){
		byte nTimerSeatNo = hash.getByte((byte)1);
		// cardInfo is updated only when both table and card info exist. The timer, buttons and
		// seek bar reset still run either way.
		if(tableInfo == null||cardInfo==null){	
		}else{
			cardInfo.setTimerLocation(nTimerSeatNo);
		}
			startTimer(nTimerSeatNo);//开启倒计时
		refreshButtonPanel();
		setDealerVisible(false);
		mIsQuickChip = true;
		// The bet slider goes back to 0 with quick-chip mode on for each new turn.
		mVerticalSeekBar.setProgress(0);				
	}
	
	private void playerChipIn(ByteHashMap hash){
		boolean bCanSit = true;
		int nUserId = hash.getInt((byte)3);
		byte chipType = hash.getByte((byte)1);
		if(tableInfo==null||personInformation==null){
		}else{
			TablePlayer player = tableInfo.getPlayer(nUserId);
			if(player == null){	
			}else{
				byte nSeatNo = player.getSeatNo();
					// bCanSit is true only when the local user is standing.
					bCanSit = !personInformation.getSitdown();
				setViewInVisible(sendChipIv);
				// A chipType of 2 plays the fold sound and 3 plays the check sound. Both stop
				// every timer. Any other type is drawn as a bet, and the timers keep running.
				if(chipType==2){
					stopAllTimer();//停止倒计时
					playAnimMusic(R.raw.fold);
					setPlayerShow(nSeatNo,bCanSit, player);
				}else if(chipType==3){
					stopAllTimer();//停止倒计时
					playAnimMusic(R.raw.check);
					setPlayerShow(nSeatNo,bCanSit, player);
				}else{					
					setPlayerChipShow(nSeatNo,player);
				}
				setDealerVisible(false);
			}
		}
	}

	/**
	 * 服务器命令
	 */
	//退出桌子返回大厅 
	private void handlerBackHall(ByteHashMap hash){
		finishTableBackToHall();
	}
	
	private void finishTableBackToHall(){
		// finish() is called first, but the rest of this method still runs. The next screen is
		// started, and the table model is cleared afterwards so that no stale table remains.
		finish();
		if(!isChampionshipRoom()){
			selectRoomTypePreferences = getSharedPreferences("selectRoomType", Context.MODE_PRIVATE);
			// The saved room type is passed on so the room list reopens on the same tab. It
			// defaults to 0 when nothing is saved.
			selectRoomType = selectRoomTypePreferences.getInt("selectRoomType", 0);
			final Intent intent = new Intent();
			intent.setClass(TableView.this, RoomlistView.class);
			intent.putExtra("selectRoomType",selectRoomType);//传入选择场次value值
			startActivity(intent);
		}else{
			CommonTools.startActivity(this,ChampionshipActivity.class);
		}
		
		// The table info is cleared and the local user is marked standing with seat -1, the same
		// "not seated" value used in playerStand.
		Game.getHomeModel().setTableInfo(null);
		if(personInformation != null){
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte)-1);
		}
	}

	
	public int onNetworkError(int error) {
		// This only sets a flag and logs, and it always returns 0.
		isNetWorkError = true;//标记网络错误状态
		CommonTools.DebugLog("TableView","onNetworkError===1==========network break.error:" + error);
		return 0;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.tableview);
			
			tableInfo = Game.getHomeModel().getTableInfo();
			if(tableInfo != null){
				cardInfo = tableInfo.getCardInfo();
			}
			
			//播放声音初始化资源管理窗口
			loadSoudPool();
		
			final int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
			
			//设置bitmap使用内存为最大内存的1/16
			final int cacheSize = maxMemory / 16;
			// The LruCache budget is counted in KiB, since maxMemory is divided by 1024 here and
			// sizeOf also returns KiB. With a 64 MiB heap, maxMemory is 65536, so the cache holds
			// 4096 KiB of bitmaps.
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Row bytes times height is the bitmap's pixel size in bytes, which does not
					// match the KiB budget set by the constructor, so the cache holds about 1024
					// times fewer bytes than cacheSize suggests.
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
			
			personInformation = Game.getHomeModel().getPersionModel();
			if(tableInfo != null){
				bigBlind = tableInfo.getBigBlind();
			}
			
			setupAllView();
			
			setupView();
			
			// A stored "0" under isCloseVoice means sound is on and the box is checked. Any other
			// value, including the default "1", means sound is off.
			if (CommonTools.getInfo(TableView.this, "GameVoice", "isCloseVoice", "1").equals("0")) {
				closeVoiceBtn.setChecked(true);
				isSoundOpen = true;
			}else{
				closeVoiceBtn.setChecked(false);
				isSoundOpen = false;
			}
			
			// InitData is deferred by 40 ms so that it runs after onCreate returns and the layout
			// from setupAllView and setupView exists.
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
			
			mSharedPreferences = getSharedPreferences("version_update",Context.MODE_PRIVATE);
	}
	
	private Drawable getDrawable_2(int resource){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 with inSampleSize 2 decodes the image at half width and half height with 2 bytes
		// per pixel. A 400x200 resource becomes 200x100, about 40 KB, and loses its alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inSampleSize = 2;
		final Bitmap bitmapOrg = BitmapFactory.decodeStream(mResources.openRawResource(resource), null, opt);
		return new BitmapDrawable(bitmapOrg);
	}
}
