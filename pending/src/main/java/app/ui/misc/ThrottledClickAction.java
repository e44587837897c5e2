/*
 * Runs the wrapped click command only when at least intervalMillis have passed since the last
 * accepted click, whose time it reads and writes in the shared AtomicLong.
 */
package app.ui.misc;

import K.K_2;
import K.h0_2;

import java.util.concurrent.atomic.AtomicLong;

public final class ThrottledClickAction implements X6.a_2 {

    public final long intervalMillis;
    public final X6.a_2 onClick;
    public final K_2 lastClick;

    public ThrottledClickAction(long delayMillis, X6.a_2 cmd, K_2 state) {
        this.intervalMillis = delayMillis;
        this.onClick = cmd;
        this.lastClick = state;
    }

    @Override
    public Object invoke() {
        X6.a_2 cmd = onClick;
        h0_2 state = lastClick;
        Y6.g_2.f(cmd, "$onClick");
        Y6.g_2.f(state, "$lastClick$delegate");

        long now = System.currentTimeMillis();
        long elapsed = now - ((AtomicLong) state.getValue()).get();

        // With intervalMillis 500 and a last click at 1000, a click at 1300 is dropped and one at
        // 1500 runs. The time is stored before cmd runs.
        if (elapsed >= intervalMillis) {
            ((AtomicLong) state.getValue()).set(now);
            cmd.invoke();
        }

        return K6.g_2.a;
    }
}
