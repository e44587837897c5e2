// Stand-in for the Google account chooser that play-services-auth shows for a sign-in intent (the
// stand-in's own screen, no public class of that library). It lists the accounts on the "device",
// kept in the app's shared preferences "google-accounts" and put there with addAccount; picking one
// finishes with RESULT_OK and the account in the result Intent, Back with RESULT_CANCELED.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

public class AccountPickerActivity extends Activity {
    static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.api.identity.SERVER_CLIENT_ID";
    static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.identity.EMAIL";
    static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.api.identity.DISPLAY_NAME";

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("google-accounts", Context.MODE_PRIVATE);
    }

    /** Puts a Google account on the "device" (or renames the one with this email). */
    public static void addAccount(Context context, String email, String displayName) {
        store(context).edit().putString("account:" + email, displayName == null ? "" : displayName).commit();
    }

    /** Remembers the account last picked (null after SignInClient.signOut). */
    static void setSignedIn(Context context, String email) {
        store(context).edit().putString("signedIn", email).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Choose an account");
        list.addView(title);
        Map<String, String> accounts = new TreeMap<>();
        for (Map.Entry<String, ?> e : store(this).getAll().entrySet()) {
            if (e.getKey().startsWith("account:")) accounts.put(e.getKey().substring(8), (String) e.getValue());
        }
        if (accounts.isEmpty()) title.setText("No Google accounts on this device");
        for (Map.Entry<String, String> account : accounts.entrySet()) {
            String email = account.getKey();
            String name = account.getValue().isEmpty() ? null : account.getValue();
            Button button = new Button(this);
            button.setText(name == null ? email : name + "\n" + email);
            button.setTag(email);
            button.setOnClickListener(v -> {
                setSignedIn(this, email);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_DISPLAY_NAME, name));
                finish();
            });
            list.addView(button);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
