/*
 * Robolectric tests of the room list: its five tabs and their rows, entering and leaving a table,
 * the filter settings, and search by room id. Rows are checked against Held.rooms for the same
 * type. The assertions read each room as an Object[] of id, name, small blind, big blind, players,
 * seats and the two values shown as the purchase range. openRoomList is static and takes a
 * Screens, so it can be called with any Screens. Rows are located by id through shownIds, since
 * the list's order need not match Held's.
 */
package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.util.CommonResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class RoomlistViewTest {
	/**
	 * The tab buttons in room type order: index type - 1 holds the tab for types 1 to 5.
	 */
	private static final String[] TABS = { "roomlist_beginner_btn", "roomlist_amateur_btn", "roomlist_advanced_btn",
			"roomlist_professional_btn", "roomlist_fast_btn" };

	private final Screens screens = new Screens(null);
	private Object player;

	/** From the start to the room list, as a visitor; returns the stand-in's record of the visitor. */
	static Object openRoomList(Screens screens) {
		VisitorInHall.login(screens);
		// The login reward dialog may or may not show here, so it is closed only when found.
		if (screens.find("continue_login_dialog_close_btn") != null) {
			screens.tap("continue_login_dialog_close_btn");
		}
		screens.tap("hallview_roomlist");
		screens.runUntil(RoomlistView.class, 5000);
		screens.run(1000);
		return VisitorInHall.player();
	}

	private void openRoomList() {
		player = openRoomList(screens);
	}

	/** The room ids that the list shows, top to bottom. */
	private List<Integer> shownIds() {
		ListView list = (ListView) screens.find("roomlist_listview");
		List<Integer> ids = new ArrayList<>();
		// Only rows that have a view are read; the first test checks that their count equals the
		// number of rooms Held lists.
		for (int i = 0; i < list.getChildCount(); i++) {
			ids.add(Integer.parseInt(AtTable.text(list.getChildAt(i), "roomlist_listview_id_tv")));
		}
		return ids;
	}

	private static List<Integer> ids(List<Object[]> rooms) {
		List<Integer> ids = new ArrayList<>();
		for (Object[] room : rooms) {
			ids.add((Integer) room[0]);
		}
		return ids;
	}

	@Test
	public void eachTabListsTheStandInsRoomsOfItsTypeAndATapEntersTheRoom() {
		openRoomList();
		CommonResources units = CommonResources.getInstance();
		assertEquals(Held.name(player), ((TextView) screens.find("roomlist_username_tv")).getText().toString());
		assertEquals(units.getChangeDataFormat(Held.chips(player)),
				((TextView) screens.find("roomlist_userchip_tv")).getText().toString());
		for (int type = 1; type <= 5; type++) {
			screens.tap(TABS[type - 1]);
			screens.run(1000);
			List<Object[]> rooms = Held.rooms(type);
			ListView list = (ListView) screens.find("roomlist_listview");
			assertEquals(rooms.size(), list.getChildCount());
			for (Object[] room : rooms) {
				// Each room's row is found by its id, so Held's order and the list's order may
				// differ.
				View row = list.getChildAt(shownIds().indexOf((Integer) room[0]));
				int players = (Integer) room[4], seats = (Integer) room[5];
				assertEquals(room[1], AtTable.text(row, "roomlist_listview_roomname_tv"));
				assertEquals(units.setUnit((Integer) room[2]) + "/" + units.setUnit((Integer) room[3]),
						AtTable.text(row, "roomlist_listview_blind_tv"));
				assertEquals(players + "/" + seats, AtTable.text(row, "roomlist_listview_players_tv"));
				// A full room shows its own progress bar, chosen here when players equal seats.
				ProgressBar bar = (ProgressBar) row.findViewById(AtTable.id(players == seats
						? "roomlist_listview_players_full_pb" : "roomlist_listview_players_pb"));
				assertEquals(View.VISIBLE, bar.getVisibility());
				// Progress is the integer percentage of seats taken: for example, 3 players in 9
				// seats gives 300 / 9 = 33.
				assertEquals(players * 100 / seats, bar.getProgress());
				assertEquals(units.setUnit((Long) room[6]) + "/" + units.setUnit((Long) room[7]),
						AtTable.text(row, "roomlist_listview_purchase_tv"));
			}
			// the marker slides to the tab chosen, whose name turns white
			View tab = screens.find(TABS[type - 1]);
			Animation slide = screens.find("roomlist_ranktype_selected_iv").getAnimation();
			Transformation end = new Transformation();
			// An animation not yet started has a negative start time; clamping it to 0 lets the
			// first call fix the start and the second read the state at the end of the duration.
			long start = Math.max(0, slide.getStartTime());
			slide.getTransformation(start, end);
			slide.getTransformation(start + slide.getDuration(), end);
			float[] m = new float[9];
			end.getMatrix().getValues(m);
			// At the end of the slide, the marker's x translation must equal the tab's left edge,
			// within half a pixel.
			assertEquals(tab.getLeft(), m[Matrix.MTRANS_X], 0.5f);
			assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.white),
					((TextView) tab).getCurrentTextColor());
		}

		// the first beginner room with a free seat
		screens.tap(TABS[0]);
		screens.run(1000);
		Object[] room = null;
		for (Object[] r : Held.rooms(1)) {
			// Once room is set, later rooms are skipped, so it stays the first beginner room with
			// a free seat.
			if (room == null && (Integer) r[4] < (Integer) r[5]) {
				room = r;
			}
		}
		ListView list = (ListView) screens.find("roomlist_listview");
		View row = list.getChildAt(shownIds().indexOf((Integer) room[0]));
		list.performItemClick(row, list.getPositionForView(row), 0);
		TableView table = screens.runUntil(TableView.class, 5000);
		assertEquals(room[0], table.getIntent().getIntExtra("roomId", 0));
		// Room type 1 matches the beginner tab tapped above.
		assertEquals(1, table.getIntent().getByteExtra("roomType", (byte) 0));
		assertEquals(((Integer) room[5]).byteValue(), table.getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 0));
		assertEquals(room[2], table.getIntent().getIntExtra("smallBlind", 0));
		assertEquals(room[3], table.getIntent().getIntExtra("bigBlind", 0));
		// Held.table gives the room the player sits in, and 0 once they have left, as checked
		// below.
		assertEquals(room[0], Held.table(player));

		// leaving the table comes back to the list; back from the list goes to the hall
		screens.tap("table_back_btn");
		screens.runUntil(RoomlistView.class, 5000);
		assertEquals(0, Held.table(player));
		screens.tap("roomlist_back_btn");
		screens.runUntil(HallView.class, 5000);
	}

	@Test
	public void theSettingsFilterTheListAndTheSearchFindsARoomById() {
		openRoomList();
		screens.tap(TABS[0]);
		screens.run(1000);
		List<Object[]> rooms = Held.rooms(1);
		screens.tap("roomlist_setting");

		screens.tap("roomlist_select9_room_ckbox");
		List<Object[]> expected = new ArrayList<>(rooms);
		// Ticking the 9-seat box hides rooms with 9 seats; ticking it again restores them before
		// the next filter is tried.
		expected.removeIf(r -> (Integer) r[5] == 9);
		// Both sides are sorted so that only the sets of ids are compared, not their order.
		assertEquals(ids(expected).stream().sorted().toList(), shownIds().stream().sorted().toList());
		screens.tap("roomlist_select9_room_ckbox");

		screens.tap("roomlist_hide_empty_room_ckbox");
		screens.tap("roomlist_hide_full_room_ckbox");
		expected = new ArrayList<>(rooms);
		// Empty means no players and full means players equal seats: rooms at 0/9 and 9/9 go,
		// while 4/9 stays.
		expected.removeIf(r -> (Integer) r[4] == 0 || r[4].equals(r[5]));
		assertEquals(ids(expected).stream().sorted().toList(), shownIds().stream().sorted().toList());
		screens.tap("roomlist_hide_empty_room_ckbox");
		screens.tap("roomlist_hide_full_room_ckbox");
		assertEquals(ids(rooms).stream().sorted().toList(), shownIds().stream().sorted().toList());

		EditText search = (EditText) screens.find("roomlist_search_roomid_et");
		ListView list = (ListView) screens.find("roomlist_listview");
		// The last shown id is known to be in the list, so searching for it must select its row
		// without a toast.
		int last = shownIds().get(shownIds().size() - 1);
		// a known id selects its room
		search.setText(String.valueOf(last));
		screens.run(300);
		int toasts = ShadowToast.shownToastCount();
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		screens.run(300);
		// A found id shows no toast, so the count must not change.
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(shownIds().indexOf(last), list.getSelectedItemPosition());

		// an unknown or empty id: a hint that no room has it
		for (String unknown : new String[] { "999", "" }) {
			// 999 is taken as an id no room has; the empty text must bring the same hint.
			search.setText(unknown);
			screens.run(300);
			toasts = ShadowToast.shownToastCount();
			search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			screens.run(300);
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.roomlist_no_id),
					ShadowToast.getTextOfLatestToast());
		}
	}
}
