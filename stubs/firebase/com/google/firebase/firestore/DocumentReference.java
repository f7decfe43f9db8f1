// Stand-in for the Cloud Firestore SDK class (not served by the registry), written for this app:
// one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    /** Replaces the whole document with these fields. */
    public Task<Void> set(Map<String, Object> data) {
        // The returned task is already complete; the SDK's completes once the server acknowledges
        // the write.
        db.write(collection, id, data);
        return Tasks.forResult(null);
    }

    /** The listener gets the current state at once, then every later write, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.listen(collection, id, listener);
    }
}
