/*
 * Starts the splash screen from scratch, runs it until the login screen appears, then checks that
 * the login screen shows its visitor and Facebook buttons and that the splash screen has been
 * destroyed.
 */
package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.seltebex.texaspoker.slovenski.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {
	@Test
	public void splashOpensTheLoginScreen() {
		Screens screens = new Screens(null);
		SplashView splash = (SplashView) screens.start(SplashView.class);
		// Waits for LoginView with a bound of 5000, so a splash screen that never hands over fails
		// the test instead of hanging it.
		screens.runUntil(LoginView.class, 5000);
		assertNotNull(screens.find("login_visitor_btn"));
		assertNotNull(screens.find("login_facebook_btn"));
		assertTrue(splash.isDestroyed());
	}
}
