/*
 * Static sprite showing the gamble-screen background at the origin, stacked at the caller's
 * z-index.
 */
package sk.garnorio.games.fruitpokerii.objects.bg;

import sk.garnorio.games.fruitpokerii.enums.Asset;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;

public class BackgroundGamble extends AGSprite {

    public BackgroundGamble(int zIndex) {
        super(Asset.gfx_background_gamble, 0,0, zIndex);
    }
}
