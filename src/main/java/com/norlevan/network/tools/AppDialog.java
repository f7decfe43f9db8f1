/*
 * A single static slot holds the current blocker dialog. Showing a new dialog always dismisses and
 * clears the previous one first, and dismissing always empties the slot. Callers can therefore
 * show and dismiss in any order without stacking dialogs.
 */
package com.norlevan.network.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * The app-state blocker: at most one non-cancellable dialog at a time. A new call replaces the
 * dialog shown before.
 */
public class AppDialog {
    /**
     * Static, so it outlives the activity that showed it; the owner activity recorded on it lets
     * dismissStatusBlockerDialog tell whether that window still exists.
     */
    private static AlertDialog statusBlockerDialog;

    /**
     * With a link (e.g. "Update Now") the button opens it; without one the button closes the app.
     * The button also closes the dialog, so BaseActivity's next check shows it again if the rule
     * still holds.
     */
    public static void showStatusBlockerDialog(Activity activity, String title, String message, String buttonText, String link) {
        // Clearing first keeps the "at most one" rule even when the earlier dialog belongs to
        // another activity.
        dismissStatusBlockerDialog();
        statusBlockerDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    if (link != null && !link.isEmpty()) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } else {
                        // finishAffinity finishes this activity and those below it in the task
                        // that share its affinity.
                        activity.finishAffinity();
                    }
                })
                .create();
        // Recording the owner is what makes the destroyed-activity check in
        // dismissStatusBlockerDialog possible.
        statusBlockerDialog.setOwnerActivity(activity);
        statusBlockerDialog.show();
    }

    public static void dismissStatusBlockerDialog() {
        if (statusBlockerDialog != null) {
            Activity owner = statusBlockerDialog.getOwnerActivity();
            // A dialog whose activity is already destroyed has no window left to remove.
            if (statusBlockerDialog.isShowing() && owner != null && !owner.isDestroyed()) {
                statusBlockerDialog.dismiss();
            }
            // The slot is emptied even when dismiss was skipped, so a stale dialog is never
            // examined again.
            statusBlockerDialog = null;
        }
    }
}
