/*
 * Drives the feedback screen under Robolectric and checks both what it shows and what Held
 * recorded for the player. Each test calls openFeedback first, which logs a new visitor into the
 * hall, goes through settings to the feedback screen, and sets the me and list fields that later
 * steps use. A question is sent by typing a title and content and tapping send. opened() expands
 * the first thread and reads its texts from the screen. replies() reads the same thread from the
 * app's home model, so a test can wait for the background read to finish before it looks at the
 * screen.
 */
package com.seltebex.texaspoker.slovenski.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.Screens;
import com.seltebex.texaspoker.slovenski.model.FeedbackReplyContent;
import com.seltebex.texaspoker.slovenski.model.FeedbackReplyDetail;
import com.seltebex.texaspoker.slovenski.util.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import servers.Held;

@RunWith(RobolectricTestRunner.class)
public class FeedbackViewTest {
	private final Screens screens = new Screens(null);
	private Object me;
	private ListView list;

	private void openFeedback() {
		// The returned player object is the key for every Held query in these tests.
		me = NewVisitor.inHall(screens);
		screens.tap("hallview_setting");
		screens.runUntil(SettingsView.class, 5000);
		screens.tap("settingview_feedback");
		screens.runUntil(FeedbackView.class, 5000);
		// The list is looked up once here; the tests later poll its child count rather than
		// finding it again.
		list = (ListView) screens.find("faq_allcontent_reply_lv");
	}

	private void send(String title, String content) {
		screens.type("faq_user_title_et", title);
		screens.type("faq_user_content_et", content);
		screens.tap("faq_send_btn");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The texts that the first row shows once opened: the question, then the replies. */
	private List<String> opened() {
		// The "#0" suffix taps the first row, which expands that thread in place.
		screens.tap("faq_allcontent_reply_lv#0");
		// Only rows that are laid out can be read this way, so the thread must already be on
		// screen when this is called.
		LinearLayout replies = (LinearLayout) list.getChildAt(0).findViewById(R.id.faq_reply_linear);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < replies.getChildCount(); i++) {
			texts.add(text(replies.getChildAt(i), R.id.faq_reply_tv));
		}
		return texts;
	}

	/** The replies that the app has read for the first thread of the list. */
	private static List<String> replies() {
		List<String> texts = new ArrayList<>();
		List<FeedbackReplyContent> threads = Game.getHomeModel().getListFeedbackReplyContent();
		Map<String, ArrayList<FeedbackReplyDetail>> details = Game.getHomeModel().getListFeedbackReplyDetail();
		// Each check returns an empty list instead of throwing: no threads, no detail map, or no
		// entry for the first thread's id. That lets a runUntil poll call it before the read has
		// arrived.
		if (threads != null && !threads.isEmpty() && details != null && details.get(threads.get(0).getId()) != null) {
			for (FeedbackReplyDetail detail : details.get(threads.get(0).getId())) {
				texts.add(detail.getContent());
			}
		}
		return texts;
	}

	@Test
	public void aQuestionSentShowsInTheListWithItsDetail() {
		openFeedback();
		send("Chips", "Where are my chips?");
		screens.runUntil(() -> list.getChildCount() > 0, 5000);
		// Held keeps the title and the content as one string, joined by a newline.
		assertEquals(List.of("Chips\nWhere are my chips?"), Held.feedback(me));
		// The row shows the title with two leading spaces and a pending status until a reply
		// comes.
		assertEquals("  Chips", text(list.getChildAt(0), R.id.faq_item_tv));
		assertEquals(screens.top().getString(R.string.faq_pending), text(list.getChildAt(0), R.id.faq_item_return_tv));
		assertEquals(List.of("Where are my chips?"), opened());
		// Opening a thread fills the title field with "Re:" and the thread's title. The second
		// test relies on this, because it types only new content before sending.
		assertEquals("Re:Chips", ((TextView) screens.find("faq_user_title_et")).getText().toString());
	}

	@Test
	public void aReplyToAnOpenQuestionShowsUnderIt() {
		openFeedback();
		send("Table", "The table froze.");
		screens.runUntil(() -> list.getChildCount() > 0, 5000);
		// The texts are ignored here. Opening the thread is only what makes the next send a reply
		// to it.
		opened();
		screens.type("faq_user_content_et", "It works again.");
		screens.tap("faq_send_btn");
		// The reply is added to the same Held thread after a further newline; no new thread is
		// made.
		screens.runUntil(() -> Held.feedback(me).equals(List.of("Table\nThe table froze.\nIt works again.")), 5000);
		// the list is read again and the thread's replies after it, off the main thread
		screens.runUntil(() -> replies().contains("It works again."), 5000);
		assertEquals(List.of("The table froze.", "It works again."), opened());
	}

	@Test
	public void anEmptyTitleOrContentSendsNothing() {
		openFeedback();
		// The count taken before both sends must rise by exactly two, one refusal toast for each
		// send.
		int hints = ShadowToast.shownToastCount();
		send("", "No title");
		send("No content", "");
		assertEquals(hints + 2, ShadowToast.shownToastCount());
		assertEquals(screens.top().getString(R.string.faq_title_not_empty), ShadowToast.getTextOfLatestToast());
		// Waiting here means any request that had gone out would have reached Held before the
		// emptiness check.
		screens.run(500);
		assertTrue(Held.feedback(me).isEmpty());
		// getCount checks the adapter, so this holds even for rows that are not laid out.
		assertEquals(0, list.getCount());
	}
}
