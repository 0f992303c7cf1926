/*
 * Android activity that builds the game and gives it the platform services it needs: a network
 * check, purchases, scheduled notifications and rate-the-game support. It then starts libGDX in
 * immersive mode. It also sends activity results to the billing helper. The notification client is
 * bound in onCreate and onResume and unbound in onStop, so it follows the activity's visible
 * lifetime.
 */
package sk.garnorio.games.fruitpokerii;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.iap.AndroidPurchaseManager;
import sk.garnorio.games.fruitpokerii.notify.AndroidNotify;
import sk.garnorio.games.fruitpokerii.notify.ScheduleClient;
import sk.garnorio.games.fruitpokerii.rate.RateGameUtils;
import sk.garnorio.games.fruitpokerii.utils.NetworkUtils;

public class AndroidLauncher extends AndroidApplication {

	FruitPokerGame game;
	AndroidPurchaseManager purchaseManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The shared Data instance is created before super.onCreate and before the game exists,
		// and Data.init keeps an existing instance, so this one stays in use.
		Data.data = new Data();
		super.onCreate(savedInstanceState);
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		game = new FruitPokerGame();
		game.setNetworkUtils(getNetworkUtils());
		purchaseManager = new AndroidPurchaseManager(this, this);
		// setPurchaseManager calls setup on the manager straight away, so billing setup begins
		// here, before initialize starts the game loop.
		game.setPurchaseManager(purchaseManager);

		
		scheduleClient = new ScheduleClient(this);
		// The bind here pairs with the unbind in onStop; onResume binds again.
		scheduleClient.doBindService();
		
		game.setNotificationHandler(new AndroidNotify(scheduleClient));
		
		game.setRateGameUtils(new RateGameUtils(this));
		
		config.useImmersiveMode = true;
		// All services must be injected before this call, because initialize hands the game to
		// libGDX, which then calls create.
		initialize(game, config);
	}
	
	private ScheduleClient scheduleClient;
	   
	@Override
	protected void onStop() {
		// Guards against a stop that arrives before onCreate assigned the client.
		if (scheduleClient != null) scheduleClient.doUnbindService();
		super.onStop();
	}
	
	private NetworkUtils getNetworkUtils() {
		return new NetworkUtils() {
			@Override
			public boolean isConnectedToNetwork() {
				ConnectivityManager cm =
				        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				// No active network counts as offline, and a network that is still connecting
				// counts as connected.
				return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
			}
		};
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The purchase manager is released after the activity's own teardown.
		purchaseManager.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.debug("onActivityResult(" + requestCode + "," + resultCode + "," + data);
	    // Pass on the activity result to the helper for handling
	    if (purchaseManager.mHelper == null) {
	        // not initialized, so don't attempt to handle the result
	        Log.debug("BillingUtils.billingHelper is null, not continue...");
	        return;
	    }
	    // handleActivityResult returns true when the billing helper consumed the result; any other
	    // result falls through to the default handling.
	    if (purchaseManager.mHelper.handleActivityResult(requestCode, resultCode, data)) {
	    	Log.debug("onActivityResult handled by IABUtil.");
	    } else {
	    	super.onActivityResult(requestCode, resultCode, data);
	    }
	}
	
    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
    	// Binds again after the unbind in onStop, so notifications can be scheduled while the
    	// activity is visible.
    	if (scheduleClient != null) scheduleClient.doBindService();
        super.onResume();
    }
    

}
