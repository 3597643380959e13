/*
 * Shows the player's items. onCreate registers mPlayerPropHandler with the socket service, shows a
 * progress dialog and requests item data. onResume registers the handler again, so replies still
 * arrive after another screen has taken the socket handler. Replies with what 1 and arg1 16509 or
 * 16510 rebuild PersonPropAdapter and bind it to the list; the other handled codes go to the
 * shared error, maintenance and illegal-client handlers.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.PersonPropAdapter;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;

/**
 * 玩家个人道具界面
 */
public class PersonPropActivity extends BaseActivity {

	private ListView propListView;
	private PersonPropAdapter personPropAdapter;
	private TextView noPropTv;
	private DialogTools mDialogTools = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SplashView.isHDDevice) {
			setContentView(R.layout.hallview_personprop_hd);
		} else {
			setContentView(R.layout.hallview_personprop);
		}

		Game.getSocketService().setOnSocketHandler(mPlayerPropHandler);
		showProgressDialog();
		Game.getSocketService().playerPorpData();
		
		noPropTv = (TextView) findViewById(R.id.no_prop);
		propListView = (ListView) findViewById(R.id.person_prop_lv);
		// Created here so the empty check in the handler has an adapter to read even when the
		// first reply is not a data reply.
		personPropAdapter = new PersonPropAdapter(PersonPropActivity.this);	
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Game.getSocketService().setOnSocketHandler(mPlayerPropHandler);
	}
	
	private Handler mPlayerPropHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				// The dialog is dismissed for every what-1 reply, whatever arg1 is.
				dismissProgressDialog();
				switch (msg.arg1) {
				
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
                    
                case 16509:
                	dismissProgressDialog();
                    personPropAdapter = new PersonPropAdapter(PersonPropActivity.this);
                    propListView.setAdapter(personPropAdapter);
                    break;
                case 16510:
                	dismissProgressDialog();
                	personPropAdapter = new PersonPropAdapter(PersonPropActivity.this);
                    propListView.setAdapter(personPropAdapter);
                    break;
                default:
                    break;
				}
				// Runs after every what-1 reply. An empty adapter hides the list and shows the
				// no-item label, and nothing here switches them back.
				if (personPropAdapter.getCount() == 0) {
					propListView.setVisibility(View.GONE);	
					noPropTv.setVisibility(View.VISIBLE);
				
				}
			}
						
		}
	};
	
	/**
	 * Skips showing when isShowProgressDialog reports a dialog already up.
	 */
	private void showProgressDialog() {
		if (mDialogTools == null) {
			mDialogTools = new DialogTools(this);
		}
		if (!mDialogTools.isShowProgressDialog()) {
			mDialogTools.showProgressDialog();
		}
	}
	
	/**
	 * Drops the DialogTools reference after dismissing, so the next showProgressDialog builds a
	 * new one. A second call in a row finds it null and does nothing.
	 */
	private void dismissProgressDialog() {
		if (mDialogTools != null &&
			mDialogTools.isShowProgressDialog()) {
			mDialogTools.dismissProgressDialog();
			mDialogTools = null;
		}
	}
}
