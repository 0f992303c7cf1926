/*
 * Checks the gamble phase after a win: guessing high or low, taking the whole win, or moving half
 * of it to credit. Each test reaches a known win through Play.deal with chosen symbols. When a
 * guess follows, the test sets the next card with Play.stack, then taps the ButtonsPanelGamble
 * buttons and steps frames with seconds() before checking Data.data and button states.
 */
package sk.garnorio.games.fruitpokerii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sk.garnorio.games.fruitpokerii.enums.Symbol.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.ButtonState;
import sk.garnorio.games.fruitpokerii.enums.GameState;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.objects.box.InfoText;
import sk.garnorio.games.fruitpokerii.objects.buttons.ButtonsPanelGamble;

/** Guessing high or low after a win, and taking the win. */
@RunWith(RobolectricTestRunner.class)
public class GambleTest {

	/** Three bars at bet 1 with credit 49 left: a win of 20 and the gamble scene. */
	private static GameHost win20() {
		GameHost host = Play.deal(BAR, BAR, LEMON, PLUM, DIAMOND);
		Play.deal(host, BAR, MELON, BELL);
		assertEquals(GameState.GAMBLE, Data.data.gameState);
		assertEquals(20, Data.data.win);
		return host;
	}

	private static ButtonsPanelGamble panel() {
		return OM.buttonsPanelGamble;
	}

	@Test
	public void rightGuessDoublesWrongGuessLoses() {
		GameHost host = win20();
		// Read before the guess so the low counter can be checked to drop by exactly one.
		int lowLeft = Data.data.cardsPackage.getRemainingLow();
		Play.stack(DIAMOND);
		host.tap(panel().low);
		// The stacked card becomes the first card shown.
		assertEquals(DIAMOND, OM.cards.cards[0].symbol);
		// A right guess doubles the win from 20 to 40, and gambleIndex counts it.
		assertEquals(40, Data.data.win);
		assertEquals(1, Data.data.gambleIndex);
		assertEquals(InfoText.TEXT_GUESS_RIGHT, OM.infoText.getText());
		assertEquals(String.valueOf(lowLeft - 1), ((BitmapText) Play.field(OM.remaining, "low")).getText());

		// After two seconds the game is still in GAMBLE and high is NORMAL again, ready for the
		// next guess.
		host.seconds(2);
		assertEquals(GameState.GAMBLE, Data.data.gameState);
		assertEquals(ButtonState.NORMAL, panel().high.getState());
		Play.stack(CHERRY);
		host.tap(panel().high);
		// A cherry after a high guess loses the whole win.
		assertEquals(0, Data.data.win);
		assertEquals(InfoText.TEXT_GUESS_WRONG, OM.infoText.getText());

		host.seconds(2);
		assertEquals(GameState.READY_TO_PLAY, Data.data.gameState);
		assertTrue(OM.buttonsPanelPlay.isVisible());
		// Credit stays at 49 because the lost 20 never reached it.
		assertEquals(49, Data.data.credit);
	}

	@Test
	public void fifthRightGuessIsSuperLucky() {
		GameHost host = win20();
		// BAR is stacked and high is tapped each round; five seconds per round let each guess
		// finish.
		for (int i = 0; i < 5; i++) {
			Play.stack(BAR);
			host.tap(panel().high);
			host.seconds(5);
		}
		assertEquals(5, Data.data.gambleIndex);
		// Five doublings: 20 × 2⁵ = 640.
		assertEquals(20 * 32, Data.data.win);
		assertEquals(InfoText.TEXT_GUESS_RIGHT_5_TIMES, OM.infoText.getText());
		// After the fifth right guess both guesses are off, and only take win is still usable.
		assertEquals(ButtonState.OFF, panel().high.getState());
		assertEquals(ButtonState.OFF, panel().low.getState());
		assertEquals(ButtonState.NORMAL, panel().takeWin.getState());
	}

	@Test
	public void takeWinMovesTheWinToCredit() {
		GameHost host = win20();
		host.tap(panel().takeWin);
		host.seconds(3);
		// 49 + 20 = 69.
		assertEquals(69, Data.data.credit);
		assertEquals(0, Data.data.win);
		assertEquals(GameState.READY_TO_PLAY, Data.data.gameState);
	}

	@Test
	public void halfMovesHalfTheWinAndStaysInGamble() {
		GameHost host = win20();
		host.tap(panel().half);
		host.seconds(3);
		// Half of 20 goes to credit (49 + 10 = 59); the other 10 stays as the win, and half stays
		// usable.
		assertEquals(59, Data.data.credit);
		assertEquals(10, Data.data.win);
		assertEquals(GameState.GAMBLE, Data.data.gameState);
		assertEquals(ButtonState.NORMAL, panel().half.getState());
	}

	@Test
	public void halfIsOffAtAWinOfOne() {
		GameHost host = Play.deal(JOKER, LEMON, PLUM, MELON, BELL);
		Play.deal(host, DIAMOND, LEMON, PLUM, MELON);
		assertEquals(1, Data.data.win);
		// A win of 1 cannot be halved, so half is off while take win still works.
		assertEquals(ButtonState.OFF, panel().half.getState());
		assertEquals(ButtonState.NORMAL, panel().takeWin.getState());
	}
}
