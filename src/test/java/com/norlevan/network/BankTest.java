/*
 * Exercises the bank-details screen with seeded users. One user starts with no saved details; the
 * test saves them and checks they come back when the screen is reopened. The other user has
 * details saved, and the test checks that they load and that incomplete or mismatched forms are
 * rejected before any request is sent.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlevan.network.fragments.BankFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BankTest extends AppTestBase {

    /**
     * The order matches the values arrays used below, so entry i of the array fills field i.
     */
    private static final int[] FIELDS = {R.id.etAccountHolder, R.id.etAccountNumber,
            R.id.etConfirmAccountNumber, R.id.etIFSC, R.id.etBankName};

    @Test
    public void savesNewBankDetailsThenLoadsThem() {
        MainActivity main = signIn("ravi@example.com", "ravi123");
        View root = open(main, R.id.nav_bank, BankFragment.class).getView();
        // This is the dialog shown while the screen opens; waiting for it to close ensures loading
        // has finished before the fields are typed into, so the load cannot overwrite them.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        String[] values = {"Ravi Kumar", "5550001111", "5550001111", "HDFC0000123", "HDFC Bank"};
        for (int i = 0; i < FIELDS.length; i++) ((TextView) root.findViewById(FIELDS[i])).setText(values[i]);
        root.findViewById(R.id.btnUpdateBank).performClick();
        // The toast appears only after the backend's answer has been handled.
        waitForToast("Bank details saved");
        assertEquals("Update Bank Details", text(root, R.id.btnUpdateBank));

        // Opening the screen again creates a new fragment that loads from the backend, which
        // proves the details were stored there and not merely left in the old fields.
        View again = open(main, R.id.nav_bank, BankFragment.class).getView();
        waitFor(() -> "Update Bank Details".equals(text(again, R.id.btnUpdateBank)));
        // Assumes the reloaded fields, including the confirmation field, are filled in the same
        // order as FIELDS.
        for (int i = 0; i < FIELDS.length; i++) assertEquals(values[i], text(again, FIELDS[i]));
    }

    @Test
    public void loadsSavedDetailsAndRefusesIncompleteOrMismatchedForms() {
        MainActivity main = signIn("asha@example.com", "asha123");
        View root = open(main, R.id.nav_bank, BankFragment.class).getView();
        // The account number appearing is the sign that the saved details have loaded.
        waitFor(() -> "123456789012".equals(text(root, R.id.etAccountNumber)));
        assertEquals("Asha Verma", text(root, R.id.etAccountHolder));
        assertEquals("SBIN0001234", text(root, R.id.etIFSC));
        View button = root.findViewById(R.id.btnUpdateBank);

        ((TextView) root.findViewById(R.id.etIFSC)).setText(" ");
        button.performClick();
        assertEquals("Please fill all fields", snackbar(main));
        ((TextView) root.findViewById(R.id.etIFSC)).setText("SBIN0001234");
        ((TextView) root.findViewById(R.id.etConfirmAccountNumber)).setText("123456789013");
        button.performClick();
        assertEquals("Account numbers do not match", snackbar(main));
        // A request would disable the button until the answer.
        assertTrue(button.isEnabled());
        // The absence of any toast confirms that neither rejected form reached the backend.
        assertNull(latestToast());
    }

    /** Text of the newest snackbar on screen. */
    static String snackbar(MainActivity main) {
        // Gives the snackbar time to be added and shown before the view tree is searched.
        idleFor(100);
        TextView[] last = new TextView[1];
        // A depth-first walk of the entire window; the last visible match found wins.
        find(main.getWindow().getDecorView(), last);
        return last[0] == null ? null : last[0].getText().toString();
    }

    private static void find(View view, TextView[] last) {
        // isShown requires the view and all of its ancestors to be visible, so hidden snackbars
        // are skipped.
        if (view.getId() == com.google.android.material.R.id.snackbar_text && view.isShown()) last[0] = (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), last);
        }
    }
}
