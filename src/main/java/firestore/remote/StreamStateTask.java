package firestore.remote;

import com.google.firebase.firestore.remote.AbstractStream;
import com.google.firebase.firestore.remote.Stream.State;
import com.google.firebase.firestore.util.Assert;

public final class StreamStateTask implements Runnable
{
    public final AbstractStream stream;
    public final int kind;

    public StreamStateTask(AbstractStream stream, int kind)
    {
        this.kind = kind;
        this.stream = stream;
    }

    @Override
    public final void run()
    {
        // Kind 0 marks the stream Healthy when isOpen() holds; any other kind ends a backoff.
        switch (kind)
        {
            case 0:
                AbstractStream stream = this.stream;
                if (stream.isOpen())
                {
                    stream.state = State.Healthy;
                }
                break;

            default:
                AbstractStream backoffStream = this.stream;
                State state = backoffStream.state;
                // This must run while the stream is still in Backoff; it is set to Initial before
                // start(), and isStarted() is checked afterwards.
                Assert.hardAssert(state == State.Backoff, "State should still be backoff but was %s", state);
                backoffStream.state = State.Initial;
                backoffStream.start();
                Assert.hardAssert(backoffStream.isStarted(), "Stream should have started");
                break;
        }
    }
}
