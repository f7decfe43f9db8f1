/*
 * Checks the single-device rule by writing the device id stored in Firestore for the signed-in
 * user and watching how the running main screen reacts. A different id must end the session and
 * lead to the login screen. This device's own id or an empty one must leave everything as it was.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norlevan.network.authentication.LoginActivity;
import com.norlevan.network.tools.DeviceIdUtil;
import com.norlevan.network.tools.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

public class DeviceRuleTest extends AppTestBase {

    /**
     * Overwrites the seeded user's whole DeviceLogins document with a single device_id field, the
     * way a sign-in elsewhere would.
     */
    private static void setDevice(String id) {
        FirebaseFirestore.getInstance().collection("DeviceLogins").document("u1001")
                .set(Collections.singletonMap("device_id", id));
    }

    /**
     * Returns null when no alert dialog has been shown yet, so callers can compare titles without
     * a null check.
     */
    private static String dialogTitle() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getTitle());
    }

    @Test
    public void loginOnAnotherDeviceSignsThisOneOut() {
        MainActivity main = signIn("asha@example.com", "asha123");
        settle();

        setDevice("another-device");
        waitFor(() -> "Session Expired".equals(dialogTitle()));
        // The session flag, the cached user and the Firebase user must all be cleared while the
        // dialog is up, before its button is pressed.
        assertFalse(SessionManager.getBoolean(app, "login", false));
        assertNull(SessionManager.getUserModel(app));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void sameOrEmptyDeviceIdChangesNothing() {
        signIn("asha@example.com", "asha123");
        settle();

        // This device's own id and then an empty id are written in turn, and neither may count as
        // a login elsewhere.
        setDevice(DeviceIdUtil.getDeviceUUID(app));
        setDevice("");
        settle();
        assertTrue(SessionManager.getBoolean(app, "login", false));
        assertEquals("u1001", SessionManager.getUserModel(app).getUid());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse("Session Expired".equals(dialogTitle()));
    }
}
