package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.model.ChampionshipListInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.function.Predicate;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class ChampionshipActivityTest {
	/**
	 * A Screens per test, without pictures; its constructor empties the tables before each test.
	 */
	private final Screens screens = new Screens(null);
	/** When openList saw the rows' countdowns tick first, each showing its start less tm, then a tick a second. */
	static long ticking;

	/** Logs in as the device's visitor and opens the championship list from the hall. */
	static ListView openList(Screens screens) {
		VisitorInHall.login(screens);
		screens.tap("hallview_champion");
		screens.runUntil(ChampionshipActivity.class, 5000);
		ListView list = (ListView) screens.find("championship_lv");
		// Waits up to 5 s, in 50 steps of 100 ms, for the rows. At least one row must arrive.
		for (int t = 0; t < 50 && list.getChildCount() == 0; t++) {
			screens.run(100);
		}
		View first = list.getChildAt(0).findViewById(R.id.championship_lv_item_last_time);
		screens.runUntil(() -> !text(first).isEmpty(), 3000); // the first countdown tick
		// Taken right after the first tick is seen, as the zero point for later countdown checks.
		ticking = System.currentTimeMillis();
		return list;
	}

	static Object me() {
		return VisitorInHall.player();
	}

	/** The first listed match that the pick accepts. */
	static ChampionshipListInfo match(ListView list, Predicate<ChampionshipListInfo> pick) {
		for (int i = 0; i < list.getCount(); i++) {
			ChampionshipListInfo info = (ChampionshipListInfo) list.getItemAtPosition(i);
			if (pick.test(info)) {
				return info;
			}
		}
		throw new AssertionError("no such match listed");
	}

	/** The match's row, scrolled into view as a finger would. */
	static View row(Screens screens, ListView list, ChampionshipListInfo info) {
		int position = ((ChampionshipListAdapter) list.getAdapter()).getPosition(info);
		// Only visible positions have child views. setSelection scrolls, and the run lays out the
		// new rows.
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			screens.run(300);
		}
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Taps the match's button in its row (join, or enter once applied). */
	static void tapRowButton(Screens screens, ListView list, ChampionshipListInfo info) {
		row(screens, list, info).findViewById(R.id.championship_lv_item_apply_btn).performClick();
		screens.run(300);
	}

	/** Applies through the row's button and the join dialog, and waits for the answer. */
	static void apply(Screens screens, ListView list, ChampionshipListInfo info) {
		tapRowButton(screens, list, info);
		join(screens, info);
	}

	private static void join(Screens screens, ChampionshipListInfo info) {
		screens.tap("championship_join_btn_join");
		// Waits up to 5 s for status 1, then 1.2 s more.
		for (int t = 0; t < 50 && info.getStatus() != 1; t++) {
			screens.run(100);
		}
		screens.run(1200);
	}

	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void applyingTakesTheFeeAndCountsThePlayer() {
		ListView list = openList(screens);
		// More than 330 s ahead, so the match is still over five minutes away when the checks run.
		ChampionshipListInfo info = match(list, i -> i.getStatus() == 0 && i.getStart_time() - i.getTm() > 330);
		View row = row(screens, list, info);
		assertEquals(screens.top().getString(R.string.championship_money) + info.getFee(),
				text(row.findViewById(R.id.championship_lv_item_money)));
		// the countdown to the start, ticking from the stand-in's times (the app reads the list seconds after tm
		// on a slow machine)
		View countdown = row.findViewById(R.id.championship_lv_item_last_time);
		screens.runUntil(() -> !text(countdown).isEmpty(), 3000);
		String shown = text(countdown);
		screens.runUntil(() -> !text(countdown).equals(shown), 3000);
		String[] left = text(countdown).split(":");
		// "01:05:09" gives 3600 + 300 + 9 = 3909 seconds.
		long seconds = Long.parseLong(left[0]) * 3600 + Long.parseLong(left[1]) * 60 + Long.parseLong(left[2]);
		// it has just ticked: a second less for each second since the first tick
		long since = Math.round((System.currentTimeMillis() - ticking) / 1000.0);
		assertEquals(info.getStart_time() - info.getTm() - since, seconds, 1);
		long before = Held.chips(me());

		tapRowButton(screens, list, info);
		assertEquals(CommonResources.getInstance().getChangeDataFormat(info.getFirst_money()),
				text(screens.find("championship_first_tv_value")));
		join(screens, info);

		assertEquals(1, info.getStatus());
		assertEquals(before - info.getFee(), Held.chips(me()));
		assertEquals(Held.chips(me()), Game.getHomeModel().getPersionModel().getGameMoney());
		row = row(screens, list, info);
		assertEquals(screens.top().getString(R.string.championship_player_num) + Held.applied(info.getField_id()),
				text(row.findViewById(R.id.championship_lv_item_num)));
		// applied, more than five minutes before the start: the button waits
		assertEquals(screens.top().getString(R.string.championship_join2),
				((Button) row.findViewById(R.id.championship_lv_item_apply_btn)).getText().toString());
	}

	@Test
	public void applyingSetsTheReminderThatOpensTheGame() {
		ListView list = openList(screens);
		ChampionshipListInfo info = match(list, i -> i.getStatus() == 0 && i.getStart_time() - i.getTm() > 330);
		apply(screens, list, info);

		Context app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull(alarm);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// Five minutes before the start, in ms. A start_time of 1000 gives 1,000,000 - 300,000 =
		// 700,000.
		assertEquals(info.getStart_time() * 1000 - 5 * 60 * 1000, alarm.getTriggerAtMs());

		alarms.fireAlarm(alarm);
		screens.run(300);
		Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(R.string.app_name);
		assertNotNull(notice);
		// The prize name follows the first prize: 1000000 uses _100w, 2000000 uses _200w, and
		// anything else _50w.
		String prize = app.getString(info.getFirst_money() == 1000000 ? R.string.championship_name_100w
				: info.getFirst_money() == 2000000 ? R.string.championship_name_200w : R.string.championship_name_50w);
		// "5" is the minutes left, matching the alarm set five minutes before the start.
		assertEquals(app.getString(R.string.championship_boroadcast_enter_room_titles, prize, "5"),
				notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		try {
			// Tapping the notice opens the app at SplashView.
			notice.contentIntent.send();
		} catch (android.app.PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
		screens.runUntil(SplashView.class, 3000);
	}
}
