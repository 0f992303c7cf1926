package sk.garnorio.games.fruitpokerii.objects;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A scene2d group with the game's shorthands for visibility.
 */
public class AGGroup extends Group {

	public void visible() {
		setVisible(true);
	}

	public void invisible() {
		setVisible(false);
	}
}
