/*
 * Scans the cards now on the table and records the result in static fields, which callers read
 * after calling a check. The cherry check counts cherries and jokers. The poker check looks for
 * four or more of one fruit symbol, with jokers counting toward it, among the symbols not yet
 * collected in Data.
 */
package sk.garnorio.games.fruitpokerii.data;

import java.util.ArrayList;
import java.util.List;

import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.objects.cards.Card;

public class BonusChecker {

	public static List<Integer> cherryPositions = new ArrayList<Integer>();
	public static boolean isCherryBonus;
	
	/**
	 * We are checking only if there are exactly 2 cherries (jokers count as cherries)
	 */
	public static void checkCherryBonus() {
		// Results are reset first, so values from an earlier hand never survive a new check.
		isCherryBonus = false;
		cherryPositions.clear();
		int cherryCount = 0;
		for (Card card : OM.cards.cards) {
			if (card.symbol == Symbol.CHERRY || card.symbol == Symbol.JOKER) {
				cherryCount++;
				// Joker positions are recorded as well, since jokers count as cherries.
				cherryPositions.add(card.positionIndex);
			}
		}
		// The count must be exactly 2: three cherries, or two cherries plus a joker, give no
		// bonus.
		if (cherryCount == 2) {
			isCherryBonus = true;
		}
	}

	public static boolean isPokerBonus = false;
	public static Symbol pokerBonusSymbol = null;

	
	public static void checkPokerBonus() {
		isPokerBonus = false;
		pokerBonusSymbol = null;
		
		// The symbols are tried in this order and the method returns at the first match. Jokers
		// count toward every symbol, so with two jokers, two plums and a bell, cherry reaches only
		// 2, plum reaches 4 and plum is chosen, unless plum is already collected.
		for (Symbol symbol : new Symbol[] { Symbol.CHERRY, Symbol.PLUM, Symbol.MELON, Symbol.BELL }) {
			int count = 0;
			for (Card card : OM.cards.cards) {
				if (card.symbol == symbol || card.symbol == Symbol.JOKER) {
					count++;
				}
			}
			// get is unboxed, so the map must hold each of these four symbols; the Data
			// constructor fills all four with false.
			if (count >= 4 && !Data.data.pokerBonusSymbols.get(symbol)) {
				isPokerBonus = true;
				pokerBonusSymbol = symbol;
				return;
			}
		}
	}
}
