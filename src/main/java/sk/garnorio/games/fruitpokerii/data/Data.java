/*
 * Holds the shared mutable game state in the static Data.data: state-machine position, deck, held
 * cards, money, gamble and bonus progress, bet level, settings and free-coin parameters. Other
 * classes read and write the fields directly. The methods add derived values: the current bet, the
 * wallet-to-credit transfer unit, bonus completion and the free-coin amount.
 */
package sk.garnorio.games.fruitpokerii.data;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sk.garnorio.games.fruitpokerii.enums.GameState;
import sk.garnorio.games.fruitpokerii.enums.Symbol;

public class Data {

	/**
	 * The launcher assigns this before the game starts, and init creates an instance only when
	 * none exists.
	 */
	public static Data data;

	public int versionSave;

	// --- all needed states for state machine ---
	public GameState gameState = GameState.READY_TO_PLAY;

	public CardsPackage cardsPackage = new CardsPackage();
	public HeldInfo heldInfo = new HeldInfo();
	public long wallet = 0;
	public long credit = 0;
	public long win = 0;

	// --- gamble stuff ---

	public int gambleIndex = 0;
	public float[] gambleIndexWait = new float[]{1.4f, 1.7f, 2.3f, 3.3f, 4.8f};

	// --- bonus ---

	public long pokerBonusSum = 0;
	/**
	 * The constructor fills all four fruit bonus symbols with false. BonusChecker unboxes these
	 * values, so every one of the four keys must be present.
	 */
	public Map<Symbol, Boolean> pokerBonusSymbols = new HashMap<Symbol, Boolean>();
	public long cherryBonusSum = 0;
	public int cherryBonusCount = 0;

	// --- bets and matrixes ---

	public long[] betsArray = new long[] {
	        1,
	        2,
	        5,
	        10,
	        20,
	        50,
	        100,
	        200,
	        500,
	        1000,
	        2000,
	        5000,
	        10000,
	        20000,
	        50000,
	        100000,
	        200000,
	        500000,
	        1000000
	};

	/**
	 * Index into betsArray; index 9 gives 1000. getBet throws if the index leaves the array.
	 */
	public int currentBetIndex = 0;
	public long getBet() {
		return betsArray[currentBetIndex];
	}

	// each row: if wallet + credit is above the first value and not above
	// the second value, the third value is moved from wallet to credit
	public long[][] walletToCreditMatrix = new long[][] {
	        { 50, 1000, 50 },
	        { 1000, 10000, 100 },
	        { 10000, 50000, 500 },
	        { 50000, 100000, 1000 },
	        { 100000, 500000, 5000 },
	        { 500000, 1000000, 10000 },
	        { 1000000, 5000000, 50000 },
	        { 5000000, 20000000, 100000 },
	        { 20000000, 100000000, 1000000 },
	        { 100000000, 2000000000, 10000000 },
	};

	public int firstDealBetIndex;

	/**
	 * A positive debug sum takes priority, capped at the wallet. A wallet of 50 or less is moved
	 * whole. Otherwise wallet plus credit picks the first row whose range, low end excluded and
	 * high end included, contains it: wallet 800 and credit 500 give 1300, so the unit is 100.
	 */
	public long getWalletToCreditOneUnit() {
		if (DebugHelper.walletToCreditSum > 0) {
			if (wallet >= DebugHelper.walletToCreditSum) {
				return DebugHelper.walletToCreditSum;
			} else {
				return wallet;
			}
		}

		if (wallet <= 50) {
			return wallet;
		}

		long sum = wallet + credit;

		for (long[] moneys : walletToCreditMatrix) {
			if (sum > moneys[0] && sum <= moneys[1]) {
				return moneys[2];
			}
		}
		// Reached only when wallet plus credit is above 2,000,000,000, since no row covers that.
		return 200000000L;
	}

	public GameState beforeIdleGameState = GameState.READY_TO_PLAY;

	public boolean justInserting = false;

	// purchase stuff
	// maxBetIndexForFree 9 corresponds to a bet of 1000.
	public int maxBetIndexForFree = 9;
	public boolean purchasedUpToMillion = false;

	// settings
	public boolean settingsSound = true;
	public boolean settingsAutohold = true;
	public int settingsSpeed = 1;
	public boolean settingsNotifications = true;
	public boolean wasRated = false;

	public long winCounter = 0;
	public Date lastRewardDate = new Date();

	// free coins parameters
	public int freeCoinsMin = 50;
	public int freeCoinsTaken = 0;
	public int freeCoinsAdd = 5;
	public int freeCoinsMax = 150;
	/**
	 * Four hours: 4 × 60 × 60 × 1000 = 14,400,000 ms.
	 */
	public long freeCoinsIntervalInMillis = 4*60*60*1000;
	
	public boolean gameScreenInitialised = false;
	
	// constructor
	public Data() {
		pokerBonusSymbols.put(Symbol.CHERRY, false);
		pokerBonusSymbols.put(Symbol.PLUM, false);
		pokerBonusSymbols.put(Symbol.MELON, false);
		pokerBonusSymbols.put(Symbol.BELL, false);
	}

	public static void init() {
		if (Data.data == null) {
			Data.data = new Data();
		}
	}
	
	
	public long getAllCoins() {
		return wallet + credit + win;
	}
	
	public boolean isFullPokerBonus() {
		// True only when all four symbols are marked collected.
		for (Boolean value : pokerBonusSymbols.values()) {
			if (!value) return false;
		}
		return true;
	}
	
	public boolean isFullCherryBonus() {
		// Twenty or more collected cherry bonuses count as full.
		return cherryBonusCount >= 20;
	}
	
	public int getFreeCoins() {
		// Reads the static instance, not this. Ten taken gives 50 + 10 × 5 = 100, and thirty taken
		// gives 200, which is capped to 150.
		int freeCoinsCalc = data.freeCoinsMin + data.freeCoinsTaken * data.freeCoinsAdd;
		return freeCoinsCalc > data.freeCoinsMax ? data.freeCoinsMax : freeCoinsCalc;
	}
}
