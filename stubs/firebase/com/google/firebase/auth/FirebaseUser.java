// Stand-in for the Firebase Auth SDK class (not served by the registry), written for this app:
// the signed-in account.
package com.google.firebase.auth;

/**
 * A plain concrete class here, built from a uid and an email only; the SDK's FirebaseUser is
 * abstract.
 */
public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
