package sk.garnorio.games.fruitpokerii.screen;

import com.badlogic.gdx.Screen;

/**
 * Base of the game's screens: every Screen callback does nothing unless a screen overrides it.
 */
public abstract class AbstractScreen implements Screen {

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
