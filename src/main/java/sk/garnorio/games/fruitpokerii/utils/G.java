package sk.garnorio.games.fruitpokerii.utils;

import sk.garnorio.games.fruitpokerii.FruitPokerGame;
import sk.garnorio.games.fruitpokerii.notify.NotificationHandler;
import sk.garnorio.games.fruitpokerii.purchases.AbstractPurchaseManager;

/**
 * Global access to the game and to the platform services that the launcher hands in.
 */
public class G {

	public static FruitPokerGame game;
	public static NetworkUtils networkUtils;
	public static AbstractPurchaseManager purchaseManager;
	public static NotificationHandler notification;
	public static AbstractRateGameUtils rateGameUtils;
}
