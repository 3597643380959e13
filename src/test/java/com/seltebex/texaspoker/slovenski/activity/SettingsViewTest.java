/*
 * Robolectric tests of the settings screen opened from the hall. They cover the sound bar tied to
 * the music stream volume, and a change of login mode that closes the socket and clears the player
 * model until a new mode is picked. They also cover moving a visitor's chips to a Facebook
 * account, the information screens, the privacy link, and the music service bound while a table is
 * open. Results are read from system services through Robolectric shadows, from Game's socket
 * service and home model, and from Held.
 */
package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewTest {
	private final Screens screens = new Screens(null);

	/** On the login screen: logs in with that button and goes to the hall. */
	private void toHallWith(String button) {
		screens.tap(button);
		// Waits up to 20000 ms for the hall after the login.
		screens.runUntil(HallView.class, 20000);
	}

	private SettingsView openSettings() {
		screens.tap("hallview_setting");
		return screens.runUntil(SettingsView.class, 5000);
	}

	private String loginMode() {
		return ((TextView) screens.find("settingview_login_model_tv")).getText().toString();
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void soundBarSetsTheMusicVolumeThatTheSettingsShowNextTime() {
		VisitorInHall.toHall(screens, "login_visitor_btn");
		SettingsView settings = openSettings();
		AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
		SeekBar bar = (SeekBar) screens.find("settings_sound_sb");
		// The bar spans the music stream's full volume range and starts at its current volume.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), bar.getProgress());

		// A user's step on the bar, as the arrow keys or a drag give it.
		int before = bar.getProgress();
		// Steps right unless the bar is already at its maximum, so the progress has room to
		// change; at 15 of 15 it steps left.
		int key = before < bar.getMax() ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
		bar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
		assertNotEquals(before, bar.getProgress());
		// The step must reach AudioManager at once, not only when the screen is left.
		assertEquals(bar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		screens.tap("settings_back_btn");
		screens.runUntil(HallView.class, 5000);
		openSettings();
		// Reopening must show the system volume, not a value held by the old screen.
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC),
				((SeekBar) screens.find("settings_sound_sb")).getProgress());
	}

	@Test
	public void changingTheLoginClosesTheSocketAndLogsInAgainAsChosen() {
		VisitorInHall.toHall(screens, "login_visitor_btn");
		openSettings();
		assertEquals(string(R.string.personinfo_tourist), loginMode());

		screens.tap("settingview_login_btn");
		screens.runUntil(LoginView.class, 5000);
		// Right after the change, the socket is closed and the player model is null.
		assertFalse(Game.getSocketService().isConnected());
		assertNull(Game.getHomeModel().getPersionModel());
		// No login of the last mode by itself: the player chooses.
		screens.run(2000);
		assertNotNull(screens.find("login_loginbuttons"));

		toHallWith("login_facebook_btn");
		assertTrue(Game.getSocketService().isConnected());
		openSettings();
		assertEquals(string(R.string.personinfo_facebook), loginMode());
	}

	@Test
	public void aVisitorAskedToMergeChipsIsOfferedToChangeTheLogin() {
		VisitorInHall.toHall(screens, "login_visitor_btn");
		// The guest's chips are read before the merge attempt so that the check after it can show
		// they did not move.
		long guestChips = Held.chips(VisitorInHall.player());
		openSettings();
		screens.tap("settingview_devolve_chips_btn");
		screens.tap("devolve_chips_sure");
		// For a visitor, the merge ends at a dialog offering another login, and no chips move.
		assertNotNull(screens.find("devolve_change_login_dialog_close"));
		assertEquals(guestChips, Held.chips(VisitorInHall.player()));

		screens.tap("sure");
		screens.runUntil(LoginView.class, 5000);
		assertFalse(Game.getSocketService().isConnected());
	}

	@Test
	public void aFacebookPlayerTakesOverTheGuestChipsOfTheDevice() {
		VisitorInHall.toHall(screens, "login_visitor_btn");
		openSettings();
		screens.tap("settingview_login_btn");
		screens.runUntil(LoginView.class, 5000);
		toHallWith("login_facebook_btn");
		// The Facebook player Held holds under this id; its chips and the guest's are both read
		// before the move.
		Object facebook = Held.player(null, "100000000000001");
		long guestChips = Held.chips(VisitorInHall.player()), facebookChips = Held.chips(facebook);
		// Precondition: the guest must hold chips, or the move would show nothing.
		assertTrue(guestChips > 0);

		openSettings();
		screens.tap("settingview_devolve_chips_btn");
		screens.tap("devolve_chips_sure");
		// The stand-in's answer, shown as it comes.
		String moved = Long.toString(guestChips);
		// The toast must contain the moved amount as a plain number; for example, 5000 guest chips
		// must appear as 5000.
		screens.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(moved), 10000);
		assertTrue(ShadowToast.getTextOfLatestToast(), String.valueOf(ShadowToast.getTextOfLatestToast()).contains(moved));
		assertEquals(0, Held.chips(VisitorInHall.player()));
		// All of the guest's chips move: the guest ends at 0 and the Facebook player gains exactly
		// that amount.
		assertEquals(facebookChips + guestChips, Held.chips(facebook));
	}

	@Test
	public void theInformationScreensOpenAndCloseAndThePrivacyPolicyOpensInTheBrowser() {
		VisitorInHall.toHall(screens, "login_visitor_btn");
		openSettings();

		screens.tap("settingview_desc");
		screens.runUntil(SettingDesc.class, 5000);
		screens.tap("settingdesc_back_btn");
		screens.runUntil(SettingsView.class, 5000);

		screens.tap("settingview_poker_type");
		screens.runUntil(SettingPokerType.class, 5000);
		LinearLayout hands = (LinearLayout) screens.find("settingpokertype_list");
		// Ten hand types are listed, with the royal flush first.
		assertEquals(10, hands.getChildCount());
		assertEquals(string(R.string.poker_royal_flush), ((TextView) hands.getChildAt(0)
				.findViewById(R.id.settingpokertype_item_name_tv)).getText().toString());
		screens.tap("settingpokertype_back_btn");
		screens.runUntil(SettingsView.class, 5000);

		screens.tap("settingview_screen");
		screens.runUntil(TutorialView.class, 5000);
		ViewPager pages = (ViewPager) screens.find("tutorial_viewpager");
		// There are six tutorial pages, with one indicator view for each.
		assertEquals(6, pages.getAdapter().getCount());
		assertEquals(6, ((LinearLayout) screens.find("tutorial_points")).getChildCount());
		screens.tap("tutorial_back_btn");
		screens.runUntil(SettingsView.class, 5000);

		screens.tap("settingview_feedback");
		screens.runUntil(FeedbackView.class, 5000);
		screens.tap("faq_back_btn");
		screens.runUntil(SettingsView.class, 5000);

		// The browser is outside the app: the intent is what the app hands over.
		screens.find("settingview_privacy").performClick();
		// Robolectric records each started activity, so the browser intent can be checked without
		// a browser.
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.privacy-host.example/Privacy_Policy.html", browser.getDataString());
	}

	@Test
	public void theTableKeepsTheMusicServiceBoundWhileItIsOpen() {
		VisitorInHall.toHall(screens, "login_visitor_btn");
		screens.tap("hallview_quickstart");
		screens.runUntil(TableView.class, 20000);
		// Opening the table must have started MusicService, with exactly one bound connection.
		Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MusicService.class.getName(), bound.getComponent().getClassName());
		List<ServiceConnection> connections = new ArrayList<>(
				shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
		assertEquals(1, connections.size());

		// The table closes (the leave request's answer is the table's own business).
		screens.top().finish();
		// Finishing the top activity closes the table directly, without going through the back
		// button.
		screens.run(100);
		// The same connection must be unbound once the table is gone.
		assertEquals(connections, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections());
		// The service ran: unbound by its only client, it released its sounds and ended.
		List<String> said = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MusicService")) {
			said.add(item.msg);
		}
		// The service's log must hold exactly onUnbind followed by onDestroy, in that order.
		assertEquals(Arrays.asList("MusicService onUnbind()", "MusicService onDestroy()"), said);
	}
}
