// Stand-in for com.google.firebase.firestore.Query (firebase-firestore): equality filters, ordering
// (by the orderBy fields, then by document id), a startAfter cursor on the orderBy values (and
// the document id, for a document cursor) and a limit, run over the stand-in's stored documents.
// As in Firestore, documents missing an orderBy field are left out.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query implements Cloneable {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private ArrayList<Object[]> filters = new ArrayList<>();
    private ArrayList<String> orderFields = new ArrayList<>();
    private ArrayList<Direction> orderDirections = new ArrayList<>();
    private long limit = -1;
    private Object[] startAfter;
    private String startAfterId;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
    }

    @SuppressWarnings("unchecked")
    private Query copy() {
        try {
            Query query = (Query) super.clone();
            query.filters = (ArrayList<Object[]>) filters.clone();
            query.orderFields = (ArrayList<String>) orderFields.clone();
            query.orderDirections = (ArrayList<Direction>) orderDirections.clone();
            return query;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[] {field, Values.normalise(value)});
        return query;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        if (startAfter != null) throw new IllegalStateException("Invalid query. You must not call startAfter() before calling orderBy().");
        Query query = copy();
        query.orderFields.add(field);
        query.orderDirections.add(direction);
        return query;
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        Query query = copy();
        query.limit = limit;
        return query;
    }

    public Query startAfter(Object... fieldValues) {
        if (fieldValues.length > orderFields.size()) {
            throw new IllegalArgumentException("Too many arguments provided to startAfter(): more than the orderBy() clauses.");
        }
        Query query = copy();
        query.startAfter = new Object[fieldValues.length];
        for (int i = 0; i < fieldValues.length; i++) query.startAfter[i] = Values.normalise(fieldValues[i]);
        return query;
    }

    /** Starts after the document: after its orderBy values and, among documents sharing them, after its id. */
    public Query startAfter(DocumentSnapshot snapshot) {
        // A snapshot that does not exist or lacks an orderBy field still gives a cursor in this
        // stub, because normalise turns each MISSING value into an empty map; Firestore rejects
        // such a snapshot.
        Query query = startAfter(valuesOf(snapshot));
        query.startAfterId = snapshot.getId();
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        for (QueryDocumentSnapshot doc : firestore.documents(collectionPath)) {
            if (matches(doc)) matches.add(doc);
        }
        Direction last = orderDirections.isEmpty() ? Direction.ASCENDING : orderDirections.get(orderDirections.size() - 1);
        int idOrder = last == Direction.ASCENDING ? 1 : -1;
        Comparator<DocumentSnapshot> order = (a, b) -> compareOrder(a, valuesOf(b), orderFields.size());
        matches.sort(order.thenComparing((a, b) -> idOrder * a.getId().compareTo(b.getId())));
        if (startAfter != null) matches.removeIf(doc -> {
            int c = compareOrder(doc, startAfter, startAfter.length);
            return c < 0 || c == 0 && (startAfterId == null || idOrder * doc.getId().compareTo(startAfterId) <= 0);
        });
        if (limit >= 0 && matches.size() > limit) matches = matches.subList(0, (int) limit);
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(matches)));
    }

    private boolean matches(DocumentSnapshot doc) {
        for (Object[] filter : filters) {
            Object actual = Values.field(doc.data, (String) filter[0]);
            if (actual == Values.MISSING || Values.compare(actual, filter[1]) != 0) return false;
        }
        for (String field : orderFields) {
            if (Values.field(doc.data, field) == Values.MISSING) return false;
        }
        return true;
    }

    private Object[] valuesOf(DocumentSnapshot doc) {
        Object[] values = new Object[orderFields.size()];
        for (int i = 0; i < values.length; i++) values[i] = Values.field(doc.data, orderFields.get(i));
        return values;
    }

    /** Compares a document with orderBy values over the first count orderBy fields. */
    private int compareOrder(DocumentSnapshot doc, Object[] other, int count) {
        Object[] mine = valuesOf(doc);
        for (int i = 0; i < count; i++) {
            int c = Values.compare(mine[i], other[i]);
            if (c != 0) return orderDirections.get(i) == Direction.ASCENDING ? c : -c;
        }
        return 0;
    }
}
