// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage): the finished upload of
// StorageReference.putFile, a Task that hands every call to a completed play-services Task
// (listeners, result, continueWith).
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * putFile hands this an already finished task, so there is no pausing, resuming, cancelling or
 * progress reporting, unlike Firebase's UploadTask, which runs while the bytes are sent.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    /**
     * Holds only the reference, without the byte counts and metadata that Firebase's TaskSnapshot
     * reports.
     */
    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }

    @Override public boolean isComplete() { return task.isComplete(); }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Override public TaskSnapshot getResult() { return task.getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X { return task.getResult(type); }
    @Override public Exception getException() { return task.getException(); }

    @Override public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> l) { task.addOnSuccessListener(l); return this; }
    @Override public UploadTask addOnSuccessListener(Activity a, OnSuccessListener<? super TaskSnapshot> l) { task.addOnSuccessListener(a, l); return this; }
    @Override public UploadTask addOnSuccessListener(Executor e, OnSuccessListener<? super TaskSnapshot> l) { task.addOnSuccessListener(e, l); return this; }
    @Override public UploadTask addOnFailureListener(OnFailureListener l) { task.addOnFailureListener(l); return this; }
    @Override public UploadTask addOnFailureListener(Activity a, OnFailureListener l) { task.addOnFailureListener(a, l); return this; }
    @Override public UploadTask addOnFailureListener(Executor e, OnFailureListener l) { task.addOnFailureListener(e, l); return this; }
    @Override public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> l) { task.addOnCompleteListener(l); return this; }
    @Override public UploadTask addOnCompleteListener(Activity a, OnCompleteListener<TaskSnapshot> l) { task.addOnCompleteListener(a, l); return this; }
    @Override public UploadTask addOnCompleteListener(Executor e, OnCompleteListener<TaskSnapshot> l) { task.addOnCompleteListener(e, l); return this; }

    @Override public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> c) { return task.continueWith(c); }
    @Override public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> c) { return task.continueWithTask(c); }
}
