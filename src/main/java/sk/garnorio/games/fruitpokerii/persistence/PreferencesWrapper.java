/*
 * Wraps one named libGDX Preferences file and stores booleans, longs and ints only as strings made
 * by EncryptUtils, each transformed together with its own key. Each getter asks for the string
 * with a sentinel default. Getting the sentinel back means the key is absent, so the getter logs a
 * warning and returns the caller's default; otherwise it decodes with the same key. Puts only
 * change memory until flush is called.
 */
package sk.garnorio.games.fruitpokerii.persistence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import sk.garnorio.games.fruitpokerii.Log;
import sk.garnorio.games.fruitpokerii.utils.EncryptUtils;

/**
 * Represents file-based persistent storage. Inserted values are encrypted
 * and stored inside the file as strings. For keys used see enum PrefKeys.
 */
public class PreferencesWrapper {

	/**
	 * Returned by getString when a key is absent. A stored value equal to this text would also be
	 * read as absent.
	 */
	private static final String DEF_STRING_VALUE = "defaultValueForStringInThePrefFile_026589273589975103735";

	private final Preferences pref;

	public PreferencesWrapper() {
		pref = Gdx.app.getPreferences("uq7jm238c7f8sjs");
		// Runs on every construction, and PersistenceManager creates a new wrapper for each of its
		// calls.
		EncryptUtils.init();
	}

	public void clear() {
		pref.clear();
	}

	public void flush() {
		pref.flush();
	}

	// SAVE

	public void putBoolean(String key, boolean value) {
		String encrypted = EncryptUtils.encryptBoolean(value, key);
		pref.putString(key, encrypted);
	}

	public void putLong(String key, long value) {
		String encrypted = EncryptUtils.encryptLong(value, key);
		pref.putString(key, encrypted);
	}

	public void putInteger(String key, int value) {
		String encrypted = EncryptUtils.encryptInteger(value, key);
		pref.putString(key, encrypted);
	}

	// RETRIEVE WITH DEFAULT

	public boolean getBoolean(String key, boolean defaultValue) {
		String encrypted = pref.getString(key, DEF_STRING_VALUE);
		if (DEF_STRING_VALUE.equals(encrypted)) {
			Log.warn("Value for key " + key + " is empty, return " + defaultValue);
			return defaultValue;
		}
		return EncryptUtils.decryptBoolean(encrypted, key);
	}

	public long getLong(String key, long defaultValue) {
		String encrypted = pref.getString(key, DEF_STRING_VALUE);
		if (DEF_STRING_VALUE.equals(encrypted)) {
			Log.warn("Value for key " + key + " is empty, return " + defaultValue);
			return defaultValue;
		}
		return EncryptUtils.decryptLong(encrypted, key);
	}

	public int getInteger(String key, int defaultValue) {
		String encrypted = pref.getString(key, DEF_STRING_VALUE);
		if (DEF_STRING_VALUE.equals(encrypted)) {
			Log.warn("Value for key " + key + " is empty, return " + defaultValue);
			return defaultValue;
		}
		return EncryptUtils.decryptInteger(encrypted, key);
	}
}
