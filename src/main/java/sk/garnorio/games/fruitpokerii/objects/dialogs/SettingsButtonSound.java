/*
 * Settings row that turns sound on or off. It redraws the settings dialog and sets the audio
 * volume to normal or mute to match.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.sound.AudioPlayer;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;

public class SettingsButtonSound extends DialogButton
{
    public SettingsButtonSound(int x, int y)
    {
        super(x, y);
    }

    @Override
    public void touchDownEvent()
    {
        // The flag is flipped before the click plays, so the click itself runs under the new
        // setting.
        Data.data.settingsSound = !Data.data.settingsSound;
        SoundPlayer.play(Asset.mfx_click);

        OM.dialogSettings.drawByData();

        // The volume follows the new flag value.
        if (Data.data.settingsSound)
        {
            AudioPlayer.setVolumeNormal();
        }
        else
        {
            AudioPlayer.setVolumeMute();
        }
    }
}
