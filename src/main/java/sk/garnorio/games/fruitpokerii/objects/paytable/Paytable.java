/*
 * Lays out a grid with fruit pictures across the top, counts 3 to 5 down the left, and each
 * symbol's base win for each count in the body, plus a win box showing the current win.
 * showWinWithoutSum and showChance first reset all cells through hideWin. They then mark the
 * headers, the count's row up to the symbol's column, and the symbol's column up to the count,
 * with the exact cell given a border. showWinBox and drawWinSumByData handle the win total on its
 * own.
 */
package sk.garnorio.games.fruitpokerii.objects.paytable;

import java.util.HashMap;
import java.util.Map;

import sk.garnorio.games.fruitpokerii.animations.Animations;
import sk.garnorio.games.fruitpokerii.data.Data;
import sk.garnorio.games.fruitpokerii.data.WinMatrix;
import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.enums.Symbol;
import sk.garnorio.games.fruitpokerii.objects.AGGroup;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.objects.BitmapText;
import sk.garnorio.games.fruitpokerii.utils.Colors;

public class Paytable extends AGGroup {
	private AGSprite winBox = new AGSprite(Asset.gfx_paytable_winbox);
	private BitmapText winSum = BitmapText.builder.getCoinsYellow(0L);

	private Map<Symbol, Cell> headerRow = new HashMap<Symbol, Cell>();
	private Map<Integer, Cell> headerColumn = new HashMap<Integer, Cell>();
	private Map<Symbol, Map<Integer, Cell>> matrix = new HashMap<Symbol, Map<Integer, Cell>>();

	public Paytable(int x, int y) {
		setPosition(x, y);
		setSize(542, 228);

		winBox.setPosition(0, 0);
		winBox.setVisible(false);
		addActor(winBox);

		winSum.setPosition(winBox.getWidth() - 10, -2);
		winSum.setVisible(false);
		addActor(winSum);

		// Columns are 68 apart, the cell width plus a 2-unit gap; rows are 42 apart with no gap.
		int offset_x = Cell.WIDTH + 2;
		int offset_y = Cell.HEIGHT;

		int[] x_coord = { offset_x * 0, offset_x * 1, offset_x * 2,
				offset_x * 3, offset_x * 4, offset_x * 5, offset_x * 6,
				offset_x * 7 };

		// Index 0 is the header row at y 173 and index 3 the count-5 row at y 47, so higher counts
		// sit lower.
		int[] y_coord = { offset_y * 3 + 47, offset_y * 2 + 47, offset_y * 1 + 47,
				offset_y * 0 + 47 };
		
		// main graphics
		headerRow.put(Symbol.DIAMOND, new Cell(x_coord[1], y_coord[0], 1, 0,	Asset.gfx_paytable_diamond));
		headerRow.put(Symbol.CHERRY, new Cell(x_coord[2], y_coord[0], 2, 0, Asset.gfx_paytable_cherry));
		headerRow.put(Symbol.LEMON, new Cell(x_coord[3], y_coord[0], 3, 0, Asset.gfx_paytable_lemon));
		headerRow.put(Symbol.PLUM, new Cell(x_coord[4], y_coord[0], 4, 0, Asset.gfx_paytable_plum));
		headerRow.put(Symbol.MELON, new Cell(x_coord[5], y_coord[0], 5, 0, Asset.gfx_paytable_melon));
		headerRow.put(Symbol.BELL, new Cell(x_coord[6], y_coord[0], 6, 0, Asset.gfx_paytable_bell));
		headerRow.put(Symbol.BAR, new Cell(x_coord[7], y_coord[0], 7, 0,Asset.gfx_paytable_bar));
		for (Cell cell : headerRow.values()) {
			addActor(cell);
		}
		
		headerColumn.put(3, new Cell(x_coord[0], y_coord[1], 0, 1, 3, null));
		headerColumn.put(4, new Cell(x_coord[0], y_coord[2], 0, 2, 4, null));
		headerColumn.put(5, new Cell(x_coord[0], y_coord[3], 0, 3, 5, null));
		for (Cell cell : headerColumn.values()) {
			addActor(cell);
		}

		int i = -1;
		// Body columns follow the order of Symbol.symbolsInPaytable at column i + 1. The highlight
		// compares indexX with getPaytableIndex, so both depend on this order.
		for (Symbol symbol : Symbol.symbolsInPaytable) {
			i++;
			Map<Integer, Cell> rowMap = new HashMap<Integer, Cell>();
			for (int count = 3; count <= 5; count++) {
				Cell newCell = new Cell(x_coord[1 + i], y_coord[count - 2], i + 1, count - 2, null, WinMatrix.getWinBase(symbol, count));
				rowMap.put(count, newCell);
				addActor(newCell);
			}
			matrix.put(symbol, rowMap);
		}
	}

	public void drawWinSumByData() {
		winSum.setNumberFormated(Data.data.win);
	}

	public void showWinBox() {
		// The visibility check stops repeated calls from stacking a second arrow animation.
		if (!winBox.isVisible()) {
			winBox.setVisible(true);
			winSum.setVisible(true);

			addAction(Animations.startWinArrowsAnimation(this, 100, 7, 0.1f, 2, Colors.ARROW_RED));
		}
	}
	
	public void showWinWithoutSum(Symbol symbol, int count) {
		hideWin();
		// headerRow has no JOKER entry, so once the grid is cleared there is nothing to mark.
		if (symbol == Symbol.JOKER) {
			return;
		}
		headerRow.get(symbol).setAsWin();
		headerColumn.get(count).setAsWin();
		
		for (Symbol s : matrix.keySet()) {
			Map<Integer, Cell> map = matrix.get(s);
			for (Integer c : map.keySet()) {
				Cell cell = map.get(c);
				
				// For example, with a symbol at paytable index 3 and a count of 4, count-4 cells
				// in columns 1 to 3 light up, then that symbol's count-3 and count-4 cells; its
				// count-4 cell ends with the red border.
				if (c == count && cell.indexX <= symbol.getPaytableIndex())
					cell.setAsWin();
					
				if (c <= count && s == symbol)
					cell.setAsWin();

				if (c == count && s == symbol)
					cell.setAsSuperWin();
			}
		}
	}
	
	public void showChance(Symbol symbol, int count) {
		hideWin();
		if (symbol == Symbol.JOKER)
			return;
		// Counts below 3 have no row, and headerColumn.get would return null.
		if (count < 3)
			return;
		
		headerRow.get(symbol).setAsChance();
		headerColumn.get(count).setAsChance();
		

		for (Symbol s : matrix.keySet()) {
			Map<Integer, Cell> map = matrix.get(s);
			for (Integer c : map.keySet()) {
				Cell cell = map.get(c);
				
				if (c == count && cell.indexX <= symbol.getPaytableIndex())
					cell.setAsChance();
					
				if (c <= count && s == symbol)
					cell.setAsChance();

				if (c == count && s == symbol)
					cell.setAsSuperChance();
			}
		}
	}

	public void hideWin() {
		// Clearing actions stops the arrow animation, and hiding winBox lets a later showWinBox
		// start it again.
		clearActions();
		winBox.setVisible(false);
		winSum.setVisible(false);

		for (Cell cell : headerRow.values()) {
			cell.setAsNormal();
		}
		for (Cell cell : headerColumn.values()) {
			cell.setAsNormal();
		}
		for (Map<Integer, Cell> map : matrix.values()) {
			for (Cell cell : map.values()) {
				cell.setAsNormal();
			}
		}
	}
}
