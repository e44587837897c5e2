/*
 * Holds a callback, the device's scaled touch slop read from ViewConfiguration, and the mutable
 * down position and dragging flag. The constructor sets only the callback and the slop, so the
 * other fields start at 0 and false.
 */
package app.touch;

import android.content.Context;
import android.view.ViewConfiguration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GestureState {
    public final Function1 listener;
    public final int touchSlop;
    public float downX;
    public float downY;
    public boolean dragging;
    public GestureState(Context context, Function1 listener) {
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        Intrinsics.checkExpressionValueIsNotNull(configuration, "ViewConfiguration.get(context)");
        this.touchSlop = configuration.getScaledTouchSlop();
    }
}
