/*
 * Shows a splash with two logos and a progress bar while loading every Asset into the shared asset
 * manager. Loading advances one step per frame. Once loading is complete and at least minimumTime
 * has passed, the screen hands over to a new GameScreen and releases its own stage and textures.
 * The loaded assets stay in the manager for later screens.
 */
package sk.garnorio.games.fruitpokerii.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import sk.garnorio.games.fruitpokerii.Log;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.utils.G;

public class LoadingScreen extends AbstractScreen {

	private Stage stage;

	private int sliderWidth = 340;
	private int sliderHeight = 6;
	private Image agLogo;
	private Image gameLogo;
	private Image sliderBack;
	private Image sliderFront;
	private Texture agLogoTexture, gameLogoTexture, sliderBackTexture, sliderFrontTexture;
	private float minimumTime = 2f;
	private float elapsedTime = 0f;

	@Override
	public void show() {
		FitViewport viewport = new FitViewport(750f, 1334f);
		stage = new Stage(viewport);

		agLogoTexture = new Texture(Gdx.files.internal("gfx/AGLogo.png"));
		agLogoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		agLogo = new Image(agLogoTexture);
		agLogo.setPosition(375f, 85f, Align.center);
		stage.addActor(agLogo);

		gameLogoTexture = new Texture(Gdx.files.internal("gfx/GameLogo.png"));
		gameLogoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		gameLogo = new Image(gameLogoTexture);
		// The centre's y is 667 plus half the logo height, so the logo's bottom edge rests on the
		// world's vertical middle at 667.
		gameLogo.setPosition(375f, 667f + gameLogo.getHeight() / 2, Align.center);
		stage.addActor(gameLogo);


		sliderBackTexture = new Texture(Gdx.files.internal("gfx/sliderBack.png"));
		sliderBackTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sliderBack = new Image(sliderBackTexture);
		sliderBack.setWidth(sliderWidth);
		sliderBack.setHeight(sliderHeight);
		// Centres the 340-wide bar at x = (750 - 340) / 2 = 205 and places it 15 units below the
		// game logo's bottom edge.
		sliderBack.setPosition((750f - sliderBack.getWidth()) / 2, gameLogo.getY() - 15f);
		stage.addActor(sliderBack);

		sliderFrontTexture = new Texture(Gdx.files.internal("gfx/sliderFront.png"));
		sliderFrontTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sliderFront = new Image(sliderFrontTexture);
		// Starts with the same bounds as the back bar; render then narrows its width to show
		// progress.
		sliderFront.setWidth(sliderBack.getWidth());
		sliderFront.setHeight(sliderBack.getHeight());
		sliderFront.setPosition(sliderBack.getX(), sliderBack.getY());
		stage.addActor(sliderFront);

		for (Asset a : Asset.values()) {
			// Assets that carry loader parameters use the three-argument load; the rest use the
			// loader's defaults.
			if (a.getParams() != null) {
				G.game.manager.load(a.getName(), a.getType(), a.getParams());
			} else {
				G.game.manager.load(a.getName(), a.getType());
			}
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		elapsedTime += delta;
		// return the control when necessary
		if (G.game.manager.update() && elapsedTime >= minimumTime) {
			try {
				// Blocks the render thread for half a second, so the logo stays visible.
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				Log.warn(e.getMessage());
			}
			G.game.setScreen(new GameScreen());
			// Returns right after disposing, so the disposed stage is neither acted on nor drawn.
			dispose();
			return;
		}
		// The width follows load progress from 0 to 1; for example, a progress of 0.5 gives 170 of
		// 340.
		sliderFront.setWidth(sliderWidth * G.game.manager.getProgress());


		stage.act();
		stage.draw();
	}

	@Override
	public void dispose() {
		stage.dispose();
		agLogoTexture.dispose();
		gameLogoTexture.dispose();
		sliderBackTexture.dispose();
		sliderFrontTexture.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void resize(int width, int height) {
	}
}
