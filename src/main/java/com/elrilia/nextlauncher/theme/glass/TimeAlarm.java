/*
 * Posts a status-bar notification when a broadcast is received. It builds a Notification whose tap
 * opens this theme's store page, then swaps in a custom RemoteViews layout showing the app icon
 * and a string resource. Finally it adds LED, sound and auto-cancel settings and posts the
 * notification under a fixed id.
 */
package com.elrilia.nextlauncher.theme.glass;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

public class TimeAlarm extends BroadcastReceiver {
	
	    NotificationManager nm;
 
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String info_popup = context.getString(R.string.info_theme_popup_podrobno);	
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher, "Next Launcher Theme", System.currentTimeMillis());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elrilia.nextlauncher.theme.glass"));
		notification.setLatestEventInfo(context, context.getResources().getText(R.string.info_theme_popup),
				context.getResources().getText(R.string.info_theme_popup_podrobno),
				PendingIntent.getActivity(context, 0, marketIntent, PendingIntent.FLAG_CANCEL_CURRENT));
		@SuppressWarnings("static-access")
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.main);
	    contentView.setImageViewResource(R.id.image, R.drawable.ic_launcher);
	    contentView.setTextViewText(R.id.text, info_popup);
	    // Assigning contentView replaces the layout set by setLatestEventInfo, but the
	    // PendingIntent passed there stays as the tap action.
	    notification.contentView = contentView;
	    notification.ledARGB = Color.GREEN;
		// The LED cycle is 300 ms on and 1000 ms off, 1.3 s in all. It only takes effect because
		// FLAG_SHOW_LIGHTS is added below.
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
	    notification.flags |= Notification.FLAG_SHOW_LIGHTS;
	    // Because the id is always 1, each later broadcast replaces the previous notification
	    // instead of adding another.
	    nm.notify(1, notification);
	}
}
