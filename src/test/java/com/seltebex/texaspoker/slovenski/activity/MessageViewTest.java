/*
 * Robolectric tests of the messages screen opened from the hall. Each test logs in through
 * NewVisitor, then compares the list with the messages Held keeps for that player. One test makes
 * a message appear by adding a ranked player as a friend, then reads and deletes it. The other
 * opens the screen with no messages and expects the empty-state text and an empty list.
 */
package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class MessageViewTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test drives its own Screens.
	 */
	private final Screens screens = new Screens(null);

	private void openMessages() {
		screens.tap("hallview_msg");
		screens.runUntil(MessageView.class, 5000);
	}

	@Test
	public void theMessageAFriendLeavesIsReadAndDeleted() {
		Object me = NewVisitor.inHall(screens);
		String friend = NewVisitor.addsTheFirstRanked(screens, me);
		// Opening the screen before Held records the friend message could load an empty list, so
		// the test waits for Held first.
		screens.runUntil(() -> !Held.messages(me).isEmpty(), 5000);
		openMessages();
		ListView list = (ListView) screens.find("msg_infos_lv");
		screens.runUntil(() -> list.getChildCount() > 0, 5000);
		assertEquals(1, list.getCount());
		TextView content = (TextView) list.getChildAt(0).findViewById(R.id.msg_listview_content_tv);
		TextView time = (TextView) list.getChildAt(0).findViewById(R.id.msg_listview_time_tv);
		// The expected text is the friend's name, a space, then the app's add-friend success
		// string, as the row renders it.
		assertEquals(friend + " " + screens.top().getString(R.string.addfriend_success), content.getText().toString());
		// The row shows only the day, formatted yyyy-MM-dd, so today's date is the expected value.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), time.getText().toString());

		screens.tap("msg_listview_delete_btn");
		// The row leaves the list at once, but Held drops its copy later, hence the wait at the
		// end.
		assertEquals(0, list.getCount());
		assertNotNull(screens.find("msg_no_message_tv"));
		screens.runUntil(() -> Held.messages(me).isEmpty(), 5000);
	}

	@Test
	public void aPlayerWithoutMessagesIsToldSo() {
		Object me = NewVisitor.inHall(screens);
		assertTrue(Held.messages(me).isEmpty());
		openMessages();
		screens.runUntil(() -> screens.find("msg_no_message_tv") != null, 5000);
		assertEquals(0, ((ListView) screens.find("msg_infos_lv")).getCount());
	}
}
