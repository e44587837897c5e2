// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served on Maven Central).
// A local sign-in service (Google or anonymous accounts): accounts and the signed-in uid live in
// the app's own files (filesDir/firebase-auth.properties, keys "<uid>.<field>" and "current"). A
// Google credential names its account by the id token the Google Identity stand-in writes:
// "idtoken:" + email, then "|" + display name when there is one; the lower-case email is the
// account's Google id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

public class FirebaseAuth {
    private static final Object LOCK = new Object();
    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final File file;
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        this.file = new File(app.getApplicationContext().getFilesDir(), "firebase-auth.properties");
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseAuth(app);
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (LOCK) {
            Properties store = read();
            String uid = store.getProperty("current");
            if (uid == null || !store.containsKey(uid + ".uid")) {
                currentUser = null;
            } else if (currentUser == null || !currentUser.getUid().equals(uid)) {
                currentUser = new FirebaseUser(this, uid, store);
            }
            return currentUser;
        }
    }

    /** Signs in the account of a Google credential, creating it for a new Google id. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Any credential but a Google one fails here with ERROR_INVALID_CREDENTIAL, and the token
        // is only parsed, never verified; firebase-auth also signs in email, phone and other
        // providers' credentials.
        return change(null, store -> {
            String[] google = googleAccount(credential);
            String uid = findByGoogleId(store, google[0]);
            if (uid == null) {
                uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
                store.setProperty(uid + ".uid", uid);
                store.setProperty(uid + ".email", google[0]);
                store.setProperty(uid + ".google", google[0]);
                if (google[1] != null) store.setProperty(uid + ".displayName", google[1]);
            }
            store.setProperty("current", uid);
            FirebaseUser user = currentUser = new FirebaseUser(this, uid, store);
            return (AuthResult) () -> user;
        });
    }

    /** Signs in a new anonymous account (a guest's), with no provider until one is linked. */
    public Task<AuthResult> signInAnonymously() {
        // This always makes a new account, while firebase-auth hands back the anonymous user who
        // is already signed in.
        return change(null, store -> {
            String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            store.setProperty(uid + ".uid", uid);
            store.setProperty("current", uid);
            FirebaseUser user = currentUser = new FirebaseUser(this, uid, store);
            return (AuthResult) () -> user;
        });
    }

    /**
     * This only drops the stored current uid; unlike firebase-auth, there are no auth-state
     * listeners here to notify.
     */
    public void signOut() {
        change(null, store -> {
            currentUser = null;
            return store.remove("current");
        });
    }

    // ---- operations of FirebaseUser, checked against the stored accounts ----

    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        return change(user, store -> {
            String[] google = googleAccount(credential);
            String uid = user.getUid();
            String owner = findByGoogleId(store, google[0]);
            if (owner != null && !owner.equals(uid)) {
                throw new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                        "This credential is already associated with a different user account.");
            }
            if (store.containsKey(uid + ".google")) {
                throw new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.");
            }
            store.setProperty(uid + ".google", google[0]);
            store.putIfAbsent(uid + ".email", google[0]);
            if (google[1] != null) store.putIfAbsent(uid + ".displayName", google[1]);
            user.refresh(store);
            return (AuthResult) () -> user;
        });
    }

    Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        return change(user, store -> {
            if (!user.getUid().equals(findByGoogleId(store, googleAccount(credential)[0]))) {
                throw new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH",
                        "The supplied credentials do not correspond to the previously signed in user.");
            }
            return null;
        });
    }

    /**
     * Never fails for an old sign-in, unlike firebase-auth, which can refuse a delete with
     * FirebaseAuthRecentLoginRequiredException.
     */
    Task<Void> delete(FirebaseUser user) {
        return change(user, store -> {
            store.keySet().removeIf(key -> ((String) key).startsWith(user.getUid() + "."));
            if (user.getUid().equals(store.getProperty("current"))) {
                store.remove("current");
                currentUser = null;
            }
            return null;
        });
    }

    Task<Void> updateProfile(FirebaseUser user, UserProfileChangeRequest request) {
        return change(user, store -> {
            if (request.photoSet) {
                store.remove(user.getUid() + ".photoUrl");
                if (request.getPhotoUri() != null) store.setProperty(user.getUid() + ".photoUrl", request.getPhotoUri().toString());
            }
            user.refresh(store);
            return null;
        });
    }

    // ---- the account store ----

    private interface Change<T> {
        T apply(Properties store) throws FirebaseAuthException;
    }

    /** Applies a change to the stored accounts (to the user's account, which must still exist) and saves it. */
    private <T> Task<T> change(FirebaseUser user, Change<T> change) {
        synchronized (LOCK) {
            try {
                Properties store = read();
                if (user != null && !store.containsKey(user.getUid() + ".uid")) {
                    throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                            "There is no user record for this identifier; the user may have been deleted.");
                }
                T result = change.apply(store);
                write(store);
                // The task is already complete when it is returned, whereas firebase-auth's tasks
                // complete after a round trip to its server.
                return Tasks.forResult(result);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
        }
    }

    /** {Google id (the lower-case email), display name or null} of a Google credential. */
    private static String[] googleAccount(AuthCredential credential) throws FirebaseAuthException {
        String token = credential instanceof GoogleAuthCredential ? ((GoogleAuthCredential) credential).idToken : null;
        if (token == null || !token.startsWith("idtoken:") || token.length() == 8 || token.charAt(8) == '|') {
            throw new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
        }
        int bar = token.indexOf('|');
        String email = (bar < 0 ? token.substring(8) : token.substring(8, bar)).trim().toLowerCase(Locale.ROOT);
        return new String[] {email, bar < 0 || bar == token.length() - 1 ? null : token.substring(bar + 1)};
    }

    private static String findByGoogleId(Properties store, String googleId) {
        for (String key : store.stringPropertyNames()) {
            if (key.endsWith(".google") && googleId.equals(store.getProperty(key))) return key.substring(0, key.length() - 7);
        }
        return null;
    }

    private Properties read() {
        Properties store = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        return store;
    }

    private void write(Properties store) {
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "FirebaseAuth stand-in accounts");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
