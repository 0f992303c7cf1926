/*
 * Starts the game without closing anything, runs one second of frames, and prints what the screen
 * then shows: the info line, money and state fields, each card's symbol and state, and the visible
 * dialogs. It then asserts the first-start values: a wallet of 200, no credit, the insert-coins
 * prompt and the open warning dialog.
 */
package sk.garnorio.games.fruitpokerii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.objects.cards.Card;
import sk.garnorio.games.fruitpokerii.objects.dialogs.AbstractDialog;
import sk.garnorio.games.fruitpokerii.objects.OM;

/** The README's start command: a first start reaches the game screen and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstStartShowsIdleGameScreenWithWarning() {
		GameHost host = GameHost.start();
		host.seconds(1);
		System.out.println("info line: " + OM.infoText.getText());
		System.out.println("wallet: " + Data.data.wallet + ", credit: " + Data.data.credit + ", bet: " + Data.data.getBet()
				+ ", win: " + Data.data.win + ", state: " + Data.data.gameState);
		StringBuilder cards = new StringBuilder("cards:");
		// Each card prints as symbol/state, in the order of OM.cards.cards.
		for (Card card : OM.cards.cards) cards.append(' ').append(card.symbol).append('/').append(card.state);
		System.out.println(cards);
		StringBuilder dialogs = new StringBuilder("open dialogs:");
		// Dialogs are looked up on the warning dialog's stage, so only AbstractDialog actors on
		// that stage are listed, and only those currently visible.
		for (Actor actor : OM.warningDialog.getStage().getActors()) if (actor instanceof AbstractDialog && actor.isVisible()) dialogs.append(' ').append(actor.getClass().getSimpleName());
		System.out.println(dialogs);

		assertEquals(200, Data.data.wallet);
		assertEquals(0, Data.data.credit);
		assertEquals("Insert coins please (hit INSERT COINS button)", OM.infoText.getText());
		assertTrue(OM.warningDialog.isVisible());
	}
}
