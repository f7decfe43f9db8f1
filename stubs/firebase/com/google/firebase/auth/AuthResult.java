// Stand-in for the Firebase Auth SDK interface (not served by the registry), written for this app:
// the result of a successful sign-in.
package com.google.firebase.auth;

/**
 * Only getUser is declared here; the SDK's AuthResult also declares getAdditionalUserInfo and
 * getCredential.
 */
public interface AuthResult {

    FirebaseUser getUser();
}
