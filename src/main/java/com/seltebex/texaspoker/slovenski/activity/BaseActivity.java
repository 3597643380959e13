/*
 * Shared base for the game's activities: it clears image caches, shows a championship broadcast
 * dialog, maps server error and maintenance fields to hints, and starts the table screen. On the
 * broadcast path, showBrocastDlg builds the dialog from the championship data in Game's home
 * model. Then clickListener's enter button calls enterRoomBase(int, byte), which shows the shared
 * progress dialog and sends the enter request through the socket service.
 * enterRoomBase(ByteHashMap) reads room fields from a message map and launches the HD or standard
 * table activity. mBrocastDlg and mDialogToolsBase are the state these methods share.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.ChampionshipBrocast;
import com.seltebex.texaspoker.slovenski.model.ChampionshipInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipListInfo;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;

public class BaseActivity extends Activity {
	private final static String TAG = "BaseActivity";

	/**
	 * Room type sent with the field id when the broadcast dialog's enter button is pressed.
	 */
	public final static byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 17;

	/**
	 * Created on first use and set back to null once dismissed, so the next show builds a fresh
	 * instance.
	 */
	private DialogTools mDialogToolsBase = null;
	
	/**
	 * At most one broadcast dialog is kept; showBrocastDlg dismisses the previous one before
	 * building another.
	 */
	private Dialog mBrocastDlg = null;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void releaseImageCache() {
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
	}
	
	protected void showBrocastDlg()
	{
		dismissDlg(mBrocastDlg);
		// Each lookup step (championship info, broadcast, list entry for the broadcast's field id)
		// may be null, and the dialog is shown only when all three exist.
		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if(ci != null)
		{
			ChampionshipBrocast cb = ci.getmChampionshipBrocast();
			if(cb != null)
			{
				ChampionshipListInfo cli = ci.getChampionshipListInfo(cb.getField_id());
				if(cli != null)
				{
					String time = String.valueOf(cb.getLeft_minute());
					String mey;
					long first = cli.getFirst_money();
					// First-prize values of 500000, 1000000 and 2000000 use fixed name strings;
					// any other amount is formatted by setUnit.
					if(first == 500000)
					{
						mey = this.getString(R.string.championship_name_50w);
					}
					else if(first == 1000000)
					{
						mey = this.getString(R.string.championship_name_100w);
					}
					else if(first == 2000000)
					{
						mey = this.getString(R.string.championship_name_200w);
					}
					else{
						mey = CommonResources.getInstance().setUnit(first);
					}
					
					// The title is formatted with the prize name and the minutes left from the
					// broadcast.
					String title = getString(R.string.championship_boroadcast_enter_room_titles, mey,time);
					LayoutInflater inflater = LayoutInflater.from(this);
					View dlgView;
					int w;
					int h;
					// HD devices get a separate layout and a separate pair of dimension resources
					// for the dialog size.
					if(SplashView.isHDDevice)
					{
						dlgView = inflater.inflate(R.layout.championship_boradcast_enter_room_dialog_hd, null);
						w = getResources().getDimensionPixelSize(R.dimen.layx420);
						h = getResources().getDimensionPixelSize(R.dimen.layy200);
					}
					else {
						dlgView = inflater.inflate(R.layout.championship_boradcast_enter_room_dialog, null);
						w = getResources().getDimensionPixelSize(R.dimen.layx490);
						h = getResources().getDimensionPixelSize(R.dimen.layy250);
					}
					
					// All three buttons share clickListener, which tells them apart by view id.
					CommonUI.setupViewOnClickListener(dlgView, R.id.championship_boroadcast_enter_room_wait,
							clickListener);
					CommonUI.setupViewOnClickListener(dlgView, R.id.championship_boardcast_close_btn,
							clickListener);
					CommonUI.setupViewOnClickListener(dlgView, R.id.championship_boroadcast_enter_room_enter,
							clickListener);
					CommonUI.setTextViewLabel(dlgView, R.id.championship_boroadcast_enter_room_title, title);

					mBrocastDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w,h);
					mBrocastDlg.setContentView(dlgView, params);
					mBrocastDlg.show();
				}
			}
		}
		
	}
	
	protected View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Wait and close only dismiss the dialog; enter also re-reads the broadcast from the
			// home model and requests that field as a championship room.
			switch(v.getId())
			{
			case R.id.championship_boroadcast_enter_room_wait:
			case R.id.championship_boardcast_close_btn:
				dismissDlg(mBrocastDlg);
				break;
			case R.id.championship_boroadcast_enter_room_enter:
				dismissDlg(mBrocastDlg);
				ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
				if(ci != null)
				{
					ChampionshipBrocast cb = ci.getmChampionshipBrocast();
					if(cb != null)
					{
						enterRoomBase(cb.getField_id(), TEXAS_CHAMPIONSHIP_MATCH_ROOM);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The error code is the byte stored under key 1; codes 1, 2, 6, 17 and 18 each trigger their
	 * own action, and every code, handled or not, is logged.
	 */
	protected void handlerError(ByteHashMap hashbody) {
		byte errorCode = hashbody.getByte((byte) 1);
		switch (errorCode) {
		case 1: {
			CommonTools.showHintShort(this, R.string.sitdown_seat_has_person);

		}
			break;
		case 2: {
			CommonTools.showHintShort(this, R.string.buy_chip_error);

		}
			break;
		case 6: {
			CommonTools.cutConnectMsg(this);
		}
			break;
			
		case 17:
		{
			String errorString = getString(R.string.givemoney_err_player_cannot_accept);
			CommonTools.showHintShort(this, errorString);
		}
		break;
		case 18: {
			// Code 18 logs the player out through the socket service instead of showing a hint.
			Game.getSocketService().logout();
		}
			break;
		}
		CommonTools.DebugLog(TAG, "handlerError:"+errorCode);
	}

	/**
	 * The dialog cannot be dismissed by touching outside it, so OK, which returns to the login
	 * screen, is the only way forward.
	 */
	protected void handlerClientIllegal() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.data_error);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				gotoLoginView();

			}
		};
		builder.setPositiveButton(getString(R.string.OK), listener);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	protected void gotoLoginView() {
		// The connection is closed and the player model cleared before this activity finishes and
		// LoginView starts with the changeLoginMode extra.
		Game.getSocketService().close();
		Game.getHomeModel().setPersionModel(null);
		finish();
		Intent intent = new Intent(BaseActivity.this, LoginView.class);
		intent.putExtra("changeLoginMode", "gotoLoginView");
		startActivity(intent);

	}

	protected void handlerMaintainInfo(ByteHashMap hashbody) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Key 1 holds a short time value that is substituted into the maintain_info text.
		short time = hashbody.getShort((byte) 1);
		String msg = getString(R.string.maintain_info, time);
		builder.setMessage(msg);
		builder.setPositiveButton(getString(R.string.OK), null);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}

	/**
	 * Reads max seats (key 21), room type (19), room id (18) and the small and big blinds (25,
	 * 26), then finishes this activity and opens the table screen with FastStart false.
	 */
	protected void enterRoomBase(ByteHashMap hashbody) {
		finish();
		byte maxSeat = hashbody.getByte((byte) 21);
		byte roomType = hashbody.getByte((byte) 19);
		int roomId = hashbody.getInt((byte) 18);
		int smallBlind = hashbody.getInt((byte) 25);
		int bigBlind = hashbody.getInt((byte) 26);
		Intent intent = new Intent();
		if(SplashView.isHDDevice)
		{
			intent.setClass(this, TableViewHD.class);
		}
		else{
			intent.setClass(this, TableView.class);
		}
		intent.putExtra("FastStart",false);
		intent.putExtra("RoomMaxPlayerNums", maxSeat);
		intent.putExtra("roomType", roomType);
		intent.putExtra("roomId", roomId);
		intent.putExtra("smallBlind", smallBlind);
		intent.putExtra("bigBlind", bigBlind);
		startActivity(intent);
		CommonTools.DebugLog(TAG, "RoomMaxPlayerNums:"+maxSeat);
	}
	
	/**
	 * Shows the progress dialog and sends the enter request; this method does not open the table
	 * screen itself.
	 */
	protected void enterRoomBase(int nRoomId,byte nRoomType) {
		showProgressDialogBase();
		CommonTools.DebugLog(TAG, "nRoomId:"+nRoomId+",nRoomType:"+nRoomType);
		Game.getSocketService().enterRoom(nRoomId, nRoomType);
	}
	
	private void dismissDlg(Dialog dlg)
	{
		if(dlg != null)
		{
			if(dlg.isShowing())
			{
				dlg.dismiss();
			}
		}
	}

	protected void showProgressDialogBase() {
		if (mDialogToolsBase == null) {
			mDialogToolsBase = new DialogTools(this);
		}
		if (!mDialogToolsBase.isShowProgressDialog()) {
			mDialogToolsBase.showProgressDialog();
		}
	}

	/**
	 * The helper is dropped only if its dialog was showing; otherwise the existing instance is
	 * kept for reuse.
	 */
	protected void dismissProgressDialogBase() {
		if (mDialogToolsBase != null
				&& mDialogToolsBase.isShowProgressDialog()) {
			mDialogToolsBase.dismissProgressDialog();
			mDialogToolsBase = null;
		}
	}

}
