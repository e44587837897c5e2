package tokens;

import continuations.DispatchingContinuation;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.inject.Deferred;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

import com.google.firebase.firestore.auth.CredentialsProvider;

public final class AppCheckTokenProvider extends CredentialsProvider {
    public Listener listener;
    public InteropAppCheckTokenProvider token;
    public boolean forceRefresh = false;
    public final AppCheckListener internalListener = new AppCheckListener(this);

    public AppCheckTokenProvider(Deferred deferred) {
        deferred.whenAvailable(new AppCheckListener(this));
    }

    /**
     * Fails with FirebaseApiNotAvailableException until the deferred provider has delivered an
     * instance.
     */
    public final synchronized Task getToken() {
        InteropAppCheckTokenProvider appCheck = this.token;
        if (appCheck == null) {
            return Tasks.forException(new FirebaseApiNotAvailableException("AppCheck is not available"));
        }
        Task task = appCheck.getToken(this.forceRefresh);
        // forceRefresh applies to one request only, and later calls fall back to false unless it
        // is set again.
        this.forceRefresh = false;
        return task.continueWithTask(MoreExecutors.directExecutor(), new DispatchingContinuation(18));
    }


}
