/*
 * Drives BaseActivity's local gate through cached user and settings models and reads which
 * blocking dialog, if any, each state produces. The setup saves an open production state and
 * builds one activity. Each step then mutates the shared user and settings objects, saves them and
 * reruns the check on that same activity. One test walks the rules from the strongest blocker down
 * to none. The other probes the working-hours window, a plan's own hours and 12-hour bounds.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.norlevan.network.activities.TestWorkActivity;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** BaseActivity's rules on cached state: a user without uid, so nothing comes from the server. */
public class GateTest extends AppTestBase {
    private final UserModel user = new UserModel();
    private final SettingsModel settings = new SettingsModel();
    private BaseActivity activity;

    @Before
    public void openScreen() {
        // This baseline passes every rule: production status, a window from an hour ago to an hour
        // ahead, no block and no holiday.
        settings.setAppStatus("production");
        settings.setAppVersion("1.0");
        settings.setAppLink("https://example.com/update.apk");
        settings.setAppStartTime(time(-60));
        settings.setAppEndTime(time(60));
        save();
        activity = Robolectric.buildActivity(TestWorkActivity.class).setup().get();
    }

    private void save() {
        SessionManager.saveUserModel(app, user);
        SessionManager.saveSettingsModel(app, settings);
    }

    /** Saves the state, runs the check and returns the blocker's title, or null when none shows. */
    private String check() {
        // The models are plain objects, so changes made since the last save reach the activity
        // only through this call.
        save();
        activity.runLocalStateCheck();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog stays reachable after it is dismissed, so only one still showing
        // counts as a blocker.
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** HH:mm of now plus the given minutes (on the 24 h circle). */
    private static String time(int minutes) {
        return clockIn(minutes, "HH:mm");
    }

    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    private void holiday(int fromDays, int toDays) {
        // Sets the user's own holiday range in days from today, in the same dd-MM-yyyy form that
        // day produces.
        user.setHoliday_start(day(fromDays));
        user.setHoliday_end(day(toDays));
    }

    @Test
    public void rulesApplyInPriorityOrder() {
        // Every rule is tripped at once and then removed one by one, so each title shows which
        // rule wins over those still tripped.
        user.setBlocked(true);
        settings.setAppStatus("testing");
        settings.setAppVersion("2.0");
        settings.setGovernmentHoliday(true);
        settings.setSundayHoliday(true);
        holiday(0, 0);
        settings.setAppStartTime(time(60));
        settings.setAppEndTime(time(120));

        assertEquals("Access Denied", check());
        user.setBlocked(false);
        assertEquals("Testing Ongoing", check());
        settings.setAppStatus("production");
        assertEquals("Update Available", check());
        // Version 2.0 brings the update prompt, and its positive button opens the settings' update
        // link in a viewer intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent update = nextStarted();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://example.com/update.apk", update.getDataString());

        // With 1.7 the update rule no longer fires, so the government holiday becomes the blocker.
        settings.setAppVersion("1.7");
        assertEquals("Holiday Notice", check());
        assertTrue(message().contains("government holiday"));
        settings.setGovernmentHoliday(false);
        boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        // The Sunday rule can only show on a Sunday; on other days the check falls through to the
        // user's holiday, which covers today.
        assertEquals(sunday, "Sunday Holiday".equals(check()));
        settings.setSundayHoliday(false);
        assertEquals("Holiday Notice", check());
        assertTrue(message().contains("from " + day(0) + " to " + day(0)));
        // A range that starts tomorrow or ended yesterday does not cover today, so the closed
        // working hours decide.
        holiday(1, 2);
        assertEquals("App Closed", check());
        holiday(-1, -1);
        assertEquals("App Closed", check());

        settings.setAppStartTime(time(-60));
        settings.setAppEndTime(time(60));
        assertEquals(null, check());
        // A passing check also leaves no earlier blocker showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void workingHoursPlainPastMidnightAndPlanOwn() {
        // {start, end, closed}: closed iff now is outside [start, end) on the 24 h circle. Apart
        // from near midnight, the first two are plain windows and the last two wrap past it.
        Object[][] windows = {
                {time(60), time(120), true},
                {time(-60), time(60), false},
                {time(60), time(-60), true},
                {time(120), time(60), false},
        };
        // Each row keeps the saved state and only swaps the global window; the bounds label any
        // failure. At 10:00, for example, the rows read 11:00–12:00 closed and 09:00–11:00 open.
        // The row 11:00–09:00 wraps through midnight and leaves 10:00 out, so it is closed. The
        // row 12:00–11:00 covers all but 11:00–12:00, so it is open.
        for (Object[] w : windows) {
            settings.setAppStartTime((String) w[0]);
            settings.setAppEndTime((String) w[1]);
            assertEquals(w[0] + "-" + w[1], (Boolean) w[2] ? "App Closed" : null, check());
        }

        // An active plan's hours replace the global ones (open now); an inactive plan's do not.
        user.setPlan_app_start_time(time(60));
        user.setPlan_app_end_time(time(120));
        user.setPlan_status("active");
        assertEquals("App Closed", check());
        user.setPlan_status("inactive");
        assertEquals(null, check());

        // 12-hour bounds keep their AM/PM: the same clock text twelve hours on is closed.
        settings.setAppStartTime(clockIn(-60, "h:mm a"));
        settings.setAppEndTime(clockIn(60, "h:mm a"));
        assertEquals(null, check());
        settings.setAppStartTime(clockIn(660, "h:mm a"));
        settings.setAppEndTime(clockIn(780, "h:mm a"));
        assertEquals("App Closed", check());
    }
}
