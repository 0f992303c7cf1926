/*
 * Base for platform purchase managers. Subclasses implement setup, teardown, purchase and restore,
 * and pass each completed product key to one of the two protected handlers. Both handlers look the
 * key up in IAPProduct and silently ignore unknown keys and products of the other kind. The only
 * non-consumable handled is PRODUCT_0, which sets the million-bet flag; consumables add their coin
 * count to the wallet. In both cases the change is saved before the toast is shown.
 */
package sk.garnorio.games.fruitpokerii.purchases;

import sk.garnorio.games.fruitpokerii.actions.GameActions;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.data.Toast;
import sk.garnorio.games.fruitpokerii.enums.ToastSeverity;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.persistence.PersistenceManager;
import sk.garnorio.games.fruitpokerii.utils.ToastUtils;

public abstract class AbstractPurchaseManager {

	public abstract void setup();
	public abstract void onDestroy();
	public abstract void purchase(IAPProduct product);
	public abstract void restore();

	protected void processNonConsumablePurchase(String productKey) {
		IAPProduct product = IAPProduct.getByKey(productKey);
		if (product == null) {
			return;
		}

		if (product.consumable) {
			return;
		}

		// bet up to 1 million
		if (product.key.equals(IAPProduct.PRODUCT_0.key)) {

			Data.data.purchasedUpToMillion = true;
			PersistenceManager.save();

			// Both dialogs refresh their price display after the flag changes.
			OM.dialogStore.refreshPrices();
			OM.dialogBet.refreshPrices();

			// show toast
			ToastUtils.show(new Toast(ToastSeverity.INFO, "Bet limit 1 million active!"));
		}
	}

	protected void processConsumablePurchase(String productKey) {
		IAPProduct product = IAPProduct.getByKey(productKey);
		if (product == null) {
			return;
		}

		if (!product.consumable) {
			return;
		}

		// Consumables with zero coins change nothing and show no toast.
		if (product.coins > 0) {

			// add coins to wallet
			GameActions.addToWallet(product.coins);
			PersistenceManager.save();

			// show toast
			ToastUtils.show(new Toast(ToastSeverity.INFO, product.coins + " coins added to the wallet!"));
		}
	}
}
