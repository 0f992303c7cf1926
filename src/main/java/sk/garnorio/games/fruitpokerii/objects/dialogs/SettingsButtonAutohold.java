/*
 * Settings row that turns autohold on or off in the shared data and redraws the settings dialog to
 * match.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;

public class SettingsButtonAutohold extends DialogButton
{
    public SettingsButtonAutohold(int x, int y)
    {
        super(x, y);
    }

    @Override
    public void touchDownEvent()
    {
        SoundPlayer.play(Asset.mfx_click);
        // Only memory changes here. The value is saved when the settings dialog is closed.
        Data.data.settingsAutohold = !Data.data.settingsAutohold;

        OM.dialogSettings.drawByData();
    }
}
