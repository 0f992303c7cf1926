/*
 * Drives the launched game through its play panel with real taps and rendered frames, starting
 * each test from Play.start or Play.deal so that the dealt cards are known. After each step the
 * tests read the shared static Data.data and the OM widgets. They cover the idle scene, coin
 * insertion, bet limits, dealing with autohold, holding by touch, drawing, both bonuses and
 * cash-out. Widget state that the game keeps private, such as the DEAL label and the card letters,
 * is read through Play.field.
 */
package sk.garnorio.games.fruitpokerii;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.garnorio.games.fruitpokerii.enums.Symbol.*;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.data.WinChecker;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.ButtonState;
import sk.garnorio.games.fruitpokerii.enums.GameState;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.objects.buttons.ButtonsPanelPlay;
import sk.garnorio.games.fruitpokerii.utils.Colors;
import sk.garnorio.games.fruitpokerii.utils.G;

/** Play through the play panel of the launched game. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private static ButtonsPanelPlay panel() {
		return OM.buttonsPanelPlay;
	}

	/**
	 * The deal button's private BitmapText reads DEAL or DRAW, depending on the game state.
	 */
	private static String dealLabel() {
		return ((BitmapText) Play.field(OM.buttonsPanelPlay.deal, "label")).getText();
	}

	/**
	 * Whether card number card (0 to 4) shows its private letter actor: the idle scene shows it,
	 * and inserting coins hides it.
	 */
	private static boolean letterShown(int card) {
		return ((Actor) Play.field(OM.cards.cards[card], "letter")).isVisible();
	}

	@Test
	public void idleSceneRunsUntilCoinsAreInserted() {
		GameHost host = Play.start();
		host.seconds(2);
		assertEquals(GameState.IDLE, Data.data.gameState);
		assertTrue(letterShown(0) && letterShown(4));
		assertTrue(((Actor) Play.field(OM.creditBox, "redBg")).isVisible());
		assertEquals(ButtonState.OFF, panel().deal.getState());

		host.tap(panel().insertCoins);
		assertFalse(letterShown(0));
		assertFalse(((Actor) Play.field(OM.creditBox, "redBg")).isVisible());
	}

	@Test
	public void insertCoinsMovesOneUnitPerPress() {
		GameHost host = Play.start();
		Vector2 p = GameHost.screenPoint(panel().insertCoins);
		// Pressing and releasing as separate steps shows that justInserting is set only while the
		// button is held. One unit of 50 has moved from the 200 wallet by the time of release.
		host.touchDown(p.x, p.y);
		assertTrue(Data.data.justInserting);
		host.touchUp(p.x, p.y);
		assertFalse(Data.data.justInserting);
		assertEquals(150, Data.data.wallet);
		assertEquals(50, Data.data.credit);
		assertEquals(GameState.READY_TO_PLAY, Data.data.gameState);
		assertEquals("Set bet and hit DEAL button", OM.infoText.getText());

		// A second press moves another 50, so the wallet goes from 150 to 100 and the credit from
		// 50 to 100.
		host.tap(panel().insertCoins);
		assertEquals(100, Data.data.wallet);
		assertEquals(100, Data.data.credit);
	}

	@Test
	public void infoLineHoldsTheBlinkColourAsLongInBothBlinks() {
		GameHost host = Play.start();
		host.tap(panel().insertCoins);
		List<Integer> runs = new ArrayList<>();
		int run = 0;
		// Over seven seconds of 60 frames, this counts the consecutive frames that show the blink
		// colour. A run is recorded only once the colour leaves, so a run still open at the end is
		// dropped.
		for (int i = 0; i < 7 * 60; i++, host.frame()) {
			if (OM.infoText.getColor().equals(Colors.TEXT_INFO_BLINK)) run++;
			else if (run > 0) { runs.add(run); run = 0; }
		}
		// The first two blinks may differ by at most one frame.
		assertEquals(runs.get(0), runs.get(1), 1);
	}

	@Test
	public void emptyWalletMovesNothingAndIdleStays() {
		GameHost host = Play.start();
		// With the wallet emptied after start, the tap has nothing to move, so the credit stays 0
		// and the game stays IDLE.
		Data.data.wallet = 0;
		host.tap(panel().insertCoins);
		assertEquals(0, Data.data.credit);
		assertEquals(GameState.IDLE, Data.data.gameState);
	}

	@Test
	public void betStaysWithinHalfTheCreditAndTheFreeLimit() {
		GameHost host = Play.start();
		host.tap(panel().insertCoins);
		// With a credit of 50, four presses reach a bet of 20. The next press wraps to 1, and
		// betDown from 1 wraps back to 20.
		for (int i = 0; i < 4; i++) host.tap(panel().betUp);
		assertEquals(20, Data.data.getBet());
		host.tap(panel().betUp);
		assertEquals(1, Data.data.getBet());
		host.tap(panel().betDown);
		assertEquals(20, Data.data.getBet());

		// A credit of a million removes the credit cap, so five presses reach the free limit of
		// 1000. One more press keeps 1000 and opens dialogBet instead.
		Data.data.credit = 1_000_000;
		for (int i = 0; i < 5; i++) host.tap(panel().betUp);
		assertEquals(1000, Data.data.getBet());
		host.tap(panel().betUp);
		assertEquals(1000, Data.data.getBet());
		assertTrue(OM.dialogBet.isVisible());

		// Once the dialog is hidden and purchasedUpToMillion is set, the next press passes the
		// free limit and goes to 2000.
		OM.dialogBet.hide();
		Data.data.purchasedUpToMillion = true;
		host.tap(panel().betUp);
		assertEquals(2000, Data.data.getBet());
	}

	@Test
	public void dealTakesTheBetDealsAndAutoholds() {
		// The bet of 1 is taken from the 50 credit, leaving 49. Autohold keeps the three BARs, so
		// the game goes straight to HELD and the button reads DRAW.
		GameHost host = Play.deal(BAR, BAR, BAR, LEMON, PLUM);
		assertEquals(49, Data.data.credit);
		Symbol[] dealt = new Symbol[5];
		for (int i = 0; i < 5; i++) dealt[i] = OM.cards.cards[i].symbol;
		assertArrayEquals(new Symbol[] {BAR, BAR, BAR, LEMON, PLUM}, dealt);
		assertEquals("134", ((BitmapText) Play.field(OM.cardsLeft, "countTotal")).getText());
		assertArrayEquals(new boolean[] {true, true, true, false, false}, Data.data.heldInfo.heldInfo);
		assertEquals(GameState.HELD, Data.data.gameState);
		assertEquals("DRAW", dealLabel());
	}

	@Test
	public void fiveOfAKindIsPaidAtOnceWithItsMusic() {
		GameHost host = Play.deal(BAR, BAR, JOKER, BAR, BAR);
		Music music = G.game.manager.get(Asset.aud_win9.getName(), Music.class);
		// Four BARs and a JOKER make five of a kind. It is paid 1000 right after the deal with no
		// draw, and its music plays until the game moves on to GAMBLE.
		assertEquals(1000, Data.data.win);
		assertTrue(music.isPlaying());
		host.seconds(8);
		assertEquals(GameState.GAMBLE, Data.data.gameState);
		assertFalse(music.isPlaying());
	}

	@Test
	public void touchingCardsHoldsAndUnholdsThem() {
		GameHost host = Play.start();
		// Autohold is turned off before the deal, so the BAR pair is not held and the state stays
		// DEALT_1.
		Data.data.settingsAutohold = false;
		host.tap(panel().insertCoins);
		Play.deal(host, BAR, BAR, LEMON, PLUM, DIAMOND);
		assertEquals(GameState.DEALT_1, Data.data.gameState);

		host.tap(OM.cards.cards[2]);
		assertTrue(Data.data.heldInfo.heldInfo[2]);
		assertEquals(GameState.HELD, Data.data.gameState);
		assertEquals("DRAW", dealLabel());
		host.tap(OM.cards.cards[2]);
		assertEquals(GameState.DEALT_1, Data.data.gameState);
		assertEquals("DEAL", dealLabel());

		// Only card 3 (PLUM) is held. The draw replaces the other four with MELON, BELL, DIAMOND
		// and CHERRY, which makes no win, so the game ends at DEALT_2 with DEAL enabled again.
		host.tap(OM.cards.cards[3]);
		Play.deal(host, MELON, BELL, DIAMOND, CHERRY);
		assertEquals(PLUM, OM.cards.cards[3].symbol);
		assertEquals(0, Data.data.win);
		assertEquals(GameState.DEALT_2, Data.data.gameState);
		assertEquals(ButtonState.NORMAL, panel().deal.getState());
		assertEquals("Set bet and hit DEAL button", OM.infoText.getText());
	}

	@Test
	public void drawReplacesTheCardsNotHeldAndPaysTheWin() {
		GameHost host = Play.deal(BAR, BAR, LEMON, PLUM, DIAMOND);
		// Autohold keeps the two BARs, and the three cards drawn bring a third BAR. Three BARs at
		// bet 1 pay 20.
		Play.deal(host, BAR, MELON, BELL);
		assertEquals(BAR, WinChecker.winSymbol);
		assertEquals(3, WinChecker.winCount);
		assertEquals(20, Data.data.win);
		assertEquals(GameState.GAMBLE, Data.data.gameState);
	}

	@Test
	public void cherryBonusLightsBulbsAndPaysWhenFull() {
		GameHost host = Play.deal(CHERRY, JOKER, LEMON, PLUM, DIAMOND);
		// The cherry bonus is preset one short of full, with a sum of 100, so this hand's cherry
		// completes it. The payout then clears both the counter and the sum.
		Data.data.cherryBonusCount = 19;
		Data.data.cherryBonusSum = 100;
		Play.deal(host, LEMON, PLUM, MELON);
		host.seconds(5);
		assertEquals(0, Data.data.cherryBonusCount);
		assertEquals(0, Data.data.cherryBonusSum);
		assertEquals(101, Data.data.win);
	}

	@Test
	public void pokerBonusPaysWhenAllFourSymbolsAreLit() {
		GameHost host = Play.deal(CHERRY, CHERRY, CHERRY, CHERRY, LEMON);
		// PLUM, MELON and BELL are already lit, so the four CHERRYs complete the set. After the
		// payout the sum and every lit symbol are cleared.
		Data.data.pokerBonusSymbols.put(PLUM, true);
		Data.data.pokerBonusSymbols.put(MELON, true);
		Data.data.pokerBonusSymbols.put(BELL, true);
		Data.data.pokerBonusSum = 40;
		Play.deal(host, DIAMOND);
		host.seconds(8);
		assertEquals(10 + 40 + 10, Data.data.win);
		assertEquals(0, Data.data.pokerBonusSum);
		assertFalse(Data.data.isFullPokerBonus());
		assertFalse(Data.data.pokerBonusSymbols.get(CHERRY));
	}

	@Test
	public void cashOutMovesTheCreditToTheWalletBetweenHands() {
		GameHost host = Play.deal(BAR, BAR, LEMON, PLUM, DIAMOND);
		// During a hand (state HELD) cash-out leaves the credit of 49 where it is.
		host.tap(panel().cashOut);
		assertEquals(49, Data.data.credit);

		Play.deal(host, MELON, BELL, DIAMOND);
		// After a draw with no win, cash-out moves all the credit: 150 + 49 = 199 in the wallet,
		// and the game returns to IDLE.
		host.tap(panel().cashOut);
		assertEquals(0, Data.data.credit);
		assertEquals(199, Data.data.wallet);
		assertEquals(GameState.IDLE, Data.data.gameState);
	}
}
