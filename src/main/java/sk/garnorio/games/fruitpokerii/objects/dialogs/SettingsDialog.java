/*
 * Settings dialog. Tap rows change values in Data.data, and indicator sprites reflect them. Each
 * row button changes the shared data, then calls drawByData on the dialog held in OM, which sets
 * every indicator's texture from the data. Closing the dialog saves all settings through
 * PersistenceManager, so changes stay in memory until then.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.persistence.PersistenceManager;

public class SettingsDialog extends AbstractDialog
{
    /**
     * These starting textures are only placeholders. drawByData in the constructor replaces them
     * from the data.
     */
    private AGSprite spriteSound = new AGSprite(Asset.gfx_settings_on);
    private AGSprite spriteAutohold = new AGSprite(Asset.gfx_settings_on);
    private AGSprite spriteSpeed = new AGSprite(Asset.gfx_settings_normal);
    private AGSprite spriteNotifi = new AGSprite(Asset.gfx_settings_off);

    /**
     * The rows are 100 px apart, from y 958 down to 658. Each indicator sits at its row's y + 33.
     */
    private DialogButton buttonSound    = new SettingsButtonSound(50, 958);
    private DialogButton buttonAutohold = new SettingsButtonAutohold(50, 858);
    private DialogButton buttonSpeed    = new SettingsButtonSpeed(50, 758);
    private DialogButton buttonNotifi   = new SettingsButtonNotifi(50, 658);
    /**
     * The rate row is 131 px below the notifications row, not 100.
     */
    private DialogButton buttonRate     = new DialogButtonRate(50, 527);

    public SettingsDialog()
    {
        super(Asset.gfx_dialog_settings);
        addActor(getCloseButton(575, 1060));

        // The saved position is the anchor drawByData restores after each texture swap.
        spriteSound.setPosition(670, 991, Align.bottomRight);
        spriteSound.saveOriginalPosition(670, 991, Align.bottomRight);
        addActor(spriteSound);

        spriteAutohold.setPosition(670, 891, Align.bottomRight);
        spriteAutohold.saveOriginalPosition(670, 891, Align.bottomRight);
        addActor(spriteAutohold);

        spriteSpeed.setPosition(670, 791, Align.bottomRight);
        spriteSpeed.saveOriginalPosition(670, 791, Align.bottomRight);
        addActor(spriteSpeed);

        spriteNotifi.setPosition(670, 691, Align.bottomRight);
        spriteNotifi.saveOriginalPosition(670, 691, Align.bottomRight);
        addActor(spriteNotifi);

        // Added after the sprites, so the touch areas sit on top of them and get the touches.
        addActor(buttonSound);
        addActor(buttonAutohold);
        addActor(buttonSpeed);
        addActor(buttonNotifi);
        addActor(buttonRate);

        // Syncs the indicators with the data already loaded, before the dialog is first shown.
        drawByData();
    }

    @Override
    protected PerformOnClose getPerformOnClose()
    {
        // A new callback on each call. Saving on close is what keeps toggles made in this dialog.
        return new PerformOnClose()
        {
            @Override
            public void perform()
            {
                PersistenceManager.save();
            }
        };
    }

    public void drawByData()
    {
        if (Data.data.settingsSound)
        {
            spriteSound.setTexture(Asset.gfx_settings_on);
            // Restoring the bottom-right anchor after the swap keeps the indicator's right edge at
            // x 670.
            spriteSound.setPositionAsOriginal();
        }
        else
        {
            spriteSound.setTexture(Asset.gfx_settings_off);
            spriteSound.setPositionAsOriginal();
        }

        if (Data.data.settingsAutohold)
        {
            spriteAutohold.setTexture(Asset.gfx_settings_on);
            spriteAutohold.setPositionAsOriginal();
        }
        else
        {
            spriteAutohold.setTexture(Asset.gfx_settings_off);
            spriteAutohold.setPositionAsOriginal();
        }

        // A speed outside 0 to 2 leaves the sprite showing its previous texture.
        if (Data.data.settingsSpeed == 0)
        {
            spriteSpeed.setTexture(Asset.gfx_settings_slow);
            spriteSpeed.setPositionAsOriginal();
        }
        else if (Data.data.settingsSpeed == 1)
        {
            spriteSpeed.setTexture(Asset.gfx_settings_normal);
            spriteSpeed.setPositionAsOriginal();
        }
        else if (Data.data.settingsSpeed == 2)
        {
            spriteSpeed.setTexture(Asset.gfx_settings_fast);
            spriteSpeed.setPositionAsOriginal();
        }

        if (Data.data.settingsNotifications)
        {
            spriteNotifi.setTexture(Asset.gfx_settings_on);
            spriteNotifi.setPositionAsOriginal();
        }
        else
        {
            spriteNotifi.setTexture(Asset.gfx_settings_off);
            spriteNotifi.setPositionAsOriginal();
        }
    }
}
