/*
 * Base for full-screen modal dialogs. It stacks a dark, 80% opaque backdrop under an optional
 * background image and starts hidden. Subclasses add their own actors and supply a close action,
 * which getCloseButton wires into a CloseDialogButton bound to this dialog.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;

public abstract class AbstractDialog extends AGGroup
{
    public AbstractDialog(Asset dialogBg)
    {
        // 750x1334 is the full design screen, so a dialog covers everything behind it.
        setSize(750, 1334);

        addActor(getDarkTransparentBackground());

        // A null asset gives a dialog with only the dark backdrop, as ProcessingDialog uses.
        if (dialogBg != null)
        {
            AGSprite dialogBgSprite = new AGSprite(dialogBg);
            dialogBgSprite.setPosition(0, 0);
            addActor(dialogBgSprite);
        }

        // Every dialog exists hidden until show is called.
        hide();
    }

    /**
     * Always returns true here. Subclasses such as RateDialog branch on the result.
     */
    public boolean show()
    {
        visible();
        return true;
    }

    public void hide()
    {
        invisible();
    }

    protected abstract PerformOnClose getPerformOnClose();

    public CloseDialogButton getCloseButton(int x, int y)
    {
        // Each call builds a new button, bound to this dialog and to whatever close action the
        // subclass returns at that moment.
        return new CloseDialogButton(this, x, y, getPerformOnClose());
    }

    /**
     * Darken transparent background for all dialogs.
     */
    public AGSprite getDarkTransparentBackground()
    {
        AGSprite darkTransparentBackground = new AGSprite(Asset.gfx_black);
        darkTransparentBackground.addAction(Actions.alpha(.8f));
        // The x offset of -292 starts the black sprite left of the dialog's own origin.
        darkTransparentBackground.setPosition(-292, 0);
        return darkTransparentBackground;
    }
}
