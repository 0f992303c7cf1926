/*
 * Checks what the game does with billing answers by calling AndroidPurchaseManager's purchase and
 * consume listeners directly with prepared results. Its helpers come from DialogsTest. A verified
 * bet upgrade is saved, shows its toast, changes the store dialog and lifts the bet limit.
 * Consumed coins go into the wallet and are saved. A purchase with a wrong payload or a failed
 * consume result gives nothing and shows an error toast.
 */
package sk.garnorio.games.fruitpokerii.iap;

import static org.junit.Assert.*;
import static sk.garnorio.games.fruitpokerii.DialogsTest.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.garnorio.games.fruitpokerii.GameHost;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.iap.utils.*;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.objects.dialogs.CloseDialogButton;
import sk.garnorio.games.fruitpokerii.persistence.*;
import sk.garnorio.games.fruitpokerii.purchases.*;
import sk.garnorio.games.fruitpokerii.utils.*;

/** Billing paths that the stand-in never takes: test code hands AndroidPurchaseManager's listeners the answers. */
@RunWith(RobolectricTestRunner.class)
public class PaidPurchaseTest {
	/**
	 * Response code 0, which the listeners treat as success.
	 */
	static final IabResult OK = new IabResult(0, "OK");

	/**
	 * The purchase carries the manager's own developer payload, so it passes verification, unlike
	 * the "forged" payload used below.
	 */
	static Purchase paid(String sku) { return new Purchase(sku, AndroidPurchaseManager.getDeveloperPayload()); }

	@Test
	public void paidUpgradeLiftsTheBetLimitAndPaidCoinsFillTheWallet() {
		GameHost host = startAndCloseWarning();
		AndroidPurchaseManager pm = (AndroidPurchaseManager) G.purchaseManager;
		pm.mPurchaseFinishedListener.onIabPurchaseFinished(OK, paid("up_to_million"));
		assertTrue(new PreferencesWrapper().getBoolean(PrefKeys.PURCHASED_BET_MILLION.getKey(), false));
		assertEquals("Bet limit 1 million active!", toast());
		host.tap(OM.buttonsPanelPlay.store);
		assertFalse(child(OM.dialogStore, PurchaseButton.class).isVisible()); // the purchased badge instead
		host.tap(child(OM.dialogStore, CloseDialogButton.class));
		host.tap(OM.buttonsPanelPlay.insertCoins);
		Data.data.credit = 10_000_000;
		// With a 10 million credit and the upgrade bought, 18 presses from a bet of 1 reach
		// 1,000,000 without opening dialogBet.
		for (int i = 0; i < 18; i++) host.tap(OM.buttonsPanelPlay.betUp);
		assertEquals(1_000_000, Data.data.getBet());
		assertFalse(OM.dialogBet.isVisible());

		// One coin insert left 150 in the wallet, so consuming coins_v3_5 brings it to 150 +
		// 25,000. That value is also saved.
		pm.mConsumeFinishedListener.onConsumeFinished(paid("coins_v3_5"), OK);
		assertEquals(150 + 25_000, Data.data.wallet);
		assertEquals(150 + 25_000, new PreferencesWrapper().getLong(PrefKeys.WALLET.getKey(), -1));
		assertEquals("25000 coins added to the wallet!", toast());
	}

	/** Unverified or failed answers give nothing and tell the player. */
	@Test
	public void unverifiedOrFailedBillingGivesNothing() {
		startAndCloseWarning();
		AndroidPurchaseManager pm = (AndroidPurchaseManager) G.purchaseManager;
		pm.mPurchaseFinishedListener.onIabPurchaseFinished(OK, new Purchase("up_to_million", "forged"));
		assertEquals(ToastUtils.PURCHASE_FAILED.text, toast());
		// Response 6 counts as a failed consume, so no coins are added.
		pm.mConsumeFinishedListener.onConsumeFinished(paid("coins_v3_1"), new IabResult(6, "error"));
		assertEquals(ToastUtils.ERROR_WHILE_CONSUME.text, toast());
		assertFalse(Data.data.purchasedUpToMillion);
		assertEquals(200, Data.data.wallet);
	}
}
