/*
 * Scores the current hand in OM.cards.cards and keeps the results in static fields, which callers
 * then read through the query methods. checkWin finds the paying combination and checkChance finds
 * a partial one, optionally counting only held cards. Each check clears its own three fields. It
 * then tries symbol and count pairs in a fixed priority order and keeps the first exact match. A
 * joker counts toward every symbol. The fields stay as they are until the matching check method is
 * called again after the cards change.
 */
package sk.garnorio.games.fruitpokerii.data;

import java.util.ArrayList;
import java.util.List;

import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.objects.cards.Card;

public class WinChecker {
    /**
     * Null, 0 and null after checkWin finds nothing; otherwise the matched symbol, its count and
     * the card positions that formed it.
     */
    public static Symbol winSymbol;
    public static int winCount;
    public static Integer[] winPositions;

    /**
     * Same layout as the win fields, filled by checkChance.
     */
    public static Symbol chanceSymbol;
    public static int chanceCount;
    public static Integer[] chancePositions;

    /**
     * Returns 0 instead of failing when no match was recorded.
     */
    public static int winPositionsCount() {
        return winPositions == null ? 0 : winPositions.length;
    }

    public static int chancePositionsCount() {
        return chancePositions == null ? 0 : chancePositions.length;
    }

    /**
     * For example, three bells give WinMatrix base 5 times the current bet.
     */
    public static long getWin() {
        if (isWin())
            return WinMatrix.getWin(winSymbol, winCount);
        return 0;
    }

    public static boolean isWin() {
        return winCount > 0;
    }

    public static boolean isChance() {
        return chanceCount > 0;
    }

    /**
     * Higher counts come before lower ones, and within a count BAR comes before CHERRY, BELL,
     * MELON, PLUM and LEMON. DIAMOND is tried only at five, so four diamonds never win here.
     */
    public static void checkWin() {
        winSymbol = null;
        winCount = 0;
        winPositions = null;

        // Jokers are wild here, so four bars plus a joker count as five bars and stop at this
        // line.
        if (isWin(Symbol.BAR, 5)) return;
        if (isWin(Symbol.CHERRY, 5)) return;
        if (isWin(Symbol.BELL, 5)) return;
        if (isWin(Symbol.MELON, 5)) return;
        if (isWin(Symbol.PLUM, 5)) return;
        if (isWin(Symbol.LEMON, 5)) return;
        if (isWin(Symbol.DIAMOND, 5)) return;
        if (isWin(Symbol.BAR, 4)) return;
        if (isWin(Symbol.CHERRY, 4)) return;
        if (isWin(Symbol.BELL, 4)) return;
        if (isWin(Symbol.MELON, 4)) return;
        if (isWin(Symbol.PLUM, 4)) return;
        if (isWin(Symbol.LEMON, 4)) return;
        if (isWin(Symbol.BAR, 3)) return;
        if (isWin(Symbol.CHERRY, 3)) return;
        if (isWin(Symbol.BELL, 3)) return;
        if (isWin(Symbol.MELON, 3)) return;
        if (isWin(Symbol.PLUM, 3)) return;
        if (isWin(Symbol.LEMON, 3)) return;
        // Reached only when no three-or-more combination matched. It pays only when exactly one
        // card is a joker, because the joker count must equal 1.
        isWin(Symbol.JOKER, 1);
    }

    /**
     * With heldCheck false, every card counts. With true, only positions marked in
     * Data.data.heldInfo count. Unlike checkWin, this also accepts pairs.
     */
    public static void checkChance(boolean heldCheck) {
        chanceSymbol = null;
        chanceCount = 0;
        chancePositions = null;

        if (isChance(Symbol.BAR, 5, heldCheck)) return;
        if (isChance(Symbol.CHERRY, 5, heldCheck)) return;
        if (isChance(Symbol.BELL, 5, heldCheck)) return;
        if (isChance(Symbol.MELON, 5, heldCheck)) return;
        if (isChance(Symbol.PLUM, 5, heldCheck)) return;
        if (isChance(Symbol.LEMON, 5, heldCheck)) return;
        if (isChance(Symbol.DIAMOND, 5, heldCheck)) return;
        if (isChance(Symbol.BAR, 4, heldCheck)) return;
        if (isChance(Symbol.CHERRY, 4, heldCheck)) return;
        if (isChance(Symbol.BELL, 4, heldCheck)) return;
        if (isChance(Symbol.MELON, 4, heldCheck)) return;
        if (isChance(Symbol.PLUM, 4, heldCheck)) return;
        if (isChance(Symbol.LEMON, 4, heldCheck)) return;
        if (isChance(Symbol.BAR, 3, heldCheck)) return;
        if (isChance(Symbol.CHERRY, 3, heldCheck)) return;
        if (isChance(Symbol.BELL, 3, heldCheck)) return;
        if (isChance(Symbol.MELON, 3, heldCheck)) return;
        if (isChance(Symbol.PLUM, 3, heldCheck)) return;
        if (isChance(Symbol.LEMON, 3, heldCheck)) return;
        if (isChance(Symbol.BAR, 2, heldCheck)) return;
        if (isChance(Symbol.CHERRY, 2, heldCheck)) return;
        if (isChance(Symbol.BELL, 2, heldCheck)) return;
        if (isChance(Symbol.MELON, 2, heldCheck)) return;
        if (isChance(Symbol.PLUM, 2, heldCheck)) return;
        if (isChance(Symbol.LEMON, 2, heldCheck)) return;
        // The && short-circuit limits the four- and three-diamond checks to held-card mode, and
        // both come after the pairs.
        if (heldCheck && isChance(Symbol.DIAMOND, 4, heldCheck)) return;
        if (isChance(Symbol.JOKER, 1, heldCheck)) return;
        if (heldCheck) isChance(Symbol.DIAMOND, 3, heldCheck);
    }

    private static boolean isChance(Symbol symbol, int count, boolean heldCheck) {
        CountAndPositions cp = getCountAndPositions(symbol, heldCheck);

        // This needs exact equality, so five bars do not satisfy count 4. A larger count is
        // caught only by its own earlier entry.
        if (cp.count == count) {
            setChance(symbol, heldCheck);
            return true;
        } else
            return false;
    }

    private static boolean isWin(Symbol symbol, int count) {
        CountAndPositions cp = getCountAndPositions(symbol, false);

        if (cp.count == count) {
            setWin(symbol);
            return true;
        } else
            return false;
    }

    private static void setChance(Symbol symbol, boolean heldCheck) {
        chanceSymbol = symbol;
        // This recount returns the same count that isChance just matched, so chanceCount equals
        // count.
        CountAndPositions cp = getCountAndPositions(symbol, heldCheck);
        chanceCount = cp.count;
        chancePositions = cp.positions;
    }

    /**
     * Recounts with heldCheck false, the same as isWin, so winCount equals the count that just
     * matched.
     */
    private static void setWin(Symbol symbol) {
        winSymbol = symbol;
        CountAndPositions cp = getCountAndPositions(symbol, false);
        winCount = cp.count;
        winPositions = cp.positions;
    }

    /**
     * Counts the cards whose symbol is the given one or JOKER; for JOKER itself that means jokers
     * only. With cards BAR, JOKER, LEMON, BAR, PLUM at positions 0 to 4 and symbol BAR, the count
     * is 3 and the positions are [0, 1, 3], in card order.
     */
    private static CountAndPositions getCountAndPositions(Symbol symbol, boolean heldCheck) {
        int count = 0;
        List<Integer> positions = new ArrayList<Integer>();

        for (Card card : OM.cards.cards) {
            if (card.symbol == symbol || card.symbol == Symbol.JOKER) {
                if (heldCheck) {
                    // heldInfo is indexed by each card's positionIndex.
                    if (Data.data.heldInfo.heldInfo[card.positionIndex]) {
                        count++;
                        positions.add(card.positionIndex);
                    }
                } else {
                    count++;
                    positions.add(card.positionIndex);
                }
            }
        }

        return new CountAndPositions(count, positions.toArray(new Integer[positions.size()]));
    }

    /**
     * Takes the last non-joker symbol as the target, then counts that symbol plus jokers. Four
     * lemons and a joker give 5, so the result is true. If every card is a joker the target stays
     * null, and only the jokers are counted.
     */
    public static boolean is5Symbol() {
        Symbol symbolForChecking = null;

        for (Card card : OM.cards.cards)
            if (card.symbol != Symbol.JOKER)
                symbolForChecking = card.symbol;

        int count = 0;

        for (Card card : OM.cards.cards)
            if (card.symbol == symbolForChecking || card.symbol == Symbol.JOKER)
                count++;

        return count == 5;
    }
}
