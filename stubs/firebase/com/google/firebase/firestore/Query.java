// Stand-in for the Cloud Firestore SDK class (not served by the registry), written for this app:
// a filtered, ordered read of one collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String collection;
    private final Predicate<Map<String, Object>> filter;
    private final Comparator<Map<String, Object>> order;

    Query(FirebaseFirestore db, String collection, Predicate<Map<String, Object>> filter,
          Comparator<Map<String, Object>> order) {
        this.db = db;
        this.collection = collection;
        this.filter = filter;
        this.order = order;
    }

    public Query whereEqualTo(String field, Object value) {
        // Objects.equals never matches an Integer to a stored Long; the SDK compares numbers by
        // value.
        return new Query(db, collection, filter.and(doc -> Objects.equals(doc.get(field), value)), order);
    }

    /** Like Firestore, documents without the field are left out. */
    public Query orderBy(String field, Direction direction) {
        Comparator<Map<String, Object>> c = (a, b) -> compare(a.get(field), b.get(field));
        if (direction == Direction.DESCENDING) c = c.reversed();
        return new Query(db, collection, filter.and(doc -> doc.containsKey(field)),
                order == null ? c : order.thenComparing(c));
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(db.find(collection, filter, order)));
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Non-numbers compare as strings here, not by the SDK's fixed order of value types.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
