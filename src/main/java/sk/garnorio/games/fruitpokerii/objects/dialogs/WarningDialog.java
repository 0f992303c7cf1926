/*
 * Shows a warning banner with a close button and a casino button, which stays disabled for one
 * second after each successful show.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import sk.garnorio.games.fruitpokerii.enums.Asset;

public class WarningDialog extends AbstractDialog {

	private CasinoButton buttonCasino = new CasinoButton(50, 40);

	public WarningDialog() {
		super(Asset.gfx_warning_banner);

		addActor(getCloseButton(595, 1180));

		addActor(buttonCasino);
	}

	@Override
	public boolean show() {
		// The button is disabled even when show fails, and only the delayed action started on
		// success enables it again.
		boolean showed = super.show();
		buttonCasino.disable();
		if (showed) {
			addAction(Actions.sequence(Actions.delay(1),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							buttonCasino.enable();
						}
					})));
		}
		return showed;
	}

	@Override
	protected PerformOnClose getPerformOnClose() {
		return null;
	}

}
