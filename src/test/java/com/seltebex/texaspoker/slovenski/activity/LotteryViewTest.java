package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.gif.ScrollLayout;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class LotteryViewTest {
	private final Screens screens = new Screens(null);

	private static String string(int resId, Object... args) {
		return RuntimeEnvironment.getApplication().getString(resId, args);
	}

	/** What the strip's cell and the ticker name for a trophy the stand-in drew. */
	private static String prize(String tid) {
		return tid.equals("1") ? string(R.string.ten_expression)
				: tid.equals("2") ? string(R.string.twenty_expression) : tid;
	}

	private String ticker() {
		return ((TextView) screens.find("lottery_tv_scroll")).getText().toString();
	}

	@Test
	public void aPlayerDrawsOnceADayAndSeesThePrizeAndTheHistory() {
		Object player = HallViewTest.hall(screens);
		screens.tap("continue_login_dialog_close_btn");

		screens.tap("hallview_lottery");
		screens.runUntil(LotteryView.class, 5000);
		screens.run(1000);
		screens.tap("lottery_help_btn");
		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(help.isShowing());
		help.dismiss();

		// the draw: the strip scrolls to the trophy that the stand-in drew, then the prize shows
		long chips = Game.getHomeModel().getPersionModel().getGameMoney();
		screens.tap("lottery_view");
		screens.runUntil(() -> !Held.draws(player).isEmpty(), 5000);
		List<String> draws = Held.draws(player);
		assertEquals(1, draws.size());
		String tid = draws.get(0);
		screens.run(10500);
		// (the strip moves as it is drawn; where it stops: toX, then the middle of its width)
		ScrollLayout strip = (ScrollLayout) screens.find("lottery_trophy_show_view");
		int cell = strip.getChildAt(0).getWidth();
		TextView marked = (TextView) strip.getChildAt((strip.toX + strip.getWidth() / 2) / cell);
		assertEquals(prize(tid), marked.getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(tid.length() > 1 ? tid
				: tid.equals("1") ? "10" : "20"));
		assertEquals(Held.chips(player), Game.getHomeModel().getPersionModel().getGameMoney());
		assertEquals(chips + (tid.length() > 1 ? Long.parseLong(tid) : 0), Held.chips(player));

		// back in the hall and in again: the ticker has the draw, and a second draw is refused
		screens.tap("lottery_back_btn");
		screens.runUntil(HallView.class, 5000);
		screens.tap("hallview_lottery");
		screens.runUntil(LotteryView.class, 5000);
		String note = Held.name(player) + " " + string(R.string.trophy) + " " + (tid.length() > 1
				? tid + " " + string(R.string.chip1) + string(R.string.chip_suffix) : prize(tid));
		screens.runUntil(() -> ticker().equals(note), 5000);
		assertEquals(note, ticker());
		assertFalse(screens.find("lottery_view").isClickable());
		screens.find("lottery_view").performClick();
		screens.run(500);
		assertEquals(1, Held.draws(player).size());
	}
}
