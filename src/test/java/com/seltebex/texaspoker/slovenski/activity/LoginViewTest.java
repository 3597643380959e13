package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.Held;
import servers.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class LoginViewTest {
	private final Screens screens = new Screens(null);

	private void loginWith(String button) {
		StandInServers.start();
		screens.start(SplashView.class);
		screens.runUntil(LoginView.class, 5000);
		screens.tap(button);
		screens.runUntil(HallView.class, 20000);
		screens.run(2000);
	}

	private void assertHallShows(Object player) {
		assertEquals(Held.name(player), ((TextView) screens.find("hallview_name_tv")).getText().toString());
		assertEquals(CommonResources.getInstance().getChangeDataFormat(Held.chips(player)),
				((TextView) screens.find("hallview_chip_tv")).getText().toString());
	}

	@Test
	public void visitorLoginShowsTheDevicesPlayerInTheHall() {
		loginWith("login_visitor_btn");
		assertHallShows(Held.player(CommonTools.getUniqueId(RuntimeEnvironment.getApplication()), null));
	}

	@Test
	public void facebookLoginShowsTheFacebookUsersPlayerInTheHall() {
		loginWith("login_facebook_btn");
		assertHallShows(Held.player(null, "100000000000001"));
	}
}
