/*
 * Checks the splash screen's timed hand-off. With no session it opens login only after about two
 * seconds. With a cached session it refreshes the user and the settings from the backend before
 * opening main, clearing a plan that has expired. startSignedInAs saves a session holding only a
 * uid, so any fuller profile must come from the server.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.norlevan.network.activities.SplashActivity;
import com.norlevan.network.authentication.LoginActivity;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestBase {

    @Test
    public void withoutSessionLeadsToLoginAfterDelay() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 1900 ms and then 200 ms more bracket the two-second delay: nothing has started just
        // before it, and login has started just after.
        idleFor(1900);
        assertNull(shadowOf(app).peekNextStartedActivity());
        idleFor(200);
        startNext(LoginActivity.class);
    }

    @Test
    public void signedInRefreshesProfileAndSettingsThenOpensMain() {
        startSignedInAs("u1001");
        startNext(MainActivity.class);

        assertEquals("Asha Verma", SessionManager.getUserModel(app).getUsername());
        // The cached session was given no settings, so this app version must have been loaded from
        // the backend.
        assertEquals("1.0", SessionManager.getSettingsModel(app).getAppVersion());
    }

    @Test
    public void expiredPlanIsClearedBeforeMain() {
        startSignedInAs("u1003");
        // u1003's plan has run out. Main still opens, but the saved session then has plan_status
        // inactive and an empty plan_name.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        UserModel saved = SessionManager.getUserModel(app);
        assertEquals("inactive", saved.getPlan_status());
        assertEquals("", saved.getPlan_name());
    }

    /** Opens Splash with a cached session for uid and lets its 2 s delay pass. */
    private void startSignedInAs(String uid) {
        UserModel cached = new UserModel();
        cached.setUid(uid);
        SessionManager.saveUserModel(app, cached);
        SessionManager.setBoolean(app, "login", true);

        Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(2000);
    }
}
