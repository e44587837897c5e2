package app.timepicker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;

import earth.prakan.whale.R;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.transaction.editor.EditorActionHandler;

/**
 * Shows a time picker for a given date.
 */
public final class TimePickerLauncher implements Function1 {

    public final FragmentManager fragmentManager;
    public final Calendar calendar;

    /**
     * Callback that receives the resulting time in milliseconds.
     */
    public final EditorActionHandler onTimeSelected;

    /**
     * Creates a new instance of <code>TimePickerLauncher</code> object.
     *
     * @param calendar Date time to show in the picker.
     * @param fragmentManager Host fragment manager.
     * @param onTimeSelected Callback that will be invoked when user selects a time.
     */
    public TimePickerLauncher(
            Calendar calendar,
            FragmentManager fragmentManager,
            EditorActionHandler onTimeSelected)
    {
        this.calendar = calendar;
        this.fragmentManager = fragmentManager;
        this.onTimeSelected = onTimeSelected;
    }

    /**
     * Invoke method on this lambda object.
     *
     * @param value the parameter for the invocation.
     * @return the result of the invocation.
     */
    @Override
    public final Object invoke(Object value) {
        // The argument must be a boxed Long; any other type fails the cast at runtime.
        long dateMillis = (long) value;

        final FragmentManager fragmentManager = this.fragmentManager;
        final EditorActionHandler onTimeSelected = this.onTimeSelected;
        final Calendar calendar = this.calendar;

        // The picker opens at the hour and minute currently held by the shared calendar, not at
        // the time in the argument.
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);

        // After a time is picked, seconds and milliseconds are set to random values.
        TimeSelectionHandler controller =
                new TimeSelectionHandler(this.calendar, dateMillis, onTimeSelected);

        MaterialTimePicker.Builder builder =
                new MaterialTimePicker.Builder();

        builder.setHour(currentHour);
        builder.setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK);
        builder.setMinute(currentMinute);
        builder.setTheme(R.style.ThemeOverlay_Whale_TimePicker);

        // The builder puts the time model, input mode and theme into the picker's arguments; a zero
        // title or button resource leaves the picker's defaults in place.
        final MaterialTimePicker picker = builder.build();

        View.OnClickListener listener = new TimePickerClickListener(controller, picker);
        // Only the positive button reports a time; cancelling or dismissing calls nothing.
        picker.addOnPositiveButtonClickListener(listener);

        // A null tag means the fragment cannot be looked up by tag afterwards.
        picker.show(fragmentManager, null);

        return Unit.INSTANCE;
    }
}
