package app.timepicker;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import kotlin.Pair;

/**
 * Positive button listener of a
 * {@link com.google.android.material.timepicker.MaterialTimePicker} that passes
 * the picked hour and minute on.
 */
public final class TimePickerClickListener implements View.OnClickListener {
    /**
     * Receives the picked hour and minute; it also updates the shared calendar.
     */
    public final TimeSelectionHandler callback;
    public final MaterialTimePicker picker;


    /**
     * Creates a new instance of <code>TimePickerClickListener</code> object.
     *
     * @param controller Action callback.
     * @param picker Time picker.
     */
    public TimePickerClickListener(TimeSelectionHandler controller, MaterialTimePicker picker) {
        this.callback = controller;
        this.picker = picker;
    }

    /**
     * This method will be invoked when a click event happens.
     */
    @Override
    public final void onClick(View view) {
        // Reads the picker's hour and minute at click time and sends them as one Pair, hour first,
        // to the selection handler.
        this.callback.invoke(new Pair<>(
                this.picker.getHour(),
                this.picker.getMinute()
        ));
    }
}
