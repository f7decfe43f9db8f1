/*
 * Tests the paid task screen against the backend. A verified task raises today's and total counts
 * and the earnings on screen and on the server, then opens a timer dialog. Wrong input, or a daily
 * quota already met, is refused before anything is saved. A server refusal for an unknown user is
 * shown and leaves submit usable. typeRight reads the activity's private currentCaptcha and
 * currentDescription by reflection to type the right answer, and backendTotalTasks asks
 * profile.php for u1001's total.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norlevan.network.activities.TaskActivity;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TaskTest extends AppTestBase {

    /** Signs in as asha, taps the home plan card and waits for the plan and counters. */
    private TaskActivity openTask() {
        MainActivity main = signIn("asha@example.com", "asha123");
        // The plan card on the home fragment is the route into TaskActivity used here.
        currentFragment(main).requireView().findViewById(R.id.cardPlan).performClick();
        TaskActivity task = startNext(TaskActivity.class);
        // Work days arrive after the profile is saved to the session.
        waitFor(() -> "0 / 10".equals(text(task, R.id.tvTodayTasksValue))
                && "3".equals(text(task, R.id.tvWorkDaysValue)));
        return task;
    }

    /**
     * Fills both inputs and presses Verify. Submit becomes visible only after a correct verify,
     * which typeRight asserts.
     */
    private static void type(TaskActivity task, String captcha, String description) {
        ((EditText) task.findViewById(R.id.etCaptchaInput)).setText(captcha);
        ((EditText) task.findViewById(R.id.etInput)).setText(description);
        task.findViewById(R.id.btnVerify).performClick();
    }

    private static void typeRight(TaskActivity task) {
        // The field names must match TaskActivity's private fields exactly, or the reflective read
        // fails.
        type(task, ReflectionHelpers.getField(task, "currentCaptcha"),
                ReflectionHelpers.getField(task, "currentDescription"));
        assertEquals(View.VISIBLE, task.findViewById(R.id.btnSubmit).getVisibility());
    }

    private int backendTotalTasks() {
        // The slot starts at -1 so the wait can tell a stored total of 0 from no answer yet.
        int[] total = {-1};
        ApiManager.get("profile.php?uid=u1001", new ApiManager.ApiCallback() {
            public void onSuccess(JSONObject response) { total[0] = response.optJSONObject("user").optInt("total_tasks"); }
            public void onError(String error) { }
        });
        waitFor(() -> total[0] >= 0);
        return total[0];
    }

    @Test
    public void doingATaskMovesCountersAndShowsTimer() {
        TaskActivity task = openTask();
        assertEquals("28", text(task, R.id.tvTotalTasksValue));

        typeRight(task);
        task.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "1 / 10".equals(text(task, R.id.tvTodayTasksValue)));
        assertEquals("29", text(task, R.id.tvTotalTasksValue));
        assertEquals("322.50", text(task, R.id.tvTotalEarningsValue));
        AlertDialog timer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(timer.isShowing());
        // The timer dialog opens with its start button disabled, so the next task cannot be
        // started straight away.
        assertFalse(timer.findViewById(R.id.btnStartTask).isEnabled());
        // The server total matches the screen's 29, showing that the save reached the backend.
        assertEquals(29, backendTotalTasks());
    }

    @Test
    public void verifyStepAndDailyQuota() {
        TaskActivity task = openTask();

        // An empty captcha sets a field error. A wrong captcha with the right description gets a
        // toast and leaves Submit hidden.
        type(task, "", "x");
        assertEquals("Enter CAPTCHA", ((EditText) task.findViewById(R.id.etCaptchaInput)).getError().toString());
        type(task, "WRONG1", ReflectionHelpers.getField(task, "currentDescription"));
        assertEquals("Incorrect CAPTCHA or description", latestToast());
        assertEquals(View.GONE, task.findViewById(R.id.btnSubmit).getVisibility());

        // Today's count in the session has reached the plan's target of 10.
        UserModel user = SessionManager.getUserModel(app);
        // Copied into a new HashMap so the put below works whether or not the map returned by
        // getDailyTask can be modified.
        Map<String, Long> daily = new HashMap<>(user.getDailyTask());
        daily.put(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), 10L);
        user.setDailyTask(daily);
        SessionManager.saveUserModel(app, user);
        typeRight(task);
        task.findViewById(R.id.btnSubmit).performClick();
        assertEquals("You have reached today's task quota!", latestToast());
        // The server total stays at 28, so the quota refusal was decided from the session's count
        // and no save was sent.
        assertEquals(28, backendTotalTasks());
    }

    @Test
    public void serverRefusalShowsItsMessageAndReenablesSubmit() {
        // u9999 is not a backend user, so the server refuses the save. The activity is built
        // directly with a planId extra instead of being reached through the home card.
        UserModel unknown = new UserModel();
        unknown.setUid("u9999");
        SessionManager.saveUserModel(app, unknown);
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class,
                new Intent(app, TaskActivity.class).putExtra("planId", "p1")).setup().get();
        waitFor(() -> "0 / 10".equals(text(task, R.id.tvTodayTasksValue)));

        typeRight(task);
        task.findViewById(R.id.btnSubmit).performClick();
        waitForToast("Unknown user");
        // After a refused save, Submit must be enabled again so the user can retry.
        assertTrue(task.findViewById(R.id.btnSubmit).isEnabled());
    }
}
