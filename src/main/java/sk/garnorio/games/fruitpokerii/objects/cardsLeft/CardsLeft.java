/*
 * Shows how many cards are left in the deck: one total plus one count for each of the eight
 * symbols. The constructor creates the text actors and sets each count to its starting value. The
 * caller then lowers a symbol's count, and the total, with decrement each time a card of that
 * symbol is drawn, and calls resetCounts to start from a full deck again.
 */
package sk.garnorio.games.fruitpokerii.objects.cardsLeft;

import java.util.HashMap;
import java.util.Map;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;

public class CardsLeft extends AGGroup
{
    /**
     * Total shown at the top right, at (177, 2). It starts at 0 until resetCounts sets it.
     */
    private BitmapText              countTotal  = BitmapText.builder.getCardsLeftTotal(0L);
    /**
     * One text actor per symbol. decrement and resetCounts look them up here, so a symbol missing
     * from this map has no count.
     */
    private Map<Symbol, BitmapText> counts      = new HashMap<>();

    public CardsLeft(int x, int y)
    {
        setSize(191, 230);
        setPosition(x, y);

        countTotal.setPosition(177,  2);
        addActor(countTotal);

        // Two columns, x 85 and x 176, with four rows each, running from y 175 down to 49 in steps
        // of 42.
        counts.put(Symbol.BAR,     BitmapText.builder.getCardsLeft( 85, 175, 0L));
        counts.put(Symbol.BELL,    BitmapText.builder.getCardsLeft( 85, 133, 0L));
        counts.put(Symbol.MELON,   BitmapText.builder.getCardsLeft( 85, 91,  0L));
        counts.put(Symbol.PLUM,    BitmapText.builder.getCardsLeft( 85, 49,  0L));
        counts.put(Symbol.LEMON,   BitmapText.builder.getCardsLeft(176, 175, 0L));
        counts.put(Symbol.CHERRY,  BitmapText.builder.getCardsLeft(176, 133, 0L));
        counts.put(Symbol.DIAMOND, BitmapText.builder.getCardsLeft(176, 91,  0L));
        counts.put(Symbol.JOKER,   BitmapText.builder.getCardsLeft(176, 49,  0L));
        for (BitmapText value : counts.values())
        {
            addActor(value);
        }

        // The builders create every count at 0, so this call is what puts the real starting values
        // on screen.
        resetCounts();
    }

    /**
     * The total goes down before the symbol lookup. A symbol that is not a key here, null
     * included, gets null from the map and fails only after the total has already dropped.
     */
    public void decrement(Symbol symbol)
    {
        countTotal.decrement();
        counts.get(symbol).decrement();
    }

    public void resetCounts()
    {
        // The total comes from the package data and is set apart from the per-symbol values below.
        // Nothing here checks that they add up.
        countTotal.setNumber(Data.data.cardsPackage.getCountOfFullPackage());

        counts.get(Symbol.BAR)    .setNumber(Symbol.BAR.getCardsCount());
        counts.get(Symbol.BELL)   .setNumber(Symbol.BELL.getCardsCount());
        counts.get(Symbol.MELON)  .setNumber(Symbol.MELON.getCardsCount());
        counts.get(Symbol.PLUM)   .setNumber(Symbol.PLUM.getCardsCount());
        counts.get(Symbol.LEMON)  .setNumber(Symbol.LEMON.getCardsCount());
        counts.get(Symbol.CHERRY) .setNumber(Symbol.CHERRY.getCardsCount());
        counts.get(Symbol.DIAMOND).setNumber(Symbol.DIAMOND.getCardsCount());
        counts.get(Symbol.JOKER)  .setNumber(Symbol.JOKER.getCardsCount());
    }
}
