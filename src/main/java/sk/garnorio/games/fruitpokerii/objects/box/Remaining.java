/*
 * Shows a HIGH row and a LOW row of symbols, each with the count of such cards still in the deck.
 * drawByData reads these counts from Data.data.cardsPackage. The counts can also blink in a loop
 * until stopped.
 */
package sk.garnorio.games.fruitpokerii.objects.box;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.utils.Colors;

/**
 * Gamble help in place of the paytable: the high and the low symbols, each row with the count of
 * such cards left in the deck.
 */
public class Remaining extends AGGroup {

    /**
     * Field initialisers run before the constructor body, so BitmapText.builder must already be
     * set when a Remaining is created.
     */
    private BitmapText high = BitmapText.builder.getCoinsYellow(0);
    private BitmapText low = BitmapText.builder.getCoinsYellow(0);

    public Remaining(int x, int y) {
        // The size must be set before addRow, which places each count at getWidth() - 10, that is
        // x = 532.
        setSize(542, 228);
        setPosition(x, y);
        addRow("HIGH", Symbol.highSymbols, high, 140);
        addRow("LOW", Symbol.lowSymbols, low, 40);
        drawByData();
    }

    /**
     * Lays out one row at height y: the label at x 10, then the symbols every 32 pixels from x
     * 110, and the count near the right edge. For example, three symbols sit at x 110, 142 and
     * 174.
     */
    private void addRow(String name, Iterable<Symbol> symbols, BitmapText count, int y) {
        BitmapText label = BitmapText.builder.getInfoText(name);
        label.align(Align.left);
        label.setPosition(10, y);
        addActor(label);

        int x = 110;
        for (Symbol symbol : symbols) {
            AGSprite sprite = new AGSprite(symbol.getAsset24());
            sprite.setPosition(x, y);
            addActor(sprite);
            x += 32;
        }

        count.setPosition(getWidth() - 10, y);
        addActor(count);
    }

    public void drawByData() {
        high.setNumber(Data.data.cardsPackage.getRemainingHigh());
        low.setNumber(Data.data.cardsPackage.getRemainingLow());
    }

    /** The counts blink between blue and yellow while the player decides. */
    public void startWaitAnime() {
        // Clearing first keeps a repeated call from stacking a second endless loop.
        stopAllAnime();
        addAction(Actions.forever(Actions.sequence(color(Colors.TEXT_BLUE_REMAINING_COUNT), Actions.delay(0.4f),
                color(Colors.TEXT_YELLOW), Actions.delay(0.4f))));
    }

    /**
     * Wrapping the colour change in Actions.run makes it happen as a step of the sequence, between
     * the 0.4 s delays, which gives one full blink every 0.8 s.
     */
    private com.badlogic.gdx.scenes.scene2d.Action color(final Color color) {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                high.setColor(color);
                low.setColor(color);
            }
        });
    }

    public void stopAllAnime() {
        // The loop may have stopped on blue, so the counts are reset to yellow.
        clearActions();
        high.setColor(Colors.TEXT_YELLOW);
        low.setColor(Colors.TEXT_YELLOW);
    }
}
