/*
 * Represents one paytable square that holds either a picture or a number. It switches between
 * normal, win and chance states, plus super variants, only by toggling the visibility of
 * backgrounds and labels built in the constructor. Each state method hides every layer it does not
 * show, so the states can be called in any order. Paytable builds its grid from these cells and
 * compares indexX against symbol columns.
 */
package sk.garnorio.games.fruitpokerii.objects.paytable;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;

public class Cell extends AGGroup {

	/**
	 * Row 0 is the header and uses HEIGHT_HEADER; every other row uses HEIGHT.
	 */
	static int HEIGHT = 42;
	static int HEIGHT_HEADER = 55;

	static int WIDTH = 66;

	/**
	 * indexX is the grid column and indexY the grid row; indexY 0 marks the header row.
	 */
	int indexX = 0;
	int indexY = 0;

	/**
	 * These defaults keep every field non-null, so the state methods also work for picture cells,
	 * which never add the default labels as actors.
	 */
	private AGSprite bgWin = new AGSprite(Asset.gfx_paytable_bg_chance_1);
	private AGSprite bgChance = new AGSprite(Asset.gfx_paytable_bg_chance_1);
	private BitmapText label = BitmapText.builder.getPaytableCellRegular(0L);
	private BitmapText labelWin = BitmapText.builder.getPaytableCellRegular(0L);
	private BitmapText labelChance = BitmapText.builder.getPaytableCellRegular(0L);
	private BitmapText labelRedBorder = BitmapText
			.builder.getPaytableCellTargetWin(0L);
	private BitmapText labelYellowBorder = BitmapText
			.builder.getPaytableCellTargetChance(0L);

	private AGSprite img;

	public Cell(int x, int y, int indexX, int indexY, Asset asset,
			Integer value1, Integer value2) {

		setPosition(x, y);
		setSize(WIDTH, HEIGHT);

		this.indexX = indexX;
		this.indexY = indexY;

		if (indexY == 0) {
			setSize(WIDTH, HEIGHT_HEADER);
			bgWin = new AGSprite(Asset.gfx_paytable_bg_chance_2);
			bgChance = new AGSprite(Asset.gfx_paytable_bg_chance_2);
		}

		// last header column
		if (indexY == 0 && indexX == 7) {
			bgWin = new AGSprite(Asset.gfx_paytable_bg_chance_3);
			bgChance = new AGSprite(Asset.gfx_paytable_bg_chance_3);
		}

		bgWin.setPosition(0, 0);
		bgWin.setVisible(false);
		addActor(bgWin);

		bgChance.setPosition(0, 0);
		bgChance.setVisible(false);
		addActor(bgChance);

		// Only picture cells get an image, and it stays visible in every state because no state
		// method touches img.
		if (asset != null) {
			img = new AGSprite(asset);
			img.setVisible(true);
			addActor(img);
		}

		// These calls hide the default instances. When a value is given, the fields are replaced
		// below; for picture cells the defaults never become actors, so later visibility changes
		// on them draw nothing.
		label.setVisible(false);
		labelWin.setVisible(false);
		labelChance.setVisible(false);
		
		// value1 is a header number drawn with header fonts. value2 is a payout drawn with cell
		// fonts, and it also gets the bordered target labels that the super states use.
		if (value1 != null) {
			label = BitmapText.builder.getPaytableHeaderRegular(value1);
			label.setPosition(getWidth() / 2 - 2, 2);
			label.setVisible(true);
			addActor(label);

			labelWin = BitmapText.builder.getPaytableHeaderWin(value1);
			labelWin.setPosition(getWidth() / 2 - 2, 2);
			labelWin.setVisible(false);
			addActor(labelWin);
			
			labelChance = BitmapText.builder.getPaytableHeaderChance(value1);
			labelChance.setPosition(getWidth() / 2 - 2, 2);
			labelChance.setVisible(false);
			addActor(labelChance);
		}
		if (value2 != null) {
			label = BitmapText.builder.getPaytableCellRegular(value2);
			label.setPosition(getWidth() / 2 - 2, 2);
			label.setVisible(true);
			addActor(label);

			labelWin = BitmapText.builder.getPaytableCellWin(value2);
			labelWin.setPosition(getWidth() / 2 - 2, 2);
			labelWin.setVisible(false);
			addActor(labelWin);
			
			labelChance = BitmapText.builder.getPaytableCellRegular(value2);
			labelChance.setPosition(getWidth() / 2 - 2, 2);
			labelChance.setVisible(false);
			addActor(labelChance);
			
			labelRedBorder = BitmapText.builder.getPaytableCellTargetWin(value2);
			// Border labels sit one unit further left and three lower than the plain labels: for a
			// 66-wide cell, x is 30 at y -1 against 31 at y 2.
			labelRedBorder.setPosition(getWidth() / 2 - 3, -1);
			labelRedBorder.setVisible(false);
			addActor(labelRedBorder);

			labelYellowBorder = BitmapText.builder.getPaytableCellTargetChance(value2);
			labelYellowBorder.setPosition(getWidth() / 2 - 3, -1);
			labelYellowBorder.setVisible(false);
			addActor(labelYellowBorder);
		}
	}

	public Cell(int x, int y, int indexX, int indexY, Asset asset) {
		this(x, y, indexX, indexY, asset, null, null);
	}

	public Cell(int x, int y, int indexX, int indexY, Integer header,
			Integer value) {
		this(x, y, indexX, indexY, null, header, value);
	}

	public void setAsNormal() {
		label.setVisible(true);
		
		bgWin.setVisible(false);
		bgChance.setVisible(false);
		labelWin.setVisible(false);
		labelChance.setVisible(false);
		labelRedBorder.setVisible(false);
		labelYellowBorder.setVisible(false);
	}

	public void setAsWin() {
		bgWin.setVisible(true);
		labelWin.setVisible(true);
		
		bgChance.setVisible(false);
		label.setVisible(false);
		labelChance.setVisible(false);
		labelRedBorder.setVisible(false);
		labelYellowBorder.setVisible(false);
	}

	/**
	 * The super state applies the plain win state, then swaps its label for the red-bordered one;
	 * the win background stays shown.
	 */
	public void setAsSuperWin() {
		setAsWin();
		labelWin.setVisible(false);
		labelRedBorder.setVisible(true);
	}

	public void setAsChance() {
		bgChance.setVisible(true);
		labelChance.setVisible(true);
		
		bgWin.setVisible(false);
		label.setVisible(false);
		labelWin.setVisible(false);
		labelRedBorder.setVisible(false);
		labelYellowBorder.setVisible(false);
	}

	public void setAsSuperChance() {
		setAsChance();
		labelChance.setVisible(false);
		labelYellowBorder.setVisible(true);
	}
}
