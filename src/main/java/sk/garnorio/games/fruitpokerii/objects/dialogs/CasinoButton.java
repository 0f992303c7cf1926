/*
 * A 650x900 touch area that starts the casino game on any touch down.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import sk.garnorio.games.fruitpokerii.actions.GameActions;

public class CasinoButton extends DialogButton
{
    public CasinoButton(int x, int y)
    {
        super(x, y, 650, 900);
    }

    @Override
    public void touchDownEvent()
    {
        GameActions.openCasinoGame();
    }
}
