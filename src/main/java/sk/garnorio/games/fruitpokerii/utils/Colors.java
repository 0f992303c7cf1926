/*
 * Shared colour constants for labels and arrows. A Color's fields can be changed, so changing one
 * of these constants changes it for every user.
 */
package sk.garnorio.games.fruitpokerii.utils;

import com.badlogic.gdx.graphics.Color;

/**
 * The game's named colours.
 */
public class Colors {

	public static final Color ARROW_RED = new Color(0.95f, 0.2f, 0.2f, 1f);
	public static final Color ARROW_YELLOW = new Color(1f, 0.85f, 0.1f, 1f);

	/**
	 * ToastUtils also uses TEXT_YELLOW for info toasts and ARROW_RED for warnings.
	 */
	public static final Color TEXT_YELLOW = new Color(1f, 0.9f, 0.3f, 1f);
	public static final Color TEXT_BLUE_REMAINING_COUNT = new Color(0.45f, 0.75f, 1f, 1f);

	public static final Color TEXT_INFO_NORMAL = new Color(1f, 1f, 1f, 1f);
	/**
	 * The BLINK colours pair with the NORMAL ones above them; nothing in this class alternates
	 * them.
	 */
	public static final Color TEXT_INFO_BLINK = new Color(1f, 0.55f, 0.1f, 1f);

	public static final Color TEXT_FREECOINS_NORMAL = new Color(0.85f, 0.85f, 0.85f, 1f);
	public static final Color TEXT_FREECOINS_BLINK_1 = new Color(1f, 0.9f, 0.3f, 1f);
	public static final Color TEXT_FREECOINS_BLINK_2 = new Color(0.3f, 1f, 0.4f, 1f);
}
