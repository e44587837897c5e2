package firestore.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.remote.AbstractStream;
import com.google.firebase.firestore.remote.Stream;
import com.google.firebase.firestore.remote.WatchChange.WatchTargetChangeType;
import com.google.protobuf.ByteString;

import io.grpc.Status;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Watch changes as values; stream state tasks. */
public class WatchChangeTest {
    private static final ByteString TOKEN = ByteString.copyFromUtf8("resume");

    @Test
    public void targetChangeEqualityAndText() {
        List<Integer> ids = Arrays.asList(1, 2);
        WatchTargetChange okCause = new WatchTargetChange(WatchTargetChangeType.Removed, ids, TOKEN, Status.OK);
        WatchTargetChange noCause = new WatchTargetChange(WatchTargetChangeType.Removed, ids, TOKEN, null);
        assertNull(okCause.cause);
        assertEquals(noCause, okCause);
        assertEquals(noCause.hashCode(), okCause.hashCode());

        WatchTargetChange denied = new WatchTargetChange(WatchTargetChangeType.Removed, ids, TOKEN,
                Status.PERMISSION_DENIED.withDescription("a"));
        WatchTargetChange deniedOtherText = new WatchTargetChange(WatchTargetChangeType.Removed, ids, TOKEN,
                Status.PERMISSION_DENIED.withDescription("b"));
        assertEquals(denied, deniedOtherText);
        assertNotEquals(denied, noCause);
        assertNotEquals(noCause, new WatchTargetChange(WatchTargetChangeType.Removed, ids, ByteString.EMPTY, null));
        assertEquals("WatchTargetChange{changeType=Removed, targetIds=[1, 2]}", denied.toString());

        assertThrows(AssertionError.class, () -> new WatchTargetChange(WatchTargetChangeType.Added, ids, TOKEN, Status.CANCELLED));
    }

    @Test
    public void documentChangeEqualityAndText() {
        DocumentKey key = DocumentKey.fromPathString("transactions/t1");
        List<Integer> added = Collections.singletonList(3);
        List<Integer> removed = Collections.emptyList();
        DocumentChange withoutDoc = new DocumentChange(added, removed, key, null);
        DocumentChange withDoc = new DocumentChange(added, removed, key, MutableDocument.newInvalidDocument(key));

        assertEquals(withoutDoc, new DocumentChange(added, removed, DocumentKey.fromPathString("transactions/t1"), null));
        assertEquals(withDoc, new DocumentChange(added, removed, key, MutableDocument.newInvalidDocument(key)));
        assertEquals(withDoc.hashCode(), new DocumentChange(added, removed, key, MutableDocument.newInvalidDocument(key)).hashCode());
        assertNotEquals(withoutDoc, withDoc);
        assertNotEquals(withDoc, withoutDoc);
        assertEquals("DocumentChange{updatedTargetIds=[3], removedTargetIds=[], key=transactions/t1, newDocument=null}",
                withoutDoc.toString());
    }

    @Test
    public void existenceFilterChangeText() {
        ExistenceFilterChange change = new ExistenceFilterChange(7, new CrossFadeFactory(null, 3, 0));
        assertEquals("ExistenceFilterWatchChange{targetId=7, existenceFilter=ExistenceFilter{count=3, unchangedNames=null}}",
                change.toString());
    }

    @Test
    public void streamStateTasks() {
        AbstractStream stream = new AbstractStream();
        new StreamStateTask(stream, 0).run();
        assertEquals(Stream.State.Initial, stream.state);
        stream.start();
        stream.open();
        new StreamStateTask(stream, 0).run();
        assertEquals(Stream.State.Healthy, stream.state);

        AbstractStream backoff = new AbstractStream();
        backoff.state = Stream.State.Backoff;
        new StreamStateTask(backoff, 1).run();
        assertEquals(Stream.State.Starting, backoff.state);
        assertThrows(AssertionError.class, () -> new StreamStateTask(backoff, 1).run());
    }
}
