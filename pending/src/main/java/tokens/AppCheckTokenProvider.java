/*
 * Hands out App Check tokens as Tasks once the deferred App Check dependency arrives; before then,
 * or if it arrives as null, getToken returns an already failed Task. A forced refresh applies to
 * exactly one request.
 */
package tokens;

import appcheck.AppCheckInterop;

import appcheckimpl.AppCheckClient;

import continuations.DispatchingContinuation;

import inject.Deferred;

import util.Listener;
import util.TaskExecutors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

import providers.TokenProvider;

public final class AppCheckTokenProvider extends TokenProvider {
    public Listener listener;
    public AppCheckInterop token;
    public boolean forceRefresh = false;
    /**
     * Registered with the App Check client once it is ready; the constructor hands the deferred a
     * separate AppCheckListener.
     */
    public final AppCheckListener internalListener = new AppCheckListener(this);

    public AppCheckTokenProvider(Deferred deferred) {
        deferred.whenAvailable(new AppCheckListener(this));
    }

    public final synchronized Task getToken() {
        AppCheckInterop appCheck = this.token;
        if (appCheck == null) {
            return Tasks.forException(new FirebaseApiNotAvailableException("AppCheck is not available"));
        }
        Task task = ((AppCheckClient) appCheck).getToken(this.forceRefresh);
        this.forceRefresh = false;
        return task.continueWithTask(TaskExecutors.CONTINUATION, new DispatchingContinuation(18));
    }


}
