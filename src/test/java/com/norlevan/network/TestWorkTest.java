/*
 * Runs the free trial task with no sign-in. A correct captcha and description reveal Submit, and
 * submitting opens a 30-second timer dialog whose next button unlocks only when the timer ends.
 * Pressing that button closes the dialog and resets the form.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlevan.network.activities.TestWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class TestWorkTest extends AppTestBase {

    @Test
    public void trialTaskRunsTheThirtySecondTimerThenResets() {
        // The expected answers are read from the activity's private fields, so the test never has
        // to solve the generated captcha.
        TestWorkActivity trial = Robolectric.buildActivity(TestWorkActivity.class).setup().get();
        ((EditText) trial.findViewById(R.id.etCaptchaInput)).setText(ReflectionHelpers.<String>getField(trial, "currentCaptcha"));
        ((EditText) trial.findViewById(R.id.etInput)).setText(ReflectionHelpers.<String>getField(trial, "currentDescription"));
        trial.findViewById(R.id.btnVerify).performClick();
        View submit = trial.findViewById(R.id.btnSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());

        submit.performClick();
        AlertDialog timer = ShadowAlertDialog.getLatestAlertDialog();
        View next = timer.findViewById(R.id.btnStartTask);
        TextView value = timer.findViewById(R.id.tvTimerValue);
        // 29 s and then 2 s more bracket the 30 s timer: the button is still locked just before it
        // ends, and unlocked with Done! just after.
        idleFor(29000);
        assertFalse(next.isEnabled());
        idleFor(2000);
        assertTrue(next.isEnabled());
        assertEquals("Done!", value.getText().toString());

        next.performClick();
        assertFalse(timer.isShowing());
        // After the reset, Submit is hidden again and the verify button's text is back to Verify.
        assertEquals(View.GONE, submit.getVisibility());
        assertEquals("Verify", ((TextView) trial.findViewById(R.id.btnVerify)).getText().toString());
    }
}
