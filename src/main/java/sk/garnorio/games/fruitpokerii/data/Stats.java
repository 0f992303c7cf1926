/*
 * Keeps a single session snapshot of play time, total coins and bet, taken at reset and at the
 * end. Its getters return the play time in whole minutes and coin values rounded down to their
 * leading digit.
 */
package sk.garnorio.games.fruitpokerii.data;

public class Stats {

	public static Stats stats = new Stats();
	
	public long playStart;
	public long playEnd;
	public long allCoinsStart;
	public long allCoinsEnd;
	public int higherBet;
	
	private Stats() {
	}
	
	public void reset() {
		playStart = System.currentTimeMillis();
		playEnd = System.currentTimeMillis();
		allCoinsStart = Data.data.getAllCoins();
		allCoinsEnd = Data.data.getAllCoins();
		higherBet = (int) Data.data.getBet();
	}
	
	/**
	 * @return in minutes
	 */
	public int getPlayTime() {
		// The cast applies to the difference before dividing, so 150,000 ms gives 2 minutes.
		return (int) (playEnd - playStart) / (1000 * 60);
	}
	
	/**
	 * @return rounded difference coins
	 */
	public long getDif() {
		return getRounded(allCoinsEnd - allCoinsStart);
	}
	
	public long getCoinsEnd() {
		return getRounded(allCoinsEnd);
	}
	
	/**
	 * Divides by 10 to the power of (digit count − 1), so only the leading digit stays: 4567 gives
	 * 4000, −4567 gives −4000 because the sign is not counted, and 0 uses divisor 1.
	 */
	private long getRounded(long coins) {
		String s = Long.toString(coins);
		int len = s.length();
		len --;
		if (coins < 0) len --;
		String shouldBe = "1";
		for (int i = 0; i < len; i++) {
			shouldBe += "0";
		}
		long toDivide = Long.parseLong(shouldBe);
		return (coins/toDivide) * toDivide;
	}
	
}
