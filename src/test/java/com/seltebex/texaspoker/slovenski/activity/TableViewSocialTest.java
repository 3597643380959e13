package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import servers.Held;

/** The table's social side: chat, the player dialog with its chips and friends, and gifts. */
@RunWith(RobolectricTestRunner.class)
public class TableViewSocialTest {
	private final Screens screens = new Screens(null);
	private final AtTable at = new AtTable(screens);

	/** The text of the window shown over the table that holds only that text (a chat bubble), or null. */
	private static TextView bubble(String text) {
		for (View window : Screens.windows()) {
			// Only shown windows count, so a bubble that is already hidden does not match.
			if (window instanceof TextView && window.isShown() && ((TextView) window).getText().toString().equals(text)) {
				return (TextView) window;
			}
		}
		return null;
	}

	private String chatLine() {
		return ((TextView) screens.find("table_chat")).getText().toString();
	}

	@Test
	public void chatGoesToTheTableIntoTheListAndAsABubbleOverTheSeat() {
		Object me = RoomlistViewTest.openRoomList(screens);
		// nobody plays at this table, so no turn closes the chat
		TableView table = at.enter("Beginner 4");
		at.sitDown();
		// Each line in the chat bar and in the list starts with the player's name and the colon
		// string.
		String said = Held.name(me) + table.getString(R.string.colon);

		// typed text, its rude words filtered (R.array.chat_dirty_words), through the stand-in (0x1006, 0x4016)
		screens.tap("table_chat");
		screens.type("chat_et", "you damn idiot");
		screens.tap("chat_btn_keyborad");
		screens.runUntil(() -> bubble("you *** ***") != null, 3000);
		assertEquals(said + "you *** ***", chatLine());

		// a fixed phrase
		String phrase = table.getResources().getStringArray(R.array.chat_fixed_words)[1];
		screens.tap("table_chat");
		screens.tap("chat_btn_words");
		// "#1" picks the second row, the same entry as chat_fixed_words[1].
		screens.tap("chat_lv_words#1");
		screens.runUntil(() -> bubble(phrase) != null, 3000);
		assertEquals(said + phrase, chatLine());

		// an expression: the fourth of the grid is expression 5, played over the seat
		screens.tap("table_chat");
		screens.tap("chat_gv_expression#3");
		// A one-element array lets the lambda hand back the view it found.
		ImageView[] played = new ImageView[1];
		screens.runUntil(() -> {
			for (View window : Screens.windows()) {
				if (window instanceof ImageView && window.getBackground() instanceof AnimationDrawable) {
					played[0] = (ImageView) window;
				}
			}
			return played[0] != null;
		}, 3000);
		AnimationDrawable expression = (AnimationDrawable) played[0].getBackground();
		assertTrue(expression.isRunning());
		// The first frame of the animation must come from expre_5.
		assertEquals(R.drawable.expre_5, shadowOf(expression.getFrame(0)).getCreatedFromResId());

		// the list keeps the words said, not the expression
		screens.tap("table_chat");
		ListView list = (ListView) screens.find("chat_lv");
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		// The expression adds no row to the list.
		assertEquals(List.of(said + "you *** ***", said + phrase), rows);
		// This closes the chat panel before leaving.
		screens.tap("chat_btn_keyborad");
		at.leave();
	}

	/** From the start, a new player in the two-seat room, watching the stand-in's opponent. */
	private Object[] newPlayerWatchingTheDuel() {
		NewVisitor.inHall(screens);
		screens.tap("hallview_roomlist");
		screens.runUntil(RoomlistView.class, 5000);
		at.enter("Beginner duel");
		// In each seated entry, [0] is the seat and [1] is the name.
		return Held.seated(VisitorInHall.player()).get(0);
	}

	@Test
	public void thePlayerDialogShowsTheOpponentGivesChipsUpToWhatMayBeGivenAndAddsAFriend() {
		Object[] opponent = newPlayerWatchingTheDuel();
		Object me = VisitorInHall.player(), other = Held.named((String) opponent[1]);
		at.seats().get(opponent[0]).findViewById(AtTable.id("table_player_portrait_picture")).performClick();
		screens.run(300);
		View dialog = screens.find("table_otherplayer_info_name_tv").getRootView();
		assertEquals(opponent[1], AtTable.text(dialog, "table_otherplayer_info_name_tv"));
		assertEquals(screens.top().getString(R.string.table_dlg_remaining_chips)
				+ CommonResources.getInstance().getChangeDataFormat(Held.chips(other)),
				AtTable.text(dialog, "table_otherplayer_info_remaining_chips_tv"));
		assertEquals(screens.top().getString(R.string.personinfo_level) + Held.level(other),
				AtTable.text(dialog, "table_otherplayer_info_level_tv"));

		// what may be given: the chips off the table less a twentieth, at most 10,000 at a time, in 100 steps
		long mine = Held.chips(me), others = Held.chips(other);
		// The limit is the chips less a twentieth, capped at 10,000. For example, 20,000 chips
		// give 19,047, which is capped to 10,000. The assert below needs at least 10,500 chips.
		long most = Math.min((long) (mine / 1.05), 10000);
		assertEquals(10000, most);
		SeekBar bar = (SeekBar) screens.find("table_otherplayer_info_chips_sb");
		bar.setProgress(0);
		// At the low end of the bar, the gift is 100.
		assertEquals("100", AtTable.text(dialog, "table_otherplayer_info_chips_tv"));
		bar.setProgress(bar.getMax());
		assertEquals("10000", AtTable.text(dialog, "table_otherplayer_info_chips_tv"));
		// A typed amount over the limit is cut back to the limit.
		screens.type("table_otherplayer_info_chips_tv", "999999");
		assertEquals("" + most, AtTable.text(dialog, "table_otherplayer_info_chips_tv"));
		screens.tap("table_otherplayer_info_chips");
		screens.runUntil(() -> Held.chips(me) == mine - most, 3000);
		assertEquals(others + most, Held.chips(other));
		// This gives the app time to update its copy of the chips before they are compared.
		screens.run(300);
		assertEquals(Held.chips(me), Game.getHomeModel().getPersionModel().getGameMoney());

		// a friend request (0x100B): the stand-in's opponent accepts at once
		at.seats().get(opponent[0]).findViewById(AtTable.id("table_player_portrait_picture")).performClick();
		screens.tap("table_otherplayer_info_addfriends_btn");
		screens.runUntil(() -> Held.friends(me).contains(opponent[1]), 3000);
		at.leave();
	}

	/** The gift icon beside the seat of that player. */
	private View giftOf(int player) {
		for (int i = 1; i <= 9; i++) {
			View gift = at.table.findViewById(AtTable.id("table_player_gift_" + i));
			// The tag is read only from a shown icon.
			if (gift.isShown() && ((TablePlayer) gift.getTag()).getUserId() == player) {
				return gift;
			}
		}
		return null;
	}

	@Test
	public void aGiftForTheTableShowsOnEverySeatAndTheOpponentAsksToBeFriends() {
		Object[] opponent = newPlayerWatchingTheDuel();
		Object me = VisitorInHall.player();
		at.sitDown();
		// the first hand folded: the table waits some seconds before the next one
		screens.runUntil(at::myTurn, 20000);
		screens.tap("table_choice_one_btn");

		giftOf((Integer) opponent[0]).performClick();
		screens.run(300);
		// The first page of the gift pager is a grid that holds every prop.
		GridView shop = (GridView) ((android.view.ViewGroup) screens.find("gift_viewpager")).getChildAt(0);
		List<String> names = Held.catalogue("props.xml");
		assertEquals(names.size(), shop.getCount());
		int beer = names.indexOf("Beer");
		shop.performItemClick(shop.getChildAt(beer), beer, beer);
		long chips = Held.chips(me);
		screens.tap("gift_buy_for_table");
		// One Beer for each of the two seated players, at 300 each.
		screens.runUntil(() -> Held.chips(me) == chips - 2 * 300, 3000);
		screens.run(500);
		// The prop's id comes from the app's list, at Beer's index in the catalogue.
		int tid = Game.getHomeModel().getListProps().get(beer).getId();
		for (int player : new int[] { at.me, (Integer) opponent[0] }) {
			assertEquals(tid, Game.getHomeModel().getTableInfo().getPlayer(player).getCurrentProp());
			assertNotNull(((ImageView) giftOf(player)).getDrawable());
		}
		assertTrue(Held.gifts(me).contains(tid));
		assertTrue(Held.gifts(Held.named((String) opponent[1])).contains(tid));
		assertEquals(Held.chips(me), Game.getHomeModel().getPersionModel().getGameMoney());

		// the opponent asks to be friends (0x4021, 0x401D); accepting (0x100B type 2, 0x4022) makes them friends
		screens.runUntil(() -> screens.find("android:id/button1") != null, 5000);
		screens.tap("android:id/button1");
		screens.runUntil(() -> Held.friends(me).contains(opponent[1]), 3000);
		at.leave();
	}
}
