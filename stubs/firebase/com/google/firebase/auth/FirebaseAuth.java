// Stand-in for the Firebase Auth SDK class (not served by the registry), written for this app.
// Email/password sign-in against the accounts in the seed file "/seed.json" on the class path
// (its "users" array: uid, email, password), the same file the stub backend serves from.
// The signed-in user is kept in memory for the life of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Unlike the SDK, which finishes the task later after a network call and fails with
     * FirebaseAuth-specific exception types, this returns an already finished task with a plain
     * Exception.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        JSONObject account;
        try {
            account = findAccount(email);
        } catch (Exception e) {
            return Tasks.forException(new Exception("Cannot read the accounts: " + e.getMessage(), e));
        }
        if (account == null) {
            return Tasks.forException(new Exception("There is no account with this email."));
        }
        if (!account.optString("password").equals(password)) {
            return Tasks.forException(new Exception("The password is wrong."));
        }
        FirebaseUser user = new FirebaseUser(account.optString("uid"), account.optString("email"));
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    private static JSONObject findAccount(String email) throws Exception {
        JSONArray users = readSeed().getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (u.optString("email").equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject readSeed() throws Exception {
        try (InputStream in = FirebaseAuth.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new Exception("/seed.json is not on the class path");
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
