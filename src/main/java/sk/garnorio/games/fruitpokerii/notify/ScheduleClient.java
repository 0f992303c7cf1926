package sk.garnorio.games.fruitpokerii.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import sk.garnorio.games.fruitpokerii.Log;

/**
 * Binds to ScheduleService and forwards requests to it. Requests made while the service is not
 * connected are logged and dropped.
 */
public class ScheduleClient {

	private final Context context;
	private boolean bound = false;
	/** Set on the main thread when connected; read from the game's thread. */
	private volatile ScheduleService service;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			if (binder instanceof ScheduleService.ServiceBinder) {
				service = ((ScheduleService.ServiceBinder) binder).getService();
				Log.debug("ScheduleService connected");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	};

	public ScheduleClient(Context context) {
		this.context = context;
	}

	/** Binds to the service, creating it when needed; does nothing when already bound. */
	public void doBindService() {
		if (bound) {
			return;
		}
		bound = context.bindService(new Intent(context, ScheduleService.class), connection, Context.BIND_AUTO_CREATE);
		if (!bound) {
			Log.debug("ScheduleService could not be bound");
		}
	}

	/** Unbinds from the service when bound. */
	public void doUnbindService() {
		if (!bound) {
			return;
		}
		context.unbindService(connection);
		bound = false;
		service = null;
	}

	/** Shows the free-coins notification in the given number of seconds (at once when not positive). */
	public void setAlarmForNotification(int seconds) {
		ScheduleService s = service;
		if (s == null) {
			Log.debug("ScheduleService not connected, notification not set");
			return;
		}
		s.setAlarm(seconds);
	}

	/** Cancels the alarm and the shown notification. */
	public void cancelAll() {
		ScheduleService s = service;
		if (s == null) {
			Log.debug("ScheduleService not connected, nothing cancelled");
			return;
		}
		s.cancelAll();
	}
}
