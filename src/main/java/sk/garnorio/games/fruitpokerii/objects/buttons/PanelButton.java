package sk.garnorio.games.fruitpokerii.objects.buttons;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.ButtonState;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;

/**
 * A labelled button of the panels. Only a NORMAL button takes a touch: it shows DOWN until the
 * touch ends and runs its action at once. OFF is greyed out; FREEZ looks pressed and ignores
 * touches.
 */
public class PanelButton extends AGGroup {

	private final AGSprite bg = new AGSprite(Asset.gfx_button_normal);
	private final BitmapText label;
	private final Runnable action;
	private ButtonState state = ButtonState.NORMAL;

	public PanelButton(String text, float x, float y, float width, float height, Runnable action) {
		this.action = action;
		setBounds(x, y, width, height);
		addActor(bg);
		label = BitmapText.builder.getInfoText(text);
		label.setPosition(width / 2, height / 2 - 14);
		addActor(label);
		setState(ButtonState.NORMAL);

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (state == ButtonState.NORMAL) {
					setState(ButtonState.DOWN);
					SoundPlayer.play(Asset.mfx_click);
					PanelButton.this.action.run();
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (state == ButtonState.DOWN) {
					setState(ButtonState.NORMAL);
				}
				released();
			}
		});
	}

	/** Runs when a touch on the button ends, whatever its state. */
	protected void released() {
	}

	public void setText(String text) {
		label.setText(text);
	}

	public ButtonState getState() {
		return state;
	}

	public void setState(ButtonState state) {
		this.state = state;
		if (state == ButtonState.OFF) {
			bg.setTexture(Asset.gfx_button_off);
		} else if (state == ButtonState.NORMAL) {
			bg.setTexture(Asset.gfx_button_normal);
		} else {
			bg.setTexture(Asset.gfx_button_down);
		}
		bg.setSize(getWidth(), getHeight());
	}
}
