/*
 * Base for rectangular dialog touch areas. Any touch down on the area calls the subclass's
 * touchDownEvent, and disable and enable switch whether touches reach it.
 */
package sk.garnorio.games.fruitpokerii.objects.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import sk.garnorio.games.fruitpokerii.data.DebugHelper;
import sk.garnorio.games.fruitpokerii.objects.AGSprite;

public abstract class DialogButton extends AGSprite
{
    public DialogButton(int x, int y)
    {
        // Default size 650x100, one settings row wide.
        this(x, y, 650, 100);
    }

    public DialogButton(int x, int y, float width, float height)
    {
        if (DebugHelper.debugShapes)
        {
            debug();
        }

        setSize(width, height);
        setPosition(x, y);
        addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Returning true claims the touch, so actors underneath do not get it.
                touchDownEvent();
                return true;
            }
        });
    }

    public void disable()
    {
        // With touches disabled, the listener receives nothing and touchDownEvent is not called.
        setTouchable(Touchable.disabled);
    }

    public void enable()
    {
        setTouchable(Touchable.enabled);
    }

    public abstract void touchDownEvent();
}
