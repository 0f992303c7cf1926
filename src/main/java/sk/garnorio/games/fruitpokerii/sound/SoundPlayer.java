/*
 * Plays one-shot sound effects from the asset manager when sound is enabled. It also maps a win,
 * given as a symbol and a matched count, to a numbered win sound and that sound's length.
 */
package sk.garnorio.games.fruitpokerii.sound;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;
import java.util.Map;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.utils.G;

public class SoundPlayer {

	private static Map<Symbol, Integer> indexes = new HashMap<Symbol, Integer>();

	/**
	 * Nine entries, read by win number minus one.
	 */
	private static float[] lengths = new float[] { 1.5f, 1.5f, 1.9f, 3f, 3f, 3.9f, 5.7f, 5.7f, 7 };

	static {
		indexes.put(Symbol.LEMON, 1);
		indexes.put(Symbol.PLUM, 1);
		indexes.put(Symbol.MELON, 2);
		indexes.put(Symbol.BELL, 2);
		indexes.put(Symbol.CHERRY, 3);
		indexes.put(Symbol.BAR, 3);
	}

	public static void play(Asset a) {
		if (Data.data.settingsSound && a != null) {
			Sound s = G.game.manager.get(a.getName());

			if (s != null) {
				s.play(1.0f);
			}
		}
	}

	public static Action playAction(final Asset a) {
		if (Data.data.settingsSound && a != null) {
			return Actions.run(new Runnable() {
				@Override
				public void run() {
					play(a);
				}
			});
		}
		// Returns a zero delay when sound is off, so callers always get an action they can place
		// in a sequence.
		return Actions.delay(0f);
	}

	public static Asset getWinSound(int count, Symbol symbol) {

		// special rules
		if (symbol == Symbol.JOKER && count == 1 || symbol == Symbol.DIAMOND && count == 5) {
			return Asset.mfxWins.get(1);
		}

		Integer index = indexes.get(symbol);
		if (index != null) {
			// The number is the symbol's slot plus 3 for each count above three. For example,
			// MELON with a count of 4 gives 2 + 3 = 5, and getWinLength then reads lengths[4],
			// which is 3. Counts 3 to 5 for mapped symbols give numbers 1 to 9.
			return Asset.mfxWins.get(index + 3 * (count - 3));
		}
		return null;
	}

	public static float getWinLength(int count, Symbol symbol) {

		// special rules
		if (symbol == Symbol.JOKER && count == 1 || symbol == Symbol.DIAMOND && count == 5) {
			return getLength(1);
		}

		Integer index = indexes.get(symbol);
		if (index != null) {
			return getLength(index + 3 * (count - 3));
		}
		// An unmapped symbol gives 0, matching the null that getWinSound returns.
		return 0;
	}

	private static float getLength(int number) {
		return lengths[number - 1];
	}
}
