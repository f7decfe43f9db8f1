/*
 * A single static slot means that screens share one dialog. hideProgress does nothing when no
 * dialog is set, so it can be called without a matching show.
 */
package com.norlevan.network.tools;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared, non-cancellable progress dialog. A new call closes the one shown before.
 */
public class ProgressUtils {
    private static ProgressDialog progressDialog;

    public static void showProgress(Context context, String message) {
        hideProgress();
        // A ProgressDialog needs a window token, so the context here must be an Activity for show
        // to succeed.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so the next showProgress starts
            // from an empty slot.
            progressDialog = null;
        }
    }
}
