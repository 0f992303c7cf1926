/*
 * Poker bonus panel with four fruit symbols in columns, each topped by a row of four bulbs, plus a
 * coin total, all refreshed from Data.data. The constructor builds every sprite once. drawByData
 * first turns each symbol off and hides its lit bulbs. It then lights the symbols flagged true in
 * pokerBonusSymbols by swapping textures through symbolOn and showing their bulbs.
 * drawByDataSumOnly updates only the total.
 */
package sk.garnorio.games.fruitpokerii.objects.bonus;

import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;

public class PokerBonus extends AGGroup {

    public BitmapText bonus = BitmapText.builder.getCoinsYellow(0);

    /**
     * Keys are the four symbols put in the constructor, and drawByData resets exactly this key
     * set.
     */
    public Map<Symbol, AGSprite> symbols = new HashMap<>();

    public Map<Symbol, AGSprite[]> bulbsOff = new HashMap<>();
    public Map<Symbol, AGSprite[]> bulbsOn = new HashMap<>();

    /**
     * Four lit-bulb sprites per symbol whose lower-left corner sits at the symbol sprite's center,
     * hidden until the symbol is lit.
     */
    public Map<Symbol, AGSprite[]> bulbsUnder = new HashMap<>();

    /**
     * Collects every on and under bulb, 32 in all, but no off bulbs.
     */
    public List<AGSprite> allBulbs = new ArrayList<>();

    public PokerBonus(int x, int y) {
        super();

        setSize(471, 173);
        setPosition(x, y);

        symbols.put(Symbol.CHERRY, new AGSprite(Asset.gfx_bonus_cherry_off));
        symbols.put(Symbol.BELL, new AGSprite(Asset.gfx_bonus_bell_off));
        symbols.put(Symbol.MELON, new AGSprite(Asset.gfx_bonus_melon_off));
        symbols.put(Symbol.PLUM, new AGSprite(Asset.gfx_bonus_plum_off));

        bonus.setPosition(getWidth() - 10, -3);
        addActor(bonus);

        // Left edges of four 115 px wide columns; bulbs start 4 px in and step 24 px, so the
        // leftmost column's last bulb sits at x = 11 + 4 + 72 = 87.
        int[] baseX = new int[]{11, 126, 241, 356};
        int column = -1;
        // This array, not the map's order, fixes the columns: BELL is leftmost and CHERRY
        // rightmost.
        for(Symbol symbol : new Symbol[]{Symbol.BELL, Symbol.MELON, Symbol.PLUM, Symbol.CHERRY}) {
            column++;

            AGSprite symbolSprite = symbols.get(symbol);
            symbolSprite.setPosition(baseX[column] + 8, 50);

            bulbsOff.put(symbol, new AGSprite[4]);
            for(int bx = 0; bx < 4; bx++) {
                AGSprite so = new AGSprite(Asset.gfx_bonus_bulb_off);
                so.setPosition(baseX[column] + 4 + (24 * bx), 143);
                addActor(so);
                bulbsOff.get(symbol)[bx] = so;
            }

            bulbsUnder.put(symbol, new AGSprite[4]);
            for(int bx = 0; bx < 4; bx++) {
                AGSprite sBG = new AGSprite(Asset.gfx_bonus_bulb_on);
                sBG.setPosition((symbolSprite.getX() + (symbolSprite.getWidth() / 2)), symbolSprite.getY() + (symbolSprite.getHeight() / 2));
                sBG.setOrigin(Align.center);
                sBG.saveOriginalPosition();
                sBG.invisible();
                addActor(sBG);
                bulbsUnder.get(symbol)[bx] = sBG;
                allBulbs.add(sBG);
            }

            // Added after the under bulbs and before the on bulbs, so it draws above the former
            // and below the latter.
            addActor(symbolSprite);

            bulbsOn.put(symbol, new AGSprite[4]);
            for(int bx = 0; bx < 4; bx++) {
                AGSprite s = new AGSprite(Asset.gfx_bonus_bulb_on);
                // Placed exactly over the matching off bulb, so showing it hides the off one
                // beneath.
                s.setPosition(baseX[column] + 4 + (24 * bx), 143);
                s.setOrigin(Align.center);
                s.saveOriginalPosition();
                s.invisible();
                addActor(s);
                bulbsOn.get(symbol)[bx] = s;
                allBulbs.add(s);
            }
        }

        drawByData();
    }

    public void drawByDataSumOnly() {
        if(Data.data.pokerBonusSum > 0) {
            bonus.setVisible(true);
            bonus.setNumberFormated(Data.data.pokerBonusSum);
        } else {
            bonus.setVisible(false);
        }
    }

    public void drawByData() {
        drawByDataSumOnly();

        // Each pass resets a single symbol, so the map's unordered key set does not change the
        // result.
        for(Symbol symbol : symbols.keySet()) {
            symbolOff(symbol);

            for(AGSprite so : bulbsOn.get(symbol)) {
                so.invisible();
                so.setPositionAsOriginal();
            }
            for(AGSprite s : bulbsUnder.get(symbol)) {
                s.invisible();
                s.setPositionAsOriginal();
            }
        }

        // Only symbols flagged true light up; symbols that are absent or flagged false stay off
        // from the reset above.
        for(Symbol symbol : Data.data.pokerBonusSymbols.keySet()) {
            if(Data.data.pokerBonusSymbols.get(symbol)) {
                symbolOn(symbol);

                for (AGSprite s : bulbsOn.get(symbol)) {
                    s.visible();
                }
                for (AGSprite s : bulbsUnder.get(symbol)) {
                    s.visible();
                }
            }
        }
    }

    public void symbolOn(Symbol symbol) {
        // Each case picks the lit texture for the symbol, and symbolOff mirrors this with the
        // unlit ones.
        Asset s = null;
        switch (symbol) {
            case CHERRY:
                s =Asset.gfx_bonus_cherry_on;
                break;
            case BELL:
                s = Asset.gfx_bonus_bell_on;
                break;
            case MELON:
                s = Asset.gfx_bonus_melon_on;
                break;
            case PLUM:
                s = Asset.gfx_bonus_plum_on;
                break;
        }
        symbols.get(symbol).setTexture(s);
    }

    public void symbolOff(Symbol symbol) {
        Asset s = null;
        switch (symbol) {
            case CHERRY:
                s =Asset.gfx_bonus_cherry_off;
                break;
            case BELL:
                s = Asset.gfx_bonus_bell_off;
                break;
            case MELON:
                s = Asset.gfx_bonus_melon_off;
                break;
            case PLUM:
                s = Asset.gfx_bonus_plum_off;
                break;
        }
        symbols.get(symbol).setTexture(s);
    }
}
