package sk.garnorio.games.fruitpokerii.objects.buttons;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import sk.garnorio.games.fruitpokerii.actions.GameActions;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.ButtonState;
import sk.garnorio.games.fruitpokerii.enums.GameState;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.objects.box.WalletBox;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;

/**
 * The controls of the play scene. The game buttons (insert coins, bets, deal, cash out) follow the
 * game state through allToNormal and allToOff; the wallet box, store and settings always open
 * their dialogs.
 */
public class ButtonsPanelPlay extends AGGroup {

	public WalletBox walletBox = new WalletBox();

	public PanelButton insertCoins = new PanelButton("INSERT COINS", 450, 300, 292, 83, new Runnable() {
		@Override
		public void run() {
			insertCoins();
		}
	}) {
		@Override
		protected void released() {
			Data.data.justInserting = false;
		}
	};

	public PanelButton betDown = new PanelButton("BET -", 450, 205, 140, 85, new Runnable() {
		@Override
		public void run() {
			OM.betBox.rollBet(false);
		}
	});

	public PanelButton betUp = new PanelButton("BET +", 602, 205, 140, 85, new Runnable() {
		@Override
		public void run() {
			OM.betBox.rollBet(true);
		}
	});

	public DealButton deal = new DealButton();

	public PanelButton cashOut = new PanelButton("CASH OUT", 8, 10, 428, 95, new Runnable() {
		@Override
		public void run() {
			// Only between hands: before a deal or after the draw.
			if (Data.data.gameState == GameState.READY_TO_PLAY || Data.data.gameState == GameState.DEALT_2) {
				GameActions.creditToWallet();
				GameActions.showIdleScene();
			}
		}
	});

	public PanelButton store = new PanelButton("STORE", 8, 115, 210, 95, new Runnable() {
		@Override
		public void run() {
			OM.dialogStore.show();
		}
	});

	public PanelButton settings = new PanelButton("SETTINGS", 226, 115, 210, 95, new Runnable() {
		@Override
		public void run() {
			OM.dialogSettings.show();
		}
	});

	public ButtonsPanelPlay() {
		setSize(750, 390);

		walletBox.setPosition(8, 222);
		walletBox.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundPlayer.play(Asset.mfx_click);
				OM.dialogWallet.show();
				return true;
			}
		});
		addActor(walletBox);

		addActor(insertCoins);
		addActor(betDown);
		addActor(betUp);
		addActor(deal);
		addActor(cashOut);
		addActor(store);
		addActor(settings);
	}

	/**
	 * Moves one unit from the wallet to the credit and ends the idle scene. Cards ignore touches
	 * until the button is released.
	 */
	private void insertCoins() {
		if (Data.data.wallet > 0) {
			Data.data.justInserting = true;
			GameActions.walletToCredit();
			SoundPlayer.play(Asset.mfx_coin1);
			GameActions.hideIdleScene();
			allToNormal();
			if (Data.data.gameState == GameState.HELD) {
				betUp.setState(ButtonState.OFF);
				betDown.setState(ButtonState.OFF);
			}
		}
	}

	public void allToNormal() {
		setGameButtons(ButtonState.NORMAL);
	}

	public void allToOff() {
		setGameButtons(ButtonState.OFF);
	}

	private void setGameButtons(ButtonState state) {
		insertCoins.setState(state);
		betDown.setState(state);
		betUp.setState(state);
		deal.setState(state);
		cashOut.setState(state);
	}

	/**
	 * DEAL takes the bet from the credit and deals five new cards; as DRAW it replaces the cards
	 * not held.
	 */
	public static class DealButton extends PanelButton {

		public DealButton() {
			super("DEAL", 450, 10, 292, 185, new Runnable() {
				@Override
				public void run() {
					OM.buttonsPanelPlay.allToOff();
					if (Data.data.gameState != GameState.HELD) {
						GameActions.decrementCreditAboutBet();
					}
					GameActions.deal();
				}
			});
		}

		public void setAsDeal() {
			setText("DEAL");
		}

		public void setAsDraw() {
			setText("DRAW");
		}
	}
}
