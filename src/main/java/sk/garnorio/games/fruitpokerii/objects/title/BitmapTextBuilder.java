/*
 * Builds the game's styled text labels, each as a new BitmapText. Every public method passes a
 * colour, an alignment and a scale to get, which creates the label in the single shared font
 * asset, scales it and sets its text. Number styles go through getNumber, which starts from an
 * empty text and then hands the number to setNumberFormated. The two cards-left styles call
 * setNumber instead.
 */
package sk.garnorio.games.fruitpokerii.objects.title;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.utils.Colors;

/**
 * The text styles of the game, each one colour, alignment and size of the one game font.
 */
public class BitmapTextBuilder {

	/**
	 * Every style shares this one font and differs only in colour, alignment and scale, so
	 * changing the asset here changes every label at once.
	 */
	private BitmapText get(Color color, int align, float scale, String text) {
		BitmapText bitmapText = new BitmapText(Asset.fnt_lilita_32_shadow_1, color, align);
		bitmapText.setScale(scale);
		bitmapText.setText(text);
		return bitmapText;
	}

	/**
	 * The text starts empty and setNumberFormated fills it. getCardsLeftTotal and getCardsLeft go
	 * through setNumber instead.
	 */
	private BitmapText getNumber(Color color, int align, float scale, long number) {
		BitmapText bitmapText = get(color, align, scale, "");
		bitmapText.setNumberFormated(number);
		return bitmapText;
	}

	/**
	 * Coin counts are right-aligned at 2.5, while the wallet below is centred at the larger scale
	 * of 3.
	 */
	public BitmapText getCoinsYellow(long coins) {
		return getNumber(Colors.TEXT_YELLOW, Align.right, 2.5f, coins);
	}

	public BitmapText getWallet(long coins) {
		return getNumber(Colors.TEXT_YELLOW, Align.center, 3f, coins);
	}

	public BitmapText getCardsLeftTotal(long count) {
		BitmapText text = get(Color.WHITE, Align.right, 2f, "");
		text.setNumber(count);
		return text;
	}

	/**
	 * This is the only style that also places its label. Every other method leaves positioning to
	 * the caller.
	 */
	public BitmapText getCardsLeft(float x, float y, long count) {
		BitmapText text = get(Colors.TEXT_BLUE_REMAINING_COUNT, Align.right, 1.5f, "");
		text.setNumber(count);
		text.setPosition(x, y);
		return text;
	}

	public BitmapText getCurrencyCode(String code) {
		return get(Color.WHITE, Align.right, 1.5f, code);
	}

	public BitmapText getFreeCoins(String text) {
		return get(Colors.TEXT_FREECOINS_NORMAL, Align.center, 1.8f, text);
	}

	public BitmapText getInfoText(String text) {
		return get(Colors.TEXT_INFO_NORMAL, Align.center, 2f, text);
	}

	public BitmapText getPaytableCellRegular(long value) {
		return getNumber(Color.WHITE, Align.center, 1.5f, value);
	}

	public BitmapText getPaytableCellWin(long value) {
		return getNumber(Colors.TEXT_YELLOW, Align.center, 1.5f, value);
	}

	/**
	 * The target styles use 1.8, larger than the 1.5 of regular and win cells: red for the win,
	 * yellow for the chance.
	 */
	public BitmapText getPaytableCellTargetWin(long value) {
		return getNumber(Colors.ARROW_RED, Align.center, 1.8f, value);
	}

	public BitmapText getPaytableCellTargetChance(long value) {
		return getNumber(Colors.ARROW_YELLOW, Align.center, 1.8f, value);
	}

	/**
	 * Headers use 1.8, one step larger than the 1.5 of the body cells.
	 */
	public BitmapText getPaytableHeaderRegular(long count) {
		return getNumber(Color.WHITE, Align.center, 1.8f, count);
	}

	public BitmapText getPaytableHeaderWin(long count) {
		return getNumber(Colors.TEXT_YELLOW, Align.center, 1.8f, count);
	}

	public BitmapText getPaytableHeaderChance(long count) {
		return getNumber(Colors.ARROW_YELLOW, Align.center, 1.8f, count);
	}

	public BitmapText getProductButtonPrice(String price) {
		return get(Color.WHITE, Align.center, 2f, price);
	}
}
