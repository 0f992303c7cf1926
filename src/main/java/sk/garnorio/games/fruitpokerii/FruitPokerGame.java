/*
 * libGDX root game object. On create it loads saved state, makes the asset manager, publishes
 * itself in G, installs the text builder and opens the loading screen. The setters take the
 * platform services from the launcher and store them in static G fields, where the rest of the
 * game reads them. The launcher calls the setters before libGDX calls create.
 */
package sk.garnorio.games.fruitpokerii;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

import sk.garnorio.games.fruitpokerii.notify.NotificationHandler;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.objects.title.BitmapTextBuilder;
import sk.garnorio.games.fruitpokerii.persistence.PersistenceManager;
import sk.garnorio.games.fruitpokerii.purchases.AbstractPurchaseManager;
import sk.garnorio.games.fruitpokerii.screen.LoadingScreen;
import sk.garnorio.games.fruitpokerii.utils.AbstractRateGameUtils;
import sk.garnorio.games.fruitpokerii.utils.G;
import sk.garnorio.games.fruitpokerii.utils.NetworkUtils;

public class FruitPokerGame extends Game {

	public AssetManager manager;

	@Override
	public void create() {
		// create passes true and resume passes false to the same loader, so saved state is read
		// again each time the game resumes.
		PersistenceManager.load(true);
		manager = new AssetManager();
		// Published in G so other code can reach the game and its asset manager without a
		// reference being passed in.
		G.game = this;

		BitmapText.builder = new BitmapTextBuilder();
		setScreen(new LoadingScreen());
	}
	
	@Override
	public void resume() {
		PersistenceManager.load(false);
		super.resume();
	}

	@Override
	public void dispose() {
		// No screen may have been set yet, so the current screen is disposed only if present, and
		// before the asset manager.
		if (screen != null) {
			screen.dispose();
		}
		manager.dispose();
		super.dispose();
	}
	
	public void setNetworkUtils(NetworkUtils networkUtils) {
		G.networkUtils = networkUtils;
	}
	
	public void setPurchaseManager(AbstractPurchaseManager purchaseManager) {
		G.purchaseManager = purchaseManager;
		// Setup runs as soon as the manager is injected, not later in create.
		G.purchaseManager.setup();
	}

	public void setNotificationHandler(NotificationHandler notification) {
		G.notification = notification;
	}
	
	public void setRateGameUtils(AbstractRateGameUtils rateGameUtils) {
		G.rateGameUtils = rateGameUtils;
	}

}
