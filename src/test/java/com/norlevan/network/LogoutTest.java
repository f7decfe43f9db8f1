/*
 * Logs out from the drawer and checks that the main screen closes into login with the session flag
 * and cached user cleared. Then a fresh splash launch shows that the cleared session also sends a
 * new start to login.
 */
package com.norlevan.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.navigation.NavigationView;
import com.norlevan.network.activities.SplashActivity;
import com.norlevan.network.authentication.LoginActivity;
import com.norlevan.network.tools.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LogoutTest extends AppTestBase {

    @Test
    public void logoutClearsSessionAndNextLaunchAsksForLogin() {
        MainActivity main = signIn("asha@example.com", "asha123");
        settle();

        NavigationView nav = main.findViewById(R.id.navigationView);
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        idleFor(300);
        startNext(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(SessionManager.getBoolean(app, "login", false));
        assertNull(SessionManager.getUserModel(app));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idles two seconds so the splash screen's routing has run before login is expected.
        idleFor(2000);
        startNext(LoginActivity.class);
    }
}
