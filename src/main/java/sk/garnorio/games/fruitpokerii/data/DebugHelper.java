package sk.garnorio.games.fruitpokerii.data;

import sk.garnorio.games.fruitpokerii.LogLevel;

public class DebugHelper {

	/**
	 * Read once into Log.level when Log loads.
	 */
	public static LogLevel LOGGING = LogLevel.OFF;

	public static boolean simulateFirstTimeRun = false;

	// debugging switches
	public static boolean cardsPackageModified = false;
	public static boolean highButtonAllwaysWin = false;
	public static boolean setBonusesForTest = false;

	public static boolean debugShapes = false;
	public static boolean debugDialogs = false;

	// for faster reveal of free coins values
	public static long fasterFreeCoinsIntervalInMillis = 0;

	// for testing rate the game
	public static long rateGameTest = 0;

	// for testing wallet to credit
	public static long walletToCreditSum = 0;
}
