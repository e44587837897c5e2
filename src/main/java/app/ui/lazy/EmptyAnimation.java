/*
 * Animation subclass that adds nothing to the base Animation class.
 */
package app.ui.lazy;

import android.view.animation.Animation;

public final class EmptyAnimation extends Animation
{
}
