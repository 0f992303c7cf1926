package sk.garnorio.games.fruitpokerii.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import sk.garnorio.games.fruitpokerii.Log;

/**
 * Binds to ScheduleService and forwards requests to it. A request made while the service is not
 * connected (the game's resume can run before the binding completes) is kept, the last one only,
 * and carried out when the service connects.
 */
public class ScheduleClient {

	private final Context context;
	private boolean bound = false;
	/** Set on the main thread when connected; read from the game's thread. */
	private volatile ScheduleService service;
	/** The request waiting for the connection: null for none, -1 to cancel, else the alarm's seconds. */
	private Integer pending;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			synchronized (ScheduleClient.this) {
				service = ((ScheduleService.ServiceBinder) binder).getService();
				Log.debug("ScheduleService connected");
				if (pending != null) {
					if (pending < 0) service.cancelAll(); else service.setAlarm(pending);
					pending = null;
				}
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
	public synchronized void setAlarmForNotification(int seconds) {
		ScheduleService s = service;
		if (s == null) {
			Log.debug("ScheduleService not connected, notification set when it connects");
			pending = Math.max(0, seconds);
			return;
		}
		s.setAlarm(seconds);
	}

	/** Cancels the alarm and the shown notification. */
	public synchronized void cancelAll() {
		ScheduleService s = service;
		if (s == null) {
			Log.debug("ScheduleService not connected, cancelled when it connects");
			pending = -1;
			return;
		}
		s.cancelAll();
	}
}
