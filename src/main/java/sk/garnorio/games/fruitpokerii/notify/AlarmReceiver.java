/*
 * Builds and posts the free-coins notification when the alarm set by ScheduleService fires.
 * Tapping the notification brings AndroidLauncher forward, and the notification then removes
 * itself.
 */
package sk.garnorio.games.fruitpokerii.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import sk.garnorio.games.fruitpokerii.AndroidLauncher;
import sk.garnorio.games.fruitpokerii.Log;
import sk.garnorio.games.fruitpokerii.R;

/**
 * Receives ScheduleService's alarm and shows the free-coins notification, which opens the game.
 */
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * ScheduleService.cancelAll removes the notification by this id, and a later notification
	 * posted with the same id replaces the earlier one.
	 */
	public static final int NOTIFICATION_ID = 1;
	public static final String CHANNEL_ID = "free_coins";

	@Override
	@SuppressWarnings("deprecation")
	public void onReceive(Context context, Intent intent) {
		Log.debug("Free coins alarm received");
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent open = new Intent(context, AndroidLauncher.class);
		// CLEAR_TOP together with SINGLE_TOP reuses a running game activity instead of stacking a
		// second one on top of it.
		open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
		PendingIntent content = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE);

		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android 8 on, a notification must belong to a channel. Creating a channel that
			// already exists keeps its current settings, so this can run on every alarm.
			manager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "Free coins", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.ic_stat_notify_icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText("Your free coins are waiting!")
				.setAutoCancel(true)
				.setContentIntent(content);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
