package com.seltebex.texaspoker.slovenski.activity;

import static com.seltebex.texaspoker.slovenski.activity.ChampionshipActivityTest.apply;
import static com.seltebex.texaspoker.slovenski.activity.ChampionshipActivityTest.match;
import static com.seltebex.texaspoker.slovenski.activity.ChampionshipActivityTest.me;
import static com.seltebex.texaspoker.slovenski.activity.ChampionshipActivityTest.openList;
import static com.seltebex.texaspoker.slovenski.activity.ChampionshipActivityTest.tapRowButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.model.ChampionshipListInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class ChampionshipTableTest {
	/**
	 * JUnit makes a new test object for each test method, so every test starts with its own
	 * Screens.
	 */
	private final Screens screens = new Screens(null);

	private String string(int id, Object... args) {
		return screens.top().getString(id, args);
	}

	/** Runs until the view of that id name is on screen and enabled, for at most the given milliseconds. */
	private void await(String idName, long millis) {
		screens.runUntil(() -> {
			View v = screens.find(idName);
			return v != null && v.isEnabled();
		}, millis);
	}

	/** The player's turn at the stand-in's table, offered on the screen as check or call, and raise. */
	private void awaitMyTurn(int id) {
		// The loop polls at most 150 times, 200 ms apart, which is about 30 s of run time, before
		// the turn counts as never coming.
		for (int t = 0; t < 150; t++) {
			if (Held.toAct(id, me())) {
				screens.run(1000); // the client's share of the turn (0x4009 or 0x400F)
				View raise = screens.find("table_choice_three_btn");
				// The third choice button must read "raise" here, because the all-in loop taps
				// that same button to open the raise slider.
				assertTrue(raise.isEnabled());
				assertEquals(string(R.string.status_raise), screens.text("table_choice_three_btn"));
				return;
			}
			screens.run(200);
		}
		throw new AssertionError("the player's turn did not come");
	}

	/** A match of the stand-in that starts in the given seconds, listed again and applied to. */
	private ChampionshipListInfo applyToNewMatch(ListView list, int seconds) {
		int id = Held.championshipIn(seconds);
		// Switching to the winner tab and back makes the list load again, so the match Held has
		// just created is in it. The 1200 ms let that load arrive.
		screens.tap("championship_btn_winner");
		screens.tap("championship_btn_list");
		screens.run(1200);
		ChampionshipListInfo info = match(list, i -> i.getField_id() == id);
		apply(screens, list, info);
		return info;
	}

	/** The table in championship mode: the top-100 button, and the start countdown of 0x4053. */
	private void assertChampionshipTableBeforeTheStart() {
		screens.runUntil(TableView.class, 5000);
		// The 1500 ms let the countdown text replace the room info before it is read.
		screens.run(1500);
		assertNotNull(screens.find("table_championship_rank100_show_btn"));
		// The start-time string is formatted with an empty argument, so only its fixed prefix is
		// compared. The countdown after it keeps changing.
		assertTrue(screens.text("table_room_info_tv").startsWith(string(R.string.championship_table_start_time, "")));
	}

	@Test
	public void enteringAMatchShowsTheRanksTheFinalPlaceAndTheWinners() {
		ListView list = openList(screens);
		ChampionshipListInfo info = applyToNewMatch(list, 16);
		int id = info.getField_id();
		// less than five minutes to the start: no reminder; the same button enters
		assertNull(shadowOf((AlarmManager) screens.top().getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm());
		tapRowButton(screens, list, info);
		assertChampionshipTableBeforeTheStart();

		// the start (0x4033), the stand-in's opponents, the first hand: the ranks as the stand-in holds them
		awaitMyTurn(id);
		screens.find("table_championship_rank100_show_btn").performClick();
		screens.run(1000);
		assertEquals(string(R.string.championship_table_100th_list_mylist) + Held.rank(id, me()),
				screens.text("championship_table_100th_list_mylist"));
		ListView ranks = (ListView) screens.find("championship_table_100th_lv");
		Map<String, String> shown = new HashMap<>();
		// Only the rows that are laid out are read, so the comparison holds only while every rank
		// Held lists fits on screen.
		for (int i = 0; i < ranks.getChildCount(); i++) {
			View row = ranks.getChildAt(i);
			shown.put(((TextView) row.findViewById(R.id.championship_table_100th_name_tv)).getText().toString(),
					((TextView) row.findViewById(R.id.championship_table_100th_money_tv)).getText().toString());
		}
		Map<String, String> held = new HashMap<>();
		// Chips go through the same getChangeDataFormat as the view, so both maps compare as
		// display strings.
		Held.standings(id).forEach((name, chips) -> held.put(name, CommonResources.getInstance().getChangeDataFormat(chips)));
		assertEquals(held, shown);

		// all in, until the match has a final place for the player
		while (Held.place(id, me()) == 0) {
			awaitMyTurn(id);
			// The first tap opens the raise popup, and the second confirms the slider's value. At
			// the maximum that value is all in.
			screens.tap("table_choice_three_btn");
			SeekBar raise = (SeekBar) screens.find("table_raise_popupwindow_sb");
			raise.setProgress(raise.getMax());
			screens.tap("table_choice_three_btn");
			// The wait stops early once Held has a place or the game-over view shows. It lasts at
			// most 150 × 200 ms.
			for (int t = 0; t < 150 && Held.place(id, me()) == 0 && screens.find("championship_gameover_rank") == null; t++) {
				screens.run(200);
			}
		}
		int place = Held.place(id, me());
		await("championship_gameover_back_hall", 5000);
		int[] named = { R.string.championship_rank_the_first, R.string.championship_rank_the_second,
				R.string.championship_rank_the_third };
		// Places are 1-based. Places 1 to 3 use the named strings through named[place - 1], while
		// place 5, for example, shows the title with "5".
		assertEquals(place <= 3 ? string(named[place - 1]) : string(R.string.championship_gameover_title, "" + place),
				screens.text("championship_gameover_rank"));
		long[] prizes = { info.getFirst_money(), info.getSecond_money(), info.getThird_money(), info.getForth_money() };
		// Prizes cover places 1 to 4. Any place after that shows the no-award text.
		assertEquals(place <= 4 ? string(R.string.championship_gameover_title2,
				CommonResources.getInstance().getChangeDataFormat(prizes[place - 1]))
				: string(R.string.championship_rank_no_award_money), screens.text("championship_gameover_get_money"));

		// back to the championships; the winners tab lists the player's place with its prize
		screens.tap("championship_gameover_back_hall");
		screens.runUntil(ChampionshipActivity.class, 5000);
		screens.tap("championship_btn_winner");
		ListView winners = (ListView) screens.find("championship_winner_lv");
		// An empty winners list still counts 1 for its footer, so a count of 2 or more means at
		// least one row has loaded. The wait lasts at most 50 × 100 ms.
		for (int t = 0; t < 50 && winners.getAdapter().getCount() < 2; t++) {
			screens.run(100);
		}
		screens.run(300);
		View mine = null;
		for (int i = 0; i < winners.getChildCount() && mine == null; i++) {
			View row = winners.getChildAt(i);
			TextView name = (TextView) row.findViewById(R.id.championship_winner_item_name_tv);
			// The player's row is found by name among the laid-out rows, whatever its position.
			if (name != null && Held.name(me()).equals(name.getText().toString())) {
				mine = row;
			}
		}
		assertNotNull(mine);
		assertEquals(CommonResources.getInstance().getChangeDataFormat(prizes[place - 1]),
				((TextView) mine.findViewById(R.id.championship_winner_item_money_tv)).getText().toString());
		assertEquals(CommonTools.changeSecondToTimeFormat(info.getStart_time()),
				((TextView) mine.findViewById(R.id.championship_winner_item_time_tv)).getText().toString());

		// opened again, the tab starts from an empty list (its footer only) and lists the same rows once
		int rows = winners.getAdapter().getCount();
		screens.tap("championship_btn_list");
		screens.find("championship_btn_winner").performClick();
		// This is checked straight after the click, before any run, while only the footer is in
		// the adapter.
		assertEquals(1, winners.getAdapter().getCount());
		screens.runUntil(() -> winners.getAdapter().getCount() >= rows, 5000);
	}

	@Test
	public void theNoticeBeforeTheStartEntersTheMatchFromTheHall() {
		// The match starts in 72 s and the notice comes a minute before, so it appears about 12 s
		// after applying. The wait below allows 20 s.
		int id = applyToNewMatch(openList(screens), 72).getField_id();
		screens.tap("settings_back_btn");
		screens.runUntil(HallView.class, 5000);

		// a minute before the start the stand-in tells the applied players (0x4051)
		await("championship_boroadcast_enter_room_enter", 20000);
		assertEquals(string(R.string.championship_boroadcast_enter_room_titles, string(R.string.championship_name_50w), "1"),
				screens.text("championship_boroadcast_enter_room_title"));
		screens.tap("championship_boroadcast_enter_room_enter");
		assertChampionshipTableBeforeTheStart();
		// Entering from the notice seats the player, so Held's standings for the match include the
		// player's name.
		assertTrue(Held.standings(id).containsKey(Held.name(me())));

		// before the start the player may leave the table again
		screens.tap("table_back_btn");
		screens.runUntil(ChampionshipActivity.class, 5000);
		assertFalse(Held.standings(id).containsKey(Held.name(me())));
	}
}
