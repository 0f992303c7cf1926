package sk.garnorio.games.fruitpokerii.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.utils.G;

/**
 * An actor drawing one loaded texture at its size, colour, scale and rotation. Without a texture
 * it draws nothing and serves as a touch area.
 */
public class AGSprite extends Actor {

	private Texture texture;

	/** Applied when the sprite is added to a group; -1 keeps the order of adding. */
	private int zIndex = -1;

	private float originalX, originalY;
	private int originalAlign = Align.bottomLeft;

	public AGSprite() {
	}

	public AGSprite(Asset asset) {
		setTexture(asset);
	}

	public AGSprite(Asset asset, float x, float y, int zIndex) {
		this(x, y, zIndex);
		setTexture(asset);
	}

	public AGSprite(float x, float y, int zIndex) {
		setPosition(x, y);
		this.zIndex = zIndex;
	}

	/**
	 * Takes the texture's size, so a sprite anchored by saveOriginalPosition(x, y, align) is placed
	 * again with setPositionAsOriginal.
	 */
	public void setTexture(Asset asset) {
		texture = G.game.manager.get(asset.getName(), Texture.class);
		setSize(texture.getWidth(), texture.getHeight());
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if (parent != null && zIndex >= 0) {
			setZIndex(zIndex);
		}
	}

	public void visible() {
		setVisible(true);
	}

	public void invisible() {
		setVisible(false);
	}

	public void saveOriginalPosition() {
		saveOriginalPosition(getX(), getY(), Align.bottomLeft);
	}

	public void saveOriginalPosition(float x, float y, int align) {
		originalX = x;
		originalY = y;
		originalAlign = align;
	}

	public void setPositionAsOriginal() {
		setPosition(originalX, originalY, originalAlign);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (texture == null) {
			return;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation(), 0, 0, texture.getWidth(), texture.getHeight(), false, false);
	}
}
