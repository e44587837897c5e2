/*
 * Forwards clicked views into a coroutine channel, skipping clicks that come too soon after the
 * last forwarded one. Listeners given the same AtomicLong share one window.
 */
package app.ui.misc;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

public final class DebouncedClickListener implements View.OnClickListener {

    public final AtomicLong lastClickTime;
    public final int debounceMillis;
    public final kotlinx.coroutines.channels.SendChannel target;

    public DebouncedClickListener(AtomicLong lastClickTime, int debounceMillis, kotlinx.coroutines.channels.SendChannel channel) {
        this.lastClickTime = lastClickTime;
        this.debounceMillis = debounceMillis;
        this.target = channel;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicLong atomicLong = lastClickTime;
        // The comparison is strictly greater: with debounceMillis 500 and a last click at 1000, a
        // click at 1500 is skipped and one at 1501 goes through.
        if (currentTimeMillis - atomicLong.get() > debounceMillis) {
            atomicLong.set(currentTimeMillis);
            kotlin.jvm.internal.Intrinsics.checkNotNull(view);
            target.offer(view);
        }
    }
}
