/*
 * Lets the signed-in user pick a holiday start and end date, submit them as a request, and see
 * their list of holidays. Each date field opens showDatePicker, which writes the chosen day back
 * into that field as dd-MM-yyyy text. The apply button reads both texts and passes them to
 * saveHolidayRequest, which posts them with the session uid. A successful post calls
 * loadUserHolidays again, so the new request shows up through a fresh server fetch rather than a
 * local edit, and each load refills the shared list behind a new adapter.
 */
package com.norlevan.network.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlevan.network.BaseActivity;
import com.norlevan.network.adapters.HolidaysAdapter;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.ActivityHolidayBinding;
import com.norlevan.network.model.HolidaysModel;
import com.norlevan.network.tools.ProgressUtils;
import com.norlevan.network.tools.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HolidayActivity extends BaseActivity {

    private ActivityHolidayBinding binding;
    /**
     * Backing list for the adapter; the same instance is cleared and refilled on each successful
     * load, so rows from an earlier load never remain next to new ones.
     */
    private List<HolidaysModel> list;
    /**
     * Replaced with a new HolidaysAdapter on every non-empty load and stays null until the first
     * one.
     */
    private HolidaysAdapter adapter;

    /**
     * Each calendar keeps the last date picked for its own field, so reopening that picker starts
     * on the same day; both begin at the current date.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * Same pattern the fields display and the request sends; for example the fifth day of the
     * third month of a year formats as 05-03 followed by the four-digit year.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHolidayBinding.inflate(getLayoutInflater());
        // FLAG_SECURE keeps this window's content out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(binding.getRoot());

        // Created before any load, so loadUserHolidays and the adapter always have a list to clear
        // and fill.
        list = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Toolbar back button
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Date pickers
        binding.tvStartDate.setOnClickListener(v ->
                showDatePicker(startCalendar, date -> binding.tvStartDate.setText(date)));

        binding.tvEndDate.setOnClickListener(v ->
                showDatePicker(endCalendar, date -> binding.tvEndDate.setText(date)));

        // Apply button
        binding.btnApplyHoliday.setOnClickListener(v -> {
            String start = binding.tvStartDate.getText().toString().trim();
            String end = binding.tvEndDate.getText().toString().trim();
            // Blank fields stop submission with a toast; otherwise the texts go out exactly as the
            // pickers formatted them.
            if (start.isEmpty() || end.isEmpty()) {
                Toast.makeText(this, "Please select both dates", Toast.LENGTH_SHORT).show();
                return;
            }
            saveHolidayRequest(start, end);
        });

        // Load existing holidays
        loadUserHolidays();
    }

    /**
     * Seeds the dialog from the given calendar, stores the picked day back into that calendar and
     * hands the formatted text to the listener. Calendar months are zero-based, so a pick in March
     * arrives as selectedMonth 2 and sdf renders it as 03.
     */
    private void showDatePicker(Calendar calendar, OnDateSelectedListener listener) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, selectedYear, selectedMonth, selectedDay) -> {
                    // Changing the shared calendar is what makes the next opening of the same
                    // picker start on this day.
                    calendar.set(selectedYear, selectedMonth, selectedDay);
                    listener.onDateSelected(sdf.format(calendar.getTime()));
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Shows a progress indicator, posts the uid and both date strings to request_holiday.php, and
     * hides the indicator on both the success and the error path.
     */
    private void saveHolidayRequest(String startDate, String endDate) {
        ProgressUtils.showProgress(this, "submitting..");
        String uid = SessionManager.getUserModel(this).getUid();
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
            params.put("holiday_start", startDate);
            params.put("holiday_end", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.post("request_holiday.php", params, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ProgressUtils.hideProgress();
                try {
                    // getString throws when status is missing, which ends in the catch and shows a
                    // parsing toast instead of either result.
                    if (response.getString("status").equals("success")) {
                        // Reloading from the server shows the new request with whatever status the
                        // server gave it.
                        loadUserHolidays();
                        Toast.makeText(HolidayActivity.this, "Holiday request submitted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HolidayActivity.this, response.optString("message", "Failed to submit"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(HolidayActivity.this, "Parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                ProgressUtils.hideProgress();
                Toast.makeText(HolidayActivity.this, "Error: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hides the list and the empty label and shows the spinner while the fetch runs; every outcome
     * then hides the spinner and shows either the list or the empty label.
     */
    private void loadUserHolidays() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.tvNoData.setVisibility(View.GONE);

        String uid = SessionManager.getUserModel(this).getUid();
        ApiManager.get("get_holidays.php?uid=" + uid, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                binding.progressBar.setVisibility(View.GONE);
                try {
                    if (response.getString("status").equals("success")) {
                        JSONArray holidaysArray = response.getJSONArray("holidays");
                        // Cleared only after a success status, so a failed or malformed response
                        // keeps the previous rows in memory.
                        list.clear();
                        if (holidaysArray.length() > 0) {
                            for (int i = 0; i < holidaysArray.length(); i++) {
                                JSONObject obj = holidaysArray.getJSONObject(i);
                                HolidaysModel model = new HolidaysModel();
                                // Missing text keys become empty strings and a missing created_at
                                // becomes 0, so one incomplete row does not stop the rest from
                                // loading.
                                model.setUsername(obj.optString("username", ""));
                                model.setProfileImage(obj.optString("profile_image", ""));
                                model.setHoliday_start(obj.optString("holiday_start"));
                                model.setHoliday_end(obj.optString("holiday_end"));
                                model.setStatus(obj.optString("status"));
                                model.setCreated_at(obj.optLong("created_at", 0));
                                list.add(model);
                            }
                            // A new adapter wraps the refilled list on every load, so the
                            // RecyclerView always binds to the current contents.
                            adapter = new HolidaysAdapter(HolidayActivity.this, list);
                            binding.recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            binding.recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            // With an empty array the recycler stays hidden from the start of the
                            // load and only the empty label appears.
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Any JSON error, including a missing holidays array or a non-object entry,
                    // also ends with the empty label plus a toast carrying the exception message.
                    binding.tvNoData.setVisibility(View.VISIBLE);
                    Toast.makeText(HolidayActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                binding.progressBar.setVisibility(View.GONE);
                binding.tvNoData.setVisibility(View.VISIBLE);
                Toast.makeText(HolidayActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Callback used by showDatePicker; it receives the already formatted dd-MM-yyyy string.
     */
    interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
