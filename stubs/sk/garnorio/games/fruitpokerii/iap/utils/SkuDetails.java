// Stand-in for the Play billing helper: it reaches no store and always answers "unpaid".
package sk.garnorio.games.fruitpokerii.iap.utils;

/**
 * A product's price. The stand-in knows no prices, so none is ever made.
 */
public class SkuDetails {

	private SkuDetails() {
	}

	public String getPriceCurrencyCode() {
		return null;
	}

	public long getPriceAmountMicros() {
		return 0;
	}
}
