/*
 * Keeps looping gamble-wait and super-lucky music plus one-shot win tunes as static state. init
 * takes them from the asset manager and must run before any other call. The play methods start a
 * track only when sound is enabled, and they remember the last gamble and win track so the stop
 * and mute methods can reach them later.
 */
package sk.garnorio.games.fruitpokerii.sound;

import com.badlogic.gdx.audio.Music;

import java.util.HashMap;
import java.util.Map;

import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.utils.G;

public class AudioPlayer {

	private static Music[] gamble;
	private static Music superLucky;
	private static Music[] wins;

	private static Music lastPlayedGamble;
	private static Music lastPlayedWin;

	/**
	 * Maps win symbols to a slot in wins: LEMON and PLUM share slot 0, MELON and BELL slot 1,
	 * CHERRY and BAR slot 2. Any other symbol has no win music.
	 */
	private static Map<Symbol, Integer> indexes = new HashMap<Symbol, Integer>();

	static {
		indexes.put(Symbol.LEMON, 0);
		indexes.put(Symbol.PLUM, 0);
		indexes.put(Symbol.MELON, 1);
		indexes.put(Symbol.BELL, 1);
		indexes.put(Symbol.CHERRY, 2);
		indexes.put(Symbol.BAR, 2);
	}

	public static void init() {
		// fetch the music already loaded by the asset manager

		gamble = new Music[5];
		wins = new Music[3];

		superLucky = G.game.manager.get(Asset.aud_gamble_super_lucky.getName());

		gamble[0] = G.game.manager.get(Asset.aud_gamble_wait_1.getName());
		gamble[1] = G.game.manager.get(Asset.aud_gamble_wait_2.getName());
		gamble[2] = G.game.manager.get(Asset.aud_gamble_wait_3.getName());
		gamble[3] = G.game.manager.get(Asset.aud_gamble_wait_4.getName());
		gamble[4] = G.game.manager.get(Asset.aud_gamble_wait_5.getName());

		wins[0] = G.game.manager.get(Asset.aud_win7.getName());
		wins[1] = G.game.manager.get(Asset.aud_win8.getName());
		wins[2] = G.game.manager.get(Asset.aud_win9.getName());

		// The wait tracks and super-lucky repeat until stopped, while the win tunes play once.
		superLucky.setLooping(true);
		gamble[0].setLooping(true);
		gamble[1].setLooping(true);
		gamble[2].setLooping(true);
		gamble[3].setLooping(true);
		gamble[4].setLooping(true);

		wins[0].setLooping(false);
		wins[1].setLooping(false);
		wins[2].setLooping(false);

	}

	public static void setVolumeNormal() {
		setVolume(1f);
	}

	public static void setVolumeMute() {
		setVolume(0.0f);
	}

	/**
	 * Touches every track, so all three fields must already be filled by init.
	 */
	private static void setVolume(float value) {
		superLucky.setVolume(value);
		for (Music item : gamble) {
			item.setVolume(value);
		}
		for (Music item : wins) {
			item.setVolume(value);
		}
	}

	// full volume when sound is enabled, muted otherwise
	private static void setVolumeBySettings(Music music) {
		if (music != null) {
			music.setVolume(Data.data.settingsSound ? 1.0f : 0.0f);
		}
	}

	public static void playGambleWait(int number) {
		if (Data.data.settingsSound) {
			// number is 1-based: 1 picks gamble[0] and 5 picks gamble[4]. Rewinding to 0 makes
			// each call restart the track from its beginning.
			lastPlayedGamble = gamble[number - 1];
			lastPlayedGamble.setPosition(0.0f);
			// Restores full volume, which an earlier mute or stop may have set to 0.
			setVolumeBySettings(lastPlayedGamble);
			lastPlayedGamble.play();
		}
	}

	public static void muteGambleWaitAndSuperlucky() {
		// Only silences the tracks, so looping music keeps running at volume 0 until it is
		// stopped.
		if (lastPlayedGamble != null) {
			lastPlayedGamble.setVolume(0.0f);
		}
		if (superLucky != null) {
			superLucky.setVolume(0.0f);
		}
	}

	public static void stopGambleWait() {
		if (lastPlayedGamble != null) {
			lastPlayedGamble.setVolume(0.0f);
			lastPlayedGamble.stop();
		}
	}

	public static void playGambleSuperLucky() {
		if (Data.data.settingsSound) {
			superLucky.setPosition(0.0f);
			setVolumeBySettings(superLucky);
			superLucky.play();
		}
	}

	public static void stopGambleSuperLucky() {
		if (superLucky != null) {
			superLucky.setVolume(0.0f);
			superLucky.stop();
		}
	}

	public static void playWinSound(Symbol symbol) {
		if (!Data.data.settingsSound) {
			return;
		}

		Integer index = indexes.get(symbol);
		// A symbol outside indexes plays nothing and leaves lastPlayedWin unchanged.
		if (index != null) {
			lastPlayedWin = wins[index];
			lastPlayedWin.setPosition(0.0f);
			setVolumeBySettings(lastPlayedWin);
			lastPlayedWin.play();
		}
	}

	public static void stopWinSound() {
		if (lastPlayedWin != null) {
			// Leaves the volume as is; the next play resets it anyway.
			lastPlayedWin.stop();
		}
	}
}
