/*
 * Lets the user send feedback, browse earlier feedback threads, open one to read its question and
 * replies, and answer it. Each AmfService call runs on a new thread and then posts an empty
 * message to feedbackHandler, which re-fetches or redraws the list on the main thread. Results are
 * read back from Game.getHomeModel() rather than carried in the messages. Opening a row stores its
 * id in currentFeedbackId and puts a "Re:" title in the editor; sendMessage uses that prefix to
 * choose between a reply and new feedback.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.FeedbackReplyContent;
import com.seltebex.texaspoker.slovenski.model.FeedbackReplyDetail;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackView extends BaseActivity {
	private final static String TAG = FeedbackView.class.getSimpleName();

	// feedback and message operation
	public static final int addFeedback = 0;
	/**
	 * These constants double as the what codes that the worker threads post to feedbackHandler.
	 */
	public static final int feedbackList = 1;
	public static final int replyFeedback = 2;
	public static final int feedbackDetail = 3;

	private ImageButton backBtn;
	private Button sendBtn;
	private EditText titleEt;
	private EditText contentEt;
	private ListView replyLv;

	private FaqAdapter adapter;

	/**
	 * Set when a row is opened. While it is empty, a send with a "Re:" title makes no network
	 * call.
	 */
	private String currentFeedbackId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbackview);
		setupView();

		// Routes this game socket's events to serviceHandler while this screen exists.
		Game.getSocketService().setOnSocketHandler(serviceHandler);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the thread list is fetched again each time the screen comes
		// back to the foreground.
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void setupView() {
		backBtn = (ImageButton) findViewById(R.id.faq_back_btn);
		sendBtn = (Button) findViewById(R.id.faq_send_btn);
		titleEt = (EditText) findViewById(R.id.faq_user_title_et);
		contentEt = (EditText) findViewById(R.id.faq_user_content_et);
		replyLv = (ListView) findViewById(R.id.faq_allcontent_reply_lv);

		backBtn.setOnClickListener(buttonOnClickListener);
		sendBtn.setOnClickListener(buttonOnClickListener);
		replyLv.setOnItemClickListener(onReplyListViewClickListener);

		CommonTools.clearView(titleEt);
		CommonTools.clearView(contentEt);
	}

	private void initData() {
		feedbackList();
	}

	// socket events: what 1 = data received, what 2 = disconnected
	private Handler serviceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// For what 1, arg1 selects a BaseActivity helper, and codes not listed are ignored.
			// The progress dialog is closed before any branch runs.
			if (msg.what == 1) {
				dismissProgressDialogBase();
				switch (msg.arg1) {
				case 16523:
					handlerClientIllegal();
					break;
				case 16384:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				case 16386:
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap data = (ByteHashMap) msg.obj;
						enterRoomBase(data);
					}
					break;
				case 16465: {
					showBrocastDlg();
				}
					break;
				case 16423: {// maintain
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
				}
					break;
				default:
					break;
				}
			} else if (msg.what == 2) {
				// A what 2 event only closes the progress dialog.
				dismissProgressDialogBase();
			}
		}
	};

	private Handler feedbackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the thread that created the activity, so worker threads reach the views only
			// through these messages.
			switch (msg.what) {
			// After a successful add, the list is fetched again, and that fetch then posts
			// feedbackList, which redraws the list; so one send causes two round trips.
			case addFeedback:
				sendMessageSuccess();
				feedbackList();
				break;
			case feedbackList:
				updateReplyContentList();
				break;
			case replyFeedback:
				sendMessageSuccess();
				feedbackList();
				break;
			default:
				break;
			}
		}
	};

	private void sendMessageSuccess() {
	}

	View.OnClickListener buttonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.faq_back_btn:
				backToHall();
				break;
			case R.id.faq_send_btn:
				sendMessage();
				break;
			default:
				break;
			}
		}
	};

	private void showTextEmpty() {
		String msg = getString(R.string.faq_title_not_empty);
		CommonTools.showHintShort(this, msg);
	}

	/*
	 * replyContentList
	 */
	private void updateReplyContentList() {
		// Read after AmfService.feedbackList has returned on the worker thread.
		final ArrayList<FeedbackReplyContent> list = Game.getHomeModel().getListFeedbackReplyContent();
		// When the list is null or empty, no new adapter is set, so the ListView keeps whatever
		// adapter it had before.
		adapter = null;
		// check list if it is null
		if (null != list && list.size() > 0) {
			// Requests the details of every thread, one call per id, in the background.
			// showReplyContent reads replies from the home model's map keyed by id, and nothing
			// waits for these calls, so a row opened early may show only its question.
			new Thread(new Runnable() {
				public void run() {
					for (int j = 0; j < list.size(); j++)
						AmfService.feedbackDetail(list.get(j).getId());
				}
			}).start();

			adapter = new FaqAdapter(list);
			replyLv.setAdapter(adapter);
		}
	}

	AdapterView.OnItemClickListener onReplyListViewClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The holder was stored as the row's tag by FaqAdapter.getView.
			FeedbackView.ViewHolder holder = (FeedbackView.ViewHolder) view.getTag();
			LinearLayout linear = holder.replyContentLinear;
			LinearLayout checkIv = holder.replyCheckLinear;
			// Clicking an open row closes it, shows the check layout again and empties both
			// fields, which leaves reply mode. Clicking a closed row opens it.
			if (linear.getVisibility() == View.VISIBLE) {
				removeReplyContent(linear);
				checkIv.setVisibility(View.VISIBLE);
				titleEt.setText("");
				contentEt.setText("");
			} else {
				showReplyContent(linear);
				checkIv.setVisibility(View.GONE);
			}
		}
	};

	/*
	 * These are the operations of feedback
	 */
	private void addFeedback(final String title, final String content) {
		// Network calls stay off the main thread; the handler message is posted once the call
		// returns.
		new Thread(new Runnable() {
			public void run() {
				AmfService.addFeedback(title, content);
				feedbackHandler.sendEmptyMessage(addFeedback);
			}
		}).start();
	}

	private void feedbackList() {

		new Thread(new Runnable() {
			public void run() {
				AmfService.feedbackList();
				feedbackHandler.sendEmptyMessage(feedbackList);
			}
		}).start();

	}

	private void replyFeedback(final String feedbackId, final String content) {

		new Thread(new Runnable() {
			public void run() {
				AmfService.replyFeedback(feedbackId, content);
				feedbackHandler.sendEmptyMessage(replyFeedback);
			}
		}).start();
	}

	private void backToHall() {
		finish();
	}

	// Send message to server
	private void sendMessage() {
		// getText().toString() does not return null here, so only the empty check matters in
		// practice.
		String titleText = titleEt.getText().toString();
		if (null == titleText || "".equals(titleText)) {
			showTextEmpty();
			return;
		}

		String contentText = contentEt.getText().toString();
		if (null == contentText || "".equals(contentText)) {
			showTextEmpty();
			return;
		}

		// check what is sending operation
		if (titleText.startsWith("Re:")) {// reply feedback
			if (!currentFeedbackId.equals("")) {
				replyFeedback(currentFeedbackId, contentText);
			}
		} else {// add feedback
			addFeedback(titleText, contentText);
		}

		// clear editText
		titleEt.setText("");
		contentEt.setText("");
	}

	/*
	 * This is an adapter
	 */
	private class FaqAdapter extends BaseAdapter {
		private ArrayList<FeedbackReplyContent> mList;

		public FaqAdapter(ArrayList<FeedbackReplyContent> list) {
			mList = list;
		}

		public int getCount() {
			// With a null list the adapter reports zero rows.
			return mList != null ? mList.size() : 0;
		}

		public Object getItem(int position) {
			return mList != null ? mList.get(position) : null;
		}

		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// This fresh holder is used only for a newly inflated view; a recycled view supplies
			// its own holder from its tag.
			ViewHolder holder = new ViewHolder();
			if (null == convertView) {
				LayoutInflater mInflater = (LayoutInflater) FeedbackView.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.faq_listview_item, null);
				holder.replyTitleTv = (TextView) convertView.findViewById(R.id.faq_item_tv);
				holder.replyReturnTv = (TextView) convertView.findViewById(R.id.faq_item_return_tv);
				holder.replyCheckLinear = (LinearLayout) convertView.findViewById(R.id.faq_item_check);
				holder.replyContentLinear = (LinearLayout) convertView.findViewById(R.id.faq_reply_linear);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (null == mList)
				return null;

			FeedbackReplyContent item = mList.get(position);

			// A recycled row that was opened for another item is closed again.
			Object shown = holder.replyContentLinear.getTag();
			// The tag records, by reference, which item the expanded content belongs to. If a
			// recycled view now shows a different item, its expansion is removed so that item's
			// replies do not appear under another title.
			if (shown != null && shown != item) {
				removeReplyContent(holder.replyContentLinear);
				holder.replyCheckLinear.setVisibility(View.VISIBLE);
			}

			// check if has reply
			String state = item.getState();
			if ("0".equals(state)) {
				holder.replyReturnTv.setText(R.string.faq_pending);
			} else {// reply
				holder.replyReturnTv.setText(R.string.faq_replied);
			}

			// set title to tv
			String title = item.getQuestion();
			// Two leading spaces are added as an indent before the question.
			holder.replyTitleTv.setText("  " + title);
			// The tag is set on every bind so that showReplyContent, which casts it back, always
			// finds the current item.
			holder.replyContentLinear.setTag(item);

			return convertView;
		}
	}

	public class ViewHolder {
		public TextView replyTitleTv;
		public TextView replyReturnTv;
		public LinearLayout replyContentLinear;
		public LinearLayout replyCheckLinear;
	}

	private void removeReplyContent(LinearLayout linear) {
		// removeAllViews is needed because showReplyContent appends views; without it, reopening a
		// row would show its content twice.
		linear.setVisibility(View.GONE);
		linear.removeAllViews();
	}

	private void showReplyContent(LinearLayout linear) {
		linear.setVisibility(View.VISIBLE);
		FeedbackReplyContent item = (FeedbackReplyContent) linear.getTag();

		// set title to edittext
		currentFeedbackId = item.getId();
		titleEt.setText("Re:" + item.getQuestion());
		contentEt.setText("");
		// show question and answer
		linear.addView(createFaqContent(item.getContent(), 0));

		HashMap<String, ArrayList<FeedbackReplyDetail>> map = Game.getHomeModel().getListFeedbackReplyDetail();
		if (null == map || map.size() == 0)
			return;

		ArrayList<FeedbackReplyDetail> list = map.get(currentFeedbackId);
		if (null == list || list.size() == 0)
			return;

		for (FeedbackReplyDetail replyItem : list) {
			// The type arrives as a string and is parsed here; a non-numeric type throws
			// NumberFormatException.
			linear.addView(createFaqContent(replyItem.getContent(), Integer.parseInt(replyItem.getType())));
		}
	}

	private View createFaqContent(String content, int type) {
		View view = LayoutInflater.from(this).inflate(R.layout.faq_replay_item, null);
		TextView replyTv = (TextView) view.findViewById(R.id.faq_reply_tv);
		replyTv.setText(content);
		// Only type 1 entries get faq_title_color; every other type keeps the layout's colour.
		if (type == 1)
			replyTv.setTextColor(getResources().getColor(R.color.faq_title_color));

		return view;
	}
}
