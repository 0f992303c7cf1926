// Stand-in for the Play billing helper: it reaches no store and always answers "unpaid".
package sk.garnorio.games.fruitpokerii.iap.utils;

/**
 * A bought product. The stand-in never makes one; tests may.
 */
public class Purchase {

	private final String sku;
	private final String developerPayload;

	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
