package com.seltebex.texaspoker.slovenski;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Robolectric replaces TabActivity's tab host, TabHost and TabHost.TabSpec with fakes that put the tab
 * buttons over the whole screen and start no tab activity. The first three shadows below take their
 * place and shadow nothing, so the platform's own code runs, as on a device. The platform's
 * LocalActivityManager launches through parts of ActivityThread that Robolectric does not set up, so
 * the last one runs each tab's activity through Robolectric instead, resuming the tab in front and
 * pausing the others as the platform does. robolectric.properties lists them.
 */
public final class RealTabs {
	private RealTabs() {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
		private ActivityController<? extends Activity> front;
		private boolean paused;

		@Implementation
		protected Window startActivity(String id, Intent intent) {
			ActivityController<? extends Activity> tab = started.get(id);
			// The front tab is paused only when another tab comes in front and it is not paused
			// already, so each resume gets exactly one pause.
			if (front != null && front != tab && !paused) {
				front.pause();
			}
			if (tab == null) {
				// A new tab goes through create, start, postCreate and resume in the platform's
				// order.
				tab = Robolectric.buildActivity(Screens.activityClass(intent), intent).create().start().postCreate(null)
						.resume();
				started.put(id, tab);
			} else if (front != tab || paused) {
				tab.resume();
			}
			front = tab;
			paused = false;
			// TabHost shows this window's decor view as the tab content.
			return tab.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return front == null ? null : front.get();
		}

		@Implementation
		protected void dispatchResume() {
			// Only the front tab is resumed; the others stay paused.
			if (front != null && paused) {
				front.resume();
			}
			paused = false;
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (front != null && !paused) {
				front.pause();
			}
			paused = true;
		}

		@Implementation
		protected void dispatchStop() {
			// Every started tab is stopped, the front one included.
			for (ActivityController<? extends Activity> tab : started.values()) {
				tab.stop();
			}
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			for (ActivityController<? extends Activity> tab : started.values()) {
				tab.destroy();
			}
			// The map is cleared so a later startActivity builds its tabs anew.
			started.clear();
			front = null;
		}
	}
}
