package dialog;

import android.view.View;
import android.widget.AdapterView;

/** Passes a click on a dialog's list item to the params' listener; a plain list then closes. */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    private final DialogParams params;
    private final DialogController controller;

    public ItemClickHandler(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener must be set; it gets the dialog and the clicked position, not the id.
        params.onClickListener.onClick(controller.dialog, position);
        // A single-choice list stays open after a click; any other list is dismissed.
        if (!params.isSingleChoice) {
            controller.dialog.dismiss();
        }
    }
}
