/*
 * Inflates the settings layout and finds its views by id once, in the constructor. SettingFragment
 * builds it lazily through inflate, sets click listeners on the action views, and updates the
 * image and currency views from view-model flows.
 */
package earth.prakan.whale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import earth.prakan.whale.R;

/** View binding of layout/fragment_setting.xml. */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView profileImage;
    public final TextView takePhoto;
    public final TextView pickImage;
    public final LinearLayout currency;
    public final ImageView currencyFlag;
    public final TextView currencyCode;
    public final TextView deleteAccount;

    /**
     * Each lookup searches the whole inflated tree. An id the layout lacks leaves that field null.
     */
    private SettingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.profileImage = rootView.findViewById(R.id.profile_image);
        this.takePhoto = rootView.findViewById(R.id.take_photo);
        this.pickImage = rootView.findViewById(R.id.pick_image);
        this.currency = rootView.findViewById(R.id.currency);
        this.currencyFlag = rootView.findViewById(R.id.currency_flag);
        this.currencyCode = rootView.findViewById(R.id.currency_code);
        this.deleteAccount = rootView.findViewById(R.id.delete_account);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root. The cast requires a LinearLayout
        // root.
        return new SettingBinding((LinearLayout) inflater.inflate(R.layout.fragment_setting, null, false));
    }
}
