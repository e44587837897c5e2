/*
 * Tracks elapsed nanoseconds from System.nanoTime: start records the tick and sets isRunning, and
 * elapsed and the kind-1 toString both measure from that tick, reporting zero while not running.
 * The (long, boolean) constructor restores a saved tick and running flag with kind 0, while the
 * (int) constructor begins stopped at tick 0.
 */
package app.channel;

import app.text.TextUtils2;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Measures elapsed time in nanoseconds.
 */
public final class Stopwatch {
    public boolean isRunning;
    public long startTick;
    // 1 makes toString() print the elapsed time
    public final int kind;

    /**
     * Returns the current elapsed time shown on this stopwatch, expressed in the desired time unit,
     * with any fraction rounded down.
     */
    public long elapsed(TimeUnit desiredUnit) {
        // A stopwatch that is not running reports 0, whatever startTick holds.
        return desiredUnit.convert(
                (this.isRunning ? System.nanoTime() - this.startTick : 0L),
                TimeUnit.NANOSECONDS);
    }

    public Stopwatch(int kind) {
        this.kind = kind;
    }

    public Stopwatch(long startTick, boolean isRunning) {
        this.kind = 0;
        this.isRunning = isRunning;
        this.startTick = startTick;
    }

    /**
     * start requires the stopwatch to be stopped; because it overwrites startTick, a second start
     * would otherwise restart the count without notice.
     */
    public void start() {
        TextUtils2.checkState(
                "This stopwatch is already running.", !this.isRunning);
        this.isRunning = true;
        this.startTick = System.nanoTime();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                long nanos;
                if (this.isRunning) {
                    nanos = System.nanoTime() - this.startTick;
                } else {
                    nanos = 0L;
                }
                // The unit is the largest, from days down to nanoseconds, in which the elapsed
                // time converts to at least one; a stopwatch that is not running falls through to
                // nanoseconds.
                TimeUnit timeUnit = TimeUnit.DAYS;
                TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
                if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                    timeUnit = TimeUnit.HOURS;
                    if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                        timeUnit = TimeUnit.MINUTES;
                        if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                            timeUnit = TimeUnit.SECONDS;
                            if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                                timeUnit = TimeUnit.MILLISECONDS;
                                if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                                    timeUnit = TimeUnit.MICROSECONDS;
                                    if (timeUnit.convert(nanos, timeUnit2) <= 0) {
                                        timeUnit = TimeUnit.NANOSECONDS;
                                    }
                                }
                            }
                        }
                    }
                }
                Object[] args = new Object[1];
                // value divides the nanos by the length of one chosen unit; for 90 seconds
                // (90,000,000,000 ns) minutes is picked, value is 1.5 and the text is 1.500 min,
                // since %.4g keeps four significant digits, while a stopped stopwatch prints 0.000
                // ns.
                double value = (double) nanos / timeUnit2.convert(1L, timeUnit);
                StringBuilder builder = new StringBuilder();
                // Locale.ROOT keeps the decimal point a dot whatever the default locale is.
                Locale locale = Locale.ROOT;
                args[0] = value;
                StringBuilder builder1 = builder.append(String.format(locale, "%.4g", args)).append(" ");
                String abbreviation;
                // Each unit maps to a short suffix, with the micro sign for microseconds; the
                // AssertionError cannot be reached because all seven TimeUnit values are listed.
                switch (timeUnit) {
                    case NANOSECONDS:
                        abbreviation = "ns";
                        break;
                    case MICROSECONDS:
                        abbreviation = "\u03bcs";
                        break;
                    case MILLISECONDS:
                        abbreviation = "ms";
                        break;
                    case SECONDS:
                        abbreviation = "s";
                        break;
                    case MINUTES:
                        abbreviation = "min";
                        break;
                    case HOURS:
                        abbreviation = "h";
                        break;
                    case DAYS:
                        abbreviation = "d";
                        break;
                    default:
                        throw new AssertionError();
                }
                return builder1.append(abbreviation).toString();
            default:
                return super.toString();
        }
    }
}
