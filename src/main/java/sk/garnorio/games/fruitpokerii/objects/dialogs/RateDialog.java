/*
 * Dialog asking the user to rate the game, with a rate button and a close button. Each show turns
 * the rate button off for one second before it accepts touches.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import sk.garnorio.games.fruitpokerii.enums.Asset;

public class RateDialog extends AbstractDialog
{
    /**
     * Only y 550 is kept. The constructor replaces x after resizing.
     */
    private DialogButtonRate buttonRate = new DialogButtonRate(50, 550);

    public RateDialog()
    {
        super(Asset.gfx_dialog_rate);
        addActor(getCloseButton(575, 824));

        buttonRate.setSize(340, 100);
        // Centres horizontally: (750 - 340) / 2 = 205.
        buttonRate.setPosition((750 - buttonRate.getWidth()) / 2, buttonRate.getY());
        addActor(buttonRate);
    }

    @Override
    public boolean show()
    {
        boolean show = super.show();

        // Disabled on every show, even when show returns false, so touches are ignored until the
        // delayed action below turns the button back on.
        buttonRate.disable();
        if (show)
        {
            // After a 1 second delay this dialog's action runs enable. It only works while the
            // dialog is on a stage that is acting.
            addAction(Actions.sequence(
                Actions.delay(1),
                Actions.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        buttonRate.enable();
                    }
                })
            ));
        }

        return show;
    }

    @Override
    protected PerformOnClose getPerformOnClose()
    {
        return null;
    }
}
