package dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;

/** An appcompat alert dialog whose parts are set through {@link #alert}. */
public class AppDialog extends AlertDialog {
    public final DialogController alert;

    public AppDialog(Context context, int themeResId) {
        super(context, resolveTheme(context, themeResId));
        // Built after super, so getContext() is the dialog's themed context that the list layouts
        // are read from.
        alert = new DialogController(this, getContext());
    }

    /** A full theme id (one with its package byte) is kept; anything else gives the theme's alertDialogTheme. */
    public static int resolveTheme(Context context, int themeResId) {
        // Any nonzero top byte counts as full, e.g. 0x7f010005 is kept; 0 goes to
        // alertDialogTheme.
        if (((themeResId >>> 24) & 0xff) >= 0x01) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title, icon and view must reach the dialog before super sets up its content.
        alert.apply();
        super.onCreate(savedInstanceState);
    }
}
