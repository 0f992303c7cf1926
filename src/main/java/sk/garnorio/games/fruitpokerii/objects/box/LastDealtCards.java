/*
 * Shows up to 15 recently dealt cards as small icons read from Data.data.cardsPackage, with the
 * newest in slot 0. drawByDataAll fills every slot from the package index and first stops the slot
 * 0 pulse. drawByDataWithQuestionMark then replaces slot 0 with a pulsing question mark.
 */
package sk.garnorio.games.fruitpokerii.objects.box;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;

public class LastDealtCards extends AGGroup {

    private AGSprite[] array = new AGSprite[15];
    /**
     * Slots run in a snake: left to right along the top row (y 149), right to left in the middle
     * row (y 87), then left to right along the bottom row (y 26).
     */
    private int[] posXs = new int[]{31, 81, 131, 181, 231,
            231, 181, 131, 81, 31,
            31, 81, 131, 181, 231};
    private int[] posYs = new int[]{149, 149, 149, 149, 149,
            87, 87, 87, 87, 87,
            26, 26, 26, 26, 26};

    public LastDealtCards(int x, int y) {
        setSize(262, 175);
        setPosition(x, y);
        for (int i = 0; i < array.length; i++) {
            AGSprite sprite = new AGSprite(Asset.gfx_last_diamond);
            sprite.setPosition(posXs[i], posYs[i], Align.center);
            sprite.setOrigin(Align.center);
            sprite.invisible();
            addActor(sprite);
            array[i] = sprite;
        }

        drawByDataWithQuestionMark();
    }

    public void drawByDataWithQuestionMark() {
        drawByDataAll(false);

        startQuestionMarkAnime();
    }

    public void drawByDataAll(boolean byBefore) {
        stopQuestionMarkAnime();
        for (int i = 0; i < array.length; i++) {
            // Slot i shows the card i places before the package index, one further back when
            // byBefore is set. For index 20, slot 0 gets card 20 and slot 14 gets card 6, or cards
            // 19 and 5 with byBefore. A null symbol hides the slot.
            int index = Data.data.cardsPackage.index - i - (byBefore ? 1 : 0);
            Symbol symbol = Data.data.cardsPackage.getByIndex(index);

            if (symbol != null) {
                array[i].setTexture(symbol.getAssetLast());
                array[i].saveOriginalPosition();
                array[i].visible();
            } else {
                array[i].invisible();
            }
            array[i].setScale(1);
        }
    }

    public void startQuestionMarkAnime() {
        array[0].visible();
        array[0].setTexture(Asset.gfx_last_question);
        ScaleToAction upAnime = Actions.scaleTo(1.15f, 1.15f, 0.1f);
        ScaleToAction downAnime = Actions.scaleTo(0.8f, 0.8f, 0.3f);
        array[0].addAction(Actions.forever(Actions.sequence(upAnime, downAnime)));
    }

    public void stopQuestionMarkAnime() {
        if (array[0] == null) {
            return;
        }
        array[0].clearActions();
        array[0].setScale(1);
        array[0].setTexture(Asset.gfx_last_diamond);
        array[0].invisible();
    }

}
