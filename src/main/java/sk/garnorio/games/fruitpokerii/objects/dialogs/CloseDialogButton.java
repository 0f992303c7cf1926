/*
 * A 150x150 invisible touch area that closes a dialog. On touch down it plays a click, hides the
 * dialog it was given, then runs the optional close action.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import sk.garnorio.games.fruitpokerii.data.DebugHelper;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;

public class CloseDialogButton extends AGGroup
{
    private AbstractDialog objectToClose;
    private PerformOnClose performOnClose;

    public CloseDialogButton(AbstractDialog objectToClose, int x, int y, PerformOnClose performOnClose)
    {
        if (DebugHelper.debugShapes)
        {
            debug();
        }

        setSize(150, 150);
        setPosition(x, y);
        this.objectToClose = objectToClose;
        this.performOnClose = performOnClose;
        // The order is sound, then hide, then the close action, so the action runs with the dialog
        // already hidden. Returning true claims the touch.
        addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                SoundPlayer.play(Asset.mfx_click);
                // Either reference may be null, and each null step is just skipped.
                if (CloseDialogButton.this.objectToClose != null)
                {
                    CloseDialogButton.this.objectToClose.hide();
                }
                if (performOnClose != null)
                {
                    performOnClose.perform();
                }
                return true;
            }
        });
    }
}
