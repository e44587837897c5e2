package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The items of a dialog's choice list, with their positions as stable ids. */
public final class ChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    public ChoiceItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes if the items are reordered.
        return position;
    }
}
