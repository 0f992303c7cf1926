/*
 * Dialog with no image: only the dark backdrop and a "Processing..." label. It has no close
 * action.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import sk.garnorio.games.fruitpokerii.objects.BitmapText;

public class ProcessingDialog extends AbstractDialog
{
    public ProcessingDialog()
    {
        super(null);
        BitmapText infoText = BitmapText.builder.getInfoText("Processing...");
        // (375, 667) is half of 750x1334, the screen centre.
        infoText.setPosition(375, 667);
        addActor(infoText);
    }

    @Override
    protected PerformOnClose getPerformOnClose()
    {
        return null;
    }
}
