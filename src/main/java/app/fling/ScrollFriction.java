/*
 * Reads the platform scroll friction from ViewConfiguration once, when the class loads, and keeps
 * it for reuse.
 */
package app.fling;

import android.view.ViewConfiguration;

public abstract class ScrollFriction {

    public static final float SCROLL_FRICTION;

    static {
        SCROLL_FRICTION = ViewConfiguration.getScrollFriction();
    }
}
