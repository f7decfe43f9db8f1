/*
 * Checks signing in through the login screen. Success must store the session flag, the cached
 * user, the Firebase user and this device's id in Firestore before the main screen shows. Empty
 * fields and a wrong password must leave the app on the login screen with nothing saved.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norlevan.network.authentication.LoginActivity;
import com.norlevan.network.tools.DeviceIdUtil;
import com.norlevan.network.tools.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    @Test
    public void signInSavesSessionAndDeviceThenShowsMain() {
        MainActivity main = signIn("asha@example.com", "asha123");

        assertTrue(SessionManager.getBoolean(app, "login", false));
        assertEquals("u1001", SessionManager.getUserModel(app).getUid());
        assertEquals("u1001", FirebaseAuth.getInstance().getCurrentUser().getUid());
        String[] deviceId = new String[1];
        // The device id is read back through a live snapshot listener, and the one-element array
        // lets the lambda hand the value out.
        FirebaseFirestore.getInstance().collection("DeviceLogins").document("u1001")
                .addSnapshotListener((value, error) -> deviceId[0] = value.getString("device_id"));
        waitFor(() -> deviceId[0] != null);
        assertEquals(DeviceIdUtil.getDeviceUUID(app), deviceId[0]);
        assertEquals("asha@example.com",
                ((TextView) main.findViewById(R.id.tvEmail)).getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = login.findViewById(R.id.etEmail);
        EditText password = login.findViewById(R.id.etPassword);

        // Each click fills one more field, so the next validation message in line is reached.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter your email", email.getError().toString());

        email.setText("asha@example.com");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter your password", password.getError().toString());

        password.setText("nope");
        login.findViewById(R.id.btnLogin).performClick();
        // The failure toast arrives only after the asynchronous sign-in call fails, so the test
        // waits for it.
        waitFor(() -> latestToast() != null);
        assertTrue(latestToast().startsWith("Login failed: "));
        assertFalse(SessionManager.getBoolean(app, "login", false));
        // Nothing is started and the login screen stays open after the failure.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
