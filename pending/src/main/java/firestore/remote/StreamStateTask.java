/*
 * Runnable that applies one of two state steps to a stream, chosen by kind. Kind 0 sets the
 * stream's state to Healthy when its c() returns true. Any other kind checks that the state is
 * still Backoff, sets it back to Initial, calls g() and then checks d().
 */
package firestore.remote;

import com.google.firebase.firestore.remote.Stream$State;

public final class StreamStateTask implements Runnable
{
    public final com.google.firebase.firestore.remote.a_2 stream;
    public final int kind;

    public StreamStateTask(com.google.firebase.firestore.remote.a_2 stream, int kind)
    {
        this.kind = kind;
        this.stream = stream;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                com.google.firebase.firestore.remote.a_2 stream = this.stream;
                // If c() is false when the task runs, the state is left unchanged.
                if (stream.c())
                {
                    stream.h = Stream$State.Healthy;
                }
                break;

            default:
                com.google.firebase.firestore.remote.a_2 backoffStream = this.stream;
                Stream$State state = backoffStream.h;
                com.bumptech.glide.d_2.E(state == Stream$State.Backoff, "State should still be backoff but was %s", state);
                // The state is reset to Initial before g() runs, and d() is checked only after
                // that call.
                backoffStream.h = Stream$State.Initial;
                backoffStream.g();
                com.bumptech.glide.d_2.E(backoffStream.d(), "Stream should have started");
                break;
        }
    }
}
