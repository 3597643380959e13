package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.gif.Panel;
import com.seltebex.texaspoker.slovenski.model.Props;
import com.seltebex.texaspoker.slovenski.model.VipCard;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class HallViewTest {
	private final Screens screens = new Screens(null);

	/** Logs in as a visitor from the start and returns the stand-in's player once the hall has its data. */
	static Object hall(Screens screens) {
		VisitorInHall.login(screens);
		screens.run(1000);
		return VisitorInHall.player();
	}

	private static String string(int resId, Object... args) {
		return RuntimeEnvironment.getApplication().getString(resId, args);
	}

	@Test
	public void hallShowsThePlayersDataFromTheStandIn() {
		Game.getHomeModel().setInteractionCount(-1);
		Object player = hall(screens);

		// the continue-login reward (0x4055): today's card and the days before it are marked
		int days = Math.min(Held.loginDays(player), 5);
		String[] day = { "one", "two", "three", "four", "five" };
		assertEquals(Color.WHITE, ((TextView) screens.find("continue_login_dialog_" + day[days - 1] + "_tv")).getCurrentTextColor());
		if (days < 5) {
			assertNotEquals(Color.WHITE, ((TextView) screens.find("continue_login_dialog_" + day[days] + "_tv")).getCurrentTextColor());
		}
		screens.tap("continue_login_dialog_close_btn");

		// name, chips, level and the exp bar over the level's band of the level table (0x6002)
		assertEquals(Held.name(player), screens.text("hallview_name_tv"));
		assertEquals(CommonResources.getInstance().getChangeDataFormat(Held.chips(player)), screens.text("hallview_chip_tv"));
		int level = Held.level(player);
		assertEquals(string(R.string.hall_left_ui_userlevel) + " " + level, screens.text("hallview_level_tv"));
		int floor = level == 1 ? 0 : Held.levelExp(level - 1);
		ProgressBar exp = (ProgressBar) screens.find("hallview_exp_pb");
		assertEquals(Held.levelExp(level) - floor, exp.getMax());
		assertEquals(Held.exp(player) - floor, exp.getProgress());

		// the photo that the stand-in serves for this visitor (76 px)
		ImageView photo = (ImageView) screens.find("hallview_photo_iv");
		assertTrue(photo.getDrawable() instanceof BitmapDrawable);
		assertEquals(76, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

		// AMF loadUserInfoEx, through AmfService, the AMF client in stubs/com/weedong and the gateway
		assertEquals(Held.interactions(player), Game.getHomeModel().getInteractionCount());

		// the config downloads: the gift catalogue (command 0) and the VIP, exp and expression cards (4, 5, 7)
		Set<String> gifts = new HashSet<>();
		for (Props p : Game.getHomeModel().getListProps()) {
			gifts.add(p.getName());
		}
		assertEquals(new HashSet<>(Held.catalogue("props.xml")), gifts);
		String[] files = { null, "vipcard.xml", "expcard.xml", null, "expression.xml" };
		for (int type : new int[] { 1, 2, 4 }) {
			Set<String> cards = new HashSet<>();
			for (VipCard c : new ArrayList<>(Game.getHomeModel().getmListVipCard())) {
				if (c.getPropType() == type) {
					cards.add(c.getName());
				}
			}
			assertEquals(new HashSet<>(Held.catalogue(files[type])), cards);
		}

		// the activities panel (AMF mobiActivityStatus) opened by itself, a page and a dot for each activity
		assertEquals(View.VISIBLE, Panel.mContent.getVisibility());
		ViewPager pages = (ViewPager) screens.find("activity_viewpages");
		assertEquals(2, pages.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) screens.find("activity_viewgroup")).getChildCount());
		assertEquals(string(R.string.play_poker_time), screens.text("activity_title"));

		// its handle closes and opens it; Back while it is open closes it (Back with it closed leaves the app)
		Panel.mHandle.performClick();
		assertEquals(View.GONE, Panel.mContent.getVisibility());
		Panel.mHandle.performClick();
		screens.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, Panel.mContent.getVisibility());
		assertTrue(screens.top() instanceof HallView);
	}

	@Test
	public void anActivitysButtonClaimsItsPrizeOnceTheHandsArePlayed() {
		Object player = hall(screens);
		screens.tap("continue_login_dialog_close_btn");

		// page 1, "play and win": 20 hands a day
		tapForToast("activity_Btn");
		assertEquals(string(R.string.activity_prize_notice, "0", "20"), ShadowToast.getTextOfLatestToast());

		Held.playHands(player, 20);
		Held.nextPrize(player, 1, 1000);
		long chips = Game.getHomeModel().getPersionModel().getGameMoney();
		tapForToast("activity_Btn");
		assertEquals(1, Held.timeAwards(player));
		// the prize is added to the chips the player had
		assertEquals(chips + 1000, Game.getHomeModel().getPersionModel().getGameMoney());
		// "you won <the prize>"
		String[] around = string(R.string.activity_prize_msg, "\n").split("\n");
		String prize = ShadowToast.getTextOfLatestToast();
		assertTrue(prize, prize.startsWith(around[0]) && prize.endsWith(around[1]) && prize.length() > around[0].length() + around[1].length());
		// the stand-in tells the new chips over the socket (0x4042), and the hall shows them
		screens.run(2000);
		assertEquals(CommonResources.getInstance().getChangeDataFormat(Held.chips(player)), screens.text("hallview_chip_tv"));

		tapForToast("activity_Btn");
		assertEquals(string(R.string.play_poker_lottery_notice3), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Held.timeAwards(player));
	}

	/** Taps and waits for the toast that the tapped button's thread shows. */
	private void tapForToast(String idName) {
		int before = ShadowToast.shownToastCount();
		screens.tap(idName);
		screens.runUntil(() -> ShadowToast.shownToastCount() != before, 5000);
		assertEquals(before + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void quickStartTakesThePlayerToATable() {
		Object player = hall(screens);
		screens.tap("continue_login_dialog_close_btn");
		screens.tap("hallview_quickstart");
		TableView table = screens.runUntil(TableView.class, 10000);
		assertEquals(Held.table(player), table.getIntent().getIntExtra("roomId", 0));
	}

	@Test
	public void quickStartWithoutChipsGetsTheBankruptHelp() {
		Object player = hall(screens);
		screens.tap("continue_login_dialog_close_btn");
		Held.bankrupt(player);
		screens.run(2000);
		assertEquals(CommonResources.getInstance().getChangeDataFormat(0), screens.text("hallview_chip_tv"));

		// 0x1038 -> 0x4068 (helps left) -> 0x102C -> 0x4043 (the help), and the shop opens
		screens.tap("hallview_quickstart");
		screens.runUntil(RechargeActivity.class, 5000).finish();
		screens.runUntil(HallView.class, 5000);
		assertEquals(string(R.string.bankrupt_gethelp_money_before_data), ShadowToast.getTextOfLatestToast());
		assertTrue(Held.chips(player) >= 20);
		assertEquals(CommonResources.getInstance().getChangeDataFormat(Held.chips(player)), screens.text("hallview_chip_tv"));
	}

	@Test
	public void eachButtonOfTheHallOpensItsScreen() {
		hall(screens);
		screens.tap("continue_login_dialog_close_btn");
		String[] buttons = { "hallview_roomlist", "hallview_shop", "hallview_champion", "hallview_info",
				"hallview_friend", "hallview_msg", "hallview_lottery" };
		Class<?>[] opens = { RoomlistView.class, RechargeActivity.class, ChampionshipActivity.class,
				PersonInfoView.class, FriendActivity.class, MessageView.class, LotteryView.class };
		for (int i = 0; i < buttons.length; i++) {
			screens.tap(buttons[i]);
			@SuppressWarnings("unchecked")
			Activity screen = screens.runUntil((Class<Activity>) opens[i], 5000);
			screen.finish();
			screens.runUntil(HallView.class, 5000);
		}
		// settings closes the hall behind it
		HallView hall = (HallView) screens.top();
		screens.tap("hallview_setting");
		screens.runUntil(SettingsView.class, 5000);
		assertTrue(hall.isFinishing());
	}
}
