package com.seltebex.texaspoker.slovenski;

import android.widget.Toast;

import com.seltebex.texaspoker.slovenski.activity.SplashView;

import servers.StandInServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start: starts the stand-in game servers, then runs the app from its launcher activity under
 * Robolectric, as a device would.
 * -Dtaps=id,id,... taps those views one by one on the screen in front once it settles ("id#n" taps item or
 * child n of that view, e.g. android:tabs#2; "id=text" types the text into that field);
 * -Dqualifiers=xlarge-land (or any Robolectric qualifiers) picks another screen.
 * Each screen's class is printed as it comes up, with a tap's toast, and its picture saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() {
		// Qualifiers must be set before the first activity is built.
		String qualifiers = System.getProperty("qualifiers", "");
		if (!qualifiers.isEmpty()) {
			RuntimeEnvironment.setQualifiers(qualifiers);
		}
		File pictures = new File("target/screens");
		// listFiles is null while the folder does not exist yet. Old pictures are removed so
		// numbering starts again at 01.
		File[] old = pictures.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		StandInServers.start();
		Screens screens = new Screens(pictures);
		screens.start(SplashView.class);
		screens.run(3000);
		// The toast is remembered so that only one shown since the previous tap is printed.
		Toast toast = ShadowToast.getLatestToast();
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (!tap.isEmpty()) {
				System.out.println("[tap] " + tap);
				if (tap.contains("=")) {
					// Split at the first '=', so the typed text may contain '=' itself.
					screens.type(tap.substring(0, tap.indexOf('=')), tap.substring(tap.indexOf('=') + 1));
				} else {
					screens.tap(tap);
				}
				screens.run(3000);
				if (ShadowToast.getLatestToast() != toast) {
					toast = ShadowToast.getLatestToast();
					System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
				}
				// '/' would make a folder in the file name, so it becomes '_'.
				screens.picture(screens.top().getClass().getSimpleName() + "-" + tap.replace('/', '_'));
			}
		}
	}
}
