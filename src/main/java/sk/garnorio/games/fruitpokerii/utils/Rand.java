package sk.garnorio.games.fruitpokerii.utils;

import java.util.Random;

public class Rand {

	public static Random random = new Random();

	/** A float from 0 (inclusive) to max (exclusive). */
	public static float nextFloat(float max) {
		return random.nextFloat() * max;
	}

	/** A float from min (inclusive) to max (exclusive). */
	public static float nextFloat(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}
}
