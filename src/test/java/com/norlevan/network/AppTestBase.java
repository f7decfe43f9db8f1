/*
 * Base for Robolectric tests that drive the real app against a local stub HTTP backend. Setup
 * before each test gives it a new backend and resets the static state that would otherwise carry
 * over from earlier tests. The main looper stays paused, so the helpers repeatedly run its queue
 * while real worker threads complete HTTP calls. waitFor is the primitive; settle, nextStarted and
 * waitForToast are built on it. Navigation helpers follow the intents the app starts and build
 * each next activity, so signIn returns a MainActivity, and open then swaps drawer fragments
 * inside it.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norlevan.network.activities.SplashActivity;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.authentication.LoginActivity;
import com.norlevan.network.tools.AppDialog;
import com.norlevan.network.tools.ProgressUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/**
 * Runs each test against a fresh stub backend (seeded from stubs/data/seed.json) on its own port,
 * with the app's base URL pointed at it, signed out of the Firebase stand-ins and with a fresh
 * Firestore.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced before every test and stopped after it, so data written by one test never reaches
     * the next.
     */
    protected StubBackend backend;
    protected Application app;

    @Before
    public void startBackend() {
        backend = StubBackend.start(0);
        // Set before any activity is built in this test, so the app's requests go to this test's
        // backend.
        System.setProperty("norlevan.api.base", backend.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Starts each test signed out, so signIn always goes through the login screen.
        FirebaseAuth.getInstance().signOut();
        // A fresh Firestore stand-in too: DeviceLogins written by an earlier test name a device id
        // that this test's fresh app no longer has. The dialogs of an earlier test are gone.
        ReflectionHelpers.setStaticField(FirebaseFirestore.class, "instance", null);
        // Static dialog slots would otherwise still point at dialogs from a finished test's
        // activities.
        ReflectionHelpers.setStaticField(AppDialog.class, "statusBlockerDialog", null);
        ReflectionHelpers.setStaticField(ProgressUtils.class, "progressDialog", null);
    }

    @After
    public void stopBackend() {
        // Stopping here releases the port even when the test failed.
        backend.stop();
    }

    /** Runs the main looper, letting background HTTP answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // A fixed 10-second budget of real time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Worker threads post their results to the paused main looper, and idle runs whatever
            // they have posted so far.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                // A short real sleep gives background threads time to finish work between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits until no app request is running and every answer has been handled. */
    protected static void settle() {
        // Read by reflection, so the field name must stay "executor" in ApiManager.
        ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(ApiManager.class, "executor");
        int[] quiet = {0};
        waitFor(() -> {
            // Idle means that no pool task is running and that no task is waiting on the main
            // looper.
            boolean idle = pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            // Needs more than three idle polls in a row, so at least four. A single idle reading
            // can fall in the gap after a pool task ends and before its result is posted; for
            // example, a pattern of idle, busy, idle resets the count to 0 and then 1.
            return quiet[0] > 3;
        });
    }

    /** The clock time some minutes from now (on the 24 h circle) in a pattern such as "HH:mm". */
    protected static String clockIn(int minutes, String pattern) {
        // Calendar carries the time over into the next day, so with "HH:mm" a time of 23:50 plus
        // 20 minutes gives "00:10".
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    protected static void idleFor(long millis) {
        // Moves the paused looper's clock forward and runs the tasks that fall due, without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, waiting for it if needed. */
    protected Intent nextStarted() {
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // in the order they were started.
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    protected <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = nextStarted();
        // Fails unless the intent targets exactly the expected class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, the same as a normal launch.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static String latestToast() {
        // Returns null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        // Only the newest toast is compared, so a matching toast that a later one replaced before
        // a poll is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in through LoginActivity and follows the app to MainActivity. */
    protected MainActivity signIn(String email, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((TextView) login.get().findViewById(R.id.etEmail)).setText(email);
        ((TextView) login.get().findViewById(R.id.etPassword)).setText(password);
        // The click runs the login request on a worker thread, and startNext then waits for the
        // intent it produces.
        login.get().findViewById(R.id.btnLogin).performClick();
        startNext(SplashActivity.class);
        // Moves the clock forward 2 s, so tasks the splash screen posted with up to that delay
        // run.
        idleFor(2000);
        MainActivity main = startNext(MainActivity.class);
        // MainActivity counts as ready once a fragment is in contentFrame.
        waitFor(() -> currentFragment(main) != null);
        return main;
    }

    protected static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView, or NullPointerException if the
        // view is absent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        // The decor view covers the whole activity window, so any view in the activity's layout
        // can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays a list out so that the row at position is bound, and returns it. */
    protected static View row(RecyclerView list, int position) {
        // A list that has never been laid out has no bound rows, so it is given an exact 1080 by
        // 4000 pixel size here. A row that falls outside those 4000 pixels stays unbound, and the
        // lookup below then returns null, which makes .itemView throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Fragment currentFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** Picks a drawer item the way a tap does, then lets the 200 ms deferral run. */
    protected static <T extends Fragment> T open(MainActivity main, int itemId, Class<T> type) {
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.navigationView);
        // Runs the menu item's selection handling the same way a tap does.
        nav.getMenu().performIdentifierAction(itemId, 0);
        // 300 ms covers the 200 ms deferral with some margin.
        idleFor(300);
        Fragment fragment = currentFragment(main);
        assertNotNull(fragment);
        // Requires the exact class; a subclass would fail.
        assertEquals(type, fragment.getClass());
        return type.cast(fragment);
    }
}
