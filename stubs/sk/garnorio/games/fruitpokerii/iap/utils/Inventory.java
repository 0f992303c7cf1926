// Stand-in for the Play billing helper: it reaches no store and always answers "unpaid".
package sk.garnorio.games.fruitpokerii.iap.utils;

/**
 * An empty inventory: no product is owned and no price is known.
 */
public class Inventory {

	/** Always null: no price is known. */
	public SkuDetails getSkuDetails(String sku) {
		return null;
	}

	/** Always null: nothing is owned. */
	public Purchase getPurchase(String sku) {
		return null;
	}
}
