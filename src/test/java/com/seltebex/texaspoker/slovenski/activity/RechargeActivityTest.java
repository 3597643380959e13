/*
 * Robolectric tests of the shop opened from the hall. They buy gold, chips and props and check the
 * result both in Held and in the PersonInformation the app keeps in its home model. Store billing
 * goes through IabHelper, whose answer a test can switch to paid. Prop purchases are confirmed in
 * a dialog and end on the personal info screen's props tab. A prop dearer than the player's gold
 * stops at a toast, before any dialog.
 */
package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.util.IabHelper;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.VipCard;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
	private final Screens screens = new Screens(null);

	/** Logs in as the device's visitor and opens the shop from the hall. */
	private RechargeActivity openShop() {
		VisitorInHall.login(screens);
		screens.tap("hallview_shop");
		RechargeActivity shop = screens.runUntil(RechargeActivity.class, 5000);
		screens.run(500);
		return shop;
	}

	private static PersonInformation person() {
		return Game.getHomeModel().getPersionModel();
	}

	@Test
	public void aGoldPurchaseEndsUnpaidAndBackReturnsToTheHall() {
		openShop();
		Object player = VisitorInHall.player();
		// A disabled gold button marks the gold tab as the one shown on opening; the grid holds
		// six packs and the first reads 10 Gold.
		assertFalse(screens.find("shop_gold_btn").isEnabled());
		GridView grid = (GridView) screens.find("shop_gv");
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("10 Gold", ((TextView) screens.find("shop_chip_value_tv")).getText().toString());
		long gold = Held.gold(player);

		screens.tap("shop_chip_value_tv");
		// With IabHelper answering unpaid, the purchase ends at this toast, and neither Held nor
		// the local gold may change.
		assertEquals("Purchase failed: the payment was not made.", ShadowToast.getTextOfLatestToast());
		screens.run(1000);
		assertEquals(gold, Held.gold(player));
		assertEquals(gold, person().getGameGold());

		screens.tap("shop_back_btn");
		screens.runUntil(HallView.class, 3000);
	}

	@Test
	public void aPaidChipPurchaseIsVerifiedAndCredited() {
		// IabHelper's answer is set statically, so it is switched back in finally, keeping a
		// failing assertion from leaving later tests paid.
		IabHelper.setAnswerPaidForTest(true);
		try {
			openShop();
			Object player = VisitorInHall.player();
			screens.tap("shop_chip_btn");
			assertEquals("10.000 Chips", ((TextView) screens.find("shop_chip_value_tv")).getText().toString());
			long chips = Held.chips(player);

			screens.tap("shop_chip_value_tv");
			// Waits for Held's chips to change, then a little longer so the app's own copy and the
			// toast catch up.
			screens.runUntil(() -> Held.chips(player) != chips, 5000);
			screens.run(500);
			// The chip pack reads 10.000 Chips, with a dot between the thousands, so Held must
			// gain exactly 10000.
			assertEquals(chips + 10000, Held.chips(player));
			assertEquals(Held.chips(player), person().getGameMoney());
			assertEquals("Thank you! Your purchase has been added.", ShadowToast.getTextOfLatestToast());
		} finally {
			IabHelper.setAnswerPaidForTest(false);
		}
	}

	@Test
	public void aPropBoughtWithGoldShowsInThePlayersProps() {
		RechargeActivity shop = openShop();
		Object player = VisitorInHall.player();
		long gold = Held.gold(player);
		// The type and id passed to Held.cards here are the ones the test pairs with the Double
		// EXP 1 day prop; this count must grow by one.
		int held = Held.cards(player, 2, 11).size();
		int cards = count(person(), "Double EXP 1 day");

		tapProp("Double EXP 1 day");
		// android:id/button1 is the positive button of the confirm dialog.
		screens.tap("android:id/button1");
		PersonInfoView info = screens.runUntil(PersonInfoView.class, 5000);
		screens.run(1500);

		// The prop costs 2 gold in this test, so Held's balance drops by exactly 2.
		assertEquals(gold - 2, Held.gold(player));
		assertEquals(held + 1, Held.cards(player, 2, 11).size());
		assertEquals(Held.gold(player), person().getGameGold());
		// Tab index 1 of the info screen is the props tab that the purchase opens.
		assertEquals(1, info.tabhost.getCurrentTab());
		assertEquals(cards + 1, count(person(), "Double EXP 1 day"));
		assertTrue(position(((ListView) screens.find("person_prop_lv")).getAdapter(), "Double EXP 1 day") >= 0);
		assertEquals(shop.getString(R.string.shop_toast_buy_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPropDearerThanThePlayersGoldIsNotOffered() {
		RechargeActivity shop = openShop();
		Object player = VisitorInHall.player();
		long gold = Held.gold(player);
		// Precondition: the new visitor holds under 150 gold, the amount this test treats as
		// beyond the player's reach for Diamond VIP.
		assertTrue(gold < 150);

		tapProp("Diamond VIP");
		assertEquals(shop.getString(R.string.shop_gold_noenough), ShadowToast.getTextOfLatestToast());
		// No positive dialog button is found, so no confirm dialog was offered.
		assertEquals(null, screens.find("android:id/button1"));
		assertEquals(gold, Held.gold(player));
	}

	/** Opens the props tab and taps the row of that prop, scrolled onto the screen. */
	private void tapProp(String name) {
		screens.tap("shop_prop_btn");
		ListView list = (ListView) screens.find("shop_lv");
		int position = position(list.getAdapter(), name);
		list.setSelection(position);
		screens.run(200);
		// performItemClick takes the on-screen child view, whose index counts only visible rows,
		// with the adapter position alongside it.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
		screens.run(300);
	}

	private static int position(ListAdapter adapter, String name) {
		// Scans from the end, so the last row with that name wins; returns -1 when no row has it.
		for (int i = adapter.getCount() - 1; i >= 0; i--) {
			if (name.equals(((VipCard) adapter.getItem(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	private static int count(PersonInformation person, String name) {
		int n = 0;
		// A null card list is counted as zero cards.
		if (person.getVipCards() != null) {
			for (VipCard card : person.getVipCards()) {
				n += name.equals(card.getName()) ? 1 : 0;
			}
		}
		return n;
	}
}
