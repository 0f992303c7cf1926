package sk.garnorio.games.fruitpokerii;

import java.lang.reflect.Field;
import java.util.List;

import sk.garnorio.games.fruitpokerii.data.CardsPackage;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.OM;

/** Test helpers for playing the launched game with known cards. */
public class Play {

	/** Starts the game and closes the warning dialog shown at start. */
	public static GameHost start() {
		GameHost host = GameHost.start();
		host.tap(OM.warningDialog.getChildren().get(2));
		return host;
	}

	/** Starts, inserts coins once (credit 50) and taps DEAL (or DRAW); the cards come from the top of the deck. */
	public static GameHost deal(Symbol... top) {
		GameHost host = start();
		host.tap(OM.buttonsPanelPlay.insertCoins);
		deal(host, top);
		return host;
	}

	public static void deal(GameHost host, Symbol... top) {
		host.tap(OM.buttonsPanelPlay.deal);
		stack(top);
		host.seconds(5);
	}

	/** Puts the symbols on top of the deck by swapping, so the deck keeps its cards. */
	@SuppressWarnings("unchecked")
	public static void stack(Symbol... symbols) {
		CardsPackage deck = Data.data.cardsPackage;
		List<Symbol> cards = (List<Symbol>) field(deck, "cards");
		for (int i = 0; i < symbols.length; i++) {
			int to = deck.index + i;
			int from = cards.subList(to, cards.size()).indexOf(symbols[i]) + to;
			cards.set(from, cards.get(to));
			cards.set(to, symbols[i]);
		}
	}

	/** Reads a private field, for what the game shows but keeps to itself. */
	public static Object field(Object object, String name) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(object);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
