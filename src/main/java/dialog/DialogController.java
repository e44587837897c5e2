/*
 * Dialog code sets the title, icon, list and custom view on these public fields, and
 * AppDialog.onCreate calls apply before its superclass lays the dialog out. The constructor reads
 * three list layout ids from the theme's alertDialogStyle, and any id the style lacks comes out as
 * 0. The field values are kept and are not used until apply writes them into the owning dialog.
 */
package dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.R;

/**
 * What one {@link AppDialog} shows; {@link #apply()} hands it to the dialog before its content is
 * laid out. The list layouts come from the theme's alert dialog style.
 */
public final class DialogController {
    public final AppDialog dialog;
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    public final int listLayout;
    public final int listItemLayout;
    public final int singleChoiceItemLayout;
    public ListAdapter adapter;
    /**
     * -1 means no row is checked; apply checks a row and scrolls to it only when this is above -1.
     */
    public int checkedItem = -1;
    public ListView listView;
    public View view;
    public boolean viewSpacingSpecified;

    DialogController(AppDialog dialog, Context context) {
        this.dialog = dialog;
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        listLayout = a.getResourceId(R.styleable.AlertDialog_listLayout, 0);
        listItemLayout = a.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        singleChoiceItemLayout = a.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        a.recycle();
    }

    void apply() {
        // A custom title replaces both title and icon, so neither is set while it is present.
        if (customTitleView != null) {
            dialog.setCustomTitle(customTitleView);
        } else {
            if (title != null) dialog.setTitle(title);
            if (icon != null) dialog.setIcon(icon);
        }
        // With a list and a custom view, the list is stacked above the view in a vertical
        // LinearLayout. A list alone or a view alone becomes the content on its own, and with
        // neither, setView is never called.
        View content = view;
        if (listView != null) {
            listView.setAdapter(adapter);
            if (checkedItem > -1) {
                listView.setItemChecked(checkedItem, true);
                listView.setSelection(checkedItem);
            }
            content = listView;
            if (view != null) {
                LinearLayout both = new LinearLayout(dialog.getContext());
                both.setOrientation(LinearLayout.VERTICAL);
                both.addView(listView);
                both.addView(view);
                content = both;
            }
        }
        if (content != null) dialog.setView(content);
    }
}
