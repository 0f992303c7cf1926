package sk.garnorio.games.fruitpokerii.utils;

/**
 * Hands notification requests to the platform's handler, when there is one.
 */
public class NotifyUtils {

	public static void addNotifyAboutFreeCoins(int seconds) {
		if (G.notification != null) {
			G.notification.addNotifyAboutFreeCoins(seconds);
		}
	}

	public static void cancelAll() {
		if (G.notification != null) {
			G.notification.cancelAll();
		}
	}
}
