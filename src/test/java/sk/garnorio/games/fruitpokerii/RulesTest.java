/*
 * Checks the game rules directly, without taps. Card symbols are written straight into OM.cards,
 * and the static results of WinChecker and BonusChecker are read back. Wallet-to-credit units and
 * the deck's reshuffle point are checked on fresh Data and CardsPackage objects.
 */
package sk.garnorio.games.fruitpokerii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.garnorio.games.fruitpokerii.enums.Symbol.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.garnorio.games.fruitpokerii.data.BonusChecker;
import sk.garnorio.games.fruitpokerii.data.CardsPackage;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.data.WinChecker;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.OM;

/** The rules play rests on: wins and chances, bonuses, wallet units, the deck's reshuffle point. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * The checks run in the same order for every hand: win, chance, cherry bonus, poker bonus.
	 * Each result is left in static fields, which the next call to hand overwrites.
	 */
	private static void hand(Symbol... symbols) {
		for (int i = 0; i < 5; i++) OM.cards.cards[i].symbol = symbols[i];
		WinChecker.checkWin();
		WinChecker.checkChance(false);
		BonusChecker.checkCherryBonus();
		BonusChecker.checkPokerBonus();
	}

	@Test
	public void winsChancesAndBonusesOfMadeHands() {
		// The game must be started first, because hand writes into OM.cards.
		GameHost.start();

		hand(JOKER, BAR, LEMON, BAR, PLUM);
		assertEquals(BAR, WinChecker.winSymbol);
		assertEquals(3, WinChecker.winCount);

		hand(BAR, BAR, JOKER, BAR, BAR);
		assertEquals(5, WinChecker.winCount);
		assertTrue(WinChecker.is5Symbol());

		// Four DIAMONDs with a LEMON count as no win and not as five of a kind.
		hand(DIAMOND, DIAMOND, DIAMOND, DIAMOND, LEMON);
		assertFalse(WinChecker.isWin());
		assertFalse(WinChecker.is5Symbol());

		hand(JOKER, CHERRY, LEMON, PLUM, MELON);
		assertEquals(JOKER, WinChecker.winSymbol);
		assertEquals(CHERRY, WinChecker.chanceSymbol);
		assertEquals(2, WinChecker.chanceCount);
		assertTrue(BonusChecker.isCherryBonus);
		assertEquals(Arrays.asList(0, 1), BonusChecker.cherryPositions);

		hand(CHERRY, CHERRY, CHERRY, LEMON, PLUM);
		assertFalse(BonusChecker.isCherryBonus);

		hand(PLUM, PLUM, JOKER, PLUM, LEMON);
		assertEquals(PLUM, BonusChecker.pokerBonusSymbol);
		// Once PLUM is lit, the same three-PLUM hand no longer gives a poker bonus.
		Data.data.pokerBonusSymbols.put(PLUM, true);
		hand(PLUM, PLUM, JOKER, PLUM, LEMON);
		assertFalse(BonusChecker.isPokerBonus);
	}

	@Test
	public void walletUnitsAndReshuffle() {
		// One unit is the whole wallet when it is below 50 (30 gives 30), and 50 at a wallet of
		// 60. With a wallet of 3000 and a credit of 500 the unit is 100, and a wallet of three
		// billion gives 200 million.
		Data data = new Data();
		data.wallet = 30;
		assertEquals(30, data.getWalletToCreditOneUnit());
		data.wallet = 60;
		assertEquals(50, data.getWalletToCreditOneUnit());
		data.wallet = 3000;
		data.credit = 500;
		assertEquals(100, data.getWalletToCreditOneUnit());
		data.wallet = 3_000_000_000L;
		assertEquals(200_000_000L, data.getWalletToCreditOneUnit());

		CardsPackage deck = new CardsPackage();
		assertFalse(deck.mustShuffle());
		// At 51 cards before the end of the full deck, no shuffle is needed yet. Taking one more
		// card crosses the reshuffle point.
		deck.index = deck.getCountOfFullPackage() - 51;
		assertFalse(deck.mustShuffle());
		deck.next();
		assertTrue(deck.mustShuffle());
		deck.shuffle();
		assertFalse(deck.mustShuffle());
		deck.setAsMustShuffle();
		assertTrue(deck.mustShuffle());
	}
}
