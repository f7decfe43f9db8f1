// Stand-in for the Cloud Firestore SDK interface (not served by the registry), written for this app.
package com.google.firebase.firestore;

public interface ListenerRegistration {

    /** Stops the listener; events already posted but not yet run are dropped. */
    void remove();
}
