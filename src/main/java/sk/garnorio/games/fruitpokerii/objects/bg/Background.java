/*
 * Full-screen backdrop sprite that draws the background texture at the bottom edge, shifted so its
 * middle lines up with the middle of the screen width.
 */
package sk.garnorio.games.fruitpokerii.objects.bg;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;
import sk.garnorio.games.fruitpokerii.utils.G;

public class Background extends AGSprite {

    /**
     * Looked up once, when the object is built, from the game's shared manager.
     */
    private Texture tex = G.game.manager.get(Asset.gfx_background.getName());

    public Background() {
        super(0,0,0);
    }

    /**
     * A 1000 px wide texture is drawn at x = -(1000 - 750) / 2 = -125, cropping 125 px on each
     * side.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // center the texture horizontally on the 750 px wide screen
        batch.draw(tex, - (tex.getWidth() - 750.0f) / 2.0f, 0);
    }
}
