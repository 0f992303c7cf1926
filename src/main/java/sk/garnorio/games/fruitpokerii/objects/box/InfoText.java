/*
 * Shows one of the fixed game messages as a single centred text line. show replaces the text and,
 * when isActive is true, starts a repeating colour blink. Each show call stops any blink first, so
 * at most one blink loop runs and a plain message never keeps a leftover blink.
 */
package sk.garnorio.games.fruitpokerii.objects.box;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.utils.Colors;

public class InfoText extends BitmapText {

    public static final String TEXT_INSERT_COINS = "Insert coins please (hit INSERT COINS button)";
    public static final String TEXT_PRESS_DEAL_OR_BET = "Set bet and hit DEAL button";

    public static final String TEXT_SHUFFLING = "Shuffling of card deck";
    public static final String TEXT_DEALING_CARDS_1 = "Dealing cards";
    public static final String TEXT_DEALING_CARDS_2 = "Draw left cards";
    public static final String TEXT_WIN_BONUS_CHERRY = "You get cherry bonus!";
    public static final String TEXT_WIN_BONUS_POKER = "You get poker bonus!";
    public static final String TEXT_BONUS_CHERRY = "Cherry Bonus for 2 or more cherries!";
    public static final String TEXT_AUTOHOLDING = "Autohold";
    public static final String TEXT_PRESS_DRAW = "Hit DRAW button";
    public static final String TEXT_HOLD_OR_DEAL = "You can hold the best cards, or deal new.";

    public static final String TEXT_WIN = "Your win is ";
    public static final String TEXT_GAMBLE = "Guess if hidden card is high or low, or take win.";
    public static final String TEXT_GUESS_WRONG = "Wrong guess, it is unlucky.";
    public static final String TEXT_GUESS_RIGHT = "Right guess! You've doubled your win!";
    public static final String TEXT_GUESS_RIGHT_5_TIMES = "You are super lucky! 5 right guesses!";


    public InfoText(int x, int y) {
        super(Asset.fnt_lilita_32_shadow_1, Colors.TEXT_INFO_NORMAL, Align.center);
        setPosition(x, y);
        setText(TEXT_INSERT_COINS);
    }

    public void show(String text) {
        show(text, false);
    }

    public void show(String text, boolean isActive) {
        stopBlinking();
        setText(text);
        if (isActive) {
            startBlinking();
        }
    }


    /**
     * One loop lasts 6.7 s: the normal colour holds for 4.5 s, then jumps to the blink colour,
     * pauses 0.2 s and fades back over 0.3 s. It then jumps to the blink colour again, pauses 0.2
     * s and fades back over 1.5 s.
     */
    private void startBlinking() {
        ColorAction normal = Actions.color(Colors.TEXT_INFO_NORMAL);
        ColorAction blink = Actions.color(Colors.TEXT_INFO_BLINK);
        ColorAction blinkAgain = Actions.color(Colors.TEXT_INFO_BLINK);
        DelayAction blinkPause = Actions.delay(0.2f);
        ColorAction fadeFast = Actions.color(Colors.TEXT_INFO_NORMAL, 0.3f);
        ColorAction fadeSlow = Actions.color(Colors.TEXT_INFO_NORMAL, 1.5f);

        addAction(Actions.forever(Actions.sequence(normal, Actions.delay(4.5f), blink, blinkPause, fadeFast, blinkAgain, Actions.delay(0.2f), fadeSlow)));
    }

    private void stopBlinking() {
        // Clearing actions alone could freeze the colour partway through a fade, so the normal
        // colour is set explicitly.
        clearActions();
        setColor(Colors.TEXT_INFO_NORMAL);
    }

}
