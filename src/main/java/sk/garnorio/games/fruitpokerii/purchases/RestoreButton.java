/*
 * Builds a 360 by 80 touchable sprite that plays a click, then calls restore on G.purchaseManager
 * when G.networkUtils reports a connection, or shows the restore-later toast otherwise. It keeps
 * no state of its own, and its touchDown returns true to claim the touch.
 */
package sk.garnorio.games.fruitpokerii.purchases;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import sk.garnorio.games.fruitpokerii.data.DebugHelper;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.sound.SoundPlayer;
import sk.garnorio.games.fruitpokerii.utils.G;
import sk.garnorio.games.fruitpokerii.utils.ToastUtils;

public class RestoreButton extends AGSprite {

	public RestoreButton() {

		if (DebugHelper.debugShapes) {
			debug();
		}

		// size
		this.setSize(360, 80);

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundPlayer.play(Asset.mfx_click);
				if (G.networkUtils.isConnectedToNetwork()) {
					G.purchaseManager.restore();
				} else {
					ToastUtils.show(ToastUtils.CHECK_NETWORK_RESTORE_LATER);
				}
				return true;
			}
		});
	}
}
