/*
 * Checks asha's transaction history against the backend's three requests. Each row shows the
 * amount and a status label tinted orange for pending, red for rejected and green for approved. A
 * reason line appears only when one is given, and every row shows the bank name and account
 * number.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlevan.network.fragments.TransactionsFragment;

import org.junit.Test;

public class TransactionsTest extends AppTestBase {

    @Test
    public void listsTransactionsWithStatusColoursReasonAndBank() {
        MainActivity main = signIn("asha@example.com", "asha123");
        View root = open(main, R.id.nav_transactions, TransactionsFragment.class).getView();
        RecyclerView list = root.findViewById(R.id.recyclerTransactions);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(3, list.getAdapter().getItemCount());

        // Rows are listed in the order the list displays them. A null reason means the reason view
        // must be hidden.
        String[][] expected = {{"120.0", "Pending", "#FF9800", null},
                {"200.0", "Rejected", "#F44336", "Reason: Account number does not match the name"},
                {"150.0", "Approved", "#4CAF50", null}};
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], text(row, R.id.tvAmount));
            TextView status = row.findViewById(R.id.tvStatus);
            assertEquals(expected[i][1], status.getText().toString());
            // The colour is read from the background tint, so the status badge is tinted rather
            // than given a different background.
            assertEquals(Color.parseColor(expected[i][2]), status.getBackgroundTintList().getDefaultColor());
            TextView reason = row.findViewById(R.id.tvReason);
            assertEquals(expected[i][3] == null ? View.GONE : View.VISIBLE, reason.getVisibility());
            if (expected[i][3] != null) assertEquals(expected[i][3], reason.getText().toString());
            assertEquals("State Bank of India • 123456789012", text(row, R.id.tvBank));
        }
    }
}
