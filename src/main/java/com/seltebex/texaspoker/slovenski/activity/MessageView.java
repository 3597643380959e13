/*
 * Shows the player's inbox as a list. onCreate points socket events at serviceHandler and builds
 * the views. It then starts a background thread that fetches messages through AmfService while a
 * progress dialog is shown. When that thread posts GET_MESSAGE, messageHandler runs on the main
 * thread. It copies the entries that have displayable text from the home model into messageColne,
 * stores that list back in the home model, and binds it to MessageAdapter. Row delete buttons
 * carry the message id, so deleteMessage can notify the socket service and remove the entry from
 * the same list the adapter reads.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.SuppressLint;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.MessageInformation;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MessageView extends BaseActivity {

	private static final String TAG = "MessageView";
	
	private ListView listView = null;
	private TextView noMsgTv = null;
	private Button closeBtn = null;	
	private MessageAdapter adapter = null;
	private DialogTools getMsgDlg = null;
	private ArrayList<MessageInformation> listMessages = null;
	/**
	 * Filtered list that the adapter holds by reference, so removals here appear after
	 * notifyDataSetChanged. The same list is also handed to the home model as its message list.
	 */
	private ArrayList<MessageInformation> messageColne = new ArrayList<MessageInformation>();
	
	/**
	 * What-code posted by the fetch thread once the request returns; messageHandler acts only on
	 * this value.
	 */
	private static final int GET_MESSAGE = 0;
	
	View.OnClickListener onBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.getId();
		}
	};
	
	@Override
	protected void onStart() {		
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SplashView.isHDDevice) {
			setContentView(R.layout.messageview_hd);
		} else {
			setContentView(R.layout.messageview);
		}
		
		// Registered before the fetch starts, so socket replies that arrive while this screen is
		// open reach serviceHandler.
		Game.getSocketService().setOnSocketHandler(serviceHandler);
		
		setupView();
		InitData();
	}

	
	private void setupView() {
		listView = (ListView)findViewById(R.id.msg_infos_lv);
		noMsgTv = (TextView)findViewById(R.id.msg_no_message_tv);
		listView.setOnItemClickListener(onListViewClickListner);
				
		closeBtn = (Button)findViewById(R.id.messageview_dialog_close);
		
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageView.this.finish();
			}
		});
	}
		
	/**
	 * Starts the fetch thread before showing the dialog. GET_MESSAGE is handled on the main
	 * thread, so it cannot run before this method returns, and the dialog is already up when
	 * ifHasMessages looks for it.
	 */
	private void InitData() {
		getMessage();
		showGetMsgDialog();
	}

	/**
	 * Creates one DialogTools on first use and reuses it after that.
	 */
	private void showGetMsgDialog() {
		if (getMsgDlg == null) {
			getMsgDlg = new DialogTools(this);
		}
		getMsgDlg.showProgressDialog();
	}
	
	/**
	 * Filters the home model's current list into messageColne through handleMsg, then stores
	 * messageColne as the home model's list. The adapter is created and bound only once, on the
	 * first non-empty result; later calls only refresh it. An empty result shows the no-message
	 * label instead.
	 */
	private void updataListView(){
		listMessages = Game.getHomeModel().getListMessageInfo();
		if (listMessages != null) {
			handleMsg(listMessages);
		}
		Game.getHomeModel().setListMessageInfo(messageColne);
		if(messageColne == null || messageColne.size() == 0){
			setClearButtonUnEnable();
		} else {
			if (adapter == null) {
				adapter = new MessageAdapter(messageColne);
				listView.setAdapter(adapter);
			} 
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Uses the looper of the thread that constructs the activity, so sendEmptyMessage from the
	 * fetch thread moves the list update onto that thread.
	 */
	private Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_MESSAGE:
				updataListView();
				ifHasMessages();
				break;
			default:
				break;
			}			
		};
	};
	
	/**
	 * The network call runs off the main thread, and the handler is signalled only after it
	 * returns. updataListView then reads whatever the home model holds at that point.
	 */
	private void getMessage() {
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				AmfService.getMessageInfo();
				messageHandler.sendEmptyMessage(GET_MESSAGE);
			}
		}).start();
	}

	/**
	 * Sends the ids to the socket service before changing the local list. For a single delete only
	 * ids[0] is used: it is matched as a decimal string, so ids {42} removes the entry whose id is
	 * "42". The loop breaks right after remove, so the shortened list is never indexed past its
	 * end. When isAlldelete is set, every entry is cleared instead.
	 */
	private void deleteMessage(int[] ids, boolean isAlldelete){
		
		Game.getSocketService().deleteMessages(ids);

		if (!isAlldelete) {
			
			int lslen = messageColne.size();
			for (int i = 0; i < lslen; i++) {
				MessageInformation m = messageColne.get(i);
				if (m != null && m.getId().equals(String.valueOf(ids[0]))) {
					messageColne.remove(m);
					break;
				}
			}
		} else {
			messageColne.clear();
		}
		
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
		
		// Shows the no-message label when the last entry is gone; nothing here hides it again.
		if (messageColne.size() == 0) {
			setClearButtonUnEnable();
		}
	}
	
	AdapterView.OnItemClickListener onListViewClickListner = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				final int position, long id) {
			
		}
	};
	
	/**
	 * Runs right after updataListView: it closes the progress dialog if it is showing and sets the
	 * no-message label to match the filtered list.
	 */
	private void ifHasMessages() {
		
			if (getMsgDlg != null && getMsgDlg.isShowProgressDialog()) {
				getMsgDlg.dismissProgressDialog();
			}		
			if(messageColne == null || messageColne.size() == 0){
				setClearButtonUnEnable();
			}else {
				setClearButtonEnable();
			}
	}
	
	/**
	 * Only makes the no-message label visible; no button is touched.
	 */
	private void setClearButtonUnEnable() {
		noMsgTv.setVisibility(View.VISIBLE);
	}
	
	private void setClearButtonEnable() {
		noMsgTv.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
 
	/**
	 * Reads the list it is given, which here is messageColne itself, so changes made by
	 * deleteMessage show up after notifyDataSetChanged.
	 */
	private class MessageAdapter extends BaseAdapter {

		public class ViewHolder {
			public TextView contentTv = null;
			public TextView timeTv = null;
			public ImageButton deleteBtn = null;
		}
		
		private ArrayList<MessageInformation> messagelist;
		
		
		public MessageAdapter(ArrayList<MessageInformation> temps) {
			this.messagelist = temps;
		}

		@Override
		public int getCount() {
			return messagelist != null ? messagelist.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return messagelist != null ? messagelist.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder = null; 
			// Inflates a row only when no recycled view is passed in, and keeps its three children
			// in a ViewHolder stored as the view's tag.
			if(convertView ==null){
				LayoutInflater layoutInflater = (LayoutInflater) MessageView.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (SplashView.isHDDevice) {
					convertView = layoutInflater.inflate(R.layout.message_listview_item_hd,null);
				} else {
					convertView = layoutInflater.inflate(R.layout.message_listview_item,null);
				}
				viewHolder = new ViewHolder();
				viewHolder.contentTv = (TextView) convertView.findViewById(R.id.msg_listview_content_tv);
				viewHolder.timeTv = (TextView) convertView.findViewById(R.id.msg_listview_time_tv);
				viewHolder.deleteBtn = (ImageButton) convertView.findViewById(R.id.msg_listview_delete_btn);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			String contentStr = "";
			MessageInformation messageInfo = messagelist.get(position);
			String type = messageInfo.getType();
			String msg = messageInfo.getMsg();
			String msgTime = messageInfo.getTime();
			String msgID =  messageInfo.getId();
			// Same text rules as handleMsg: type "6" shows msg unchanged; otherwise the nickname
			// is the text before the first comma and msgValue selects a string resource.
			if(type.equals("6")){
				contentStr = msg;
			} else {
				String msgValue =  messageInfo.getValue();
				String nickStr = "";
				int nickIndex = msg.indexOf(',');
				if (nickIndex != -1) {
					nickStr = msg.substring(0, nickIndex);
				}		
				if(msgValue.equals("REQ")){
					contentStr = getString(R.string.addfriend_someone_request,nickStr);
				} else if(msgValue.equals("M")){
					// The amount is the text after the last comma, e.g. msg "Bob,500" gives nick
					// "Bob" and chips "500".
					String chips = msg.substring(msg.lastIndexOf(',') + 1);
					contentStr = nickStr + " " +getString(R.string.givemoney_give) + " " + chips + " " +getString(R.string.chip1);
				}else if(msgValue.equals("P")){
					contentStr = nickStr + " " +getString(R.string.addfriend_success);
				}
				else if(msgValue.equals("R")){
					contentStr = getString(R.string.activity_get_requst_reward);
				} else if(msgValue.equals("A")){
					contentStr = getResources().getString(R.string.msg_vipcard, nickStr);
				} else if(msgValue.equals("B")){
					contentStr = getResources().getString(R.string.msg_expcard, nickStr);
				} else if(msgValue.equals("F")){
					contentStr = getResources().getString(R.string.msg_expresstion, nickStr);
				} else if(msgValue.equals("T")){
					contentStr = getResources().getString(R.string.msg_gift, nickStr);
				} 	
			}
			
			// msgTime holds seconds since the epoch; it is multiplied by 1000 for Date and shown
			// as yyyy-MM-dd.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Long longValue = Long.parseLong(msgTime);
			Date date = new Date(longValue * 1000);
			viewHolder.contentTv.setText(contentStr);		
			viewHolder.timeTv.setText(formatter.format(date));		
			// The row's id is set again on every bind because views are recycled; the shared
			// listener reads it back from the tag.
			viewHolder.deleteBtn.setTag(msgID);
			viewHolder.deleteBtn.setOnClickListener(onDeleteBtnListener);
			return convertView;
		}
		
		/**
		 * Parses the tag as an int, so message ids must be decimal integers; only that one message
		 * is deleted.
		 */
		View.OnClickListener onDeleteBtnListener = new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				String msgID = (String) v.getTag();
				int[] id = {Integer.parseInt(msgID)};
				deleteMessage(id,false);
			}
		};
		
	}

	/**
	 * For what 1 the dialog is dismissed and arg1 selects an action. ByteHashMap payloads are
	 * checked by exact class before the cast, so subclasses are skipped. For what 2 the dialog is
	 * only dismissed.
	 */
	private Handler serviceHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				dismissProgressDialogBase();
				switch (msg.arg1) {					
				case 16465:
					showBrocastDlg();
					break;
				case 16386:
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap byteHashMap = (ByteHashMap) msg.obj;
						enterRoomBase(byteHashMap);
					}
					break;
				case 16523:
					handlerClientIllegal();
					break;
				case 16423:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}		// 维护信息
					break;
				case 16384:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
					}		// 服务端返回信息
					break;
				default:
					break;
				}
			} else if (msg.what == 2) {
				dismissProgressDialogBase();
			}
		}
		
	};
	
	// Keeps only the messages that have displayable content
	private void handleMsg(ArrayList<MessageInformation> msgList) {
		int size = msgList.size();
		for(int i=0;i<size;i++){
			String contentStr = "";
			MessageInformation messageInfo = msgList.get(i);	
			String type = messageInfo.getType();
			String msg = messageInfo.getMsg();
			// Uses the same branches as MessageAdapter.getView, so the kept entries are the ones
			// that render with text.
			if(type.equals("6")){
				contentStr = msg;
			}else {
				String msgValue =  messageInfo.getValue();
				String nickStr = "";
				int nickIndex = msg.indexOf(',');
				if (nickIndex != -1) {
					nickStr = msg.substring(0, nickIndex);
				}				
				if(msgValue.equals("REQ")){
					contentStr = getString(R.string.addfriend_someone_request,nickStr);
				} else if(msgValue.equals("M")){
					String chips = msg.substring(msg.lastIndexOf(',') + 1);
					contentStr = nickStr + " " +getString(R.string.givemoney_give) + " " + chips + " " +getString(R.string.chip1);
				}else if(msgValue.equals("P")){
					contentStr = nickStr + " " +getString(R.string.addfriend_success);
				}
				else if(msgValue.equals("R")){
					contentStr = getString(R.string.activity_get_requst_reward);
				} else if(msgValue.equals("A")){
					contentStr = getResources().getString(R.string.msg_vipcard, nickStr);
				} else if(msgValue.equals("B")){
					contentStr = getResources().getString(R.string.msg_expcard, nickStr);
				} else if(msgValue.equals("F")){
					contentStr = getResources().getString(R.string.msg_expresstion, nickStr);
				} else if(msgValue.equals("T")){
					contentStr = getResources().getString(R.string.msg_gift, nickStr);
				} 	
			}
			// An unrecognised msgValue leaves the text empty, so that entry is dropped; kept
			// entries are appended to messageColne.
			if (!contentStr.equals("")) {
				messageColne.add(messageInfo);
			}
		}
	}
	
	
}
