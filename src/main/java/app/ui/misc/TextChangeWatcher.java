/*
 * Sends the whole text into a channel after each edit; the other two TextWatcher hooks do nothing.
 */
package app.ui.misc;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {

    public final kotlinx.coroutines.channels.SendChannel channel;

    public TextChangeWatcher(kotlinx.coroutines.channels.SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable becomes an empty string, so this watcher never sends null.
        String string = editable != null ? editable.toString() : null;
        if (string == null) {
            string = "";
        }
        channel.offer(string);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
