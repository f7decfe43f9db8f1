// Stand-in for the Cloud Firestore SDK class (not served by the registry), written for this app:
// the error a snapshot listener may receive.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    /**
     * Takes only a message, unlike the SDK's constructors, which also need an error code.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
