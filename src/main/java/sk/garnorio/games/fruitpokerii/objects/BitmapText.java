package sk.garnorio.games.fruitpokerii.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.title.BitmapTextBuilder;
import sk.garnorio.games.fruitpokerii.utils.G;
import sk.garnorio.games.fruitpokerii.utils.NumberUtils;

/**
 * One line of text in a loaded bitmap font. The position is the text's bottom edge at its left
 * end, centre or right end, as the alignment says. The actor's scale scales the font.
 */
public class BitmapText extends Actor {

	public static BitmapTextBuilder builder;

	private final BitmapFont font;
	private final GlyphLayout layout = new GlyphLayout();
	private String text = "";
	private long number;
	private int align;

	public BitmapText(Asset font, Color color, int align) {
		this.font = G.game.manager.get(font.getName(), BitmapFont.class);
		this.align = align;
		setColor(color);
		setScale(2f);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setNumber(long number) {
		this.number = number;
		setText(String.valueOf(number));
	}

	public void setNumberFormated(long number) {
		this.number = number;
		setText(NumberUtils.formatNumber(number));
	}

	/** Lowers the number last set by one. */
	public void decrement() {
		setNumber(number - 1);
	}

	public BitmapText align(int align) {
		this.align = align;
		return this;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		font.getData().setScale(getScaleX(), getScaleY());
		Color color = getColor();
		font.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		layout.setText(font, text);
		float x = getX();
		if (Align.isCenterHorizontal(align)) {
			x -= layout.width / 2;
		} else if (Align.isRight(align)) {
			x -= layout.width;
		}
		font.draw(batch, layout, x, getY() + layout.height);
	}
}
