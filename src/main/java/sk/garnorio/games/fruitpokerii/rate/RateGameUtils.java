package sk.garnorio.games.fruitpokerii.rate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import sk.garnorio.games.fruitpokerii.Log;
import sk.garnorio.games.fruitpokerii.utils.AbstractRateGameUtils;

/**
 * Opens the store pages in the store app with an ACTION_VIEW Intent.
 */
public class RateGameUtils extends AbstractRateGameUtils {

	private final Activity activity;

	public RateGameUtils(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void showRateGame() {
		// The package name keys the listing, so the link follows whatever package the app is
		// installed as.
		openStore("market://details?id=" + activity.getPackageName());
	}

	@Override
	public void showCasinoGame() {
		openStore("market://search?q=pub:garnorio");
	}

	private void openStore(String uri) {
		Log.debug("Opening " + uri);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
