/*
 * Maps each symbol to payout multipliers by card count and scales the chosen one by the current
 * bet.
 */
package sk.garnorio.games.fruitpokerii.data;

import java.util.HashMap;
import java.util.Map;

import sk.garnorio.games.fruitpokerii.enums.Symbol;

public class WinMatrix {
    /**
     * Index i holds the multiplier for count i + 1, for counts 1 to 5.
     */
    public static Map<Symbol, Integer[]> matrix;

    static {
        matrix = new HashMap<Symbol, Integer[]>();

        // Diamonds pay only with all five.
        matrix.put(Symbol.DIAMOND, new Integer[]{0, 0, 0, 0, 1});

        // A joker pays only at count 1.
        matrix.put(Symbol.JOKER, new Integer[]{1, 0, 0, 0, 0});

        matrix.put(Symbol.CHERRY, new Integer[]{0, 0, 2, 10, 50});

        matrix.put(Symbol.LEMON, new Integer[]{0, 0, 2, 10, 50});
        matrix.put(Symbol.PLUM, new Integer[]{0, 0, 2, 10, 50});

        matrix.put(Symbol.MELON, new Integer[]{0, 0, 5, 25, 100});
        matrix.put(Symbol.BELL, new Integer[]{0, 0, 5, 25, 100});
        matrix.put(Symbol.BAR, new Integer[]{0, 0, 20, 50, 1000});
    }

    public static int getWinBase(Symbol symbol, int count) {
        // A count outside 1 to 5 throws ArrayIndexOutOfBoundsException.
        return matrix.get(symbol)[count - 1];
    }

    public static long getWin(Symbol symbol, int count) {
        // For example, BAR with count 4 gives 50 times the bet at Data.data.currentBetIndex.
        return getWinBase(symbol, count) * Data.data.betsArray[Data.data.currentBetIndex];
    }
}
