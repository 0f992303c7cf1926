/*
 * Settings row that steps the game speed through 0, 1 and 2, then redraws the settings dialog.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;

public class SettingsButtonSpeed extends DialogButton
{
    public SettingsButtonSpeed(int x, int y)
    {
        super(x, y);
    }

    @Override
    public void touchDownEvent()
    {
        SoundPlayer.play(Asset.mfx_click);
        // The pre-increment and modulo wrap the speed: 2 becomes 3, and 3 % 3 is 0. So taps cycle
        // 0, 1, 2, 0.
        Data.data.settingsSpeed = ++Data.data.settingsSpeed % 3;

        OM.dialogSettings.drawByData();
    }
}
