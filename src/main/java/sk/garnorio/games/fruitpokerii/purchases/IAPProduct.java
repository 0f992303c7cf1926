/*
 * Defines the fixed catalogue of store products, each with a store key, a coin amount, a price and
 * a consumable flag. listProducts is filled once in the static block and searched by getByKey,
 * while values() builds a new array from the current static fields on every call.
 */
package sk.garnorio.games.fruitpokerii.purchases;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IAPProduct {

	public static String currencyCode = "EUR";
	/**
	 * Captured once when the class loads, so later changes to the default locale don't affect
	 * price formatting.
	 */
	public static final Locale locale = Locale.getDefault();

	// UPGRADE
	public static IAPProduct PRODUCT_0 = new IAPProduct("up_to_million", 0L, 0.99f, false);

	// COINS V3
	public static IAPProduct PRODUCT_1 = new IAPProduct("coins_v3_1", 2500L, 0.99f, true);
	public static IAPProduct PRODUCT_2 = new IAPProduct("coins_v3_5", 25000L, 4.99f, true);
	public static IAPProduct PRODUCT_3 = new IAPProduct("coins_v3_10", 100000L, 9.99f, true);
	public static IAPProduct PRODUCT_4 = new IAPProduct("coins_v3_20", 500000L, 19.99f, true);

	public static List<IAPProduct> listProducts = new ArrayList<IAPProduct>();

	static {
		listProducts.add(PRODUCT_0);
		listProducts.add(PRODUCT_1);
		listProducts.add(PRODUCT_2);
		listProducts.add(PRODUCT_3);
		listProducts.add(PRODUCT_4);
	}

	// object
	public String key;
	public long coins;
	public float price; // price in currency, e.g. 0.99
	public boolean consumable;

	public IAPProduct(String key, long coins, float price, boolean consumable) {
		this.key = key;
		this.coins = coins;
		this.price = price;
		this.consumable = consumable;
	}

	// GETTERS / SETTERS

	public String getLocalizedPriceNumberOnly() {
		// Always two decimals in the captured locale: 0.99f gives "0.99" under an English locale
		// and "0,99" under a German one.
		return String.format(locale, "%.2f", price);
	}

	// STATIC METHODS
	
	public static IAPProduct[] values() {
		return new IAPProduct[] { PRODUCT_0, PRODUCT_1, PRODUCT_2, PRODUCT_3, PRODUCT_4 };
	}

	public static IAPProduct getByKey(String key) {
		for (IAPProduct product : listProducts) {
			if (product.key.equals(key)) {
				return product;
			}
		}
		// Also returned for a null key, since no product key equals null.
		return null;
	}
}
