/*
 * Builds win-arrow effects from scene2d actions. The returned action repeats forever. Each cycle
 * adds a new tinted arrow sprite at a fixed point and then waits speed seconds, so arrows appear
 * in a steady stream. Each arrow runs its own sequence that moves it right and fades it out, then
 * removes it from the parent.
 */
package sk.garnorio.games.fruitpokerii.animations;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;

public class Animations {

	private static int WIN_ARROW_WIDTH = 18;

	/**
	 * The forever action never finishes, so arrows keep spawning until the action is removed from
	 * the actor that runs it.
	 */
	public static Action startWinArrowsAnimation(final Group parent, final int x, final int y, final float speed,
	        final int count, final Color color) {
		return forever(sequence(run(new Runnable() {
			
			@Override
			public void run() {
				Actor arrow = new AGSprite(Asset.gfx_win_arrow);
				arrow.setColor(color);
				arrow.setPosition(x, y);
				parent.addActor(arrow);
				arrow.addAction(getActions(speed, count));
			}
		}), delay(speed)));
	}

	/**
	 * With speed 0.1 and count 3, an arrow takes three 18 px steps of 0.1 s each, then moves 36 px
	 * while fading over 0.2 s. It is removed after 0.5 s, 90 px from where it started. With count
	 * 0 only the final move and fade run.
	 */
	private static Action getActions(float speed, int count) {
		int moveValue = WIN_ARROW_WIDTH;

		MoveByAction move = moveBy(moveValue * 2, 0f,
		        speed * 2);
		AlphaAction fadeOut = fadeOut(speed * 2);

		SequenceAction seq = sequence();
		for (int i = 0; i < count; i++) {
			seq.addAction(moveBy(moveValue, 0f, speed));
		}
		seq.addAction(parallel(move, fadeOut));
		seq.addAction(removeActor());

		return seq;
	}
}
