package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class TableViewTest {
	private final Screens screens = new Screens(null);
	private final CommonResources units = CommonResources.getInstance();
	private Object player;

	private final AtTable at = new AtTable(screens);

	/** From the start, through the room list, into the stand-in's two-seat beginner room. */
	private void enterTheDuelRoom() {
		player = RoomlistViewTest.openRoomList(screens);
		at.enter("Beginner duel");
	}

	/** Leaves the table through the back button's go-to-hall dialog. */
	private void leave() {
		at.leave();
		assertEquals(0, Held.table(player));
		assertEquals(Held.chips(player), Game.getHomeModel().getPersionModel().getGameMoney());
	}

	/** Waits for the next deal, then checks the chips and the player's cards against the stand-in. */
	private void nextDeal(int hand) {
		// Index 0 of the hand is its number, which goes up with each deal.
		screens.runUntil(() -> Held.hand(player)[0] > hand, 15000);
		int[] hole = Held.hole(player);
		// the table shows the deal once the app has read it (0x4009) and dealt the cards, which a slow machine
		// does a while after the stand-in dealt
		screens.runUntil(() -> {
			TableCardInfo dealt = Game.getHomeModel().getTableInfo().getCardInfo();
			return dealt != null && dealt.getUnderCard0() == hole[0] && dealt.getUnderCard1() == hole[1]
					&& screens.find("table_user_player_pokerone_img") != null && at.seatsShowTheStandInsChips(player);
		}, 5000);
		at.assertSeatsShowTheStandInsChips(player);
		TableCardInfo cards = Game.getHomeModel().getTableInfo().getCardInfo();
		assertEquals(hole[0], cards.getUnderCard0());
		assertEquals(hole[1], cards.getUnderCard1());
		ImageView first = (ImageView) screens.find("table_user_player_pokerone_img");
		// The card's background must be the very bitmap cached for that card's resource.
		assertEquals(((TableView) at.table).getBitmapFromMemCache("" + units.getPokerResId((byte) hole[0])),
				((BitmapDrawable) first.getBackground()).getBitmap());
	}

	/** The table's sounds, each reported loaded as the device's audio would once it has read the file. */
	private ShadowSoundPool sounds() throws ReflectiveOperationException {
		// The field is found by its name, so renaming mSoundPool breaks this test.
		Field pool = TableView.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(at.table));
		for (int raw : new int[] { R.raw.chipin, R.raw.colectchips, R.raw.handcard, R.raw.myturn, R.raw.publiccard123,
				R.raw.publiccard45, R.raw.fold, R.raw.check }) {
			sounds.notifyResourceLoaded(raw, true);
		}
		return sounds;
	}

	@Test
	public void aPlayerSitsDownPlaysToAShowdownAndToAFoldAndStandsUp() throws ReflectiveOperationException {
		enterTheDuelRoom();
		ShadowSoundPool sounds = sounds();
		// sound is off until ticked
		assertFalse(((CompoundButton) screens.find("table_close_voice_Btn")).isChecked());
		// Ticking the button turns sound on, so the plays checked after the folds do happen.
		screens.tap("table_close_voice_Btn");
		// the stand-in's opponent sits where 0x4002 says, the free seat offers a sit-down
		Object[] bot = Held.seated(player).get(0);
		View botSeat = at.seats().get(bot[0]);
		assertEquals(bot[1], AtTable.text(botSeat, "table_player_portrait_info"));
		// Entry [2] is the opponent's chips, shown in the app's units.
		assertEquals(units.setUnit((Long) bot[2]), AtTable.text(botSeat, "table_player_portrait_chip"));

		screens.tap("table_player_sitdown_img");
		// The buy-in shown in the dialog must show up on the player's seat.
		String buyIn = AtTable.text(screens.find("table_buyin_dlg_choice_tv").getRootView(), "table_buyin_dlg_choice_tv");
		screens.tap("table_buyin_dlg_start_btn");
		screens.runUntil(() -> at.seats().containsKey(at.me), 5000);
		assertEquals(Held.name(player), AtTable.text(at.seats().get(at.me), "table_player_portrait_info"));
		assertEquals(buyIn, AtTable.text(at.seats().get(at.me), "table_player_portrait_chip"));
		int hand = Held.hand(player)[0];
		nextDeal(hand);

		// a hand checked and called through to the showdown, with the pre-choice "call any" while waiting
		hand = Held.hand(player)[0];
		boolean cardTypeSeen = false;
		// This polls every 100 ms for up to 60 s of table time while this hand runs.
		for (long t = 0; t < 60000 && Held.hand(player)[0] == hand && Held.hand(player)[1] == 0; t += 100) {
			if (at.myTurn()) {
				assertTrue(AtTable.ofSeat(at.seats().get(at.me), "table_player_timer").isShown());
				// Hand types are checked once, at the first turn after community cards are open.
				if (!cardTypeSeen && Game.getHomeModel().getTableInfo().getOpenPoker() != null) {
					cardTypeSeen = true;
					screens.tap("table_cardtype_btn");
					int shown = 0;
					for (int i = 1; i <= 10; i++) {
						if (screens.find("table_poker_style_" + i) != null) {
							assertEquals(0, shown);
							shown = i;
						}
					}
					// Exactly one of the ten styles is shown, and the number reads 11 minus its
					// index, so style 3 reads 8.
					assertEquals("" + (11 - shown), ((TextView) screens.find("table_pokerstyle_number_tv")).getText());
					ShadowDialog.getLatestDialog().cancel();
				}
				screens.tap("table_choice_two_btn");
			} else if (screens.find("table_choice_three_cb") != null
					&& !((CompoundButton) screens.find("table_choice_three_cb")).isChecked()) {
				screens.tap("table_choice_three_cb");
			}
			screens.run(100);
		}
		assertTrue(cardTypeSeen);
		List<long[]> shown = Held.showdown(player);
		long best = Math.max(shown.get(0)[2], shown.get(1)[2]);
		int winner = at.winnerShown();
		// The player's own entry: [0] is the seat, [1] the hand type, [2] the value.
		long[] mine = shown.get(0)[0] == at.me ? shown.get(0) : shown.get(1);
		assertTrue(shown.stream().anyMatch(h -> h[0] == winner && h[2] == best));
		screens.run(2000);
		String handType = at.table.getString(units.getWinnerPokerType((byte) mine[1]));
		boolean toast = false;
		// Every toast of the run is searched. The hand type is shown only when the player's hand
		// is the best one, ties included.
		for (Toast shownToast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			toast |= shownToast.getView() instanceof TextView
					&& handType.equals(((TextView) shownToast.getView()).getText().toString());
		}
		assertEquals(mine[2] == best, toast);
		nextDeal(hand);

		// hands folded at the first turn, the last one as small blind: the opponent wins each, and its
		// big blind that nobody called comes back to its seat with the pot, before the next deal
		long toCall;
		// As big blind there is nothing to call, so the loop repeats until a fold is made with a
		// call pending.
		do {
			screens.runUntil(at::myTurn, 20000);
			toCall = Held.toCall(player);
			screens.tap("table_choice_one_btn");
			// The opponent is shown as winner right after the fold.
			assertEquals(bot[0], at.winnerShown());
		} while (toCall == 0);
		screens.runUntil(() -> at.seatsShowTheStandInsChips(player), 5000);
		at.assertSeatsShowTheStandInsChips(player);
		for (int raw : new int[] { R.raw.myturn, R.raw.publiccard123, R.raw.publiccard45, R.raw.fold }) {
			assertTrue(at.table.getResources().getResourceEntryName(raw), sounds.wasResourcePlayed(raw));
		}

		// standing up (0x100A, 0x4007) pays the chips on the table back
		screens.tap("table_standup_btn");
		screens.tap("table_standup_sure");
		screens.runUntil(() -> screens.find("table_standup_btn") == null, 5000);
		assertEquals(-1, Held.seat(player));
		assertNull(at.seats().get(at.me));
		assertNotNull(screens.find("table_player_sitdown_img"));
		assertEquals(Held.chips(player), Game.getHomeModel().getPersionModel().getGameMoney());

		screens.tap("table_back_btn");
		screens.runUntil(RoomlistView.class, 5000);
		assertEquals(0, Held.table(player));
	}

	@Test
	public void theBuyInStartsAtHalfTheMaximumAndStepsWithinTheRoomsBounds() {
		enterTheDuelRoom();
		// Entries 6 and 7 of the room hold the lowest and highest buy-in.
		long min = (Long) at.room[6], max = (Long) at.room[7], chips = Held.chips(player);
		// The offer is half the maximum if the player can pay it, otherwise the minimum. With a
		// maximum of 2,000 and 1,500 chips, the offer is 1,000.
		long offered = chips >= max / 2 ? max / 2 : min;
		screens.tap("table_player_sitdown_img");
		SeekBar bar = (SeekBar) screens.find("table_buyin_dlg_sb_seekbar");
		View dialog = bar.getRootView();
		assertEquals(units.setUnit(offered), AtTable.text(dialog, "table_buyin_dlg_choice_tv"));
		assertEquals(units.setUnit(min), AtTable.text(dialog, "table_dlg_min_chip_tv"));
		assertEquals(units.setUnit(max), AtTable.text(dialog, "table_dlg_max_chip_tv"));
		// One step of the bar is one chip: progress 0 is the minimum, and max - min is the
		// maximum.
		assertEquals(max - min, bar.getMax());

		bar.setProgress(bar.getMax());
		// Adding at the top of the bar stays at the maximum.
		screens.tap("table_buyin_dlg_sb_add_btn");
		assertEquals(max - min, bar.getProgress());
		assertEquals(units.setUnit(max), AtTable.text(dialog, "table_buyin_dlg_choice_tv"));
		bar.setProgress(0);
		screens.tap("table_buyin_dlg_sb_minus_btn");
		assertEquals(0, bar.getProgress());
		assertEquals(units.setUnit(min), AtTable.text(dialog, "table_buyin_dlg_choice_tv"));
		// Starting from 0, two adds and one minus leave 1, which is a buy-in of min + 1.
		screens.tap("table_buyin_dlg_sb_add_btn");
		screens.tap("table_buyin_dlg_sb_add_btn");
		screens.tap("table_buyin_dlg_sb_minus_btn");
		assertEquals(1, bar.getProgress());

		// automatic buy-in is on unless unticked
		assertTrue(((CompoundButton) screens.find("table_buyin_dialog_checkbox")).isChecked());
		screens.tap("table_buyin_dialog_checkbox");
		screens.tap("table_buyin_dlg_start_btn");
		screens.runUntil(() -> Held.seat(player) >= 0, 5000);
		// read from the player's chips: on a slow machine the next hand's blind may have left the bank already
		assertEquals(chips - (min + 1), Held.chips(player));
		assertFalse(Held.autoBuyIn(player));
		leave();
	}

	@Test
	public void theRaiseBarAndTheQuickChipsRaiseByBlindsUpToAllIn() {
		enterTheDuelRoom();
		int bb = (Integer) at.room[3];
		at.sitDown();
		screens.runUntil(at::myTurn, 20000);
		TablePlayerActionInfo action = Game.getHomeModel().getTableInfo().getActionInfo();
		// The raise bounds the app received for this turn.
		int low = action.getRaiseLowValue(), high = action.getRaiseHighValue();
		long putIn = Held.putIn(player);

		screens.tap("table_choice_three_btn");
		SeekBar bar = (SeekBar) screens.find("table_raise_popupwindow_sb");
		assertNotNull(bar);
		assertEquals(high - low, bar.getMax());
		assertEquals(units.setUnit(low), floatingLabel());
		// the first quick-chip tap makes the raise that many big blinds, each further tap adds them
		screens.tap("quick_add_chip_btn_5");
		// Progress counts from the low end. With a big blind of 20 and a low of 40, five big
		// blinds is progress 60.
		assertEquals(5 * bb - low, bar.getProgress());
		screens.tap("quick_add_chip_btn_5");
		assertEquals(10 * bb - low, bar.getProgress());
		// This row shows only while the bar is at its top.
		assertNull(screens.find("table_raise_popupwindow_linear"));
		// Three taps of 50 big blinds go past the top and stop there.
		for (int i = 0; i < 3; i++) {
			screens.tap("quick_add_chip_btn_50");
		}
		assertEquals(high - low, bar.getProgress());
		assertNotNull(screens.find("table_raise_popupwindow_linear"));
		// dragged back to ten big blinds and confirmed: the stand-in takes that much (read from what the player
		// has put in the hand: its opponent may fold to the raise and pay the pot out before a slow machine looks)
		bar.setProgress(10 * bb - low);
		assertNull(screens.find("table_raise_popupwindow_linear"));
		assertEquals(units.setUnit(10 * bb), floatingLabel());
		screens.tap("table_choice_three_btn");
		screens.runUntil(() -> Held.putIn(player) == putIn + 10 * bb, 5000);
		leave();
	}

	/** The text of the label that floats beside the raise bar (a window of its own). */
	private static String floatingLabel() {
		// The list is copied before it is read.
		List<View> windows = new ArrayList<>(Screens.windows());
		for (View window : windows) {
			if (window instanceof TextView && window.isShown()) {
				return ((TextView) window).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void theTableShowsTheClockAndTheWifiSignal() {
		enterTheDuelRoom();
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// -60 is mapped onto five levels, the same way the check below maps it.
		shadowOf(wifi).setRssi(-60);
		shadowOf((WifiManager) at.table.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE))
				.setConnectionInfo(wifi);
		at.table.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		screens.run(100);
		assertEquals(WifiManager.calculateSignalLevel(-60, 5),
				((ImageView) screens.find("table_signal_img")).getDrawable().getLevel());
		// The clock label is updated on the minute tick.
		at.table.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		screens.run(100);
		java.util.Calendar now = java.util.Calendar.getInstance();
		// The format is "HH : MM", for example "09 : 05".
		assertEquals(String.format("%02d : %02d", now.get(java.util.Calendar.HOUR_OF_DAY),
				now.get(java.util.Calendar.MINUTE)), ((TextView) screens.find("table_system_time")).getText());
		screens.tap("table_back_btn");
		screens.runUntil(RoomlistView.class, 5000);
	}
}
