/*
 * Checks that the visitor login and the Facebook login each end in the hall, showing the name and
 * formatted chips of the matching Held player.
 */
package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.util.CommonResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class LoginViewTest {
	private final Screens screens = new Screens(null);

	private void assertHallShows(Object player) {
		assertEquals(Held.name(player), ((TextView) screens.find("hallview_name_tv")).getText().toString());
		// Chips are compared through the app's formatter, not as a raw number.
		assertEquals(CommonResources.getInstance().getChangeDataFormat(Held.chips(player)),
				((TextView) screens.find("hallview_chip_tv")).getText().toString());
	}

	@Test
	public void visitorLoginShowsTheDevicesPlayerInTheHall() {
		VisitorInHall.login(screens);
		assertHallShows(VisitorInHall.player());
	}

	@Test
	public void facebookLoginShowsTheFacebookUsersPlayerInTheHall() {
		VisitorInHall.login(screens, "login_facebook_btn");
		// The player is looked up in Held by the Facebook id that this login uses.
		assertHallShows(Held.player(null, "100000000000001"));
	}
}
