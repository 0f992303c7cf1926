/*
 * Drives the launched game through GameHost taps and frame steps, then checks dialogs and toasts
 * through the shared OM objects and Data.data. Helpers find a group's child by type and order,
 * read the toast line, and read the activity Robolectric last saw started. Most tests begin from
 * Play.start with the warning dialog gone. Steps with seconds() let delayed enabling, hides and
 * store launches run before the asserts.
 */
package sk.garnorio.games.fruitpokerii;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.*;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.garnorio.games.fruitpokerii.actions.GameActions;
import sk.garnorio.games.fruitpokerii.data.*;
import sk.garnorio.games.fruitpokerii.enums.*;
import sk.garnorio.games.fruitpokerii.objects.*;
import sk.garnorio.games.fruitpokerii.objects.dialogs.*;
import sk.garnorio.games.fruitpokerii.persistence.*;
import sk.garnorio.games.fruitpokerii.purchases.*;
import sk.garnorio.games.fruitpokerii.utils.*;

/** The dialogs and toasts by touches in the launched game, then their error paths. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	static final String CASINO = "search?q=pub:garnorio";

	/** The n-th child (from 0) of the type. */
	public static <T extends Actor> T child(Group g, Class<T> type, int n) {
		// n counts down only on matches, and is compared before it is decremented. For n 1, the
		// first match sees 1 and moves on, and the second match sees 0 and is returned.
		for (Actor a : g.getChildren()) if (type.isInstance(a) && n-- == 0) return type.cast(a);
		throw new AssertionError("no " + type.getSimpleName());
	}

	public static <T extends Actor> T child(Group g, Class<T> type) { return child(g, type, 0); }

	/** The toast's text line, null when no toast shows. */
	public static BitmapText toastLine() {
		// Visibility is checked first because toastHolder keeps its children after hiding. The
		// holder's first BitmapText is the line that show adds.
		return OM.toastHolder.isVisible() ? child(OM.toastHolder, BitmapText.class) : null;
	}

	public static String toast() { return toastLine() == null ? null : toastLine().getText(); }

	public static GameHost startAndCloseWarning() {
		GameHost host = Play.start();
		assertFalse(OM.warningDialog.isVisible());
		return host;
	}

	static String started(GameHost host) {
		// getNextStartedActivity removes the intent it returns, so each call sees only later
		// launches. A null result is how the tests confirm that nothing started.
		Intent i = shadowOf(host.activity).getNextStartedActivity();
		if (i != null) assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i == null ? null : i.getDataString();
	}

	static String listing(GameHost host) { return "details?id=" + host.activity.getPackageName(); }

	/**
	 * Compares by reference: the sprite's private texture field against the Texture the asset
	 * manager loaded for the asset.
	 */
	static boolean shows(AGSprite sprite, Asset a) {
		return Play.field(sprite, "texture") == G.game.manager.get(a.getName(), Texture.class);
	}

	@Test
	public void warningCasinoAreaOpensMakersStorePage() {
		GameHost host = GameHost.start();
		CasinoButton casino = child(OM.warningDialog, CasinoButton.class);
		host.tap(casino); // enabled 1 s after show
		assertTrue(OM.warningDialog.isVisible());
		host.seconds(1.5f);
		// The early tap launched nothing.
		assertNull(started(host));
		host.tap(casino);
		assertFalse(OM.warningDialog.isVisible());
		host.seconds(0.5f);
		// The launch is read only after half a second of frames, not right after the tap.
		assertEquals("market://" + CASINO, started(host));
	}

	@Test
	public void storeAndWalletAnswerUnpaid() {
		GameHost host = startAndCloseWarning();
		host.tap(OM.buttonsPanelPlay.store);
		assertTrue(OM.dialogStore.isVisible());
		// Index 1 is the second purchase button. With no payment made, the purchase ends in
		// PURCHASE_FAILED, and the processing dialog is already gone.
		host.tap(child(OM.dialogStore, PurchaseButton.class, 1));
		assertEquals(ToastUtils.PURCHASE_FAILED.text, toast());
		assertFalse(OM.processingDialog.isVisible());
		host.tap(child(OM.dialogStore, RestoreButton.class));
		assertEquals(ToastUtils.RESTORE_NOT_FOUND.text, toast());
		host.tap(child(OM.dialogStore, CloseDialogButton.class));
		assertFalse(OM.dialogStore.isVisible());

		// Four seconds outlast the restore toast's three-second display before the wallet is
		// opened.
		host.seconds(4);
		host.tap(OM.buttonsPanelPlay.walletBox);
		assertTrue(OM.dialogWallet.isVisible());
		host.tap(child(OM.dialogWallet, PurchaseButton.class, 3));
		assertEquals(ToastUtils.PURCHASE_FAILED.text, toast());
		host.tap(child(OM.dialogWallet, CloseDialogButton.class));
		assertFalse(OM.dialogWallet.isVisible());
		// The wallet is still 200 and the purchase flag is unset: the failed buys granted nothing.
		assertEquals(200, Data.data.wallet);
		assertFalse(Data.data.purchasedUpToMillion);
	}

	@Test
	public void settingsToggleShowAndAreSavedOnClose() {
		GameHost host = startAndCloseWarning();
		host.tap(OM.buttonsPanelPlay.settings);
		SettingsDialog d = OM.dialogSettings;
		assertTrue(d.isVisible());
		Music music = G.game.manager.get(Asset.aud_gamble_wait_1.getName(), Music.class);
		// The dialog's fifth sprite displays the speed image, which shows() checks below.
		AGSprite speed = child(d, AGSprite.class, 4);
		host.tap(child(d, SettingsButtonSound.class));
		assertFalse(Data.data.settingsSound);
		// The sound toggle reaches the loaded music's volume directly: 0 when off, 1 when on.
		assertEquals(0f, music.getVolume(), 0f);
		host.tap(child(d, SettingsButtonSound.class));
		assertTrue(Data.data.settingsSound);
		assertEquals(1f, music.getVolume(), 0f);

		host.tap(child(d, SettingsButtonAutohold.class));
		host.tap(child(d, SettingsButtonNotifi.class));
		assertFalse(Data.data.settingsAutohold || Data.data.settingsNotifications);
		Asset[] shown = {Asset.gfx_settings_slow, Asset.gfx_settings_normal, Asset.gfx_settings_fast};
		// Starting from 1, each tap adds one and wraps after 2.
		for (int expected : new int[] {2, 0, 1, 2}) { // normal → fast → slow → normal → fast
			host.tap(child(d, SettingsButtonSpeed.class));
			assertEquals(expected, Data.data.settingsSpeed);
			assertTrue(shows(speed, shown[expected]));
		}

		host.tap(child(d, CloseDialogButton.class));
		assertFalse(d.isVisible());
		// A fresh wrapper reads back what closing the dialog saved. Each default is the opposite
		// of the expected value, so a missing key fails.
		PreferencesWrapper saved = new PreferencesWrapper();
		assertFalse(saved.getBoolean(PrefKeys.SETTINGS_AUTOHOLD.getKey(), true));
		assertFalse(saved.getBoolean(PrefKeys.SETTINGS_NOTIFICATIONS.getKey(), true));
		assertEquals(2, saved.getInteger(PrefKeys.SETTINGS_SPEED.getKey(), -1));
	}

	@Test
	public void rateDialogAfterTheHundredthWinOpensTheListing() {
		GameHost host = startAndCloseWarning();
		// Set to 99 so the win taken below is the hundredth.
		Data.data.winCounter = 99;
		host.tap(OM.buttonsPanelPlay.insertCoins);
		Play.deal(host, Symbol.DIAMOND, Symbol.DIAMOND, Symbol.JOKER, Symbol.DIAMOND, Symbol.DIAMOND); // a win
		host.seconds(1);
		host.tap(OM.buttonsPanelGamble.takeWin);
		RateDialog rate = OM.dialogRate;
		host.seconds(0.5f); // the win of 1 is one coin step
		assertTrue(rate.isVisible());
		DialogButtonRate button = child(rate, DialogButtonRate.class);
		host.tap(button); // enabled 1 s after show
		assertTrue(rate.isVisible());
		host.seconds(1.5f);
		host.tap(button);
		assertFalse(rate.isVisible());
		// WAS_RATED is already stored at the tap, before the store opens.
		assertTrue(new PreferencesWrapper().getBoolean(PrefKeys.WAS_RATED.getKey(), false));
		host.seconds(0.5f);
		assertEquals("market://" + listing(host), started(host));

		Data.data.wasRated = false; // the rule: at 100, 150, 200 ... wins until rated
		// Every count from 50 to 250 is checked; the dialog may show only at 100, 150, 200 and
		// 250.
		for (long wins = 50; wins <= 250; wins++) {
			Data.data.winCounter = wins;
			GameActions.showRateDialogIfConditions();
			assertEquals("wins " + wins, wins >= 100 && wins % 50 == 0, rate.isVisible());
			// Hiding after each check keeps a shown dialog from carrying over to the next count.
			rate.hide();
		}
		Data.data.wasRated = true;
		GameActions.showRateDialogIfConditions();
		assertFalse(rate.isVisible());
	}

	@Test
	public void toastShowsTextColouredBySeverityForAFewSeconds() {
		GameHost host = startAndCloseWarning();
		assertNull(toast());
		ToastUtils.show(new Toast(ToastSeverity.INFO, "hello"));
		assertEquals("hello", toast());
		// Color equality compares the channel values, so the line must match the constant exactly.
		assertEquals(Colors.TEXT_YELLOW, toastLine().getColor());
		host.seconds(2);
		ToastUtils.show(ToastUtils.PURCHASES_NOT_ENABLED); // replaces it, for its own time
		assertEquals(ToastUtils.PURCHASES_NOT_ENABLED.text, toast());
		assertEquals(Colors.ARROW_RED, toastLine().getColor());
		host.seconds(2);
		// Four seconds after the first toast, but only two after the replacement, so the
		// replacement is still shown.
		assertEquals(ToastUtils.PURCHASES_NOT_ENABLED.text, toast());
		host.seconds(2);
		// Four seconds after the replacement, past its three, the holder is hidden.
		assertNull(toast());
	}

	/** Offline: network toasts and nothing started. */
	@Test
	public void offlineLinksAndPurchasesShowNetworkToasts() {
		GameHost host = GameHost.start();
		ConnectivityManager cm = host.activity.getSystemService(ConnectivityManager.class);
		// The online network info is kept so it can be restored at the end.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// The warning dialog is still open here. This wait passes its one-second lockout, so the
		// casino tap counts.
		host.seconds(1.5f);
		host.tap(child(OM.warningDialog, CasinoButton.class));
		assertEquals(ToastUtils.CHECK_NETWORK_RATE_LATER.text, toast());
		// Offline, the dialog stays open after the tap, whereas the first test saw it close when
		// online.
		assertTrue(OM.warningDialog.isVisible());

		host.tap(child(OM.warningDialog, CloseDialogButton.class));
		host.tap(OM.buttonsPanelPlay.store);
		host.tap(child(OM.dialogStore, PurchaseButton.class, 2));
		assertEquals(ToastUtils.CHECK_NETWORK_PURCHASE_LATER.text, toast());
		host.tap(child(OM.dialogStore, RestoreButton.class));
		assertEquals(ToastUtils.CHECK_NETWORK_RESTORE_LATER.text, toast());
		host.tap(child(OM.dialogStore, CloseDialogButton.class));
		host.tap(OM.buttonsPanelPlay.settings);
		// This is the settings dialog's own rate button, which gives the same network toast as the
		// casino link.
		host.tap(child(OM.dialogSettings, DialogButtonRate.class));
		assertEquals(ToastUtils.CHECK_NETWORK_RATE_LATER.text, toast());
		host.seconds(1);
		assertFalse(Data.data.wasRated || OM.processingDialog.isVisible());
		assertNull(started(host));

		shadowOf(cm).setActiveNetworkInfo(online);
		host.tap(child(OM.dialogSettings, DialogButtonRate.class)); // the same button, online again
		host.seconds(0.5f);
		assertTrue(Data.data.wasRated);
		assertEquals("market://" + listing(host), started(host));
	}
}
