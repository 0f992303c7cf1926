/*
 * Moves the game state held in Data.data to and from the preferences store through
 * PreferencesWrapper, one PrefKeys entry per field. load rebuilds Data.data from stored values and
 * uses defaults for anything missing; save writes every field back and flushes; removeAllData
 * erases the whole store. A stored version counter ties load and save together: load copies it
 * into Data.data.versionSave, and save refuses to write unless the in-memory value still matches
 * the stored one, then raises both. A save therefore needs an earlier load from the same store,
 * and each successful save leaves the two counters equal again.
 */
package sk.garnorio.games.fruitpokerii.persistence;

import com.badlogic.gdx.math.MathUtils;

import java.util.Date;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Symbol;

public class PersistenceManager {

	/**
	 * Erases every stored entry and flushes at once. Afterwards the stored version reads as 0, so
	 * a following save throws unless Data.data.versionSave is also 0, as it is after a fresh load.
	 */
	public static void removeAllData() {
		PreferencesWrapper pref = new PreferencesWrapper();
		pref.clear();
		pref.flush();
	}

	public static void save() {
		PreferencesWrapper pref = new PreferencesWrapper();

		// check version
		int prefVersion = pref.getInteger(PrefKeys.PREF_VERSION.getKey(), 0);
		// Stops a write over a store that changed since it was loaded, or was never loaded: stored
		// 3 with in-memory 3 passes, while stored 4 with in-memory 3 throws before anything is
		// written.
		if (Data.data.versionSave != prefVersion) {
			throw new RuntimeException("Incompatible versions of pref files. Saved version " + prefVersion + "; InMemory version " + Data.data.versionSave);
		}
		// The counter grows by one per save, in memory and in the store, so the next save's check
		// again compares equal values.
		Data.data.versionSave++;
		pref.putInteger(PrefKeys.PREF_VERSION.getKey(), Data.data.versionSave);

		// Once any save has run, later loads treat the game as past its first run and stop
		// granting the starting wallet.
		pref.putBoolean(PrefKeys.FIRST_RUN.getKey(), false);

		pref.putLong(PrefKeys.WALLET.getKey(), Data.data.wallet);
		pref.putLong(PrefKeys.CREDIT.getKey(), Data.data.credit);
		pref.putLong(PrefKeys.WIN.getKey(), Data.data.win);
		pref.putLong(PrefKeys.BONUS_POKER_SUM.getKey(), Data.data.pokerBonusSum);
		pref.putBoolean(PrefKeys.BONUS_POKER_CHERRY.getKey(), Data.data.pokerBonusSymbols.get(Symbol.CHERRY));
		pref.putBoolean(PrefKeys.BONUS_POKER_PLUM.getKey(), Data.data.pokerBonusSymbols.get(Symbol.PLUM));
		pref.putBoolean(PrefKeys.BONUS_POKER_MELON.getKey(), Data.data.pokerBonusSymbols.get(Symbol.MELON));
		pref.putBoolean(PrefKeys.BONUS_POKER_BELL.getKey(), Data.data.pokerBonusSymbols.get(Symbol.BELL));
		pref.putLong(PrefKeys.BONUS_CHERRY_SUM.getKey(), Data.data.cherryBonusSum);
		pref.putInteger(PrefKeys.BONUS_CHERRY_COUNT.getKey(), Data.data.cherryBonusCount);
		pref.putBoolean(PrefKeys.PURCHASED_BET_MILLION.getKey(), Data.data.purchasedUpToMillion);
		pref.putBoolean(PrefKeys.SETTINGS_SOUND.getKey(), Data.data.settingsSound);
		pref.putBoolean(PrefKeys.SETTINGS_AUTOHOLD.getKey(), Data.data.settingsAutohold);
		pref.putInteger(PrefKeys.SETTINGS_SPEED.getKey(), Data.data.settingsSpeed);
		pref.putBoolean(PrefKeys.SETTINGS_NOTIFICATIONS.getKey(), Data.data.settingsNotifications);
		pref.putBoolean(PrefKeys.WAS_RATED.getKey(), Data.data.wasRated);
		pref.putLong(PrefKeys.WIN_COUNTER.getKey(), Data.data.winCounter);
		// Stored as epoch milliseconds; load turns the number back into a Date.
		pref.putLong(PrefKeys.LAST_REWARD_DATE.getKey(), Data.data.lastRewardDate.getTime());
		pref.putInteger(PrefKeys.FREE_COINS_TAKEN.getKey(), Data.data.freeCoinsTaken);

		// Until this flush the puts above only change the in-memory preferences.
		pref.flush();
	}

	/**
	 * Rebuilds Data.data from the store and uses a default for every missing key. When cashOut is
	 * true it also folds the stored credit and win into the wallet. It leaves versionSave equal to
	 * the stored version, which save requires.
	 */
	public static void load(boolean cashOut) {
		PreferencesWrapper pref = new PreferencesWrapper();

		Data.init(); 

		// version
		Data.data.versionSave = pref.getInteger(PrefKeys.PREF_VERSION.getKey(), 0);

		// first run detection
		boolean isFirstRun = pref.getBoolean(PrefKeys.FIRST_RUN.getKey(), true);
		long initialWallet;
		// A missing wallet reads as 200 only while no save has written FIRST_RUN. After the first
		// save, a missing wallet reads as 0.
		if (isFirstRun) {
			initialWallet = 200;
		} else {
			initialWallet = 0;
		}

		// wallet
		Data.data.wallet = pref.getLong(PrefKeys.WALLET.getKey(), initialWallet);
		Data.data.credit = pref.getLong(PrefKeys.CREDIT.getKey(), 0);
		Data.data.win = pref.getLong(PrefKeys.WIN.getKey(), 0);

		// move credit and win to wallet
		if (cashOut) {
			// Example: wallet 100, credit 50 and win 30 give wallet 180, with credit and win reset
			// to 0.
			Data.data.wallet += Data.data.credit + Data.data.win;
			Data.data.credit = 0;
			Data.data.win = 0;
		}

		// bonuses
		Data.data.pokerBonusSum = pref.getLong(PrefKeys.BONUS_POKER_SUM.getKey(), 0);
		Data.data.pokerBonusSymbols.put(Symbol.CHERRY, pref.getBoolean(PrefKeys.BONUS_POKER_CHERRY.getKey(), false));
		Data.data.pokerBonusSymbols.put(Symbol.PLUM, pref.getBoolean(PrefKeys.BONUS_POKER_PLUM.getKey(), false));
		Data.data.pokerBonusSymbols.put(Symbol.MELON, pref.getBoolean(PrefKeys.BONUS_POKER_MELON.getKey(), false));
		Data.data.pokerBonusSymbols.put(Symbol.BELL, pref.getBoolean(PrefKeys.BONUS_POKER_BELL.getKey(), false));
		Data.data.cherryBonusSum = pref.getLong(PrefKeys.BONUS_CHERRY_SUM.getKey(), 0);
		Data.data.cherryBonusCount = pref.getInteger(PrefKeys.BONUS_CHERRY_COUNT.getKey(), 0);
		// Stored counts outside 0..19 are pulled to the nearest bound, so 25 becomes 19 and -3
		// becomes 0.
		Data.data.cherryBonusCount = MathUtils.clamp(Data.data.cherryBonusCount, 0, 19);

		// purchases
		Data.data.purchasedUpToMillion = pref.getBoolean(PrefKeys.PURCHASED_BET_MILLION.getKey(), false);

		// settings
		Data.data.settingsSound = pref.getBoolean(PrefKeys.SETTINGS_SOUND.getKey(), true);
		Data.data.settingsAutohold = pref.getBoolean(PrefKeys.SETTINGS_AUTOHOLD.getKey(), true);
		Data.data.settingsSpeed = pref.getInteger(PrefKeys.SETTINGS_SPEED.getKey(), 1);
		Data.data.settingsNotifications = pref.getBoolean(PrefKeys.SETTINGS_NOTIFICATIONS.getKey(), true);

		// ratings
		Data.data.wasRated = pref.getBoolean(PrefKeys.WAS_RATED.getKey(), false);
		Data.data.winCounter = pref.getLong(PrefKeys.WIN_COUNTER.getKey(), 0L);

		// reward
		long lastRewardTime = pref.getLong(PrefKeys.LAST_REWARD_DATE.getKey(), new Date().getTime());
		// With no stored value the current time is used, so a missing date reads as now.
		Data.data.lastRewardDate = new Date(lastRewardTime);
		Data.data.freeCoinsTaken = pref.getInteger(PrefKeys.FREE_COINS_TAKEN.getKey(), 0);
	}
}
