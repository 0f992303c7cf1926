/*
 * Cherry bonus panel holding a 2 by 10 grid of bulbs and a coin total, both refreshed from the
 * shared Data.data state. Each grid cell has an off bulb with an on bulb stacked on the same
 * center. drawByData lights the first cherryBonusCount on bulbs and also refreshes the total,
 * while drawByDataSumOnly updates only the total.
 */
package sk.garnorio.games.fruitpokerii.objects.bonus;

import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;

public class CherryBonus extends AGGroup {

    public BitmapText bonus = BitmapText.builder.getCoinsYellow(0);

    public AGSprite[] bulbsOff = new AGSprite[20];
    public AGSprite[] bulbsOn = new AGSprite[20];

    public CherryBonus(int x, int y) {
        super();

        setSize(260, 173);
        setPosition(x, y);

        bonus.setPosition(getWidth() - 10, -1);
        addActor(bonus);

        int rows = 2;
        int columns = 10;
        // count runs row by row, so indices 0 to 9 are the top row and 10 to 19 are the lower one.
        int count = 0;
        for(int row = 0; row < rows; row++) {
            for(int column = 0; column < columns; column++) {
                AGSprite sBG = new AGSprite(Asset.gfx_bonus_bulb_off);
                // Centers sit on a 24 px grid offset by 11 px plus half a bulb; row 1, column 3 is
                // centered at x = 11 + 72 + 12 = 95, y = 143 - 24 + 12 = 131.
                float x1 = 11 + (column * 24) + 12;
                float y1 = (143 - (row * 24)) + 12;
                sBG.setPosition(x1, y1,  Align.center);
                sBG.setOrigin(Align.center);
                sBG.saveOriginalPosition();
                addActor(sBG);
                bulbsOff[count] = sBG;

                AGSprite s = new AGSprite(Asset.gfx_bonus_bulb_on);
                s.setPosition(x1, y1,  Align.center);
                s.setOrigin(Align.center);
                s.saveOriginalPosition();
                s.invisible();
                addActor(s);
                bulbsOn[count] = s;

                count++;
            }
        }

        drawByData();
    }

    public void drawByData() {
        drawByDataSumOnly();

        for(int x = 0; x < bulbsOn.length; x++) {
            // Returns each on bulb to the spot saved in the constructor, undoing any move made
            // since.
            bulbsOn[x].setPositionAsOriginal();
            // A count of 20 or more lights every bulb, and zero or a negative count lights none.
            if(x < Data.data.cherryBonusCount) {
                bulbsOn[x].visible();
            } else {
                bulbsOn[x].invisible();
            }
        }
    }

    public void drawByDataSumOnly() {
        // A zero or negative sum hides the number rather than showing 0.
        if(Data.data.cherryBonusSum > 0) {
            bonus.setVisible(true);
            bonus.setNumberFormated(Data.data.cherryBonusSum);
        } else {
            bonus.setVisible(false);
        }
    }
}
