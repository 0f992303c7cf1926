/*
 * Draws the double-or-nothing gamble ladder: three number rows (double at top, current win in the
 * middle, zero at bottom), a background bar that moves behind the active row, and two columns of
 * cells, five above and five below the middle, lit as a bar growing outward. mark(index) builds a
 * deferred step that lights the cells for one position from 1 to 10. The start methods chain those
 * steps with 0.07 s delays into scene2d action sequences on the group. Each start method first
 * calls stopAllAnime, which clears running actions and restores the resting state that
 * setForTakeWin picks from Data.data.gambleIndex.
 */
package sk.garnorio.games.fruitpokerii.objects.box;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.utils.Colors;

public class DoubleOrZero extends AGGroup {

    /**
     * Distance the background bar moves from its base: up behind the double row (59 + 59 = 118) or
     * down behind the zero row (59 - 59 = 0).
     */
    private int SHIFT_Y = 59;
    private int BG_BASE_Y = 59;


    private AGSprite bg;
    private BitmapText textDouble, textWin, textZero;
    private AGSprite[] redLeftDown = new AGSprite[5];
    private AGSprite[] redLeftUp = new AGSprite[5];
    private AGSprite[] redRightDown = new AGSprite[5];
    private AGSprite[] redRightUp = new AGSprite[5];


    public DoubleOrZero(int x, int y) {
        bg = new AGSprite(Asset.gfx_double_or_nothing_bg_big);
        textDouble = BitmapText.builder.getCoinsYellow(0).align(Align.right);
        textWin = BitmapText.builder.getCoinsYellow(0).align(Align.right);
        textZero = BitmapText.builder.getCoinsYellow(0).align(Align.right);
        setSize(0, 0);
        setPosition(x, y);

        bg.setPosition(59, BG_BASE_Y);
        addActor(bg);

        // Right-aligned values at y 121, 63 and 4 form the double, win and zero rows, lining up
        // with the bar positions 118, 59 and 0.
        textDouble.setPosition(402, 121);
        addActor(textDouble);

        textWin.setPosition(402, 63);
        addActor(textWin);

        textZero.setPosition(402, 4);
        addActor(textZero);

        // redLeftUp/redRightUp get the upper cells (y 89..157), alpha 0.4 at i=0 up to 1.0 at i=4.
        // redLeftDown/redRightDown get the lower cells (y 1..69), alpha 1.0 at i=0 down to 0.4 at
        // i=4.
        for (int i = 0; i < 5; i++) {
            AGSprite redLeftUp = new AGSprite(Asset.gfx_double_or_nothing_cell);
            redLeftUp.setPosition(3, (89 + i * 17));
            redLeftUp.addAction(Actions.alpha((1f - 4 * 0.15f) + (i * 0.15f)));
            this.redLeftUp[i] = redLeftUp;
            addActor(redLeftUp);

            AGSprite redRightUp = new AGSprite(Asset.gfx_double_or_nothing_cell);
            redRightUp.setPosition(415, (89 + i * 17));
            redRightUp.addAction(Actions.alpha((1f - 4 * 0.15f) + (i * 0.15f)));
            this.redRightUp[i] = redRightUp;
            addActor(redRightUp);

            AGSprite redLeftDown = new AGSprite(Asset.gfx_double_or_nothing_cell);
            redLeftDown.setPosition(3, (1 + i * 17));
            redLeftDown.addAction(Actions.alpha(1f - (i * 0.15f)));
            this.redLeftDown[i] = redLeftDown;
            addActor(redLeftDown);

            AGSprite redRightDown = new AGSprite(Asset.gfx_double_or_nothing_cell);
            redRightDown.setPosition(415, (1 + i * 17));
            redRightDown.addAction(Actions.alpha(1f - (i * 0.15f)));
            this.redRightDown[i] = redRightDown;
            addActor(redRightDown);
        }
    }

    /**
     * From gambleIndex 5 onward, win goes on the double row and half of it on the win row, so win
     * 200 shows 200 and 100. Below 5, win goes on the win row and twice it on the double row, so
     * win 100 shows 100 and 200.
     */
    public void drawWinSumByData() {
        if (Data.data.gambleIndex >= 5) {
            textWin.setNumberFormated(Data.data.win / 2);
            textDouble.setNumberFormated(Data.data.win);
        } else {
            textWin.setNumberFormated(Data.data.win);
            textDouble.setNumberFormated(Data.data.win * 2);
        }
    }

    /**
     * Each mark step calls this first, so a step shows only its own cells instead of adding to the
     * previous ones.
     */
    public void unmarkAll() {
        for (int i = 0; i < 5; i++) {
            redLeftUp[i].invisible();
            redLeftDown[i].invisible();
            redRightUp[i].invisible();
            redRightDown[i].invisible();
        }
    }

    /**
     * Returns an action instead of changing cells at once, so the step takes effect when its
     * sequence reaches it. Index 6 to 10 lights index - 5 upper cells from the middle upward, so 8
     * lights cells 0 to 2. Index 1 to 5 lights lower cells index - 1 through 4, so 5 lights only
     * cell 4 and 1 lights all five. Callers pass 1 to 10, the range that fits the five-cell
     * arrays.
     */
    public Action mark(final int index) {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                unmarkAll();
                if (index > 5) {
                    for (int i = 0; i < index - 5; i++) {
                        redLeftUp[i].visible();
                        redRightUp[i].visible();
                    }
                } else {
                    for (int i = (index - 1); i <= 4; i++) {
                        redLeftDown[i].visible();
                        redRightDown[i].visible();
                    }
                }
            }
        });
    }

    /**
     * Loops while the player decides: the lit bar sweeps up to 10, down to 1 and back to 5. That
     * is 18 steps of 0.07 s, about 1.26 s a loop. The double row turns yellow at the top and the
     * zero row at the bottom, while the win row and the bar stay put.
     */
    public void startWaitAnime() {
        stopAllAnime();

        // Values are drawn once here, so a change to Data.data.win during the loop shows only
        // after the next drawWinSumByData call.
        drawWinSumByData();

        //initState
        textDouble.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
        textWin.setColor(Colors.TEXT_YELLOW);
        textZero.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
        bg.visible();
        bg.setY(BG_BASE_Y);

        final Action highlightDouble = Actions.run(new Runnable() {
            @Override
            public void run() {
                textDouble.setColor(Colors.TEXT_YELLOW);
                textZero.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
            }
        });

        final Action highlightZero = Actions.run(new Runnable() {
            @Override
            public void run() {
                textDouble.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
                textZero.setColor(Colors.TEXT_YELLOW);
            }
        });

        // Runs as the last step and clears the run-once state of both highlight actions, so they
        // fire again on the next loop.
        final Action restart = Actions.run(new Runnable() {
            @Override
            public void run() {
                highlightDouble.restart();
                highlightZero.restart();
            }
        });

        // Each parallel step lasts as long as its delay, so a step's cells stay lit for rate
        // seconds before the next mark replaces them.
        float rate = 0.07f;
        //run anime
        addAction(Actions.forever(Actions.sequence(
                Actions.parallel(mark(6), Actions.delay(rate)),
                Actions.parallel(mark(7), Actions.delay(rate)),
                Actions.parallel(mark(8), Actions.delay(rate)),
                Actions.parallel(mark(9), Actions.delay(rate)),
                Actions.parallel(mark(10), highlightDouble, Actions.delay(rate)),
                Actions.parallel(mark(9), Actions.delay(rate)),
                Actions.parallel(mark(8), Actions.delay(rate)),
                Actions.parallel(mark(7), Actions.delay(rate)),
                Actions.parallel(mark(6), Actions.delay(rate)),
                Actions.parallel(mark(5), Actions.delay(rate)),
                Actions.parallel(mark(4), Actions.delay(rate)),
                Actions.parallel(mark(3), Actions.delay(rate)),
                Actions.parallel(mark(2), Actions.delay(rate)),
                Actions.parallel(mark(1), highlightZero, Actions.delay(rate)),
                Actions.parallel(mark(2), Actions.delay(rate)),
                Actions.parallel(mark(3), Actions.delay(rate)),
                Actions.parallel(mark(4), Actions.delay(rate)),
                Actions.parallel(mark(5), Actions.delay(rate), restart)
        )));
    }

    /**
     * Plays one pass that does not repeat. When isUp is true, it moves the bar to the double row
     * and fills upper cells 6 to 10. Otherwise, it moves the bar to the zero row and fills lower
     * cells 5 down to 1. The last step's cells stay lit until another start call or stopAllAnime.
     */
    public void startGuessAnime(final boolean isUp) {
        stopAllAnime();

        final Action highlightDouble = Actions.run(new Runnable() {
            @Override
            public void run() {
                textDouble.setColor(Colors.TEXT_YELLOW);
                textWin.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
                textZero.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
                bg.visible();
                bg.setY(BG_BASE_Y + SHIFT_Y);
            }
        });

        final Action highlightZero = Actions.run(new Runnable() {
            @Override
            public void run() {
                textDouble.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
                textWin.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
                textZero.setColor(Colors.TEXT_YELLOW);
                bg.visible();
                bg.setY(BG_BASE_Y - SHIFT_Y);
            }
        });

        float rate = 0.07f;
        SequenceAction action = Actions.sequence();
        if (isUp) {
            action.addAction(Actions.parallel(highlightDouble, mark(6), Actions.delay(rate)));
            action.addAction(Actions.parallel(mark(7), Actions.delay(rate)));
            action.addAction(Actions.parallel(mark(8), Actions.delay(rate)));
            action.addAction(Actions.parallel(mark(9), Actions.delay(rate)));
            action.addAction(Actions.parallel(mark(10), Actions.delay(rate)));
        } else {
            action.addAction(Actions.parallel(highlightZero, mark(5), Actions.delay(rate)));
            action.addAction(Actions.parallel(mark(4), Actions.delay(rate)));
            action.addAction(Actions.parallel(mark(3), Actions.delay(rate)));
            action.addAction(Actions.parallel(mark(2), Actions.delay(rate)));
            action.addAction(Actions.parallel(mark(1), Actions.delay(rate)));
        }

        addAction(action);
    }

    /**
     * Blinks the bar on the double row and bounces the upper cells 6 to 10 and back to 7. The loop
     * then resumes at 6, so no step repeats at the turning point.
     */
    public void startSuperLuckyAnime() {
        stopAllAnime();

        //initState
        textWin.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
        textZero.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
        textDouble.setColor(Colors.TEXT_YELLOW);
        // Visibility is left to the blink action on bg, whose first step makes it visible.
        bg.setY(BG_BASE_Y + SHIFT_Y);

        float rate = 0.07f;
        SequenceAction action = new SequenceAction();
        action.addAction(Actions.parallel(mark(6), Actions.delay(rate)));
        action.addAction(Actions.parallel(mark(7), Actions.delay(rate)));
        action.addAction(Actions.parallel(mark(8), Actions.delay(rate)));
        action.addAction(Actions.parallel(mark(9), Actions.delay(rate)));
        action.addAction(Actions.parallel(mark(10), Actions.delay(rate)));
        action.addAction(Actions.parallel(mark(9), Actions.delay(rate)));
        action.addAction(Actions.parallel(mark(8), Actions.delay(rate)));
        action.addAction(Actions.parallel(mark(7), Actions.delay(rate)));
        addAction(Actions.forever(action));

        bg.addAction(Actions.forever(Actions.sequence(
                Actions.visible(true),
                Actions.delay(0.07f),
                Actions.visible(false),
                Actions.delay(0.07f)
        )));
    }


    /**
     * The blink from startSuperLuckyAnime runs on bg itself, so clearing only the group's actions
     * would leave it running. setForTakeWin then makes bg visible again in case the blink left it
     * hidden.
     */
    public void stopAllAnime() {
        clearActions();
        bg.clearActions();

        setForTakeWin();
    }

    /**
     * Resting state: all cells off and all rows blue. The row holding the amount to take then
     * turns yellow with the bar behind it: the double row from gambleIndex 5 onward, the win row
     * before, matching drawWinSumByData.
     */
    public void setForTakeWin() {
        unmarkAll();
        textDouble.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
        textWin.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
        textZero.setColor(Colors.TEXT_BLUE_REMAINING_COUNT);
        bg.visible();
        if (Data.data.gambleIndex >= 5) {
            bg.setY(BG_BASE_Y + SHIFT_Y);
            textDouble.setColor(Colors.TEXT_YELLOW);
        } else {
            bg.setY(BG_BASE_Y);
            textWin.setColor(Colors.TEXT_YELLOW);
        }
    }

}
