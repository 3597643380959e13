package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.gif.ScrollLayoutVertical;
import com.seltebex.texaspoker.slovenski.model.SlotMachine;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import servers.Held;

/** The rest of what the table offers: the slot machine, the online reward. */
@RunWith(RobolectricTestRunner.class)
public class TableViewExtrasTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets its own Screens and its own
	 * table helper.
	 */
	private final Screens screens = new Screens(null);
	private final AtTable at = new AtTable(screens);
	private final CommonResources units = CommonResources.getInstance();

	/** A finger pulls the slot machine's lever down by that many pixels and lets go. */
	private void pull(View lever, float by) {
		// All three events share one down time, so the lever sees them as a single gesture.
		long t = SystemClock.uptimeMillis();
		for (float[] step : new float[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, by },
				{ MotionEvent.ACTION_UP, by } }) {
			// x stays at 10 and y starts at 100, so only the vertical distance by which the lever
			// is pulled counts.
			MotionEvent e = MotionEvent.obtain(t, t, (int) step[0], 10, 100 + step[1], 0);
			lever.dispatchTouchEvent(e);
			e.recycle();
		}
		// This gives the spring-back, or the start of a spin, time to happen before the caller
		// reads the chips.
		screens.run(300);
	}

	@Test
	public void aPulledLeverSpinsForTheStakeStopsTheReelsOnTheDrawAndPaysTheWin() {
		Object me = RoomlistViewTest.openRoomList(screens);
		// a big blind of 50: the slot machine is offered to a seated player; nobody else plays here
		at.enter("Beginner 4");
		at.sitDown();
		screens.tap("table_slot_btn");
		// Until a stake is picked, the pot shown is the first one in the list.
		assertEquals(units.getChangeDataFormat(Held.slotPots()[0]), screens.text("slot_pot_value"));
		// the stake 2,000 from the picker, with its pot
		screens.tap("slot_value_btn");
		screens.tap("slot_value_2000");
		assertEquals("2000", screens.text("slot_value_tv"));
		assertEquals(units.getChangeDataFormat(Held.slotPots()[1]), screens.text("slot_pot_value"));

		long chips = Held.chips(me);
		View lever = screens.find("slot_ball");
		// This is the lever's full travel. A third of it stays under half, and the whole of it
		// goes past half.
		int way = at.table.getResources().getDimensionPixelSize(R.dimen.layy86);
		// a short pull springs back; one past half the way spins (0x1037, 0x4065)
		pull(lever, way / 3f);
		// A pull that springs back must not cost the stake.
		assertEquals(chips, Held.chips(me));
		pull(lever, way);
		screens.runUntil(() -> Held.chips(me) != chips, 3000);
		SlotMachine spin = Game.getHomeModel().getSlotMachine();
		// The 2,000 stake leaves, the win (0 on a loss) comes in, and the app's own copy of the
		// chips must agree.
		assertEquals(chips - 2000 + spin.getSlot_money(), Held.chips(me));
		assertEquals(Held.chips(me), Game.getHomeModel().getPersionModel().getGameMoney());

		// the reels stop after three, four and five seconds, each on its drawn symbol (reel n's strip
		// starts at symbol n, see slot_machine); Robolectric draws no frames, so each reel's scroller is
		// moved on as a frame would
		screens.run(5200);
		byte[] drawn = { spin.getSlot_data0(), spin.getSlot_data1(), spin.getSlot_data2() };
		int cell = at.table.getResources().getDimensionPixelSize(R.dimen.layy83);
		for (int n = 1; n <= 3; n++) {
			ScrollLayoutVertical reel = (ScrollLayoutVertical) screens.find("slot_scroll" + n);
			reel.computeScroll();
			// Each reel rests on a whole cell. Its symbol is (cells scrolled + n) mod 7, so reel 2
			// scrolled 4 cells shows (4 + 2) % 7 = 6.
			assertEquals(0, reel.getScrollY() % cell);
			assertEquals(drawn[n - 1], (reel.getScrollY() / cell + n) % 7);
		}
		// a win shows for two seconds
		assertEquals(spin.getSlot_money() > 0, screens.find("slot_win_layout") != null);
		if (spin.getSlot_money() > 0) {
			assertEquals(units.getChangeDataFormat(spin.getSlot_money()), screens.text("slot_win_value_tv"));
		}
		// After the spin, the pot shown is still the one for the chosen stake.
		assertEquals(units.getChangeDataFormat(Held.slotPots()[1]), screens.text("slot_pot_value"));
		// Waiting 2.2 seconds covers the two-second win display with some slack.
		screens.run(2200);
		assertTrue(screens.find("slot_win_layout") == null);
		at.leave();
	}

	@Test
	public void theOnlineRewardIsTakenOnceItsCountdownIsUpAndTheNextOneStarts() {
		NewVisitor.inHall(screens);
		Object me = VisitorInHall.player();
		// as if the player had waited the minutes of the first countdown
		Held.onlineRewardDue(me);
		screens.tap("hallview_roomlist");
		screens.runUntil(RoomlistView.class, 5000);
		TableView table = at.enter("Beginner 4");
		View button = table.findViewById(R.id.table_online_reward_btn);
		TextView countdown = table.findViewById(R.id.table_online_reward_tv);
		// 0x403D with no seconds left: the button turns on and its light turns (the views of this table:
		// an earlier test's table counts down the same static onlineTime)
		screens.runUntil(button::hasOnClickListeners, 5000);
		assertTrue(table.findViewById(R.id.table_online_reward_iv).getAnimation() != null);

		// the label that floats up over the button for a second (Robolectric runs a view's animation through at once)
		List<String> added = new ArrayList<>();
		((ViewGroup) table.findViewById(R.id.tableview_fullscreen)).setOnHierarchyChangeListener(
				new ViewGroup.OnHierarchyChangeListener() {
					@Override
					public void onChildViewAdded(View parent, View child) {
						// A child that is not text is recorded as an empty string, so any extra
						// view still fails the exact list check.
						added.add(child instanceof TextView ? ((TextView) child).getText().toString() : "");
					}

					@Override
					public void onChildViewRemoved(View parent, View child) {
					}
				});
		long chips = Held.chips(me);
		button.performClick();
		screens.run(300);
		long reward = Held.chips(me) - chips;
		assertTrue(reward > 0);
		// Exactly one view was added: the label "+ " followed by the reward.
		assertEquals(List.of("+ " + reward), added);
		assertEquals(table.getString(R.string.online_reward, "" + reward), ShadowToast.getTextOfLatestToast());
		assertEquals(Held.chips(me), Game.getHomeModel().getPersionModel().getGameMoney());

		// the next step counts down from what the stand-in gives it (0x403D), the button off meanwhile; the label
		// counts from its first tick, a second after the app has read 0x403D, which a slow machine does seconds
		// after the stand-in began to count: the seconds that the stand-in had counted by then are added
		assertEquals(2, Held.onlineReward(me)[0]);
		// The label reads 00:00:00 until the first tick of the new countdown.
		screens.runUntil(() -> !"00:00:00".equals(countdown.getText().toString()), 5000);
		int[] begun = Held.onlineReward(me);
		screens.run(2200);
		String[] left = countdown.getText().toString().split(":");
		// This turns hh:mm:ss into seconds, so 00:04:59 is 299.
		int seconds = Integer.parseInt(left[0]) * 3600 + Integer.parseInt(left[1]) * 60 + Integer.parseInt(left[2]);
		// The two-second tolerance allows for ticks that fall between the reads.
		assertEquals(Held.onlineReward(me)[1] + begun[2] - begun[1], seconds, 2);
		// The button stays off while the next countdown runs.
		assertFalse(button.hasOnClickListeners());
		at.leave();
	}

	@Test
	public void theShopButtonOpensTheShopAndAPlayerOutOfChipsGetsHelpWhenTakingASeat() {
		NewVisitor.inHall(screens);
		Object me = VisitorInHall.player();
		screens.tap("hallview_roomlist");
		screens.runUntil(RoomlistView.class, 5000);
		at.enter("Beginner duel");
		// the table's shop button (android:onClick showRechargeDlg)
		screens.tap("table_recharege_btn");
		// The shop is closed again so the test returns to the table.
		screens.runUntil(RechargeActivity.class, 3000).finish();
		screens.runUntil(TableView.class, 3000);

		// too few chips for the seat: 0x1038 -> 0x4068 (helps left) -> 0x102C -> 0x4043 (the help), and the shop
		Held.bankrupt(me);
		// This lets the emptied bank reach the app before the seat is tapped.
		screens.run(1500);
		screens.tap("table_player_sitdown_img");
		screens.runUntil(RechargeActivity.class, 3000).finish();
		screens.runUntil(TableView.class, 3000);
		assertEquals(at.table.getString(R.string.bankrupt_gethelp_money_before_data), ShadowToast.getTextOfLatestToast());
		assertTrue(Held.chips(me) > 0);
		assertEquals(Held.chips(me), Game.getHomeModel().getPersionModel().getGameMoney());
		// The help does not seat the player. A seat of -1 means the player is not seated.
		assertEquals(-1, Held.seat(me));
		at.leave();
	}
}
