/*
 * Walks a holiday request through the UI. The drawer opens the holiday screen and the list loads
 * from the test backend. An empty submit is refused. Two date pickers fill the fields, and after
 * the submit the list shows the request as its newest row, marked pending. Before sign-in, the
 * backend's seeded list is edited by reflection so one row arrives without a status.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.norlevan.network.activities.HolidayActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class HolidayTest extends AppTestBase {

    @Test
    public void requestsAHolidayThroughTheDatePickers() throws Exception {
        // The server sends the oldest request with no status.
        Map<String, JSONArray> lists = ReflectionHelpers.getField(backend, "lists");
        // The first stored element is the oldest request, yet it appears in row 1 below the newer
        // one: the list runs newest first.
        lists.get("holidays/u1001").getJSONObject(0).remove("status");
        MainActivity main = signIn("asha@example.com", "asha123");
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.id.nav_holidays, 0);
        idleFor(300);
        HolidayActivity holidays = startNext(HolidayActivity.class);
        RecyclerView list = holidays.findViewById(R.id.recyclerView);
        // Two seeded requests are shown; after the submit the count must reach three.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("", text(row(list, 1), R.id.tvStatus));

        holidays.findViewById(R.id.btnApplyHoliday).performClick();
        // Neither date is set yet, so the submit is refused with a toast and nothing is sent.
        assertEquals("Please select both dates", latestToast());

        String start = pick(holidays, R.id.tvStartDate, 10);
        String end = pick(holidays, R.id.tvEndDate, 12);
        View screen = holidays.getWindow().getDecorView();
        assertEquals(start, text(screen, R.id.tvStartDate));
        assertEquals(end, text(screen, R.id.tvEndDate));
        holidays.findViewById(R.id.btnApplyHoliday).performClick();
        waitForToast("Holiday request submitted");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View newest = row(list, 0);
        assertEquals("From: " + start + "  •  To: " + end, text(newest, R.id.tvHolidayDates));
        assertEquals("Pending", text(newest, R.id.tvStatus));
    }

    /** Taps the date field, sets a day some days ahead on the shown picker and confirms it. */
    private static String pick(HolidayActivity activity, int field, int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysAhead);
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as updateDate expects, so the month is passed through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // Formatted like the text the screen writes into the field, which the caller compares
        // against.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day.getTime());
    }
}
