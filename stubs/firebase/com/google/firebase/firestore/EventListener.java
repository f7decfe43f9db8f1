// Stand-in for the Cloud Firestore SDK interface (not served by the registry), written for this app.
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
