/*
 * Displays a free-coins counter that either counts down to the next reward or, once the reward is
 * available, blinks and collects it on touch. drawByData is meant to be called again and again.
 * The animationRunning flag starts the blink and toast only once for each period of availability;
 * otherwise the method writes the amount and the time left. A touch while clickable pays the
 * reward in steps on OM.actionRunner and then saves.
 */
package sk.garnorio.games.fruitpokerii.objects.freecoins;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import sk.garnorio.games.fruitpokerii.actions.GameActions;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.persistence.PersistenceManager;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;
import sk.garnorio.games.fruitpokerii.utils.Colors;
import sk.garnorio.games.fruitpokerii.utils.ToastUtils;

public class FreeCoins extends AGGroup {

	private String TEXT_COINS = " coins!";
	private String TEXT_CLICK_HERE = "Click here!";

	private BitmapText text = BitmapText.builder.getFreeCoins("");

	private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

	private boolean animationRunning = false;
	private boolean clickable = false;

	public FreeCoins(int x, int y) {
		setSize(350, 130);
		setPosition(x, y);

		text.setPosition(getWidth() / 2 - 2, 15);
		text.setColor(Colors.TEXT_FREECOINS_NORMAL);
		addActor(text);

		// In GMT a seconds count formats as a plain duration: 3725 seconds becomes 01:02:05.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

		drawByData();

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				touchDownEvent();
				return true;
			}
		});
	}

	public void drawByData() {
		// Until OM.toastHolder exists, the countdown branch runs even when coins are available.
		if (GameActions.freeCoinsAvailable() && OM.toastHolder != null) {
			if (!animationRunning) {
				animationRunning = true;
				startBlinking();
				ToastUtils.show(ToastUtils.FREE_COINS);
				clickable = true;
			}
		} else {
			// Clearing the flag lets the next period of availability start a fresh blink.
			animationRunning = false;
			Date date = new Date(GameActions.getSecondsToFreeCoins() * 1000L);
			text.setText(Data.data.getFreeCoins() + " coins "
					+ formatter.format(date));
		}
	}

	private void touchDownEvent() {
		// clickable is cleared first, so touches during the payout do nothing.
		if (clickable) {
			clickable = false;
			stopBlinking();

			// The reward is paid in chunks of freeCoinsAdd: with 500 free coins and a freeCoinsAdd
			// of 50, repeats is 10, and each step adds 50 with a coin sound, 0.05 s apart.
			final int repeats = Data.data.getFreeCoins()
					/ Data.data.freeCoinsAdd;
			Data.data.lastRewardDate = new Date();
			Data.data.freeCoinsTaken++;

			ParallelAction addCoinsStep = Actions.parallel(
					Actions.run(new Runnable() {
						@Override
						public void run() {
							GameActions.addToWallet(Data.data.freeCoinsAdd);
							SoundPlayer.play(Asset.mfx_coin1);
						}
					}), Actions.delay(0.05f));

			RunnableAction save = Actions.run(new Runnable() {
				@Override
				public void run() {
					PersistenceManager.save();
				}
			});

			// The payout runs on OM.actionRunner, so clearActions on this group, as in
			// stopBlinking, does not cut it short; save runs after the last step.
			OM.actionRunner.addAction(Actions.sequence(Actions.repeat(repeats,
					addCoinsStep), save));
		}
	}

	public void startBlinking() {
		RunnableAction coinsText = Actions.run(new Runnable() {
			@Override
			public void run() {
				text.setText(Data.data.getFreeCoins() + TEXT_COINS);
			}
		});
		RunnableAction clickText = Actions.run(new Runnable() {
			@Override
			public void run() {
				text.setText(TEXT_CLICK_HERE);
			}
		});

		RunnableAction color1 = Actions.run(new Runnable() {
			@Override
			public void run() {
				text.setColor(Colors.TEXT_FREECOINS_BLINK_1);
			}
		});
		RunnableAction color2 = Actions.run(new Runnable() {
			@Override
			public void run() {
				text.setColor(Colors.TEXT_FREECOINS_BLINK_2);
			}
		});

		SequenceAction actionCoins = Actions.sequence(coinsText, color1,
				Actions.delay(0.5f), color2, Actions.delay(0.5f));
		SequenceAction actionClick = Actions.sequence(clickText, Actions.run(color1.getRunnable()),
				Actions.delay(0.2f), Actions.run(color2.getRunnable()), Actions.delay(0.2f));

		// One cycle shows the amount five times at 1 s each, then the click prompt five times at
		// 0.4 s each, 7 s in total, and repeats until stopBlinking.
		RepeatAction blinking = Actions.forever(Actions.sequence(
				Actions.repeat(5, actionCoins), Actions.repeat(5, actionClick)));

		addAction(blinking);
	}

	public void stopBlinking() {
		// The text keeps its last string until drawByData or the blink sets it again.
		clearActions();
		text.setColor(Colors.TEXT_FREECOINS_NORMAL);
	}
}
