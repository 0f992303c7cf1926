/*
 * Default-size dialog row that starts the game rating action on touch down.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import sk.garnorio.games.fruitpokerii.actions.GameActions;
import sk.garnorio.games.fruitpokerii.data.DebugHelper;

public class DialogButtonRate extends DialogButton
{
    public DialogButtonRate(int x, int y)
    {
        super(x, y);
        if (DebugHelper.debugShapes)
        {
            // Debug outlines are drawn only when debugShapes is on.
            debug();
        }
    }

    @Override
    public void touchDownEvent()
    {
        GameActions.rateGame();
    }
}
