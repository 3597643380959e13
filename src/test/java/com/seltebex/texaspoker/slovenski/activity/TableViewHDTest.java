package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import servers.Held;

/** The table of large screens (diagonal over six inches), from the start on an xlarge screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TableViewHDTest {
	private final Screens screens = new Screens(null);
	private final CommonResources units = CommonResources.getInstance();
	private Object player;
	private final AtTable at = new AtTable(screens);

	/** From the start, through the room list, into the stand-in's two-seat beginner room. */
	private void enterTheDuelRoom() {
		player = RoomlistViewTest.openRoomList(screens);
		// Only the xlarge qualifier makes the app choose the HD table. Without it, TableViewHD
		// would not open.
		assertTrue(SplashView.isHDDevice);
		at.enter("Beginner duel", TableViewHD.class);
	}

	/** A choice of the HD action panel that can be tapped now. */
	private boolean live(String idName) {
		View choice = screens.find(idName);
		// A choice counts only if it exists, is shown and has a listener. A hidden view can still
		// hold a listener.
		return choice != null && choice.isShown() && choice.hasOnClickListeners();
	}

	/** The player's turn: the panel's fold choice is live. */
	private boolean myTurn() {
		return live("table_choice_two_tv");
	}

	@Test
	public void aPlayerSitsDownAndPlaysAHandThroughTheHdActionPanel() {
		enterTheDuelRoom();
		at.sitDown();
		assertEquals(Held.name(player), AtTable.text(at.seats().get(at.me), "table_player_portrait_info"));
		// hands until one where the player, as small blind, has a call to make: each turn, fold is
		// live beside check (nothing to call) or "call <amount>"; while the opponent acts, "call
		// any" is ticked in advance; the opponent only checks or calls, so the hand is checked
		// down to the showdown
		boolean called = false, checked = false;
		int mine = 0;
		// The test plays at most three hands, and it stops early once a call has been made.
		for (int hands = 0; hands < 3 && !called; hands++) {
			int before = Held.hand(player)[0];
			// It waits for a new hand whose second entry is 0, the same condition the inner loop
			// runs under.
			screens.runUntil(() -> Held.hand(player)[0] > before && Held.hand(player)[1] == 0, 15000);
			int hand = mine = Held.hand(player)[0];
			// This polls every 100 ms for up to 60 s of table time, and it stops when the hand
			// number changes or the second entry leaves 0.
			for (long t = 0; t < 60000 && Held.hand(player)[0] == hand && Held.hand(player)[1] == 0; t += 100) {
				if (myTurn()) {
					long toCall = Held.toCall(player);
					if (toCall > 0) {
						assertEquals(at.table.getString(R.string.status_follow2, units.setUnit(toCall)),
								((TextView) screens.find("table_choice_four_tv")).getText().toString());
						// With something to call, check must not be offered.
						assertFalse(live("table_choice_one_tv"));
						long bank = Held.bank(player);
						screens.tap("table_choice_four_tv");
						screens.runUntil(() -> Held.bank(player) == bank - toCall, 5000);
						called = true;
					} else {
						assertEquals(at.table.getString(R.string.status_check),
								((TextView) screens.find("table_choice_one_tv")).getText().toString());
						assertFalse(live("table_choice_four_tv"));
						screens.tap("table_choice_one_tv");
						checked = true;
					}
					// Tapping a choice ends the turn at once.
					assertFalse(myTurn());
				} else if (screens.find("table_choice_six_cb") != null && screens.find("table_choice_six_cb").isShown()
						&& !((CompoundButton) screens.find("table_choice_six_cb")).isChecked()) {
					assertEquals(at.table.getString(R.string.status_follow_any),
							((TextView) screens.find("table_choice_six_cb_tv")).getText().toString());
					// Call any is ticked only while it is unticked, so a later pass of the loop
					// does not untick it.
					screens.tap("table_choice_six_cb");
				}
				screens.run(100);
			}
		}
		// Both kinds of turn must have come up within the three hands.
		assertTrue(called && checked);
		List<long[]> shown = Held.showdown(player);
		long best = Math.max(shown.get(0)[2], shown.get(1)[2]);
		int winner = at.winnerShown();
		// The seat shown as winner must hold the higher hand value ([0] is the seat, [2] the
		// value). On a tie, either seat passes.
		assertTrue(shown.stream().anyMatch(h -> h[0] == winner && h[2] == best));
		int last = mine;
		screens.runUntil(() -> Held.hand(player)[0] > last, 15000);
		// the seats show the deal once the app has read it (0x4009), a while after the stand-in dealt on a slow machine
		screens.runUntil(() -> at.seatsShowTheStandInsChips(player), 5000);
		at.assertSeatsShowTheStandInsChips(player);

		at.leave();
		// A table of 0 means the player is at no table.
		assertEquals(0, Held.table(player));
		assertEquals(Held.chips(player), Game.getHomeModel().getPersionModel().getGameMoney());
	}

	@Test
	public void theBatteryMeterShowsTheLevelOverTheScaleFromTheStart() {
		// the device's battery state, which the system keeps for each receiver that registers
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
		enterTheDuelRoom();
		assertEquals(90, ((ProgressBar) screens.find("table_power")).getProgress());
		// This one is not sticky, so it counts only because the table is already listening. A
		// level of 20 on 100 shows 20.
		at.table.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20).putExtra("scale", 100));
		screens.run(100);
		assertEquals(20, ((ProgressBar) screens.find("table_power")).getProgress());
		at.leave();
	}
}
