/*
 * Checks the plan history. The list shows the backend's seeded payments newest first, with their
 * status and a chip for the current plan, and a row's receipt link opens a full-image dialog. The
 * second test feeds built payments straight into MyPlanAdapter and binds them all to one holder.
 * This pins the chip's text, colour and visibility for each kind of payment.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlevan.network.adapters.MyPlanAdapter;
import com.norlevan.network.fragments.MyPlansFragment;
import com.norlevan.network.model.PaymentModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyPlansTest extends AppTestBase {

    @Test
    public void listsSeededPaymentsNewestFirstAndShowsReceipt() {
        MainActivity main = signIn("asha@example.com", "asha123");
        MyPlansFragment fragment = open(main, R.id.nav_plans, MyPlansFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerPlans);
        // The list becomes visible only once loading finishes, which marks when its rows can be
        // read.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(3, list.getAdapter().getItemCount());

        // Per row: the transaction id, the payment status text and the chip text, where null means
        // the chip is hidden.
        String[][] expected = {{"TXN5009876543", "PENDING", "Pending"},
                {"TXN5001234567", "SUCCESS", "EXPIRED"}, {"TXN5000000001", "FAILED", null}};
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            assertEquals("Txn ID: " + expected[i][0], text(row, R.id.tvTransactionId));
            assertEquals(expected[i][1], text(row, R.id.tvPaymentStatus));
            TextView chip = row.findViewById(R.id.tvCurrentPlanStatus);
            if (expected[i][2] == null) {
                assertEquals(View.GONE, chip.getVisibility());
            } else {
                assertEquals("row " + i, View.VISIBLE, chip.getVisibility());
                assertEquals(expected[i][2], chip.getText().toString());
            }
        }

        row(list, 0).findViewById(R.id.tvViewReceipt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.imgFull));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void statusChipRules() {
        List<PaymentModel> plans = new ArrayList<>();
        // Expected chips: success five days into a 30-day validity is active; success 40 days ago
        // is expired; pending shows Pending; failed shows no chip. A date written with slashes
        // instead of dd-MM-yyyy cannot be read and shows UNKNOWN.
        plans.add(payment("success", daysAgo(5), 30));
        plans.add(payment("success", daysAgo(40), 30));
        plans.add(payment("pending", daysAgo(1), 30));
        plans.add(payment("failed", daysAgo(1), 30));
        plans.add(payment("success", "2025/01/05", 30));
        // The adapter inflates its rows with the app theme applied on top of the application
        // context.
        ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.Theme_NorleVan);
        @SuppressWarnings("rawtypes")
        RecyclerView.Adapter adapter = new MyPlanAdapter(context, plans, null);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        // One holder for every row, as a recycled view would be.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        TextView chip = holder.itemView.findViewById(R.id.tvCurrentPlanStatus);

        Object[][] expected = {{"ACTIVE", "#4CAF50"}, {"EXPIRED", "#9E9E9E"}, {"Pending", "#FF9800"},
                {null, null}, {"UNKNOWN", "#757575"}};
        for (int i = 0; i < plans.size(); i++) {
            adapter.bindViewHolder(holder, i);
            if (expected[i][0] == null) {
                assertEquals(View.GONE, chip.getVisibility());
                continue;
            }
            assertEquals("row " + i, View.VISIBLE, chip.getVisibility());
            assertEquals(expected[i][0], chip.getText().toString());
            // The colour is read from the chip's background tint list, as its default colour.
            assertEquals(Color.parseColor((String) expected[i][1]),
                    chip.getBackgroundTintList().getDefaultColor());
        }
    }

    private static PaymentModel payment(String status, String date, int validity) {
        PaymentModel p = new PaymentModel();
        p.setStatus(status);
        p.setDate(date);
        p.setValidity(validity);
        return p;
    }

    /**
     * Gives the date in dd-MM-yyyy form, which the adapter reads against each payment's validity.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

}
