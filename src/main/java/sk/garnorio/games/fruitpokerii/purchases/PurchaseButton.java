/*
 * Builds a 210 by 80 touchable store button that shows one product's price. On touch it plays a
 * click, then starts the purchase through G.purchaseManager when G.networkUtils reports a
 * connection, or shows a try-later toast otherwise. refresh swaps the product and its label
 * together, so later touches buy the new product.
 */
package sk.garnorio.games.fruitpokerii.purchases;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import sk.garnorio.games.fruitpokerii.data.DebugHelper;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;
import sk.garnorio.games.fruitpokerii.utils.G;
import sk.garnorio.games.fruitpokerii.utils.ToastUtils;

public class PurchaseButton extends AGGroup {

	// actors

	private BitmapText textRight = BitmapText.builder.getProductButtonPrice("0.0");

	// values
	private IAPProduct product;

	public PurchaseButton(IAPProduct product) {

		if (DebugHelper.debugShapes) {
			debug();
		}

		// Checked after the debug call and after the price label field is created, so a null
		// product fails before any size or listener is set.
		if (product == null) {
			throw new RuntimeException("Argument product can't be null!");
		}
		this.product = product;

		// size
		setSize(210, 80);

		// set text according to given product
		textRight.setText(product.getLocalizedPriceNumberOnly());
		// The label sits at x 105, half the button width, and 20 up from the bottom.
		textRight.setPosition(getWidth() / 2, 20);
		addActor(textRight);

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				performOnTouch();
				// Returning true claims the touch, so this listener also receives the rest of that
				// touch's events.
				return true;
			}
		});
	}

	// GETTERS / SETTERS

	public void refresh(IAPProduct product) {
		this.product = product;
		textRight.setText(product.getLocalizedPriceNumberOnly());
	}

	// CLICK LOGIC

	private void performOnTouch() {
		SoundPlayer.play(Asset.mfx_click);
		if (G.networkUtils.isConnectedToNetwork()) {
			G.purchaseManager.purchase(product);
		} else {
			ToastUtils.show(ToastUtils.CHECK_NETWORK_PURCHASE_LATER);
		}
	}
}
