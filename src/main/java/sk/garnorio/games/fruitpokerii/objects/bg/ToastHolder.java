/*
 * Empty 750 by 1334 group that starts hidden and ignores touches, so children placed in it do not
 * take input themselves.
 */
package sk.garnorio.games.fruitpokerii.objects.bg;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import sk.garnorio.games.fruitpokerii.objects.AGGroup;

public class ToastHolder extends AGGroup {

    public ToastHolder() {
        super();
        setSize(750, 1334);
        setPosition(0,0);
        invisible();
        setTouchable(Touchable.disabled);
    }

}
