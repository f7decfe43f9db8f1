/*
 * Drives the profile screen against the backend. It checks the fields shown after signing in as
 * asha and that an emptied field blocks the update. A valid update must reach both the session
 * copy and the server's record, and the menu header greeting must follow later. A second test
 * presses update with no stored user at all.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.norlevan.network.fragments.ProfileFragment;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileTest extends AppTestBase {

    @Test
    public void showsAndUpdatesTheProfile() {
        MainActivity main = signIn("asha@example.com", "asha123");
        View root = open(main, R.id.nav_profile, ProfileFragment.class).getView();
        assertEquals("Asha Verma", text(root, R.id.etName));
        assertEquals("asha@example.com", text(root, R.id.etEmail));
        assertEquals("9876500001", text(root, R.id.etPhone));
        assertEquals("Pune", text(root, R.id.etPlace));

        TextView place = root.findViewById(R.id.etPlace);
        place.setText("");
        // Clearing only the place field is enough to trip the all-fields check, and the button
        // must still be enabled afterwards so the user can retry.
        root.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Please fill all fields", BankTest.snackbar(main));
        assertTrue(root.findViewById(R.id.btnUpdate).isEnabled());

        ((TextView) root.findViewById(R.id.etName)).setText("Asha Rao");
        ((TextView) root.findViewById(R.id.etPhone)).setText("9876500099");
        place.setText("Mumbai");
        root.findViewById(R.id.btnUpdate).performClick();
        // The success toast follows the server round trip, so the session and server checks below
        // run only after the update has been answered.
        waitForToast("Profile updated successfully");
        UserModel user = SessionManager.getUserModel(app);
        assertEquals("Asha Rao", user.getUsername());
        assertEquals("9876500099", user.getPhone());
        assertEquals("Mumbai", user.getPlace());
        // asha is u1001 on the backend. serverUser asks profile.php afresh, so these two checks
        // prove the change was stored on the server, not only in the session.
        assertEquals("Asha Rao", ReferTest.serverUser("u1001").optString("username"));
        assertEquals("Mumbai", ReferTest.serverUser("u1001").optString("place"));

        // Thirty seconds of idle time and a settle pass before the header is read, so the greeting
        // is not expected to change at the moment of the update.
        idleFor(30000);
        settle();
        View header = ((NavigationView) main.findViewById(R.id.navigationView)).getHeaderView(0);
        assertEquals("Hello, Asha Rao 👋", text(header, R.id.tvUserName));
    }

    @Test
    public void updateWithNoStoredUserIsRefused() {
        // Built without signIn, so the session holds no user. All three fields are filled so the
        // empty-field check passes, leaving the missing user as the only cause of refusal.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = open(main, R.id.nav_profile, ProfileFragment.class).getView();
        for (int field : new int[]{R.id.etName, R.id.etPhone, R.id.etPlace}) {
            ((TextView) root.findViewById(field)).setText("x");
        }
        root.findViewById(R.id.btnUpdate).performClick();
        assertEquals("User not logged in!", latestToast());
        assertTrue(root.findViewById(R.id.btnUpdate).isEnabled());
    }
}
