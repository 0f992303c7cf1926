/*
 * Shows the wallet balance as "$ " plus a formatted number, placed at half the 428 by 161 group's
 * width. The text changes only in drawByData, so it must be called again whenever Data.data.wallet
 * changes.
 */
package sk.garnorio.games.fruitpokerii.objects.box;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.ButtonState;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.utils.NumberUtils;

public class WalletBox extends AGGroup {

    private ButtonState state = ButtonState.NORMAL;
    private BitmapText wallet = BitmapText.builder.getWallet(0);


    public WalletBox() {
        setSize(428, 161);

        wallet.setPosition(this.getWidth()/2, 27);
        addActor(wallet);

        drawByData();
    }

    public void drawByData() {
        wallet.setText("$ " + NumberUtils.formatNumber(Data.data.wallet));
    }

    public void setState(ButtonState state) {
        this.state = state;
    }
}
