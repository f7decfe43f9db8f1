/*
 * Tests the withdraw screen. asha sends 150 to her saved bank, which lowers her primary wallet
 * from 320 to 170 on screen and in the session and puts a pending 150 row at the top of the
 * transactions list. ravi has no bank, and his attempts go through the form's checks one at a
 * time, none of them sending a request. The second test moves the allowed time window in the
 * session settings around the current clock, including under a Korean default locale. It then
 * restores the window and checks amount, minimum, balance and bank in that order.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norlevan.network.fragments.TransactionsFragment;
import com.norlevan.network.fragments.WithdrawFragment;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class WithdrawTest extends AppTestBase {

    @Test
    public void withdrawsToTheSavedBankAndListsThePendingRequest() {
        MainActivity main = signIn("asha@example.com", "asha123");
        View root = open(main, R.id.nav_withdrawal, WithdrawFragment.class).getView();
        assertEquals("Primary Wallet: 320.00", text(root, R.id.txtNormalWallet));
        assertEquals("Bonus Wallet: 25.00", text(root, R.id.txtBonusWallet));
        // Bank details load after the screen opens, and only the account's last four digits are
        // shown.
        waitFor(() -> "State Bank of India - ****9012".equals(text(root, R.id.tvBank)));

        ((TextView) root.findViewById(R.id.etPoints)).setText("150");
        root.findViewById(R.id.btnSendRequest).performClick();
        waitForToast("Withdrawal request sent successfully!");
        assertEquals("Primary Wallet: 170.00", text(root, R.id.txtNormalWallet));
        assertEquals(170.0, SessionManager.getUserModel(app).getPrimary_wallet(), 0.001);

        View list = open(main, R.id.nav_transactions, TransactionsFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.recyclerTransactions);
        waitFor(() -> rows.getVisibility() == View.VISIBLE);
        // The three earlier requests plus the new one make four rows.
        assertEquals(4, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("150.0", text(first, R.id.tvAmount));
        assertEquals("Pending", text(first, R.id.tvStatus));
    }

    @Test
    public void checksRunInOrderAndNothingIsSent() {
        MainActivity main = signIn("ravi@example.com", "ravi123");
        settle();
        // Ravi has no bank and 0 balance: give the session a balance so the bank check is reached.
        UserModel user = SessionManager.getUserModel(app);
        user.setPrimary_wallet(500);
        SessionManager.saveUserModel(app, user);
        SettingsModel settings = SessionManager.getSettingsModel(app);
        // The original window is kept so it can be restored once the time-window cases are done.
        String start = settings.getStartTime(), end = settings.getEndTime();
        // A window starting 60 and ending 120 minutes from now, so the current time is outside it.
        settings.setStartTime(clockIn(60, "HH:mm"));
        settings.setEndTime(clockIn(120, "HH:mm"));
        SessionManager.saveSettingsModel(app, settings);
        View root = open(main, R.id.nav_withdrawal, WithdrawFragment.class).getView();
        assertEquals("Primary Wallet: 500.00", text(root, R.id.txtNormalWallet));
        // Waiting for this dialog to close means the screen has finished loading the bank, so the
        // Add Bank Account text below is final.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("Add Bank Account", text(root, R.id.tvBank));
        TextView amount = root.findViewById(R.id.etPoints);
        View send = root.findViewById(R.id.btnSendRequest);

        amount.setText("150");
        send.performClick();
        // With a valid amount of 150, being outside the window brings up the restriction dialog
        // and no toast.
        AlertDialog restricted = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(restricted.isShowing());
        assertEquals("Withdrawal Restricted", text(restricted.getWindow().getDecorView(),
                androidx.appcompat.R.id.alertTitle));
        assertNull(latestToast());
        restricted.dismiss();

        // 12-hour bounds keep their AM/PM under another language: the same clock text twelve
        // hours on is outside.
        Locale language = Locale.getDefault();
        Locale.setDefault(Locale.KOREA);
        try {
            // A window from 60 minutes ago to 60 minutes ahead, written as 12-hour text, contains
            // now. That is why the empty amount is what gets refused.
            settings.setStartTime(clockIn(-60, "hh:mm a"));
            settings.setEndTime(clockIn(60, "hh:mm a"));
            SessionManager.saveSettingsModel(app, settings);
            amount.setText("");
            send.performClick();
            assertEquals("Enter amount to withdraw", latestToast());
            // 660 to 780 is -60 to 60 shifted by 720 minutes, the same clock text with only the
            // AM/PM marker changed. It lies outside the window, so the dialog appears even with an
            // empty amount, showing the window check runs before the amount check.
            settings.setStartTime(clockIn(660, "hh:mm a"));
            settings.setEndTime(clockIn(780, "hh:mm a"));
            SessionManager.saveSettingsModel(app, settings);
            send.performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            // Restored in finally, so a failed assertion cannot leave the Korean default in place
            // for later tests.
            Locale.setDefault(language);
        }

        settings.setStartTime(start);
        settings.setEndTime(end);
        SessionManager.saveSettingsModel(app, settings);
        // The cases follow the check order: empty, non-numeric, below 100, above the 500 balance,
        // then no bank. For example, 600 gets the balance message and not the bank one, so balance
        // is checked first.
        String[][] cases = {{"", "Enter amount to withdraw"}, {"abc", "Enter a valid amount"},
                {"99", "Minimum withdrawal is 100"}, {"600", "Insufficient balance in wallet"},
                {"150", "Please add bank details first"}};
        for (String[] c : cases) {
            // Reset so that latestToast returns this click's message rather than one left over
            // from an earlier case.
            ShadowToast.reset();
            amount.setText(c[0]);
            send.performClick();
            assertEquals(c[1], latestToast());
            // Send must stay enabled after every refusal.
            assertTrue(send.isEnabled());
        }
    }
}
