/*
 * Credit box that shows Data.data.credit and, when signalled, swaps the number for a blinking red
 * background. startNoCreditAnimation shows the red sprite and loops its texture between two
 * shades. stopNoCreditAnimation clears the group's actions and brings the number back. Starting
 * twice adds a second loop, and one stop clears both.
 */
package sk.garnorio.games.fruitpokerii.objects.box;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;

public class CreditBox extends AGGroup {

    private BitmapText credit = BitmapText.builder.getCoinsYellow(0);

    private AGSprite redBg = new AGSprite(Asset.gfx_credit_red_bg);

    public CreditBox(int x, int y) {
        super();
        setSize(442, 60);
        setPosition(x, y);

        // Shifted 3 px left and down from the box's corner, behind the number added next.
        redBg.setPosition(-3, -3);
        redBg.invisible();
        addActor(redBg);

        credit.setPosition(getWidth() - 12, 4);
        addActor(credit);

        drawByData();
    }

    public void drawByData() {
        // Updates only the number and leaves the red blinking state as it is.
        credit.setNumberFormated(Data.data.credit);
    }

    private Action toDark() {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                redBg.setTexture(Asset.gfx_credit_red_bg_2);
            }
        });
    }

    private Action toLight() {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                redBg.setTexture(Asset.gfx_credit_red_bg);
            }
        });
    }

    public void startNoCreditAnimation() {
        redBg.visible();

        credit.setVisible(false);

        // Each cycle sets the dark texture and holds 0.5 s, then sets the light one and holds 0.2
        // s. The run actions finish at once, so the delays alone set the timing.
        RepeatAction toDarkToLightLoop = Actions.forever(
                Actions.sequence(Actions.parallel(toDark(), Actions.delay(0.5f)),
                Actions.parallel(toLight(), Actions.delay(0.2f)))
        );
        addAction(toDarkToLightLoop);
    }

    public void stopNoCreditAnimation() {
        // Removes every action on this group, not only the blink loop.
        clearActions();

        redBg.invisible();
        credit.setVisible(true);
    }
}
