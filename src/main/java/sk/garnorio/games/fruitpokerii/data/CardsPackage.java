/*
 * Card deck of symbols. Each symbol adds as many cards as its own count says, then the deck is
 * shuffled twice. Cards are dealt in order by advancing index. The deck also tracks how many high
 * and low symbols have been dealt since the last shuffle, so callers can ask how many remain.
 * mustShuffle reports when 50 or fewer undealt cards are left.
 */
package sk.garnorio.games.fruitpokerii.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sk.garnorio.games.fruitpokerii.enums.Symbol;

public class CardsPackage {

	private static final int MINIMUM_CARDS_IN_PACKAGE = 50;

	private Random random = new Random(System.currentTimeMillis());

	private List<Symbol> cards = new ArrayList<Symbol>();

	public int index = 0;

	/**
	 * The full counts are set once while the deck is built. Only shuffle resets the used counters.
	 */
	private int fullCountHigh = 0;
	private int fullCountLow = 0;
	private int usedHigh = 0; // this variables are reset in shuffle
	private int usedLow = 0;

	public CardsPackage() {
		for (Symbol symbol : Symbol.values()) {
			// A symbol in both the high and the low set counts toward both totals; a symbol in
			// neither counts toward neither.
			addToCards(symbol, symbol.getCardsCount());
		}
		shuffle();
		shuffle();
	}

	public int getCountOfFullPackage() {
		return cards.size();
	}

	private void addToCards(Symbol symbol, int count) {
		for (int i = 0; i < count; i++) {
			cards.add(symbol);
			if (Symbol.highSymbols.contains(symbol)) {
				fullCountHigh++;
			}
			if (Symbol.lowSymbols.contains(symbol)) {
				fullCountLow++;
			}
		}
	}

	public void shuffle() {
		// Makes 1400 swaps of two random positions; when both positions are equal, that swap
		// changes nothing.
		for (int i = 0; i < 1400; i++) {
			int index1 = random.nextInt(cards.size());
			int index2 = random.nextInt(cards.size());

			Symbol t1 = cards.get(index1);
			Symbol t2 = cards.get(index2);

			cards.set(index1, t2);
			cards.set(index2, t1);
		}
		// Dealing restarts from the top, and the remaining high and low counts go back to the full
		// totals.
		index = 0;
		usedHigh = 0;
		usedLow = 0;
	}

	public Symbol next() {
		// There is no bounds check: past the last card, get throws IndexOutOfBoundsException, so
		// callers depend on mustShuffle.
		Symbol result = cards.get(index++);
		if (Symbol.highSymbols.contains(result)) {
			usedHigh++;
		}
		if (Symbol.lowSymbols.contains(result)) {
			usedLow++;
		}
		return result;
	}

	/** returns null for an index outside the package */
	public Symbol getByIndex(int index) {
		if (index >= 0 && index < cards.size()) {
			return cards.get(index);
		} else {
			return null;
		}
	}

	public boolean mustShuffle() {
		// With 120 cards this becomes true once index reaches 70.
		return index >= cards.size() - MINIMUM_CARDS_IN_PACKAGE;
	}

	public void setAsMustShuffle() {
		// Moves index to the threshold, so the next mustShuffle call returns true.
		index = cards.size() - MINIMUM_CARDS_IN_PACKAGE;
	}
	
	public int getRemainingHigh() {
		return fullCountHigh - usedHigh;
	}
	
	public int getRemainingLow() {
		return fullCountLow - usedLow;
	}
}
