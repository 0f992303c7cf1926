package sk.garnorio.games.fruitpokerii.objects.buttons;

import sk.garnorio.games.fruitpokerii.actions.GameActions;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.ButtonState;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.OM;

/**
 * The controls of the gamble scene: guess HIGH or LOW, or take the whole win or half of it.
 */
public class ButtonsPanelGamble extends AGGroup {

	public PanelButton takeWin = new PanelButton("TAKE WIN", 8, 210, 428, 170, new Runnable() {
		@Override
		public void run() {
			OM.buttonsPanelGamble.allToOff();
			GameActions.runTakeWinActionAll();
		}
	});

	public PanelButton half = new PanelButton("HALF", 8, 20, 428, 170, new Runnable() {
		@Override
		public void run() {
			OM.buttonsPanelGamble.allToOff();
			GameActions.runTakeWinActionHalf();
		}
	});

	public PanelButton high = new PanelButton("HIGH", 450, 210, 292, 170, new Runnable() {
		@Override
		public void run() {
			GameActions.guess(true);
		}
	});

	public PanelButton low = new PanelButton("LOW", 450, 20, 292, 170, new Runnable() {
		@Override
		public void run() {
			GameActions.guess(false);
		}
	});

	public ButtonsPanelGamble() {
		setSize(750, 390);
		addActor(takeWin);
		addActor(half);
		addActor(high);
		addActor(low);
	}

	/** HIGH and LOW stay off after the fifth right guess: no hidden card is left. */
	public void allToNormal() {
		allTo(ButtonState.NORMAL);
		if (Data.data.gambleIndex >= 5) {
			high.setState(ButtonState.OFF);
			low.setState(ButtonState.OFF);
		}
	}

	public void allToOff() {
		allTo(ButtonState.OFF);
	}

	private void allTo(ButtonState state) {
		takeWin.setState(state);
		half.setState(state);
		high.setState(state);
		low.setState(state);
	}
}
