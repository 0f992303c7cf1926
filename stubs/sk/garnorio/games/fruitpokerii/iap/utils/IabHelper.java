// Stand-in for the Play billing helper: it reaches no store and always answers "unpaid".
package sk.garnorio.games.fruitpokerii.iap.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import sk.garnorio.games.fruitpokerii.Log;

/**
 * Billing helper without a store. Setup and inventory queries succeed with nothing owned and no
 * prices; a purchase or a consumption always fails. Every listener is called at once, on the
 * caller's thread, so nothing is ever pending.
 */
public class IabHelper {

	/** Play billing's response codes used here. */
	static final int RESULT_OK = 0;
	static final int RESULT_BILLING_UNAVAILABLE = 3;

	private boolean debugLog = false;

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** Logs each call with Log.debug when on. */
	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	/** Always succeeds. */
	public void startSetup(OnIabSetupFinishedListener listener) {
		logDebug("setup");
		listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful (no store)"));
	}

	/** Always succeeds with an empty inventory. */
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus,
			List<String> moreSubsSkus, QueryInventoryFinishedListener listener)
			throws IabAsyncInProgressException {
		logDebug("query inventory");
		listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory empty (no store)"), new Inventory());
	}

	/** Always succeeds with an empty inventory. */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
		queryInventoryAsync(false, null, null, listener);
	}

	/** Always fails, with no purchase. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
		logDebug("purchase of " + sku + " refused");
		listener.onIabPurchaseFinished(new IabResult(RESULT_BILLING_UNAVAILABLE, "Billing unavailable (no store)"), null);
	}

	/** Always fails. */
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
		logDebug("consumption refused");
		listener.onConsumeFinished(purchase, new IabResult(RESULT_BILLING_UNAVAILABLE, "Billing unavailable (no store)"));
	}

	/** Nothing is ever pending, so no result is claimed. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Holds no listener (each is answered at once), so there is nothing to release. */
	public void dispose() throws IabAsyncInProgressException {
		logDebug("disposed");
	}

	private void logDebug(String message) {
		if (debugLog) {
			Log.debug("IabHelper (stand-in): " + message);
		}
	}

	/** Thrown by the real helper when another operation runs; never thrown here. */
	public static class IabAsyncInProgressException extends Exception {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
