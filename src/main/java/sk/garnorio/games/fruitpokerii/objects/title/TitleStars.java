/*
 * Draws six small stars in a 380 by 170 group, each created at scale zero so nothing shows before
 * startAnimation. startAnimation gives each star an endless loop: wait, grow to 1.5 while turning
 * 90 degrees, shrink to zero while fading, then restore full alpha.
 */
package sk.garnorio.games.fruitpokerii.objects.title;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.utils.Rand;

/**
 * Stars twinkling over the title: each one grows, turns and fades out, then waits a random time.
 */
public class TitleStars extends AGGroup {

	/**
	 * The array holds the same actors that are added to the group, so startAnimation can reach
	 * them again.
	 */
	private AGSprite[] stars = new AGSprite[6];

	public TitleStars(int x, int y) {
		setBounds(x, y, 380, 170);
		for (int i = 0; i < stars.length; i++) {
			AGSprite star = new AGSprite(Asset.gfx_mini_star);
			// Stars sit 60 apart, from x 30 to 330 (i 0 to 5). Each gets a random centre height
			// between 30 and 140 inside the 170-high group.
			star.setPosition(30 + i * 60, Rand.nextFloat(30, 140), Align.center);
			star.setOrigin(Align.center);
			star.setScale(0);
			addActor(star);
			stars[i] = star;
		}
	}

	public void startAnimation() {
		for (AGSprite star : stars) {
			// Clearing first lets startAnimation run again without stacking a second forever loop
			// on a star.
			star.clearActions();
			// The delay is drawn once per call, so each star repeats with its own fixed pause. The
			// grow step lasts 0.8 s because the rotation outlasts the 0.4 s scale. Alpha 1 undoes
			// the fade before the next grow, which starts from scale 0.
			star.addAction(Actions.forever(Actions.sequence(Actions.delay(Rand.nextFloat(0.5f, 3f)),
					Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.4f), Actions.rotateBy(90f, 0.8f)),
					Actions.parallel(Actions.scaleTo(0f, 0f, 0.4f), Actions.fadeOut(0.4f)),
					Actions.alpha(1f))));
		}
	}
}
