package sk.garnorio.games.fruitpokerii.notify;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import sk.garnorio.games.fruitpokerii.Log;

/**
 * Bound service that sets the alarm which makes AlarmReceiver show the free-coins notification.
 */
public class ScheduleService extends Service {

	/** Gives a client in this process the service itself. */
	public class ServiceBinder extends Binder {
		public ScheduleService getService() {
			return ScheduleService.this;
		}
	}

	private final IBinder binder = new ServiceBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Sets the alarm for the given number of seconds from now (now when not positive), replacing
	 * an earlier one. Not exact, so it needs no permission.
	 */
	public void setAlarm(int seconds) {
		long triggerAt = System.currentTimeMillis() + Math.max(0, seconds) * 1000L;
		Log.debug("Free coins alarm set in " + seconds + " s");
		getAlarmManager().set(AlarmManager.RTC_WAKEUP, triggerAt, getAlarmIntent());
	}

	/** Cancels the alarm and the shown notification. */
	public void cancelAll() {
		Log.debug("Free coins alarm and notification cancelled");
		getAlarmManager().cancel(getAlarmIntent());
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(AlarmReceiver.NOTIFICATION_ID);
	}

	private AlarmManager getAlarmManager() {
		return (AlarmManager) getSystemService(ALARM_SERVICE);
	}

	/** The same PendingIntent each time, so a new alarm replaces the old and cancel finds it. */
	private PendingIntent getAlarmIntent() {
		Intent intent = new Intent(this, AlarmReceiver.class);
		return PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
