package com.seltebex.texaspoker.slovenski.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.model.HomeModel;
import com.seltebex.texaspoker.slovenski.util.Game;

import servers.Held;

/**
 * A new device starts the app and logs in as a visitor. Each test has a new device id, so the stand-in
 * makes a new player; the app's statics outlive a test, so what it keeps of an earlier player's friends,
 * ranking, messages and feedback is dropped first, as a newly started app has none.
 */
final class NewVisitor {
	private NewVisitor() {
	}

	/** Leaves the hall in front, its login reward dialog closed; returns the player the stand-in holds. */
	static Object inHall(Screens screens) {
		// These lists are kept in a static model and are nulled before login, so a list from an
		// earlier test cannot satisfy this one's waits.
		HomeModel home = Game.getHomeModel();
		home.setListFriends(null);
		home.setWorldRankModels(null);
		home.setListMessageInfo(null);
		home.setListFeedbackReplyContent(null);
		home.setListFeedbackReplyDetail(null);
		VisitorInHall.toHall(screens, "login_visitor_btn");
		// The reward dialog comes after the hall opens, so wait for it rather than tap at once.
		screens.runUntil(() -> screens.find("continue_login_dialog_close_btn") != null, 5000);
		screens.tap("continue_login_dialog_close_btn");
		return VisitorInHall.player();
	}

	/**
	 * From the hall, the player adds the first of the world ranking who sits at a table (a stand-in opponent,
	 * who accepts at once) and goes back to the hall; returns that player's name.
	 */
	static String addsTheFirstRanked(Screens screens, Object me) {
		screens.tap("hallview_friend");
		screens.runUntil(FriendActivity.class, 5000);
		screens.tap("android:tabs#2");
		ListView ranking = (ListView) screens.find("friend_world_rank_layout");
		// The ranking is filled only when the server answers, so rows are read once some are laid
		// out.
		screens.runUntil(() -> ranking.getChildCount() > 0, 5000);
		// the first of the ranking who sits at a table, so that the friend list shows them online
		int row = 0;
		// A table of 0 means not seated. Only laid-out rows are searched: if none of them is
		// seated, getChildAt returns null and rankedName throws.
		while (Held.table(Held.named(rankedName(ranking, row))) == 0) {
			row++;
		}
		String name = rankedName(ranking, row);
		ranking.getChildAt(row).findViewById(R.id.friend_world_rank_add).performClick();
		// Return only once Held lists the friend, so callers can rely on the friendship.
		screens.runUntil(() -> Held.friends(me).contains(name), 5000);
		screens.tap("settings_back_btn");
		screens.runUntil(HallView.class, 5000);
		return name;
	}

	private static String rankedName(ListView ranking, int row) {
		// The row must be laid out; getChildAt gives null for rows off the screen.
		return ((TextView) ranking.getChildAt(row).findViewById(R.id.friend_world_rank_name_tv)).getText().toString();
	}
}
