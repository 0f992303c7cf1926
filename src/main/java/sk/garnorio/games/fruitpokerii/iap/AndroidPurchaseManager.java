/*
 * Connects the game's abstract purchase manager to the Android in-app billing helper. setup()
 * builds the helper and starts it asynchronously; on success it queries inventory for every
 * IAPProduct key, and the inventory listener fills in prices and, once the game screen exists,
 * grants owned upgrades and consumes one leftover coin pack. purchase() and restore() run only
 * after setup succeeded. A finished purchase is checked against the fixed payload and, if
 * consumable, sent on to the consume listener, which grants the coins. onDestroy disposes and
 * nulls the helper, after which purchase and restore decline.
 */
package sk.garnorio.games.fruitpokerii.iap;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sk.garnorio.games.fruitpokerii.Log;
import sk.garnorio.games.fruitpokerii.LogLevel;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.data.DebugHelper;
import sk.garnorio.games.fruitpokerii.iap.utils.IabHelper;
import sk.garnorio.games.fruitpokerii.iap.utils.IabHelper.IabAsyncInProgressException;
import sk.garnorio.games.fruitpokerii.iap.utils.IabResult;
import sk.garnorio.games.fruitpokerii.iap.utils.Inventory;
import sk.garnorio.games.fruitpokerii.iap.utils.Purchase;
import sk.garnorio.games.fruitpokerii.iap.utils.SkuDetails;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.purchases.AbstractPurchaseManager;
import sk.garnorio.games.fruitpokerii.purchases.IAPProduct;
import sk.garnorio.games.fruitpokerii.utils.EncryptUtils;
import sk.garnorio.games.fruitpokerii.utils.ToastUtils;

public class AndroidPurchaseManager extends AbstractPurchaseManager
{
	public IabHelper mHelper;

	/**
	 * Request code passed with every purchase flow launch.
	 */
	static final int RC_REQUEST = 873918;
	/**
	 * Attached to each purchase launched here and compared exactly by verifyDeveloperPayload on
	 * purchase and on consume.
	 */
	private static final String DEVELOPER_PAYLOAD = "AA8dsfj0sd8f0df8x";

	private Context context;
	private Activity activity;

	/**
	 * Set only inside the setup callback; purchase and restore refuse to run while it is false.
	 */
	private boolean setupSuccessful = false;

	public AndroidPurchaseManager(final Context context, final Activity activity)
	{
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void setup()
	{
		// The public key is kept encrypted in the source and decrypted at runtime before it is
		// handed to the billing helper.
		String base64EncodedPublicKey = EncryptUtils.decryptIAP("ZkWiVLS9Lc+zBEWntXDW1QQwMUSMsJemTjQSzl1RRsMaiECAqRJkebUTIozbKNvsVyQCVx577szbFZ+T4xXkzm2Hgg1uWezqoT7zlD/jxSLizBNGc0r9ugUyZfkIPmn1GSgyeVGt0FcpshYyF7TxKixTA2DM7Y4E1Wfva3fe9/3u1WqAx0UsyQa4wsnm9lcfIonOkpyraCJLB4WIfg9RyLnvNc70QS/hjZsnDoNky+E2iQaAyvIe8h1IgLxSv3kR8H3cOasXe/4RC6zZBG3nyYrV5PCvPPo80QKGU1mQALYVOQVjNCMRk2n0714wjAKaZXyuYvf5qp2Tb3BzbLb5Rzzi8J0zI/QVvNp71Wki5ug3JFIbIz9WU9TM34XIjrGaKf7T2LqAW8pMJJowHgxYVmpwmGDS/tFGkWSruD+j4JtrNG0+mfeP+YkeO5p3rl9lGz93N0pvTbeUwsDJi7C+2eeABv3vp6+BcSRDNf8oJT92IlX6jYEC14JcmjswSS6XEaJUa7insZ+TCjOvQ1KSScuA15byEoVP");
		mHelper = new IabHelper(context, base64EncodedPublicKey);
		// Helper debug logging follows the game's log level: any level above OFF turns it on.
		if(DebugHelper.LOGGING.level > LogLevel.OFF.level)
		{
			mHelper.enableDebugLogging(true);
		}
		
		Log.debug("starting setup");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			@Override
			public void onIabSetupFinished(IabResult result)
			{
				Log.debug("setup finished");

				// Reset first so that a failed setup result, or a null helper, leaves purchases
				// disabled.
				setupSuccessful = false;
				if (!result.isSuccess())
				{
					Log.debug("Problem setting up in-app billing: " + result);
					return;
				}

				if (mHelper == null)
				{
					Log.debug("mHelper is null, WTF?");
					return;
				}

				Log.debug("Setup successful. Querying inventory.");
				setupSuccessful = true;
				try
				{
					// Passing true requests SKU details along with purchases, which the inventory
					// listener needs for prices.
					mHelper.queryInventoryAsync(true, getSkus(), null, mGotInventoryListener);
				}
				catch (IabAsyncInProgressException e)
				{
					logAsyncException(e);
				}
			}
		});
	}

	/**
	 * Builds the key list from IAPProduct.values(), so each enum constant is queried once.
	 */
	private List<String> getSkus()
	{
		List<String> skus = new ArrayList<String>();
		IAPProduct[] products = IAPProduct.values();
		for (IAPProduct product : products)
		{
			skus.add(product.key);
		}
		return skus;
	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		{
			if (result.isFailure())
			{
				Log.debug("Failed to query inventory: " + result);
				return;
			}
			else
			{
				Log.debug("Query inventory finished.");
			}

			IAPProduct[] products = IAPProduct.values();
			// update UI with prices
			for (IAPProduct product : products)
			{
				SkuDetails skuDetails = inventory.getSkuDetails(product.key);
				if(skuDetails != null)
				{
					// The currency code is a single static shared by all products, so the last
					// product with details decides it.
					IAPProduct.currencyCode = skuDetails.getPriceCurrencyCode();
					
					// For example, 1990000 micros divided by 1000000 as a float gives a price of
					// 1.99.
					try
					{
						// price is reported in micro-units
						product.price = ((float) skuDetails.getPriceAmountMicros()) / 1000000;
					}
					catch(NumberFormatException e)
					{
						Log.debug(e.getMessage());
					}
				}
				else
				{
					Log.debug("SkuDetails for product key '" + product.key + "' is null");
				}
			}

			// The store, wallet and bet dialogs are refreshed only once the game screen reports
			// itself initialised.
			if(Data.data.gameScreenInitialised)
			{
				OM.dialogStore.refreshPrices();
				OM.dialogWallet.refreshPrices();
				OM.dialogBet.refreshPrices();
			}

			if(Data.data.gameScreenInitialised)
			{
				// check any past purchases
				for(IAPProduct product : IAPProduct.values())
				{
					if(!product.consumable)
					{
						// accept non-consumable upgrade
						Purchase purchase = inventory.getPurchase(product.key);
						if (purchase != null)
						{
							// Granted only while the flag is unset, and always under PRODUCT_0's
							// key, whichever non-consumable was found.
							if(!Data.data.purchasedUpToMillion)
							{
								Log.debug("Found purchase " + product.key);
								processNonConsumablePurchase(IAPProduct.PRODUCT_0.key);
							}
						}
					}
				}
	
				// consume coin packs
				for(IAPProduct product : IAPProduct.values())
				{
					if(!product.consumable)
					{
						continue;
					}
	
					Purchase purchase = inventory.getPurchase(product.key);
					if (purchase != null)
					{
						Log.debug("Found purchase of " + product.coins + " coins, consuming it...");
						try
						{
							mHelper.consumeAsync(purchase, mConsumeFinishedListener);
						}
						catch (IabAsyncInProgressException e)
						{
							logAsyncException(e);
						}
						// Only one consume is started per query, because the helper throws
						// IabAsyncInProgressException while another async call runs; further coin
						// packs wait for a later inventory query.
						return;
					}
				}
			}
		}
	};

	IabHelper.QueryInventoryFinishedListener restorePurchasesListener = new IabHelper.QueryInventoryFinishedListener()
	{
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		{
			Log.debug("Query inventory finished.");
			if (result.isFailure())
			{
				Log.debug("Failed to query inventory: " + result);
				ToastUtils.show(ToastUtils.RESTORE_PURCHASES_FAILED);
				return;
			}

			// Records whether any non-consumable was restored, so the not-found toast is shown
			// only when none was.
			boolean foundRestorablePurchase = false;

			// check any past purchases
			for(IAPProduct product : IAPProduct.values())
			{
				if(!product.consumable)
				{
					// accept non-consumable upgrade
					Purchase purchase = inventory.getPurchase(product.key);
					if (purchase != null)
					{
						Log.debug("Found purchase " + product.key);
						processNonConsumablePurchase(IAPProduct.PRODUCT_0.key);
						foundRestorablePurchase = true;
					}
				}
				else
				{
					if(product.consumable)
					{
						Purchase purchase = inventory.getPurchase(product.key);
						if (purchase != null)
						{
							Log.debug("Found unconsumed purchase " + product.key + ", consuming it...");
							try
							{
								mHelper.consumeAsync(purchase, mConsumeFinishedListener);
							}
							catch (IabAsyncInProgressException e)
							{
								logAsyncException(e);
							}
							// Returning here skips the not-found toast; the consume listener
							// reports the outcome instead.
							return;
						}
					}
				}
			}

			if(!foundRestorablePurchase)
			{
				ToastUtils.show(ToastUtils.RESTORE_NOT_FOUND);
			}

		}
	};

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			Log.debug("Purchase finished: " + result + ", purchase: " + purchase);

			// Hidden before any check, so the processing dialog closes on every outcome.
			OM.processingDialog.hide();

			if (mHelper == null)
			{
				Log.debug("mHelper is null, WTF?");
				ToastUtils.show(ToastUtils.PURCHASE_FAILED);
				return;
			}

			if (result.isFailure())
			{
				Log.debug("Error purchasing: " + result);
				ToastUtils.show(ToastUtils.PURCHASE_FAILED);
				return;
			}
			// The returned payload must equal DEVELOPER_PAYLOAD exactly, and a null purchase fails
			// this check.
			if (!verifyDeveloperPayload(purchase))
			{
				Log.debug("Error purchasing. Authenticity verification failed.");
				ToastUtils.show(ToastUtils.PURCHASE_FAILED);
				return;
			}

			Log.debug("Purchase successful.");
			// Every verified SKU goes through processNonConsumablePurchase; consumable ones are
			// then also consumed, and their coins are granted only when consumption succeeds.
			processNonConsumablePurchase(purchase.getSku());
			IAPProduct product = IAPProduct.getByKey(purchase.getSku());
			if(product != null && product.consumable)
			{
				try
				{
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
				catch (IabAsyncInProgressException e)
				{
					logAsyncException(e);
				}
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			Log.debug("Consumption finished. Purchase: " + purchase + ", result: " + result);
			// Coins are granted only when the consume result succeeded and the payload still
			// matches; otherwise an error toast is shown.
			if (result.isSuccess() && verifyDeveloperPayload(purchase))
			{
				Log.debug("Consumption successful. Provisioning.");
				processConsumablePurchase(purchase.getSku());
			}
			else
			{
				Log.debug("Error while consuming: " + result);
				ToastUtils.show(ToastUtils.ERROR_WHILE_CONSUME);
			}
			Log.debug("End consumption flow.");
		}
	};

	@Override
	public void onDestroy()
	{
		Log.debug("Destroying mHelper.");
		if (mHelper != null)
		{
			try
			{
				mHelper.dispose();
			}
			catch (IabAsyncInProgressException e)
			{
				logAsyncException(e);
			}
			catch(Exception e)
			{
				Log.error(e.getMessage());
			}
			// Nulled even if dispose threw, so later purchase and restore calls decline with a
			// toast.
			mHelper = null;
		}
	}

	@Override
	public void purchase(IAPProduct product)
	{
		if (mHelper == null)
		{
			Log.debug("IabHelper is null, operation declined");
			ToastUtils.show(ToastUtils.PURCHASE_FAILED);
			return;
		}
		if (!setupSuccessful)
		{
			Log.debug("Setup was not successful");
			ToastUtils.show(ToastUtils.PURCHASES_NOT_ENABLED);
			return;
		}

		// Shown before the flow starts and hidden by mPurchaseFinishedListener when the result
		// arrives.
		OM.processingDialog.show();
		
		Log.debug("Launching purchase flow for " + product.key);
		String payload = getDeveloperPayload();
		try
		{
			mHelper.launchPurchaseFlow(activity, product.key, RC_REQUEST, mPurchaseFinishedListener, payload);
		}
		catch (IabAsyncInProgressException e)
		{
			logAsyncException(e);
		}
	}

	@Override
	public void restore()
	{
		if (mHelper == null)
		{
			Log.debug("IabHelper is null, operation declined");
			ToastUtils.show(ToastUtils.PURCHASE_FAILED);
			return;
		}
		if (!setupSuccessful)
		{
			Log.debug("Setup was not successful");
			ToastUtils.show(ToastUtils.PURCHASES_NOT_ENABLED);
			return;
		}

		Log.debug("Querying inventory.");
		// The inventory query is posted to the UI thread instead of being called directly from the
		// caller's thread.
		activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						mHelper.queryInventoryAsync(restorePurchasesListener);
					}
					catch (IabAsyncInProgressException e)
					{
						logAsyncException(e);
					}
				}
			});
	}

	/**
	 * A null purchase counts as unverified rather than throwing.
	 */
	private static boolean verifyDeveloperPayload(Purchase p)
	{
		if (p == null)
		{
			return false;
		}

		String payload = p.getDeveloperPayload();
		return verifyDeveloperPayload(payload);
	}

	/**
	 * Case-sensitive comparison; a null payload gives false because equals is called on the
	 * constant.
	 */
	public static boolean verifyDeveloperPayload(String payload)
	{
		if (DEVELOPER_PAYLOAD.equals(payload))
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	/**
	 * Logs the conflict only; the requested operation is dropped, not retried.
	 */
	private void logAsyncException(IabAsyncInProgressException e)
	{
		Log.error("Another Async Operation is In Progress");
		Log.error(e.getMessage());
	}

	public static String getDeveloperPayload()
	{
		return DEVELOPER_PAYLOAD;
	}
}
