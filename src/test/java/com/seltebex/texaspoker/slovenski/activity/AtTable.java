package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.Game;


import java.util.HashMap;
import java.util.Map;

import servers.Held;

/** The player at one of the stand-in's beginner tables, as the tests of the table's screens reach it. */
final class AtTable {
	private final Screens screens;
	/** The room as Held.rooms gives it. */
	Object[] room;
	/** The table's screen: TableView, or TableViewHD on a large screen. */
	Activity table;
	/**
	 * The app's own user id, set by enter.
	 */
	int me;

	AtTable(Screens screens) {
		this.screens = screens;
	}

	static int id(String idName) {
		return Screens.id(idName);
	}

	static String text(View parent, String idName) {
		return ((TextView) parent.findViewById(id(idName))).getText().toString();
	}

	/** From the room list in front, into the beginners' room of that name. */
	TableView enter(String name) {
		return enter(name, TableView.class);
	}

	/** From the room list in front, into the beginners' room of that name, on that table screen. */
	<T extends Activity> T enter(String name, Class<T> screen) {
		screens.tap("roomlist_beginner_btn");
		screens.run(1000);
		// A room is an array with [0] its id and [1] its name; the last room of that name wins.
		for (Object[] r : Held.rooms(1)) {
			if (r[1].equals(name)) {
				room = r;
			}
		}
		ListView list = (ListView) screens.find("roomlist_listview");
		// Only laid-out rows are checked, so the room must be on screen without scrolling.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (text(row, "roomlist_listview_id_tv").equals("" + room[0])) {
				list.performItemClick(row, list.getPositionForView(row), 0);
			}
		}
		T entered = screens.runUntil(screen, 5000);
		table = entered;
		screens.run(1000);
		// Read after the extra second, once the table screen has settled.
		me = Game.getHomeModel().getPersionModel().getUserId();
		return entered;
	}

	/** Sits down on the first free seat with the buy-in the dialog offers. */
	void sitDown() {
		screens.tap("table_player_sitdown_img");
		screens.tap("table_buyin_dlg_start_btn");
		// Seated once a seat frame shows my id.
		screens.runUntil(() -> seats().containsKey(me), 5000);
	}

	/** Leaves the table through the back button (and its go-to-hall dialog when seated) for the room list. */
	void leave() {
		screens.tap("table_back_btn");
		// The go-to-hall dialog appears only when seated.
		if (screens.find("table_gotohall_sure") != null) {
			screens.tap("table_gotohall_sure");
		}
		screens.runUntil(RoomlistView.class, 5000);
	}

	/** The seat frames on the table by the id of the player shown there. */
	Map<Integer, View> seats() {
		Map<Integer, View> seats = new HashMap<>();
		collect(table.getWindow().getDecorView(), id("table_player_portrait_picture"), seats);
		return seats;
	}

	private static void collect(View view, int id, Map<Integer, View> seats) {
		// Only a shown portrait tagged with a player counts, so empty seats are left out. The map
		// holds the portrait's parent frame.
		if (view.getId() == id && view.isShown() && view.getTag() instanceof TablePlayer) {
			seats.put(((TablePlayer) view.getTag()).getUserId(), (View) view.getParent());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, seats);
			}
		}
	}

	/** Whether each seat shows its chips as the stand-in holds them (the app shows what it has read). */
	boolean seatsShowTheStandInsChips(Object player) {
		Map<Integer, View> seats = seats();
		// Each held player is [0] user id and [2] chips as Long, formatted by setUnit as the seat
		// shows them.
		return Held.seated(player).stream().allMatch(p -> seats.containsKey(p[0]) && CommonResources.getInstance()
				.setUnit((Long) p[2]).equals(text(seats.get(p[0]), "table_player_portrait_chip")));
	}

	/** Checks that each seat shows its chips as the stand-in holds them. */
	void assertSeatsShowTheStandInsChips(Object player) {
		Map<Integer, View> seats = seats();
		for (Object[] p : Held.seated(player)) {
			assertEquals(CommonResources.getInstance().setUnit((Long) p[2]),
					text(seats.get(p[0]), "table_player_portrait_chip"));
		}
	}

	/** A view of the seat, which holds the frame and the seat's other views. */
	static View ofSeat(View frame, String idName) {
		return ((View) frame.getParent()).findViewById(id(idName));
	}

	/** The id of the player whose seat shows the win animation, once one does. */
	int winnerShown() {
		// An array lets the lambda set the result. 0 means none yet, and when several seats show
		// the animation the last one found wins.
		int[] winner = { 0 };
		screens.runUntil(() -> {
			seats().forEach((id, frame) -> {
				if (ofSeat(frame, "table_player_winner").isShown()) {
					winner[0] = id;
				}
			});
			return winner[0] != 0;
		}, 8000);
		return winner[0];
	}

	boolean myTurn() {
		View call = screens.find("table_choice_two_btn");
		// True only while the call button is on screen and has a click listener.
		return call != null && call.hasOnClickListeners();
	}
}
