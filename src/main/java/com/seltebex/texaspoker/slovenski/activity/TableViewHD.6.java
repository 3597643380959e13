package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
	private View player1, player2, player3, player4, player5, player6, player7, player8,
			player9;
	private ImageView banker1, banker2, banker3, banker4, banker5, banker6, banker7, banker8,
			banker9;
	private ImageView gift1, gift2, gift3, gift4, gift5, gift6, gift7, gift8, gift9;
	private ImageView smallPokerLeft1, smallPokerLeft2, smallPokerLeft3, smallPokerLeft4,
			smallPokerLeft5, smallPokerLeft6, smallPokerLeft7, smallPokerLeft8, smallPokerLeft9;
	private ImageView smallPokerRight1, smallPokerRight2, smallPokerRight3,
			smallPokerRight4, smallPokerRight5, smallPokerRight6, smallPokerRight7,
			smallPokerRight8, smallPokerRight9;
	private View chipLayout1, chipLayout2, chipLayout3, chipLayout4, chipLayout5,
			chipLayout6, chipLayout7, chipLayout8, chipLayout9;
	private ImageView chipDrawable1, chipDrawable2, chipDrawable3, chipDrawable4,
			chipDrawable5, chipDrawable6, chipDrawable7, chipDrawable8, chipDrawable9;
	private TextView chipValue1, chipValue2, chipValue3, chipValue4, chipValue5, chipValue6,
			chipValue7, chipValue8, chipValue9;
	private ImageView chipAnim1, chipAnim2, chipAnim3, chipAnim4, chipAnim5, chipAnim6,
			chipAnim7, chipAnim8, chipAnim9;
	private ImageView openPoker1, openPoker2, openPoker3, openPoker4, openPoker5;
	private TextView moneyAddAnim1, moneyAddAnim2, moneyAddAnim3, moneyAddAnim4,
			moneyAddAnim5, moneyAddAnim6, moneyAddAnim7, moneyAddAnim8, moneyAddAnim9;

	private int s_tablePlayers = 9;
	private ArrayList<Byte> listPokerStyle = null;
	private int pokerStyle;
	private TextView mTvPokersytleNum = null;
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String versionName = "";
	private SharedPreferences mSharedPreferences;

	static class PlayerHolder {
		View playerLayout;
		ImageView vip;
		ImageView sitdown;
		ImageButton photo;
		TextView nickName;
		TextView chip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer;
		ImageView winner;
	}

	private void setupAllView() {
		// seater
		player1 = (View) findViewById(R.id.table_player_closewise_one);
		player2 = (View) findViewById(R.id.table_player_closewise_two);
		player3 = (View) findViewById(R.id.table_player_closewise_three);
		player4 = (View) findViewById(R.id.table_player_closewise_four);
		player5 = (View) findViewById(R.id.table_player_closewise_five);
		player6 = (View) findViewById(R.id.table_player_closewise_six);
		player7 = (View) findViewById(R.id.table_player_closewise_seven);
		player8 = (View) findViewById(R.id.table_player_closewise_eight);
		player9 = (View) findViewById(R.id.table_player_closewise_nine);

		// banker
		banker1 = (ImageView) findViewById(R.id.table_button_clockwise_one);
		banker2 = (ImageView) findViewById(R.id.table_button_clockwise_two);
		banker3 = (ImageView) findViewById(R.id.table_button_clockwise_three);
		banker4 = (ImageView) findViewById(R.id.table_button_clockwise_four);
		banker5 = (ImageView) findViewById(R.id.table_button_clockwise_five);
		banker6 = (ImageView) findViewById(R.id.table_button_clockwise_six);
		banker7 = (ImageView) findViewById(R.id.table_button_clockwise_seven);
		banker8 = (ImageView) findViewById(R.id.table_button_clockwise_eight);
		banker9 = (ImageView) findViewById(R.id.table_button_clockwise_nine);

		// gift
		gift1 = (ImageView) findViewById(R.id.table_player_gift_1);
		gift2 = (ImageView) findViewById(R.id.table_player_gift_2);
		gift3 = (ImageView) findViewById(R.id.table_player_gift_3);
		gift4 = (ImageView) findViewById(R.id.table_player_gift_4);
		gift5 = (ImageView) findViewById(R.id.table_player_gift_5);
		gift6 = (ImageView) findViewById(R.id.table_player_gift_6);
		gift7 = (ImageView) findViewById(R.id.table_player_gift_7);
		gift8 = (ImageView) findViewById(R.id.table_player_gift_8);
		gift9 = (ImageView) findViewById(R.id.table_player_gift_9);

		// small poker left
		smallPokerLeft1 = (ImageView) findViewById(R.id.table_player_smallpoker_left_one_img);
		smallPokerLeft2 = (ImageView) findViewById(R.id.table_player_smallpoker_left_two_img);
		smallPokerLeft3 = (ImageView) findViewById(R.id.table_player_smallpoker_left_three_img);
		smallPokerLeft4 = (ImageView) findViewById(R.id.table_player_smallpoker_left_four_img);
		smallPokerLeft5 = (ImageView) findViewById(R.id.table_player_smallpoker_left_five_img);
		smallPokerLeft6 = (ImageView) findViewById(R.id.table_player_smallpoker_left_six_img);
		smallPokerLeft7 = (ImageView) findViewById(R.id.table_player_smallpoker_left_seven_img);
		smallPokerLeft8 = (ImageView) findViewById(R.id.table_player_smallpoker_left_eight_img);
		smallPokerLeft9 = (ImageView) findViewById(R.id.table_player_smallpoker_left_nine_img);

		// small poker right
		smallPokerRight1 = (ImageView) findViewById(R.id.table_player_smallpoker_right_one_img);
		smallPokerRight2 = (ImageView) findViewById(R.id.table_player_smallpoker_right_two_img);
		smallPokerRight3 = (ImageView) findViewById(R.id.table_player_smallpoker_right_three_img);
		smallPokerRight4 = (ImageView) findViewById(R.id.table_player_smallpoker_right_four_img);
		smallPokerRight5 = (ImageView) findViewById(R.id.table_player_smallpoker_right_five_img);
		smallPokerRight6 = (ImageView) findViewById(R.id.table_player_smallpoker_right_six_img);
		smallPokerRight7 = (ImageView) findViewById(R.id.table_player_smallpoker_right_seven_img);
		smallPokerRight8 = (ImageView) findViewById(R.id.table_player_smallpoker_right_eight_img);
		smallPokerRight9 = (ImageView) findViewById(R.id.table_player_smallpoker_right_nine_img);

		// chip layout
		chipLayout1 = (View) findViewById(R.id.table_chip_clockwise_one_layout);
		chipLayout2 = (View) findViewById(R.id.table_chip_clockwise_two_layout);
		chipLayout3 = (View) findViewById(R.id.table_chip_clockwise_three_layout);
		chipLayout4 = (View) findViewById(R.id.table_chip_clockwise_four_layout);
		chipLayout5 = (View) findViewById(R.id.table_chip_clockwise_five_layout);
		chipLayout6 = (View) findViewById(R.id.table_chip_clockwise_six_layout);
		chipLayout7 = (View) findViewById(R.id.table_chip_clockwise_seven_layout);
		chipLayout8 = (View) findViewById(R.id.table_chip_clockwise_eight_layout);
		chipLayout9 = (View) findViewById(R.id.table_chip_clockwise_nine_layout);

		// chip
		chipDrawable1 = (ImageView) findViewById(R.id.table_chip_clockwise_one_drawable);
		chipDrawable2 = (ImageView) findViewById(R.id.table_chip_clockwise_two_drawable);
		chipDrawable3 = (ImageView) findViewById(R.id.table_chip_clockwise_three_drawable);
		chipDrawable4 = (ImageView) findViewById(R.id.table_chip_clockwise_four_drawable);
		chipDrawable5 = (ImageView) findViewById(R.id.table_chip_clockwise_five_drawable);
		chipDrawable6 = (ImageView) findViewById(R.id.table_chip_clockwise_six_drawable);
		chipDrawable7 = (ImageView) findViewById(R.id.table_chip_clockwise_seven_drawable);
		chipDrawable8 = (ImageView) findViewById(R.id.table_chip_clockwise_eight_drawable);
		chipDrawable9 = (ImageView) findViewById(R.id.table_chip_clockwise_nine_drawable);

		// chip value
		chipValue1 = (TextView) findViewById(R.id.table_chip_clockwise_one);
		chipValue2 = (TextView) findViewById(R.id.table_chip_clockwise_two);
		chipValue3 = (TextView) findViewById(R.id.table_chip_clockwise_three);
		chipValue4 = (TextView) findViewById(R.id.table_chip_clockwise_four);
		chipValue5 = (TextView) findViewById(R.id.table_chip_clockwise_five);
		chipValue6 = (TextView) findViewById(R.id.table_chip_clockwise_six);
		chipValue7 = (TextView) findViewById(R.id.table_chip_clockwise_seven);
		chipValue8 = (TextView) findViewById(R.id.table_chip_clockwise_eight);
		chipValue9 = (TextView) findViewById(R.id.table_chip_clockwise_nine);

		// openpoker
		openPoker1 = (ImageView) findViewById(R.id.table_common_pokerone_img);
		openPoker2 = (ImageView) findViewById(R.id.table_common_pokertwo_img);
		openPoker3 = (ImageView) findViewById(R.id.table_common_pokerthree_img);
		openPoker4 = (ImageView) findViewById(R.id.table_common_pokerfour_img);
		openPoker5 = (ImageView) findViewById(R.id.table_common_pokerfive_img);

		// chip animation
		chipAnim1 = (ImageView) findViewById(R.id.table_collectChip_anim_one_iv);
		chipAnim2 = (ImageView) findViewById(R.id.table_collectChip_anim_two_iv);
		chipAnim3 = (ImageView) findViewById(R.id.table_collectChip_anim_three_iv);
		chipAnim4 = (ImageView) findViewById(R.id.table_collectChip_anim_four_iv);
		chipAnim5 = (ImageView) findViewById(R.id.table_collectChip_anim_five_iv);
		chipAnim6 = (ImageView) findViewById(R.id.table_collectChip_anim_six_iv);
		chipAnim7 = (ImageView) findViewById(R.id.table_collectChip_anim_seven_iv);
		chipAnim8 = (ImageView) findViewById(R.id.table_collectChip_anim_eight_iv);
		chipAnim9 = (ImageView) findViewById(R.id.table_collectChip_anim_nine_iv);

		// money animation
		moneyAddAnim1 = (TextView) findViewById(R.id.table_add_money_anim_one_tx);
		moneyAddAnim2 = (TextView) findViewById(R.id.table_add_money_anim_two_tx);
		moneyAddAnim3 = (TextView) findViewById(R.id.table_add_money_anim_three_tx);
		moneyAddAnim4 = (TextView) findViewById(R.id.table_add_money_anim_four_tx);
		moneyAddAnim5 = (TextView) findViewById(R.id.table_add_money_anim_five_tx);
		moneyAddAnim6 = (TextView) findViewById(R.id.table_add_money_anim_six_tx);
		moneyAddAnim7 = (TextView) findViewById(R.id.table_add_money_anim_seven_tx);
		moneyAddAnim8 = (TextView) findViewById(R.id.table_add_money_anim_eight_tx);
		moneyAddAnim9 = (TextView) findViewById(R.id.table_add_money_anim_nine_tx);

		// setup the player layout
		for (byte i = 0; i < 9; ++i) {
			View v = getRoomMaxPlayerNumsPlayerLayout(i);
			PlayerHolder holder = new PlayerHolder();
			holder.sitdown = (ImageView) v.findViewById(R.id.table_player_sitdown_img);
			holder.playerLayout = v.findViewById(R.id.table_player_portrait_linear);
			holder.nickName = (TextView) v.findViewById(R.id.table_player_portrait_info);
			holder.photo = (ImageButton) v.findViewById(R.id.table_player_portrait_picture);
			holder.chip = (TextView) v.findViewById(R.id.table_player_portrait_chip);
			holder.vip = (ImageView) v.findViewById(R.id.table_player_vip);
			holder.handlerPoker1 = (ImageView) v
					.findViewById(R.id.table_others_player_pokerone_img);
			holder.handlerPoker2 = (ImageView) v
					.findViewById(R.id.table_others_player_pokertwo_img);
			holder.timer = (RectProgressView) v.findViewById(R.id.table_player_timer);
			holder.winner = (ImageView) v.findViewById(R.id.table_player_winner);

			v.setTag(holder);
		}
	}

	/**
	 * Only the memory cache is cleared, so the disk cache is kept.
	 */
	private void releaseImageLoader() {
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

	private void showPlayerPhoto() {
		// show players photo
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				@SuppressWarnings("unchecked")
				HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayer
						.clone();

				if (players != null && players.size() > 0) {
					// The keys are taken from a clone, so changes to the shared player map while
					// the photos are drawn cannot break this loop.
					Set<Byte> keys = players.keySet();
					for (Byte b : keys) {
						byte index = b;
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
	 * Draws one seat's photo, gift and VIP badge, and does nothing if there is no layout for that
	 * seat.
	 */
	private void showPlayerPhoto(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo != null) {
			View viewPlayer = getPlayerLayout(nSeatNo);
			if (viewPlayer != null) {
				// set players headportrait
				ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
				byte nLogo = playerInfo.getGender();
				int nResLogo = CommonResources.getInstance().getLogoResource(nLogo);
				// The default picture for the gender is set first, so the seat still has a picture
				// until the photo from the URL loads, or if it fails.
				ivLogo.setImageDrawable(getDrawable_2(nResLogo));
				String url = playerInfo.getPhotoUrl();
				imageLoader.displayImage(url, ivLogo);

				// show gift
				showPlayerGift(nSeatNo, playerInfo);

				// set vip
				ImageView ivVip = ((PlayerHolder) viewPlayer.getTag()).vip;
				byte vipFlag = playerInfo.getVipFlag();
				// Flag 0 gives resource 0, which clears the background and hides the badge; any
				// other flag is drawn at a fixed 20 by 14 size.
				if (vipFlag != 0) {
					setViewBg1(ivVip, getVipDrawable(vipFlag), getResources()
							.getDimensionPixelSize(R.dimen.layx20), getResources()
							.getDimensionPixelSize(R.dimen.layy14));
				} else {
					ivVip.setBackgroundResource(getVipDrawable(vipFlag));
				}
			}
		}
	}

	private int getVipDrawable(byte vipFlag) {
		int res = 0;
		// Each group of ten picks one badge colour: 10 to 19 blue, 20 to 29 red, 30 to 39 yellow
		// and 40 to 49 purple. Any other value gives 0.
		if (vipFlag >= 10 && vipFlag <= 19)
			res = R.drawable.vip_blue;
		else if (vipFlag >= 20 && vipFlag <= 29)
			res = R.drawable.vip_red;
		else if (vipFlag >= 30 && vipFlag <= 39)
			res = R.drawable.vip_yellow;
		else if (vipFlag >= 40 && vipFlag <= 49)
			res = R.drawable.vip_purple;
		return res;
	}

	private void showPlayerGift(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo != null) {
			ImageView ivGift = getPlayerGiftLayout(nSeatNo);
			short giftId = playerInfo.getCurrentProp();
			// Gift id 0 means no gift, so the seat's old gift picture is left as it was.
			if (giftId != 0) {
				String giftUrl = Constant.getPropsUrl(giftId);
				imageLoader.displayImage(giftUrl, ivGift);
			}
		}
	}

	/**
	 * Called at the start of each hand. It clears the last hand, sets the blinds on players, draws
	 * the seats and timer, and shows the new hand style.
	 */
	private void broastGameBegin() {
		// The table is reset before the null checks below, so it is cleared even when there is no
		// table or card data to draw.
		setUserPokerHignLight();
		// set open poker
		showOpenPoker(null);
		getChoiceStatusBet();
		setAllPlayersFoldInvisible();
		// reset player panel transparency
		resetPlayerTransparency();
		gameEndInsibleAnim();
		// set all user's small poker dismiss
		setAllUsersmallPokerDismiss();

		if (tableInfo == null || personInformation == null)
			return;
		cardInfo = tableInfo.getCardInfo();
		if (cardInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();

		// poker animation
		setPokerAnimation(hashPlayer, 100);

		byte nDoingSeatNo = cardInfo.getTimerLocation();
		byte nSmallBlindNo = cardInfo.getSmallBlindPlace();
		byte nBigBlindNo = cardInfo.getBigBlindPlace();
		// A free seat offers "sit down" only when this user is not seated yet.
		Boolean bCanSit = false;
		if (personInformation.getSitdown()) {
			bCanSit = false;
		} else {
			bCanSit = true;
		}

		// An empty seat is drawn with no player, so whatever was left on it from the last game is
		// cleared.
		for (byte index = 0; index < s_tablePlayers; ++index) {
			TablePlayer player = hashPlayer.get(index);
			if (player == null) {
				setPlayerShow(index, bCanSit, null);
			} else {

				// set player status by blind position
				if (nSmallBlindNo == player.getSeatNo()) {
					// Status 101 marks the small blind, 102 the big blind and 104 every other
					// seated player, and each blind's chip-in is set to the table blind.
					player.setStatus((byte) 101);
					player.setTotalChipInValue(tableInfo.getSmallBlind());
				} else if (nBigBlindNo == player.getSeatNo()) {
					player.setStatus((byte) 102);
					player.setTotalChipInValue(tableInfo.getBigBlind());
				} else {
					player.setStatus((byte) 104);
				}

				// light animation
				lightAnimation(index);

				// set player chip show
				setPlayerChipShow(index, player);

				// set player had sit down
				setPlayerShow(index, bCanSit, player);
			}
		}
		// set own pokers invisible
		setOurselfPokersInvisible();

		// set button panel
		refreshButtonPanel();

		// set banker
		setBankerShow();

		// start timer
		startTimer(nDoingSeatNo);

		// add poker style
		addPokerStyle();
		// count games played while seated, per version, up to 75
		if (personInformation.getSitdown() && !"".equals(versionName)) {
			int gamecount = mSharedPreferences.getInt(versionName, 0);
			if (gamecount < 75) {
				// The count stops at 75 and is kept under a key equal to the version name, so
				// every new version starts again from zero.
				mSharedPreferences.edit().putInt(versionName, ++gamecount).commit();
			}
		}

	}

	/**
	 * Shows the hand style from the two hand cards, then from the hand cards plus the open cards
	 * once there are any.
	 */
	private void addPokerStyle() {
		if (listPokerStyle == null) {
			listPokerStyle = new ArrayList<Byte>();
		}
		// The list is reused between games and cleared first, so cards from the last game are
		// never counted again.
		listPokerStyle.clear();
		if (tableInfo == null || cardInfo == null)
			return;

		byte underCard0 = cardInfo.getUnderCard0();
		byte underCard1 = cardInfo.getUnderCard1();
		// A zero in either hand card means the hand is not known, so the list stays empty and the
		// number shown is left as it was.
		if (underCard0 == 0 || underCard1 == 0) {
			return;
		}
		listPokerStyle.add(underCard0);
		listPokerStyle.add(underCard1);
		byte[] bytes = new byte[listPokerStyle.size()];
		int i = 0;

		// add hand poker
		for (Byte b : listPokerStyle) {
			bytes[i] = b.byteValue();
			i++;
		}

		pokerStyle = PokerStyle.getPokerStyle(bytes);
		// show the style as 11 minus pokerStyle
		mTvPokersytleNum.setText((11 - pokerStyle) + "");

		// add open poker
		ArrayList<Byte> listOpenPoker = tableInfo.getOpenPoker();
		if (listOpenPoker == null || listOpenPoker.size() == 0)
			return;

		// The style is worked out again from the two hand cards plus the open cards, and the new
		// value replaces the one shown for the hand alone.
		listPokerStyle.addAll(listOpenPoker);
		bytes = new byte[listPokerStyle.size()];
		i = 0;
		for (Byte b : listPokerStyle) {
			bytes[i] = b.byteValue();
			i++;
		}
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		// show the style as 11 minus pokerStyle
		mTvPokersytleNum.setText((11 - pokerStyle) + "");
	}

	private void setPokerStyleVisible() {
		mTvPokersytleNum.setVisibility(View.VISIBLE);
	}

	private void setPokerStyleInVisible() {
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}

}
