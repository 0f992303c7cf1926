/*
 * Shows short messages in the shared OM.toastHolder group. Each show call rebuilds the group: it
 * removes the old children and any pending hide, adds a translucent strip and a text line, makes
 * the holder visible, and schedules one delayed action that hides it.
 */
package sk.garnorio.games.fruitpokerii.utils;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import sk.garnorio.games.fruitpokerii.data.Toast;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.ToastSeverity;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.objects.OM;

/**
 * In-game messages shown in OM.toastHolder: a dark strip with the text, yellow for information and
 * red for a warning, for SHOW_SECONDS. A new toast replaces the one shown.
 */
public class ToastUtils {

	/**
	 * These are fixed messages passed to show; tests compare the toast line against their text.
	 */
	public static final Toast FREE_COINS = new Toast(ToastSeverity.INFO, "Free coins are here! Tap the free coins box.");
	public static final Toast PURCHASE_FAILED = new Toast(ToastSeverity.WARN, "The purchase failed.");
	public static final Toast PURCHASES_NOT_ENABLED = new Toast(ToastSeverity.WARN, "Purchases are not enabled.");
	public static final Toast RESTORE_PURCHASES_FAILED = new Toast(ToastSeverity.WARN, "Restoring purchases failed.");
	public static final Toast RESTORE_NOT_FOUND = new Toast(ToastSeverity.INFO, "No purchase to restore was found.");
	public static final Toast ERROR_WHILE_CONSUME = new Toast(ToastSeverity.WARN, "The coins could not be delivered.");
	public static final Toast CHECK_NETWORK_PURCHASE_LATER = new Toast(ToastSeverity.WARN, "Check the network and buy later.");
	public static final Toast CHECK_NETWORK_RESTORE_LATER = new Toast(ToastSeverity.WARN, "Check the network and restore later.");
	public static final Toast CHECK_NETWORK_RATE_LATER = new Toast(ToastSeverity.WARN, "Check the network and try later.");

	private static final float SHOW_SECONDS = 3f;

	public static void show(Toast toast) {
		OM.toastHolder.clearChildren();
		// Dropping actions cancels the previous toast's pending hide. Without this, a replacement
		// shown after 2 s would vanish 1 s later, when the old timer ran out.
		OM.toastHolder.clearActions();

		AGSprite strip = new AGSprite(Asset.gfx_black);
		// The strip spans the full 750 width, from y 600 to 710; the text's y of 640 lies within
		// it.
		strip.setBounds(0, 600, 750, 110);
		// At alpha 0.85 the game shows faintly through the strip.
		strip.getColor().a = 0.85f;
		OM.toastHolder.addActor(strip);

		BitmapText text = BitmapText.builder.getInfoText(toast.text);
		// Severity overrides the info style's colour. Anything other than WARN comes out yellow.
		text.setColor(toast.severity == ToastSeverity.WARN ? Colors.ARROW_RED : Colors.TEXT_YELLOW);
		// 375 is the middle of the 750-wide strip.
		text.setPosition(375, 640);
		OM.toastHolder.addActor(text);

		OM.toastHolder.visible();
		OM.toastHolder.addAction(Actions.delay(SHOW_SECONDS, Actions.run(new Runnable() {
			@Override
			public void run() {
				// Hiding only toggles visibility. The children stay until the next show clears
				// them, which is why tests check isVisible first.
				OM.toastHolder.invisible();
			}
		})));
	}
}
