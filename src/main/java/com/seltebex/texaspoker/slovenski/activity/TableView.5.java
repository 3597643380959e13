package com.seltebex.texaspoker.slovenski.activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.Constant;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.PokerStyle;
import com.seltebex.texaspoker.slovenski.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TableView extends BaseActivity{

	private ImageView banker1;
	private ImageView banker2;
	private ImageView banker3;
	private ImageView banker4;
	private ImageView banker5;
	private ImageView banker6;
	private ImageView banker7;
	private ImageView banker8;
	private ImageView banker9;
	private ImageView chipAnim1;
	private ImageView chipAnim2;
	private ImageView chipAnim3;
	private ImageView chipAnim4;
	private ImageView chipAnim5;
	private ImageView chipAnim6;
	private ImageView chipAnim7;
	private ImageView chipAnim8;
	private ImageView chipAnim9;
	private ImageView chipDrawable1;
	private ImageView chipDrawable2;
	private ImageView chipDrawable3;
	private ImageView chipDrawable4;
	private ImageView chipDrawable5;
	private ImageView chipDrawable6;
	private ImageView chipDrawable7;
	private ImageView chipDrawable8;
	private ImageView chipDrawable9;
	private View chipLayout1;
	private View chipLayout2;
	private View chipLayout3;
	private View chipLayout4;
	private View chipLayout5;
	private View chipLayout6;
	private View chipLayout7;
	private View chipLayout8;
	private View chipLayout9;
	private TextView chipValue1;
	private TextView chipValue2;
	private TextView chipValue3;
	private TextView chipValue4;
	private TextView chipValue5;
	private TextView chipValue6;
	private TextView chipValue7;
	private TextView chipValue8;
	private TextView chipValue9;
	private ImageView gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private ImageView gift7;
	private ImageView gift8;
	private ImageView gift9;
	private TextView moneyAddAnim1;
	private TextView moneyAddAnim2;
	private TextView moneyAddAnim3;
	private TextView moneyAddAnim4;
	private TextView moneyAddAnim5;
	private TextView moneyAddAnim6;
	private TextView moneyAddAnim7;
	private TextView moneyAddAnim8;
	private TextView moneyAddAnim9;
	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;
	private View player1;
	private View player2;
	private View player3;
	private View player4;
	private View player5;
	private View player6;
	private View player7;
	private View player8;
	private View player9;
	private ImageView smallPokerLeft1;
	private ImageView smallPokerLeft2;
	private ImageView smallPokerLeft3;
	private ImageView smallPokerLeft4;
	private ImageView smallPokerLeft5;
	private ImageView smallPokerLeft6;
	private ImageView smallPokerLeft7;
	private ImageView smallPokerLeft8;
	private ImageView smallPokerLeft9;
	private ImageView smallPokerRight1;
	private ImageView smallPokerRight2;
	private ImageView smallPokerRight3;
	private ImageView smallPokerRight4;
	private ImageView smallPokerRight5;
	private ImageView smallPokerRight6;
	private ImageView smallPokerRight7;
	private ImageView smallPokerRight8;
	private ImageView smallPokerRight9;
	/**
	 * This is the seat count used by the per-hand loop. The layout and setupAllView always wire
	 * exactly 9 seats.
	 */
	private int s_tablePlayers = 9;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private ArrayList<Byte> listPokerStyle = null;
	private int pokerStyle;
	private TextView mTvPokersytleNum = null;
	private Resources mResources = null;
	private SharedPreferences mSharedPreferences;
	private String versionName = "";
 
	/* player holder */
	static class PlayerHolder {
		ImageView sitdown;
		View playerLayout;
		TextView nickName;
		ImageButton photo;
		TextView chip;
		ImageView vip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer; 
		ImageView winner; 
	}

	private void setupAllView() {

		player1 = findViewById(R.id.table_player_closewise_one);
		player2 = findViewById(R.id.table_player_closewise_two);
		player3 = findViewById(R.id.table_player_closewise_three);
		player4 = findViewById(R.id.table_player_closewise_four);
		player5 = findViewById(R.id.table_player_closewise_five);
		player6 = findViewById(R.id.table_player_closewise_six);
		player7 = findViewById(R.id.table_player_closewise_seven);
		player8 = findViewById(R.id.table_player_closewise_eight);
		player9 = findViewById(R.id.table_player_closewise_nine);
		
		/* banker */
		banker1 = (ImageView) findViewById(R.id.table_button_clockwise_one);
		banker2 = (ImageView) findViewById(R.id.table_button_clockwise_two);
		banker3 = (ImageView) findViewById(R.id.table_button_clockwise_three);
		banker4 = (ImageView) findViewById(R.id.table_button_clockwise_four);
		banker5 = (ImageView) findViewById(R.id.table_button_clockwise_five);
		banker6 = (ImageView) findViewById(R.id.table_button_clockwise_six);
		banker7 = (ImageView) findViewById(R.id.table_button_clockwise_seven);
		banker8 = (ImageView) findViewById(R.id.table_button_clockwise_eight);
		banker9 = (ImageView) findViewById(R.id.table_button_clockwise_nine);
		
		/* player Gift */
		gift1 = (ImageView) findViewById(R.id.table_player_gift_1);
		gift2 = (ImageView) findViewById(R.id.table_player_gift_2);
		gift3 = (ImageView) findViewById(R.id.table_player_gift_3);
		gift4 = (ImageView) findViewById(R.id.table_player_gift_4);
		gift5 = (ImageView) findViewById(R.id.table_player_gift_5);
		gift6 = (ImageView) findViewById(R.id.table_player_gift_6);
		gift7 = (ImageView) findViewById(R.id.table_player_gift_7);
		gift8 = (ImageView) findViewById(R.id.table_player_gift_8);
		gift9 = (ImageView) findViewById(R.id.table_player_gift_9);
		
		smallPokerLeft1 = (ImageView) findViewById(R.id.table_player_smallpoker_left_one_img);
		smallPokerLeft2 = (ImageView) findViewById(R.id.table_player_smallpoker_left_two_img);
		smallPokerLeft3 = (ImageView) findViewById(R.id.table_player_smallpoker_left_three_img);
		smallPokerLeft4 = (ImageView) findViewById(R.id.table_player_smallpoker_left_four_img);
		smallPokerLeft5 = (ImageView) findViewById(R.id.table_player_smallpoker_left_five_img);
		smallPokerLeft6 = (ImageView) findViewById(R.id.table_player_smallpoker_left_six_img);
		smallPokerLeft7 = (ImageView) findViewById(R.id.table_player_smallpoker_left_seven_img);
		smallPokerLeft8 = (ImageView) findViewById(R.id.table_player_smallpoker_left_eight_img);
		smallPokerLeft9 = (ImageView) findViewById(R.id.table_player_smallpoker_left_nine_img);

		smallPokerRight1 = (ImageView) findViewById(R.id.table_player_smallpoker_right_one_img);
		smallPokerRight2 = (ImageView) findViewById(R.id.table_player_smallpoker_right_two_img);
		smallPokerRight3 = (ImageView) findViewById(R.id.table_player_smallpoker_right_three_img);
		smallPokerRight4 = (ImageView) findViewById(R.id.table_player_smallpoker_right_four_img);
		smallPokerRight5 = (ImageView) findViewById(R.id.table_player_smallpoker_right_five_img);
		smallPokerRight6 = (ImageView) findViewById(R.id.table_player_smallpoker_right_six_img);
		smallPokerRight7 = (ImageView) findViewById(R.id.table_player_smallpoker_right_seven_img);
		smallPokerRight8 = (ImageView) findViewById(R.id.table_player_smallpoker_right_eight_img);
		smallPokerRight9 = (ImageView) findViewById(R.id.table_player_smallpoker_right_nine_img);

		chipLayout1 = findViewById(R.id.table_chip_clockwise_one_layout);
		chipLayout2 = findViewById(R.id.table_chip_clockwise_two_layout);
		chipLayout3 = findViewById(R.id.table_chip_clockwise_three_layout);
		chipLayout4 = findViewById(R.id.table_chip_clockwise_four_layout);
		chipLayout5 = findViewById(R.id.table_chip_clockwise_five_layout);
		chipLayout6 = findViewById(R.id.table_chip_clockwise_six_layout);
		chipLayout7 = findViewById(R.id.table_chip_clockwise_seven_layout);
		chipLayout8 = findViewById(R.id.table_chip_clockwise_eight_layout);
		chipLayout9 = findViewById(R.id.table_chip_clockwise_nine_layout);

		chipDrawable1 = (ImageView) findViewById(R.id.table_chip_clockwise_one_drawable);
		chipDrawable2 = (ImageView) findViewById(R.id.table_chip_clockwise_two_drawable);
		chipDrawable3 = (ImageView) findViewById(R.id.table_chip_clockwise_three_drawable);
		chipDrawable4 = (ImageView) findViewById(R.id.table_chip_clockwise_four_drawable);
		chipDrawable5 = (ImageView) findViewById(R.id.table_chip_clockwise_five_drawable);
		chipDrawable6 = (ImageView) findViewById(R.id.table_chip_clockwise_six_drawable);
		chipDrawable7 = (ImageView) findViewById(R.id.table_chip_clockwise_seven_drawable);
		chipDrawable8 = (ImageView) findViewById(R.id.table_chip_clockwise_eight_drawable);
		chipDrawable9 = (ImageView) findViewById(R.id.table_chip_clockwise_nine_drawable);

		chipValue1 = (TextView) findViewById(R.id.table_chip_clockwise_one);
		chipValue2 = (TextView) findViewById(R.id.table_chip_clockwise_two);
		chipValue3 = (TextView) findViewById(R.id.table_chip_clockwise_three);
		chipValue4 = (TextView) findViewById(R.id.table_chip_clockwise_four);
		chipValue5 = (TextView) findViewById(R.id.table_chip_clockwise_five);
		chipValue6 = (TextView) findViewById(R.id.table_chip_clockwise_six);
		chipValue7 = (TextView) findViewById(R.id.table_chip_clockwise_seven);
		chipValue8 = (TextView) findViewById(R.id.table_chip_clockwise_eight);
		chipValue9 = (TextView) findViewById(R.id.table_chip_clockwise_nine);
		
		/* poker which is already open */
		openPoker1 = (ImageView) findViewById(R.id.table_common_pokerone_img);
		openPoker2 = (ImageView) findViewById(R.id.table_common_pokertwo_img);
		openPoker3 = (ImageView) findViewById(R.id.table_common_pokerthree_img);
		openPoker4 = (ImageView) findViewById(R.id.table_common_pokerfour_img);
		openPoker5 = (ImageView) findViewById(R.id.table_common_pokerfive_img);

		// player1 ~ player9 chip collect animation
		chipAnim1 = (ImageView) findViewById(R.id.table_collectChip_anim_one_iv);
		chipAnim2 = (ImageView) findViewById(R.id.table_collectChip_anim_two_iv);
		chipAnim3 = (ImageView) findViewById(R.id.table_collectChip_anim_three_iv);
		chipAnim4 = (ImageView) findViewById(R.id.table_collectChip_anim_four_iv);
		chipAnim5 = (ImageView) findViewById(R.id.table_collectChip_anim_five_iv);
		chipAnim6 = (ImageView) findViewById(R.id.table_collectChip_anim_six_iv);
		chipAnim7 = (ImageView) findViewById(R.id.table_collectChip_anim_seven_iv);
		chipAnim8 = (ImageView) findViewById(R.id.table_collectChip_anim_eight_iv);
		chipAnim9 = (ImageView) findViewById(R.id.table_collectChip_anim_nine_iv);
		//抢锅动画  +多少筹码
		moneyAddAnim1 = (TextView) findViewById(R.id.table_add_money_anim_one_tx);
		moneyAddAnim2 = (TextView) findViewById(R.id.table_add_money_anim_two_tx);
		moneyAddAnim3 = (TextView) findViewById(R.id.table_add_money_anim_three_tx);
		moneyAddAnim4 = (TextView) findViewById(R.id.table_add_money_anim_four_tx);
		moneyAddAnim5 = (TextView) findViewById(R.id.table_add_money_anim_five_tx);
		moneyAddAnim6 = (TextView) findViewById(R.id.table_add_money_anim_six_tx);
		moneyAddAnim7 = (TextView) findViewById(R.id.table_add_money_anim_seven_tx);
		moneyAddAnim8 = (TextView) findViewById(R.id.table_add_money_anim_eight_tx);
		moneyAddAnim9 = (TextView) findViewById(R.id.table_add_money_anim_nine_tx);
		
		// Each seat view gets one PlayerHolder stored as its tag. Code that later casts getTag()
		// to PlayerHolder depends on this loop having run first.
		for (byte i = 0; i < 9; i++) {

			View v = getRoomMaxPlayerNumsPlayerLayout(i);
			PlayerHolder holder = new PlayerHolder();
			holder.sitdown = (ImageView) v.findViewById(R.id.table_player_sitdown_img);
			holder.playerLayout = v.findViewById(R.id.table_player_portrait_linear);
			holder.nickName = (TextView) v.findViewById(R.id.table_player_portrait_info);
			holder.photo = (ImageButton) v.findViewById(R.id.table_player_portrait_picture);
			holder.chip = (TextView) v.findViewById(R.id.table_player_portrait_chip);
			holder.vip = (ImageView) v.findViewById(R.id.table_player_vip);
			holder.handlerPoker1 = (ImageView) v.findViewById(R.id.table_others_player_pokerone_img);
			holder.handlerPoker2 = (ImageView) v.findViewById(R.id.table_others_player_pokertwo_img);
			holder.timer = (RectProgressView) v.findViewById(R.id.table_player_timer); 
			holder.winner = (ImageView) v.findViewById(R.id.table_player_winner); 
			v.setTag(holder);
		}

	}

	private void releaseImageLoader() {
		// Only the in-memory cache is cleared. Whatever the library keeps outside memory is left
		// untouched.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

 
	/**
	 * broadcast table player photo
	 * 
	 */
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private void showPlayerPhoto() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				// This loop iterates over a clone, so changes to the table's player map during the
				// loop cannot affect this iteration.
				HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
				if (players != null && players.size() > 0) {
					Set<Byte> keys = players.keySet();
					for (byte index : keys) {
						TablePlayer player = players.get(index);
						if (player != null) {
							showPlayerPhoto(index, player);
						}
					}
				}
			}
		}
	}

	/**
	 * broadcast table player photo
	 * 
	 */
	private void showPlayerPhoto(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo != null) {
			View viewPlayer = getPlayerLayout(nSeatNo);
			if (viewPlayer != null) {
				ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
				byte nLogo = playerInfo.getGender();
				// The gender-based default logo is set first, so it stays visible if loading the
				// photo URL below fails or is slow.
				int nResLogo = CommonResources.getInstance().getLogoResource(nLogo);
				setViewImage(ivLogo, nResLogo, mResources.getDimensionPixelSize(R.dimen.layx84), mResources.getDimensionPixelSize(R.dimen.layy84));
				String url = playerInfo.getPhotoUrl();
				imageLoader.displayImage(url, ivLogo);
				showPlayerGift(nSeatNo, playerInfo);

				/* Vip */
				ImageView ivVip = ((PlayerHolder) viewPlayer.getTag()).vip;
				byte vipFlag = playerInfo.getVipFlag();
				// A non-zero flag is drawn at the badge size. A zero flag still goes through
				// getVipDrawable, which returns 0 for it, and that result is passed to
				// setBackgroundResource.
				if (vipFlag!=0) {
					setViewBg1(ivVip, getVipDrawable(vipFlag), getResources().getDimensionPixelSize(R.dimen.layx28), getResources().getDimensionPixelSize(R.dimen.layy21));
				} else {
					ivVip.setBackgroundResource(getVipDrawable(vipFlag));
				}
			}
		}
	}

	private int getVipDrawable(byte vipFlag) {
		int res = 0;
		// Only flags 10 to 49 map to a badge colour, one colour per block of ten. Any other value
		// returns 0.
		if (vipFlag >= 10 && vipFlag <= 19) {
			res = R.drawable.vip_blue;
		} else if (vipFlag >= 20 && vipFlag <= 29) {
			res = R.drawable.vip_red;
		} else if (vipFlag >= 30 && vipFlag <= 39) {
			res = R.drawable.vip_yellow;
		} else if (vipFlag >= 40 && vipFlag <= 49) {
			res = R.drawable.vip_purple;
		} 
		return res;
	}

	/**
	 * broadcast player show gift
	 * 
	 */
	private void showPlayerGift(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo != null) {
			ImageView ivGift = getPlayerGiftLayout(nSeatNo);
			short giftId = playerInfo.getCurrentProp();
			// A prop id of 0 means there is nothing to load. In that case the gift view keeps
			// whatever image it showed before.
			if (giftId != 0) {
				String giftUrl = Constant.getPropsUrl(giftId);
				imageLoader.displayImage(giftUrl, ivGift);
			}
		}
	}

	private String keepBet = "";

	private void broastGameBegin() {
		// These reset steps run before the null checks below, so the previous hand's cards, folds,
		// transparency and end-of-game animation are cleared even when the new hand's data is
		// missing.
		setUserPokerHignLight();
		showOpenPoker(null);

		// The bet choice is captured before the resets below run.
		keepBet = getChoiceStatusBet();

		setAllPlayersFoldInvisible();
		resetPlayerTransparency();
		gameEndInsibleAnim();
		setAllUsersmallPokerDismiss();

		if (tableInfo == null || personInformation == null) {
			return;
		}
		cardInfo = tableInfo.getCardInfo();
		if (cardInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		// The deal animation is started before the per-seat loop changes player status and chip
		// values.
		setPokerAnimation(hashPlayer, 100);

		final byte nDoingSeatNo = cardInfo.getTimerLocation();
		final byte nSmallBlindNo = cardInfo.getSmallBlindPlace();
		final byte nBigBlindNo = cardInfo.getBigBlindPlace();

		boolean bCanSit = !personInformation.getSitdown();

		for (byte index = 0; index < s_tablePlayers; index++) {

			// Seats with no entry in the map are still drawn, as empty seats. Whether they show a
			// sit-down option depends on bCanSit, which is true only when this user is not already
			// seated.
			TablePlayer player = hashPlayer.get(index);
			if (player == null) {
				setPlayerShow(index, bCanSit, null);
			} else {
				// 小盲注玩家
				if (nSmallBlindNo == player.getSeatNo()) {
					player.setStatus((byte) 101);
					player.setTotalChipInValue(tableInfo.getSmallBlind());
				} else if (nBigBlindNo == player.getSeatNo()) {
					// 大盲注玩家
					player.setStatus((byte) 102);
					player.setTotalChipInValue(tableInfo.getBigBlind());
				} else {
					// 默认状态
					player.setStatus((byte) 104);
				}
				// 闪烁动画
				lightAnimation(index);
				setPlayerChipShow(index, player);
				setPlayerShow(index, bCanSit, player);
			}
		}
		// After the loop, the banker marker, button panel, turn timer and hand-strength label are
		// refreshed from the new cardInfo.
		setOurselfPokersInvisible();
		refreshButtonPanel();
		setBankerShow(); 
		// The timer starts at the seat reported by getTimerLocation for this hand.
		startTimer(nDoingSeatNo);
		addPokerStyle();
		// count the games played for this version, up to 75
		if (personInformation.getSitdown() && !"".equals(versionName)) {
			int gamecount = mSharedPreferences.getInt(versionName, 0);
			if (gamecount < 75) {
				mSharedPreferences.edit().putInt(versionName, gamecount + 1).commit();
			}
		}
	}

 
	/**
	 * This shows the hand strength for the user's hole cards combined with the currently open
	 * board cards.
	 */
	private void addPokerStyle() {
		if (listPokerStyle == null) {
			listPokerStyle = new ArrayList<Byte>();
		}

		// The list is cleared on every call so cards from the previous hand are not mixed into
		// this evaluation.
		listPokerStyle.clear();
		if (tableInfo == null || cardInfo == null) {
			return;
		}
		byte underCard0 = cardInfo.getUnderCard0();
		byte underCard1 = cardInfo.getUnderCard1();
		// A card byte of 0 means a hole card is not known. In that case listPokerStyle stays
		// empty, because it was cleared above, and the label keeps whatever text it had before.
		if (underCard0 == 0 || underCard1 == 0) {
			return;
		}

		listPokerStyle.add(underCard0);
		listPokerStyle.add(underCard1);
		byte[] bytes = new byte[listPokerStyle.size()];
		int i = 0;
		for (Byte b2 : listPokerStyle) {
			bytes[i] = b2;
			i++;
		}
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		// The label shows 11 minus the value from PokerStyle.getPokerStyle, not the raw value. For
		// example, a result of 2 is shown as "9". This first pass uses only the two hole cards, so
		// a number appears even before any board card is open.
		mTvPokersytleNum.setText(new StringBuilder().append(11 - pokerStyle).toString());

		ArrayList<Byte> listOpenPoker = tableInfo.getOpenPoker();
		if (listOpenPoker == null || listOpenPoker.size() == 0) {
			return;
		}
		listPokerStyle.addAll(listOpenPoker);
		bytes = new byte[listPokerStyle.size()];
		i = 0;
		for (Byte b2 : listPokerStyle) {
			bytes[i] = b2;
			i++;
		}
		// This recomputes from the hole cards plus every open board card and overwrites the
		// two-card label. If there are no open cards, the early return above leaves the two-card
		// result in place.
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		mTvPokersytleNum.setText(new StringBuilder().append(11 - pokerStyle).toString());
	}

	private void setPokerStyleVisible() {
		mTvPokersytleNum.setVisibility(View.VISIBLE);

	}

	private void setPokerStyleInVisible() {
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}
}
