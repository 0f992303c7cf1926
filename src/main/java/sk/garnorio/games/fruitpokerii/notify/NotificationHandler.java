package sk.garnorio.games.fruitpokerii.notify;

/**
 * Schedules the free-coins notification on the platform.
 */
public interface NotificationHandler {

	/** Shows the free-coins notification in the given number of seconds (at once when not positive). */
	void addNotifyAboutFreeCoins(int seconds);

	/** Cancels every scheduled and shown notification. */
	void cancelAll();
}
