// Stand-in for the Cloud Firestore SDK class (not served by the registry), written for this app:
// a collection of the in-memory store, queried as a whole or opened by document id.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore db, String collection) {
        super(db, collection, doc -> true, null);
    }

    public DocumentReference document(String documentPath) {
        // The SDK throws on a null or invalid path; this accepts any string.
        return new DocumentReference(db, collection, documentPath);
    }
}
