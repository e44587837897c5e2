// Stand-in for com.google.android.gms.auth.api.identity.Identity (play-services-auth, not served on
// Maven Central): hands out the SignInClient, whose sign-in intent opens AccountPickerActivity.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Context context) {
        return new PickerClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static final class PickerClient implements SignInClient {
        private final Context context;

        PickerClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
            if (request.getServerClientId() == null || request.getServerClientId().isEmpty()) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "No server client id")));
            }
            Intent intent = new Intent(context, AccountPickerActivity.class)
                    .putExtra(AccountPickerActivity.EXTRA_SERVER_CLIENT_ID, request.getServerClientId());
            return Tasks.forResult(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        @Override
        public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
            if (data == null) throw new ApiException(Status.RESULT_INTERNAL_ERROR);
            String email = data.getStringExtra(AccountPickerActivity.EXTRA_EMAIL);
            if (email == null) throw new ApiException(new Status(CommonStatusCodes.CANCELED, "No account was picked"));
            return new SignInCredential(email, data.getStringExtra(AccountPickerActivity.EXTRA_DISPLAY_NAME));
        }

        @Override
        public Task<Void> signOut() {
            // Sign-out here only clears the remembered account in shared preferences and completes
            // at once, unlike play-services-auth, whose task completes only after Google Play
            // services signs the app out.
            AccountPickerActivity.setSignedIn(context, null);
            return Tasks.forResult(null);
        }
    }
}
