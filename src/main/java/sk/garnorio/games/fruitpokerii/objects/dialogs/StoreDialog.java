/*
 * Store dialog listing five purchase products and a restore button. On each show it refreshes all
 * prices and the currency label from IAPProduct. The first product's slot shows either its buy
 * button on a backdrop or a purchased marker, chosen by purchasedUpToMillion. The other four
 * buttons are always visible.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.purchases.IAPProduct;
import sk.garnorio.games.fruitpokerii.purchases.PurchaseButton;
import sk.garnorio.games.fruitpokerii.purchases.RestoreButton;

public class StoreDialog extends AbstractDialog
{
    private String infoText = "Currency: ";
    private BitmapText currencyInfo = BitmapText.builder.getCurrencyCode("-");

    private AGSprite btn0bg = new AGSprite(Asset.gfx_dialog_btn_bg);
    private AGSprite btn0purchased = new AGSprite(Asset.gfx_dialog_purchased);

    private PurchaseButton btn0 = new PurchaseButton(IAPProduct.PRODUCT_0);
    private PurchaseButton btn1 = new PurchaseButton(IAPProduct.PRODUCT_1);
    private PurchaseButton btn2 = new PurchaseButton(IAPProduct.PRODUCT_2);
    private PurchaseButton btn3 = new PurchaseButton(IAPProduct.PRODUCT_3);
    private PurchaseButton btn4 = new PurchaseButton(IAPProduct.PRODUCT_4);

    private RestoreButton restore = new RestoreButton();

    public StoreDialog()
    {
        super(Asset.gfx_dialog_store);

        addActor(getCloseButton(575, 1170));

        currencyInfo.setText(infoText + IAPProduct.currencyCode);
        currencyInfo.setPosition(669, 1121);
        addActor(currencyInfo);

        // Right-aligned with a 90 px margin from the 750 px edge. It is not hidden here, because
        // refreshPrices decides it on every show.
        btn0purchased.setPosition(750 - btn0purchased.getWidth() - 90, 856);
        addActor(btn0purchased);

        btn0bg.setPosition(458, 839);
        addActor(btn0bg);

        btn0.setPosition(459, 840);
        addActor(btn0);

        // Buttons 4 to 1 run from y 584 down to 284 in 100 px steps.
        btn4.setPosition(459, 584);
        addActor(btn4);

        btn3.setPosition(459, 484);
        addActor(btn3);

        btn2.setPosition(459, 384);
        addActor(btn2);

        btn1.setPosition(459, 284);
        addActor(btn1);

        // The restore button is never hidden by refreshPrices.
        restore.setPosition(195, 71);
        addActor(restore);
    }

    @Override
    public boolean show()
    {
        // The refresh runs before the dialog becomes visible, so prices and slot state are current
        // when it appears.
        refreshPrices();
        return super.show();
    }

    public void refreshPrices()
    {
        // Each button is refreshed with the same product it was built with.
        btn0.refresh(IAPProduct.PRODUCT_0);
        btn1.refresh(IAPProduct.PRODUCT_1);
        btn2.refresh(IAPProduct.PRODUCT_2);
        btn3.refresh(IAPProduct.PRODUCT_3);
        btn4.refresh(IAPProduct.PRODUCT_4);
        currencyInfo.setText(infoText + IAPProduct.currencyCode);

        // Only the first slot is switched. Hiding its three actors, then showing one set, leaves a
        // single state on screen.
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
        // No extra action, so closing only hides the store.
        return null;
    }
}
