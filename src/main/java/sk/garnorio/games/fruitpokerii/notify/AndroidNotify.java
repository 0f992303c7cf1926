/*
 * Adapts the game's NotificationHandler calls to ScheduleClient, which forwards them to
 * ScheduleService or keeps the last one until the service connects.
 */
package sk.garnorio.games.fruitpokerii.notify;

/**
 * Hands the game's notification requests to the ScheduleClient.
 */
public class AndroidNotify implements NotificationHandler {

	private final ScheduleClient scheduleClient;

	public AndroidNotify(ScheduleClient scheduleClient) {
		this.scheduleClient = scheduleClient;
	}

	@Override
	public void addNotifyAboutFreeCoins(int seconds) {
		scheduleClient.setAlarmForNotification(seconds);
	}

	@Override
	public void cancelAll() {
		scheduleClient.cancelAll();
	}
}
