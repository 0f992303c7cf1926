/*
 * Builds a dialog with a close button, a currency line and four purchase buttons, stacked from
 * product 4 at the top to product 1 at the bottom. The constructor reads IAPProduct.currencyCode
 * only once. After product data changes, call refreshPrices to reload each button from its product
 * and rebuild the currency line.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.purchases.IAPProduct;
import sk.garnorio.games.fruitpokerii.purchases.PurchaseButton;

public class WalletDialog extends AbstractDialog {

	private String infoText = "Currency: ";

	private BitmapText currencyInfo = BitmapText.builder.getCurrencyCode("-");

	private PurchaseButton btn1 = new PurchaseButton(IAPProduct.PRODUCT_1);
	private PurchaseButton btn2 = new PurchaseButton(IAPProduct.PRODUCT_2);
	private PurchaseButton btn3 = new PurchaseButton(IAPProduct.PRODUCT_3);
	private PurchaseButton btn4 = new PurchaseButton(IAPProduct.PRODUCT_4);

	public WalletDialog() {
		super(Asset.gfx_dialog_wallet);

		addActor(getCloseButton(575, 950));

		currencyInfo.setText(infoText + IAPProduct.currencyCode);
		currencyInfo.setPosition(669, 719);
		addActor(currencyInfo);

		// Each button sits 100 units lower than the one before, from y 602 for button 4 down to y
		// 302 for button 1.
		btn4.setPosition(459, 602);
		addActor(btn4);

		btn3.setPosition(459, 502);
		addActor(btn3);

		btn2.setPosition(459, 402);
		addActor(btn2);

		btn1.setPosition(459, 302);
		addActor(btn1);
	}

	public void refreshPrices() {
		btn1.refresh(IAPProduct.PRODUCT_1);
		btn2.refresh(IAPProduct.PRODUCT_2);
		btn3.refresh(IAPProduct.PRODUCT_3);
		btn4.refresh(IAPProduct.PRODUCT_4);
		currencyInfo.setText(infoText + IAPProduct.currencyCode);
	}

	@Override
	protected PerformOnClose getPerformOnClose() {
		return null;
	}

}
