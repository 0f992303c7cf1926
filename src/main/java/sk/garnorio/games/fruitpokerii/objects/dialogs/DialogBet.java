/*
 * Bet dialog with one purchase offer. Its slot shows either the buy button on its backdrop or a
 * purchased marker, chosen by the stored flag each time the dialog opens. The price and currency
 * label are refreshed from IAPProduct in show, before the dialog becomes visible.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.purchases.IAPProduct;
import sk.garnorio.games.fruitpokerii.purchases.PurchaseButton;

public class DialogBet extends AbstractDialog
{
    /**
     * Prefix joined with the current currency code to make the label.
     */
    private String infoText = "Currency: ";
    private BitmapText currencyInfo = BitmapText.builder.getCurrencyCode("-");

    private AGSprite btn0bg = new AGSprite(Asset.gfx_dialog_btn_bg);
    private AGSprite btn0purchased = new AGSprite(Asset.gfx_dialog_purchased);

    private PurchaseButton btn0 = new PurchaseButton(IAPProduct.PRODUCT_0);

    public DialogBet()
    {
        super(Asset.gfx_dialog_bets);

        addActor(getCloseButton(575, 890));

        // Set here as well as on every show, because the code may change after construction.
        currencyInfo.setText(infoText + IAPProduct.currencyCode);
        currencyInfo.setPosition(669, 659);
        addActor(currencyInfo);

        // Right-aligns the marker with a 90 px margin from the 750 px screen edge, whatever its
        // width.
        btn0purchased.setPosition(750 - btn0purchased.getWidth() - 90, 393);
        btn0purchased.invisible();
        addActor(btn0purchased);

        btn0bg.setPosition(458, 376);
        addActor(btn0bg);

        btn0.setPosition(459, 377);
        addActor(btn0);
    }

    @Override
    public boolean show()
    {
        // Refreshing first means the dialog never shows stale prices or the wrong slot state.
        refreshPrices();
        return super.show();
    }

    public void refreshPrices()
    {
        btn0.refresh(IAPProduct.PRODUCT_0);
        currencyInfo.setText(infoText + IAPProduct.currencyCode);

        // Hiding all three, then showing one set, leaves exactly one state visible. Once
        // purchasedUpToMillion is set, the marker replaces the backdrop and the button.
        btn0bg.invisible();
        btn0.invisible();
        btn0purchased.invisible();

        if (Data.data.purchasedUpToMillion)
        {
            btn0purchased.visible();
        }
        else
        {
            btn0bg.visible();
            btn0.visible();
        }
    }

    @Override
    protected PerformOnClose getPerformOnClose()
    {
        // No extra action, so closing only hides the dialog.
        return null;
    }
}
