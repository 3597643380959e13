/*
 * Exercises the friends screen against Held's player data. The tests cover the world ranking and
 * adding the top player as a friend, the friend list with the friend's details, deleting that
 * friend, joining the friend's table, and opening the rank check screen. A further test checks the
 * table's invite button after a Facebook login. addTheFirstRanked builds the shared one-friend
 * state and stores the logged-in player in me. The list helper waits for rows to exist, because
 * they arrive after the screen opens.
 */
package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.util.CommonResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {
	private final Screens screens = new Screens(null);
	private Object me;

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private String money(Object player) {
		// Held's wealth is passed through the app's own formatter, so the expected text matches
		// the shown text whatever the format is.
		return CommonResources.getInstance().getChangeDataFormat(Held.wealth(player));
	}

	private ListView list(String idName) {
		ListView list = (ListView) screens.find(idName);
		// getChildAt only reaches rows that are laid out, so callers would get null rows without
		// this wait. A list that never shows rows fails within five seconds.
		screens.runUntil(() -> list.isShown() && list.getChildCount() > 0, 5000);
		return list;
	}

	private void openFriends() {
		screens.tap("hallview_friend");
		screens.runUntil(FriendActivity.class, 5000);
	}

	/** A new player adds the first ranked player and opens the friends screen again. */
	private String addTheFirstRanked() {
		me = NewVisitor.inHall(screens);
		// Returns the added player's name, which tests then pass to Held.named to get that player.
		String name = NewVisitor.addsTheFirstRanked(screens, me);
		openFriends();
		return name;
	}

	@Test
	public void theRankingShowsTheStandInsRichestAndAddsOneAsFriend() {
		me = NewVisitor.inHall(screens);
		openFriends();
		// A new visitor has no friends, so the empty view shows; waiting for it means the screen
		// has finished loading before the tab changes.
		screens.runUntil(() -> screens.find("friend_nofriend") != null, 5000);
		// Selects the third tab, which holds the world ranking list.
		screens.tap("android:tabs#2");
		ListView ranking = list("friend_world_rank_layout");
		// Starting at Long.MAX_VALUE lets the first row pass. After that each row's wealth may
		// equal the row above but not exceed it: 5000, 5000, 3000 passes, while 3000 then 5000
		// fails.
		long above = Long.MAX_VALUE;
		for (int i = 0; i < ranking.getChildCount(); i++) {
			Object ranked = Held.named(text(ranking.getChildAt(i), R.id.friend_world_rank_name_tv));
			// The rank shown is the row's position counted from 1.
			assertEquals(String.valueOf(i + 1), text(ranking.getChildAt(i), R.id.friend_world_rank_no_tv));
			assertEquals(money(ranked), text(ranking.getChildAt(i), R.id.friend_world_rank_money_tv));
			assertTrue(Held.wealth(ranked) <= above);
			above = Held.wealth(ranked);
		}

		String name = text(ranking.getChildAt(0), R.id.friend_world_rank_name_tv);
		screens.tap("friend_world_rank_add");
		// The first row's add button is disabled once its request is sent, so the same player
		// cannot be asked twice from this list.
		assertFalse(ranking.getChildAt(0).findViewById(R.id.friend_world_rank_add).isEnabled());
		assertEquals(screens.top().getString(R.string.addfriend_request_already_send), ShadowToast.getTextOfLatestToast());
		// A stand-in opponent accepts at once: both hold the friendship, and the requester gets the message.
		screens.runUntil(() -> Held.friends(me).contains(name), 5000);
		// The friendship is checked in both directions, by name in each player's list.
		assertTrue(Held.friends(Held.named(name)).contains(Held.name(me)));
		// The requester's only message is "P " followed by the friend's name and a comma.
		assertEquals(List.of("P " + name + ","), Held.messages(me));
	}

	@Test
	public void theTablesInviteButtonSendsAFacebookRequest() {
		VisitorInHall.toHall(screens, "login_facebook_btn");
		screens.tap("hallview_quickstart");
		screens.runUntil(TableView.class, 10000);
		screens.tap("table_facebook_invite_btn");
		// the quick start's seat may hint "wait for the next hand" once the app has read it, after the invite's toast
		assertTrue(ShadowToast.showedToast(screens.top().getString(R.string.facebook_invite_success)));
	}

	@Test
	public void theFriendListShowsTheStandInsFriendOnline() {
		String name = addTheFirstRanked();
		Object friend = Held.named(name);
		ListView friends = list("lvFriend");
		// The adapter holds exactly one friend, the player added by addTheFirstRanked.
		assertEquals(1, friends.getCount());
		assertEquals(name, text(friends.getChildAt(0), R.id.friend_item_nick));
		// The info panel shows this friend's money and level without any row being tapped.
		assertEquals(money(friend), screens.text("friend_tv_info_money"));
		assertEquals(String.valueOf(Held.level(friend)), screens.text("friend_tv_level"));
		assertEquals(screens.top().getString(R.string.friend_join), screens.text("friend_btn_join"));
	}

	@Test
	public void deletingTheOnlyFriendEmptiesTheListAndTheStandIn() {
		String name = addTheFirstRanked();
		list("lvFriend");
		screens.tap("friend_btn_dele");
		// Confirms the dialog's positive button; without it nothing is deleted.
		screens.tap("android:button1");
		screens.runUntil(() -> screens.find("friend_nofriend") != null, 5000);
		// Once the list is empty its view is removed, not just emptied.
		assertNull(screens.find("lvFriend"));
		// Nothing is selected now, so the delete button takes no click.
		assertFalse(screens.top().findViewById(R.id.friend_btn_dele).isClickable());
		assertTrue(Held.friends(me).isEmpty());
		// Deleting removes the friendship from both players in Held.
		assertFalse(Held.friends(Held.named(name)).contains(Held.name(me)));
	}

	@Test
	public void joiningAnOnlineFriendOpensTheFriendsTable() {
		String name = addTheFirstRanked();
		list("lvFriend");
		screens.tap("friend_btn_join");
		screens.runUntil(TableView.class, 10000);
		// Held places the player at the same table as the friend.
		assertEquals(Held.table(Held.named(name)), Held.table(me));
	}

	@Test
	public void theRanksButtonOpensRankCheckView() {
		NewVisitor.inHall(screens);
		openFriends();
		screens.tap("friend_rankcheck_btn");
		RankCheckView ranks = screens.runUntil(RankCheckView.class, 5000);
		ArrayList<View> marshal = new ArrayList<>();
		// Collects every view whose text matches the marshal string; the first of them must be
		// visible.
		ranks.getWindow().getDecorView().findViewsWithText(marshal, ranks.getString(R.string.marshal), View.FIND_VIEWS_WITH_TEXT);
		assertTrue(marshal.get(0).isShown());
		screens.tap("rankcheck_back_btn");
		screens.runUntil(FriendActivity.class, 5000);
	}
}
