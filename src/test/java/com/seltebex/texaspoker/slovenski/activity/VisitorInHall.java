package com.seltebex.texaspoker.slovenski.activity;

import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.util.CommonTools;

import org.robolectric.RuntimeEnvironment;

import servers.Held;
import servers.StandInServers;

/** The start that the tests of the hall's screens share: the device's visitor logs in and the hall is in front. */
final class VisitorInHall {
	private VisitorInHall() {
	}

	static void login(Screens screens) {
		login(screens, "login_visitor_btn");
	}

	/** From the start: logs in with that button of the login screen and waits in the hall. */
	static void login(Screens screens, String button) {
		toHall(screens, button);
		screens.run(2000);
	}

	/** From the start: logs in with that button of the login screen; the hall comes up. */
	static void toHall(Screens screens, String button) {
		StandInServers.start();
		screens.start(SplashView.class);
		screens.runUntil(LoginView.class, 5000);
		screens.tap(button);
		screens.runUntil(HallView.class, 20000);
	}

	/** The stand-in's player of this device's visitor. */
	static Object player() {
		// A visitor is found by this device's unique id alone, so the Facebook id is null; before
		// the login this may give null.
		return Held.player(CommonTools.getUniqueId(RuntimeEnvironment.getApplication()), null);
	}
}
