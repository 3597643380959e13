/*
 * On a broadcast with a nonzero "first_money" extra, posts a notification titled with the app name
 * whose text names the championship by its entry amount. Tapping the notification opens
 * SplashView.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.util.CommonResources;

public class ChampionshipReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		long first_money = intent.getLongExtra("first_money", 0);

		// A missing extra reads as the default 0, so such a broadcast posts nothing.
		if (first_money != 0) {
			String notif_title = context.getString(R.string.app_name);
			String money_enter = "";
			// Only the three exact amounts map to named string resources; any other value, such as
			// 300000, is formatted by setUnit instead.
			if (first_money == 500000) {
				money_enter = context.getString(R.string.championship_name_50w);
			} else if (first_money == 1000000) {
				money_enter = context.getString(R.string.championship_name_100w);
			} else if (first_money == 2000000) {
				money_enter = context.getString(R.string.championship_name_200w);
			} else {
				money_enter = CommonResources.getInstance().setUnit(first_money);
			}
			
			// The format string receives two arguments: the amount label and the literal "5".
			String notif_content = context.getString(R.string.championship_boroadcast_enter_room_titles, money_enter, "5");
			
			Notification nf = new Notification();
			nf.icon = R.drawable.app_icon;
			nf.defaults = Notification.DEFAULT_ALL;
			// FLAG_AUTO_CANCEL removes the notification once it is tapped.
			nf.flags = Notification.FLAG_AUTO_CANCEL;
			nf.tickerText = notif_content;
			Intent start_it = new Intent(context, SplashView.class);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, start_it, 0);
			nf.contentIntent = contentIntent;
			nf.extras.putCharSequence(Notification.EXTRA_TITLE, notif_title);
			nf.extras.putCharSequence(Notification.EXTRA_TEXT, notif_content);
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id R.string.app_name makes each later broadcast replace the previous
			// notification rather than add another one.
			nm.notify(R.string.app_name, nf);
		}
	}

}
