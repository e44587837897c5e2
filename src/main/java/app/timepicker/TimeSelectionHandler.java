package app.timepicker;

import java.util.Calendar;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

import ui.transaction.editor.EditorActionHandler;

public final class TimeSelectionHandler implements Function1 {

    /**
     * Date in milliseconds that the picked time is applied to.
     */
    public final long startMillis;

    /**
     * Callback that receives the resulting time in milliseconds.
     */
    public final EditorActionHandler onResult;

    /**
     * Calendar to hold time value.
     */
    public final Calendar calendar;

    /**
     * Creates a new instance of <code>TimeSelectionHandler</code> object.
     *
     * @param calendar Calendar to hold time value.
     * @param startMillis Date in milliseconds that the picked time is applied to.
     * @param onResult Callback that receives the resulting time in milliseconds.
     */
    public TimeSelectionHandler(Calendar calendar, long startMillis,
                                EditorActionHandler onResult) {
        this.calendar = calendar;
        this.startMillis = startMillis;
        this.onResult = onResult;
    }

    /**
     * Invoke method on this lambda object.
     *
     * @param value the parameter for the invocation.
     * @return the result of the invocation.
     */
    @Override
    public final Object invoke(Object value) {
        // Expects a Pair of boxed Integers with hour first and minute second; a null component
        // throws on unboxing.
        Pair<Integer, Integer> pair =  (Pair<Integer, Integer>) value;

        EditorActionHandler onResult = this.onResult;

        // Hour
        int hour = pair.getFirst();
        // Minute
        int minute = pair.getSecond();

        // The shared calendar is reset to the start date first so only the date part of
        // startMillis survives; its own time zone decides which day that is.
        Calendar calendar = this.calendar;
        calendar.setTimeInMillis(this.startMillis);

        // HOUR_OF_DAY takes 0 to 23, so the hour needs no AM or PM conversion.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are set to random values.
        Random random = Random.Default;
        // Seconds are drawn from 0 to 59 and milliseconds from 0 to 999, so repeated picks of the
        // same minute rarely give equal values.
        calendar.set(Calendar.SECOND, random.nextInt(60));
        calendar.set(Calendar.MILLISECOND, random.nextInt(1000));

        // The result is epoch milliseconds, e.g. date plus 14:05 gives a value within that minute.
        onResult.invoke(calendar.getTimeInMillis());

        return Unit.INSTANCE;
    }
}
