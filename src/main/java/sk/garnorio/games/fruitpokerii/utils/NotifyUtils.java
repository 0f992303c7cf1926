package sk.garnorio.games.fruitpokerii.utils;

/**
 * Hands notification requests to the platform's handler.
 */
public class NotifyUtils {

	public static void addNotifyAboutFreeCoins(int seconds) {
		G.notification.addNotifyAboutFreeCoins(seconds);
	}

	public static void cancelAll() {
		G.notification.cancelAll();
	}
}
