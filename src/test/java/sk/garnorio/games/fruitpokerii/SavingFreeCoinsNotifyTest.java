/*
 * Runs the started game through three areas: free-coin rewards, the encrypted preference store
 * with restarts, and the alarm and notification that announce free coins. Time-based behaviour is
 * reached by moving Data.data.lastRewardDate into the past instead of waiting. Saved data is
 * checked both through Data.data after a restart and through PreferencesWrapper or the raw shared
 * preferences. Notification checks use Robolectric's alarm and notification shadows, together with
 * GameHost pause, resume and fireNextAlarm.
 */
package sk.garnorio.games.fruitpokerii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.Date;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.notify.AlarmReceiver;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.objects.OM;
import sk.garnorio.games.fruitpokerii.objects.dialogs.CloseDialogButton;
import sk.garnorio.games.fruitpokerii.persistence.PersistenceManager;
import sk.garnorio.games.fruitpokerii.persistence.PrefKeys;
import sk.garnorio.games.fruitpokerii.persistence.PreferencesWrapper;
import sk.garnorio.games.fruitpokerii.utils.EncryptUtils;
import sk.garnorio.games.fruitpokerii.utils.NotifyUtils;
import sk.garnorio.games.fruitpokerii.utils.ToastUtils;

/** Saving, free coins and the free-coins notification. */
@RunWith(RobolectricTestRunner.class)
public class SavingFreeCoinsNotifyTest {
	/**
	 * Four hours in milliseconds, the free-coin interval the tests move lastRewardDate back by.
	 */
	private static final long HOURS_4 = 4 * 3600_000L;

	/**
	 * The free-coins box shows its text in its first child.
	 */
	private static String boxText() { return ((BitmapText) OM.freeCoins.getChildren().first()).getText(); }

	/**
	 * Returns the text of the first BitmapText in the toast holder, or null if the holder has
	 * none.
	 */
	private static String toastText() {
		for (Actor a : OM.toastHolder.getChildren()) if (a instanceof BitmapText) return ((BitmapText) a).getText();
		return null;
	}

	/**
	 * Reads the wallet as saved, giving -1 when no wallet is stored.
	 */
	private static long storedWallet() { return new PreferencesWrapper().getLong(PrefKeys.WALLET.getKey(), -1); }

	@Test
	public void freeCoinsCountDownThenBlinkToastAndPayOnce() {
		GameHost host = GameHost.start();
		// Closes the warning dialog by tapping its CloseDialogButton child.
		for (Actor a : OM.warningDialog.getChildren()) if (a instanceof CloseDialogButton) host.tap(a);
		host.seconds(0.5f);
		// Right after start, the box counts down from just under four hours toward 50 coins.
		assertTrue(boxText(), boxText().startsWith("50 coins 03:59:"));
		// Tapping before the coins are due pays nothing, so the wallet stays at 200.
		host.tap(OM.freeCoins);
		host.seconds(1);
		assertEquals(200, Data.data.wallet);

		// Moving the last reward one second past four hours ago makes the coins due. The
		// free-coins toast appears, and the test waits until the box blinks its prompt.
		Data.data.lastRewardDate = new Date(System.currentTimeMillis() - HOURS_4 - 1000);
		host.seconds(0.5f);
		assertEquals(ToastUtils.FREE_COINS.text, toastText());
		assertTrue(OM.toastHolder.isVisible());
		host.renderUntil(() -> boxText().equals("Click here!"));

		host.tap(OM.freeCoins);
		// Right after the tap the wallet is between 200 and 250, so the 50 coins are added over
		// frames. One second later all 50 are in, freeCoinsTaken is 1 and the wallet has been
		// saved.
		assertTrue(Data.data.wallet > 200 && Data.data.wallet < 250);
		host.seconds(1);
		assertEquals(250, Data.data.wallet);
		assertEquals(1, Data.data.freeCoinsTaken);
		assertEquals(250, storedWallet());
		// The next reward is 55 coins, and tapping again before it is due adds nothing.
		assertTrue(boxText(), boxText().startsWith("55 coins 03:59:"));
		host.tap(OM.freeCoins);
		host.seconds(1);
		assertEquals(250, Data.data.wallet);
	}

	@Test
	public void everyFieldSurvivesRestartEncryptedAndColdStartCashesOut() {
		GameHost host = GameHost.start();
		Data d = Data.data;
		d.wallet = 1000; d.credit = 30; d.win = 20;
		d.pokerBonusSum = 77; d.pokerBonusSymbols.put(Symbol.PLUM, true); d.pokerBonusSymbols.put(Symbol.BELL, true);
		d.cherryBonusSum = 12; d.cherryBonusCount = 7; d.purchasedUpToMillion = true;
		d.settingsSound = false; d.settingsAutohold = false; d.settingsSpeed = 2; d.settingsNotifications = false;
		d.wasRated = true; d.winCounter = 123; d.freeCoinsTaken = 4;
		Date reward = new Date(System.currentTimeMillis() - 3600_000L);
		d.lastRewardDate = reward;

		// The restart reloads everything from storage.
		host = host.restart();
		d = Data.data;
		// The cold start cashes out: 1000 + 30 credit + 20 win = 1050 in the wallet, with the
		// credit and win both set to 0.
		assertEquals(1050, d.wallet);
		assertEquals(0, d.credit);
		assertEquals(0, d.win);
		assertEquals(77, d.pokerBonusSum);
		// Symbols that were not lit come back as false.
		assertEquals(Map.of(Symbol.CHERRY, false, Symbol.PLUM, true, Symbol.MELON, false, Symbol.BELL, true), d.pokerBonusSymbols);
		assertEquals(12, d.cherryBonusSum);
		assertEquals(7, d.cherryBonusCount);
		assertTrue(d.purchasedUpToMillion);
		assertFalse(d.settingsSound);
		assertFalse(d.settingsAutohold);
		assertEquals(2, d.settingsSpeed);
		assertFalse(d.settingsNotifications);
		assertTrue(d.wasRated);
		assertEquals(123, d.winCounter);
		assertEquals(4, d.freeCoinsTaken);
		assertEquals(reward, d.lastRewardDate);

		// The store holds encrypted strings, each decrypting with its own key (the cold start's cash-out is not saved yet).
		Map<String, ?> raw = host.activity.getSharedPreferences("uq7jm238c7f8sjs", Context.MODE_PRIVATE).getAll();
		String wallet = (String) raw.get(PrefKeys.WALLET.getKey());
		String speed = (String) raw.get(PrefKeys.SETTINGS_SPEED.getKey());
		String rated = (String) raw.get(PrefKeys.WAS_RATED.getKey());
		// None of the stored values appear as plain text.
		assertFalse(wallet.contains("1000") || speed.equals("2") || rated.contains("true"));
		assertEquals(1000, EncryptUtils.decryptLong(wallet, PrefKeys.WALLET.getKey()));
		assertEquals(2, EncryptUtils.decryptInteger(speed, PrefKeys.SETTINGS_SPEED.getKey()));
		assertTrue(EncryptUtils.decryptBoolean(rated, PrefKeys.WAS_RATED.getKey()));
		// The same number encrypted under another key gives a different string, so each value only
		// decrypts with its own key.
		assertNotEquals(EncryptUtils.encryptLong(1000, PrefKeys.CREDIT.getKey()), wallet);
	}

	@Test
	public void missingKeysReadDefaultsAndStaleVersionRefusesToSave() {
		GameHost.start();
		// After every key is removed, loading gives the defaults: version 0, a wallet of 200,
		// speed 1, all three toggles on, and a last reward date of now.
		PersistenceManager.removeAllData();
		Data.data.wallet = 5;
		Data.data.settingsSpeed = 2;
		PersistenceManager.load(true);
		assertEquals(0, Data.data.versionSave);
		assertEquals(200, Data.data.wallet);
		assertEquals(1, Data.data.settingsSpeed);
		assertTrue(Data.data.settingsSound && Data.data.settingsAutohold && Data.data.settingsNotifications);
		assertTrue(Math.abs(Data.data.lastRewardDate.getTime() - System.currentTimeMillis()) < 10_000);

		PersistenceManager.save();
		// A save writes preference version 1.
		assertEquals(1, new PreferencesWrapper().getInteger(PrefKeys.PREF_VERSION.getKey(), -1));
		// Once the store holds version 1, saving from data with versionSave 0 throws, and the
		// stored wallet keeps 200 instead of 999.
		Data.data.versionSave = 0;
		Data.data.wallet = 999;
		assertThrows(RuntimeException.class, PersistenceManager::save);
		assertEquals(200, storedWallet());

		// A saved store (FIRST_RUN false) without a wallet is no first run: the wallet starts empty.
		PersistenceManager.removeAllData();
		PreferencesWrapper pref = new PreferencesWrapper();
		pref.putBoolean(PrefKeys.FIRST_RUN.getKey(), false);
		pref.flush();
		PersistenceManager.load(true);
		assertEquals(0, Data.data.wallet);
	}

	@Test
	public void pauseSchedulesNotificationAndResumeCancelsIt() {
		GameHost host = GameHost.start();
		AlarmManager am = host.activity.getSystemService(AlarmManager.class);
		NotificationManager nm = host.activity.getSystemService(NotificationManager.class);
		ShadowAlarmManager alarms = shadowOf(am);
		ShadowNotificationManager notes = shadowOf(nm);
		// due works out to three hours from now, so lastRewardDate is one hour ago. Pausing must
		// set an RTC_WAKEUP alarm within three seconds of due.
		long due = System.currentTimeMillis() - 3600_000L + HOURS_4;
		Data.data.lastRewardDate = new Date(due - HOURS_4);

		host.pause();
		ShadowAlarmManager.ScheduledAlarm a = alarms.peekNextScheduledAlarm();
		assertNotNull(a);
		assertEquals(AlarmManager.RTC_WAKEUP, a.type);
		assertTrue(a.triggerAtTime + " vs " + due, Math.abs(a.triggerAtTime - due) < 3000);
		// Resuming cancels the pending alarm.
		host.resume();
		assertNull(alarms.peekNextScheduledAlarm());

		host.pause();
		// Firing the alarm posts the notification with the app icon, the app name as title and its
		// own channel. Resuming clears it.
		assertTrue(host.fireNextAlarm());
		Notification n = notes.getNotification(AlarmReceiver.NOTIFICATION_ID);
		assertNotNull(n);
		assertEquals(R.drawable.ic_stat_notify_icon, n.getSmallIcon().getResId());
		assertEquals(host.activity.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(AlarmReceiver.CHANNEL_ID, n.getChannelId());
		assertNotNull(nm.getNotificationChannel(AlarmReceiver.CHANNEL_ID));
		host.resume();
		assertEquals(0, notes.getAllNotifications().size());
	}

	@Test
	public void cancelRequestedBeforeTheServiceConnectsIsCarriedOutWhenItConnects() {
		GameHost host = GameHost.start();
		ShadowAlarmManager alarms = shadowOf(host.activity.getSystemService(AlarmManager.class));
		host.pause();
		assertNotNull(alarms.peekNextScheduledAlarm());
		// As on a device, the GL thread can run the game's resume before the main thread connects the service.
		host.controller.restart().resume();
		// The frame after the controller's resume lets the cancel that was asked for earlier run
		// now that the service is connected.
		host.frame();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void pauseWithNotificationsOffCancelsAndSchedulesNothing() {
		GameHost host = GameHost.start();
		AlarmManager am = host.activity.getSystemService(AlarmManager.class);
		NotificationManager nm = host.activity.getSystemService(NotificationManager.class);
		// Scheduling with 0 and firing posts one notification. Scheduling again with 100 leaves an
		// alarm pending next to that notification.
		NotifyUtils.addNotifyAboutFreeCoins(0);
		assertTrue(host.fireNextAlarm());
		NotifyUtils.addNotifyAboutFreeCoins(100);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertNotNull(shadowOf(am).peekNextScheduledAlarm());

		// With notifications off, pausing removes the pending alarm and the posted notification,
		// and schedules nothing new.
		Data.data.settingsNotifications = false;
		host.pause();
		assertNull(shadowOf(am).peekNextScheduledAlarm());
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}
}
