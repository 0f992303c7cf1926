/*
 * Runs the main game scene. show builds one scene2d stage from the actors OM supplies, wires up
 * input and audio, and resets the per-session statistics. render then clears the screen,
 * periodically redraws the free-coins display and steps the stage each frame. pause saves all
 * data, schedules the free-coins notification and records the ending coins and time, while resume
 * starts a fresh statistics session and cancels notifications, so the two bracket each period the
 * game spends in the foreground.
 */
package sk.garnorio.games.fruitpokerii.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import sk.garnorio.games.fruitpokerii.Log;
import sk.garnorio.games.fruitpokerii.actions.GameActions;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.data.DebugHelper;
import sk.garnorio.games.fruitpokerii.data.Stats;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.persistence.PersistenceManager;
import sk.garnorio.games.fruitpokerii.sound.AudioPlayer;
import sk.garnorio.games.fruitpokerii.utils.NotifyUtils;

public class GameScreen extends AbstractScreen {

	@SuppressWarnings("unused")
	FPSLogger fps = new FPSLogger();

	Stage stage;

	// for free coins redraw
	float freeCoinsRedrawDelta = 0f;
	boolean disposed = false;

	@Override
	public void show() {

		ExtendViewport viewport = new ExtendViewport(750f, 1334f);
		stage = new Stage(viewport);
		// Centres the camera on half of the 750 by 1334 world, so world point (0,0) sits at the
		// bottom-left corner.
		stage.getCamera().position.set(375f, 667f, 0f);

		Gdx.input.setInputProcessor(stage);

		// Takes its music from the asset manager, so loading must be complete before this screen
		// is shown.
		AudioPlayer.init();

		if (DebugHelper.simulateFirstTimeRun) {
			// Wipes the stored data before the idle scene is shown, so the scene starts as a first
			// run would.
			PersistenceManager.removeAllData();
		}

		// add all actors to the stage
		for (Actor actor : OM.getAll()) {
			stage.addActor(actor);
		}

		GameActions.showIdleScene();

		OM.titleStars.startAnimation();
		Data.data.gameScreenInitialised = true;

		// reset statistics:
		Stats.stats.reset();

		OM.warningDialog.show();

		if (DebugHelper.setBonusesForTest) {
			Data.data.pokerBonusSum = 100;
			Data.data.pokerBonusSymbols.put(Symbol.BELL, true);
			Data.data.pokerBonusSymbols.put(Symbol.MELON, true);

			Data.data.pokerBonusSymbols.put(Symbol.PLUM, false);
			Data.data.pokerBonusSymbols.put(Symbol.CHERRY, false);

			OM.pokerBonus.drawByData();


			Data.data.cherryBonusCount = 16;
			Data.data.cherryBonusSum = 16;

			OM.cherryBonus.drawByData();
		}
	}

	@Override
	public void render(float delta) {
		// Clear screen
		Gdx.gl.glClearColor(0, 0, 0, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// sync clock with data only when needed...
		freeCoinsRedrawDelta += delta;
		// Redraws once the accumulated frame time passes 0.2. At a steady 0.016 per frame, 12
		// frames sum to 0.192 and 13 to 0.208, so the redraw happens every 13th frame. Any
		// overshoot is discarded.
		if (freeCoinsRedrawDelta > 0.2) {
			freeCoinsRedrawDelta = 0f;
			OM.freeCoins.drawByData();
		}

		stage.act();
		stage.draw();
	}

	@Override
	public void dispose() {
		// Guards against a second call releasing the stage twice.
		if (disposed) {
			return;
		}
		stage.dispose();
		super.dispose();
		disposed = true;
	}

	@Override
	public void pause() {
		Log.debug("game paused");
		persistData();
		// The notification scheduled here is cancelled again in resume.
		GameActions.setFreeCoinsNotification();

		// statistics:
		Stats.stats.allCoinsEnd = Data.data.getAllCoins();
		Stats.stats.playEnd = System.currentTimeMillis();

		super.pause();
	}

	@Override
	public void resume() {
		// reset statistics:
		Stats.stats.reset();

		// cancel notifications
		NotifyUtils.cancelAll();
		super.resume();
	}

	private void persistData() {
		Log.debug("Persisting all data in GameScreen pause");
		PersistenceManager.save();
	}
}
