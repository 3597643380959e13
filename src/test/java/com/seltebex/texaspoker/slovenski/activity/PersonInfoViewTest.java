/*
 * Robolectric tests of the personal info screen opened from the hall, each checked against what
 * Held stores for the logged-in visitor. They cover the shown profile and a name edit that must
 * reach Held and show again after reopening. They also cover a photo chosen through the pick and
 * crop intents and uploaded as JPEG bytes, and a VIP card granted in Held and then activated from
 * the props tab. openPersonInfo logs in and lets the screen settle before reading it, and row
 * scrolls a list so that a position has a child view.
 */
package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.model.VipCard;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoViewTest {
	private final Screens screens = new Screens(null);

	/** Logs in as the device's visitor and opens the personal info from the hall. */
	private PersonInfoView openPersonInfo() {
		VisitorInHall.login(screens);
		screens.tap("hallview_info");
		PersonInfoView view = screens.runUntil(PersonInfoView.class, 5000);
		// Gives the screen time to fill its fields before any assertion reads them.
		screens.run(1000);
		return view;
	}

	@Test
	public void theProfileShowsThePlayerThatTheServerHolds() {
		openPersonInfo();
		Object player = VisitorInHall.player();
		assertEquals(Held.name(player), screens.text("personinfo_name_et"));
		assertEquals(String.valueOf(Held.id(player)), screens.text("personinfo_id"));
		assertEquals(CommonResources.getInstance().getChangeDataFormat(Held.chips(player)), screens.text("personinfo_money"));
		assertEquals(CommonResources.getInstance().getChangeDataFormat(Held.gold(player)), screens.text("personinfo_gold"));
	}

	@Test
	public void anEditedNameIsSavedAndShownAgain() {
		openPersonInfo();
		Object player = VisitorInHall.player();
		// The name ends in the nanosecond clock modulo 10000, so a rerun is unlikely to save the
		// name Held already holds, which would let the wait below pass at once.
		String name = "Nina " + System.nanoTime() % 10000;
		// The first tap opens the name for editing and the second one submits the edited text.
		screens.tap("personinfo_name_et_btn");
		((EditText) screens.find("personinfo_name_et")).setText(name);
		screens.tap("personinfo_name_et_btn");
		screens.runUntil(() -> name.equals(Held.name(player)), 5000);
		assertEquals(name, Held.name(player));

		screens.tap("personinfoview_close");
		screens.runUntil(HallView.class, 5000);
		screens.tap("hallview_info");
		screens.runUntil(PersonInfoView.class, 5000);
		screens.run(500);
		assertEquals(name, screens.text("personinfo_name_et"));
		// After reopening, the field is shown read-only again until the edit button is tapped.
		assertFalse(screens.find("personinfo_name_et").isEnabled());
	}

	@Test
	public void aChosenPhotoIsUploaded() {
		PersonInfoView view = openPersonInfo();
		Object player = VisitorInHall.player();
		// PersonInfoView hosts the info screen as a local child activity, so the started intents
		// are read from that current child rather than from the view.
		ShadowActivity info = shadowOf(view.getLocalActivityManager().getCurrentActivity());
		screens.tap("personinfo_photo");
		ShadowActivity.IntentForResult pick = info.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Answering the pick with an image uri must make the screen start the crop intent next.
		info.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		ShadowActivity.IntentForResult crop = info.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF3366CC);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// The expected bytes come from the same bitmap compressed as JPEG at quality 60, so the
		// assertion holds only if the screen compresses the crop result that way before uploading.
		photo.compress(Bitmap.CompressFormat.JPEG, 60, jpeg);
		info.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		screens.runUntil(() -> Held.photo(player) != null, 5000);
		assertArrayEquals(jpeg.toByteArray(), Held.photo(player));
	}

	@Test
	public void aCardGivenToThePlayerIsActivatedInThePropsTab() {
		PersonInfoView view = openPersonInfo();
		Object player = VisitorInHall.player();
		// The card is granted in Held with the type and id that given() looks for, before the
		// props tab is opened so its list includes it.
		Held.giveCard(player, 1, 1);
		view.tabhost.getTabWidget().getChildTabViewAt(1).performClick();
		screens.run(1500);
		ListView list = (ListView) screens.find("person_prop_lv");
		// Scans from the last row back to the first card that given() accepts, so the newest
		// matching entry is the one activated.
		int given = list.getAdapter().getCount() - 1;
		while (!given(list.getAdapter().getItem(given))) {
			given--;
		}
		View row = row(list, given);
		assertEquals("Silver VIP", ((TextView) row.findViewById(R.id.prop_item_name_tv)).getText().toString());
		Button activate = (Button) row.findViewById(R.id.prop_item_btn);
		assertEquals(view.getString(R.string.activate), activate.getText().toString());

		activate.performClick();
		screens.run(1500);
		List<Long> ends = Held.cards(player, 1, 1);
		// The test takes the last expiry Held lists for this card as the activated one, and the
		// row must show it through the app's own date helper.
		long end = ends.get(ends.size() - 1);
		// The row view is fetched again after the activation, since list rows can be redrawn or
		// reused.
		row = row((ListView) screens.find("person_prop_lv"), given);
		assertEquals(view.getString(R.string.valid_data) + CommonTools.changeSecondToDateFormat(end),
				((TextView) row.findViewById(R.id.prop_item_time_tv)).getText().toString());
		assertEquals(view.getString(R.string.using), ((Button) row.findViewById(R.id.prop_item_btn)).getText().toString());
		// The chips in the app's home model must still equal Held's after the activation.
		assertEquals(Held.chips(player), Game.getHomeModel().getPersionModel().getGameMoney());
	}

	/** A Silver VIP card (catalogue id 1) that is not activated yet, as the props list holds it. */
	private static boolean given(Object item) {
		VipCard card = (VipCard) item;
		// The id and expire time are compared as strings, the way VipCard keeps them, with the
		// literal first so a null field simply does not match.
		return card.getPropType() == 1 && "1".equals(card.getId()) && "0".equals(card.getExpireTime());
	}

	/** The row of a position, scrolled onto the screen. */
	private View row(ListView list, int position) {
		list.setSelection(position);
		screens.run(200);
		// getChildAt counts only views on screen, so the index is taken relative to the first
		// visible position; for example, position 12 with row 10 first visible is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
