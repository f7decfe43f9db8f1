/*
 * Builds the home screen from the user and settings saved in the session, then keeps it current
 * from the server. onCreateView binds the view and draws the referral, wallet and plan sections
 * from the cached user, while fetchSlidersFromMySQL loads banner image URLs into a pager that a
 * Handler advances every four seconds. Pull to refresh fetches sliders and the profile again; a
 * successful profile load saves and redraws the user, then fetches settings, whose response clears
 * the refresh spinner. onResume reloads the cached user and runs a quieter profile fetch with no
 * spinner or settings step. Network callbacks that touch the view first check isAdded and the
 * binding, because onDestroyView nulls the binding while requests may still be running.
 */
package com.norlevan.network.fragments;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norlevan.network.MainActivity;
import com.norlevan.network.R;
import com.norlevan.network.activities.TaskActivity;
import com.norlevan.network.activities.WalletActivity;
import com.norlevan.network.adapters.SliderAdapter;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.FragmentHomeBinding;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * View binding for the current view; set in onCreateView and nulled in onDestroyView, so code
     * that runs later must read null as "the view is gone".
     */
    private FragmentHomeBinding binding;
    /**
     * Cached user, read from the session on create and resume and replaced after each successful
     * profile fetch; null when the session holds no user.
     */
    private UserModel userModel;
    /**
     * Banner URLs from the last successful slider load. The same list object is handed to the
     * adapter, so reloads clear and refill it in place; it outlives the view, unlike binding.
     */
    private List<String> sliderImages = new ArrayList<>();
    private SliderAdapter sliderAdapter;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment, and the auto-slide task runs there.
     */
    private Handler sliderHandler = new Handler();
    /**
     * The auto-slide task currently posted, kept so stopAutoSlide can remove it.
     */
    private Runnable sliderRunnable;
    /**
     * Updated on each page selection; the auto-slide step reads the pager's current item instead.
     */
    private int currentPage = 0;
    /**
     * True from the moment startAutoSlide posts a task until the next stopAutoSlide; onResume
     * restarts the slider only when it is false.
     */
    private boolean isSliderRunning = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated first because every setup call below writes to it.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // May be null when no user is saved; the wallet and plan sections are then skipped and the
        // referral label shows no code.
        userModel = SessionManager.getUserModel(requireContext());

        // The referral, plan and wallet sections draw from the cached user at once, while the
        // slider request answers later and clears the spinner it turns on.
        setupSwipeRefresh();
        setReferralData();
        fetchSlidersFromMySQL();
        checkCurrentPlanStatus();
        setWalletData();


        // Opens a prefilled chat link to the support number from the saved settings; with no
        // settings or a blank number, a fixed fallback number is used.
        binding.supportCard.getRoot().setOnClickListener(v -> {

            SettingsModel settings = SessionManager.getSettingsModel(getContext());
            String phone = settings != null ? settings.getSupportNumber() : null;
            if (phone == null || phone.trim().isEmpty()) {
                phone = "+910000000000";
            }

            String message = "Hi, I am interested in this job. I would like to know more about this plans. Would you like to briefly explain";

            // The message is URL-encoded so its spaces and punctuation stay inside one query
            // parameter; the phone number is appended as it is.
            String encodedMessage = Uri.encode(message);

            String url = "https://api.whatsapp.com/send?phone=" + phone
                    + "&text=" + encodedMessage;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        return binding.getRoot();
    }

    private void setupSwipeRefresh() {
        // Pulling down reloads the profile and the sliders together.
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> refreshAllData());
    }

    private void refreshAllData() {
        // The spinner is hidden by whichever callback clears it first: the slider response, the
        // settings response or a failed profile step. When refreshUser returns at once for a
        // missing user, fetchSlidersFromMySQL turns it back on.
        binding.swipeRefreshLayout.setRefreshing(true);
        refreshUser();
        fetchSlidersFromMySQL();
    }

    private void setWalletData() {
        // With no user nothing is drawn, so the labels keep what they showed before.
        if (userModel == null) return;
        // Two decimals in the device locale: 12.5 shows as 12.50, or with a decimal comma in
        // locales that use one.
        String primary = String.format(Locale.getDefault(), "%.2f", userModel.getPrimary_wallet());
        String bonus = String.format(Locale.getDefault(), "%.2f", userModel.getBonus_wallet());

        binding.walletLayout.tvPrimaryAmount.setText(primary);
        binding.walletLayout.tvBonusAmount.setText(bonus);

        // Called again on every refresh and resume; setOnClickListener replaces the earlier
        // listener rather than adding another.
        binding.walletLayout.cardBonus.setOnClickListener(view -> startActivity(new Intent(getContext(), WalletActivity.class)));
        binding.walletLayout.cardPrimary.setOnClickListener(view -> startActivity(new Intent(getContext(), WalletActivity.class)));
    }

    private void setReferralData() {
        String referralCode = "";
        if (userModel != null) {
            referralCode = userModel.getReferral_code();
        }
        binding.tvReferralCode.setText("ID: " + referralCode);

        // An effectively final copy, so the click lambda captures the code as it was when this
        // ran; each refresh calls this method again and captures the new code.
        String finalCode = referralCode;
        binding.btnCopy.setOnClickListener(v -> {
            // Copies only a non-null, non-empty code; otherwise a toast says none is available.
            if (finalCode != null && !finalCode.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager)
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Referral Code", finalCode);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Referral code copied", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Referral code not available", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
    }

    private void shareApp() {
        String appLink = "https://share-app.example/";
        // Reads the user from the session again rather than from the field; with no saved user,
        // the code part of the message is empty.
        UserModel user = SessionManager.getUserModel(getContext());

        String shareMessage = "\ud83c\udf89 Hey! Check out this amazing app I'm using! \ud83c\udfaf\n" +
                "\ud83d\udd25 Earn rewards, copy paste job, and more by using this referral code: " + (user != null ? user.getReferral_code() : "") + "\n" +
                "\ud83d\udc49 Download now: " + appLink + "\n\n" +
                "#NorleVan";

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Try QR Card Job App");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Wrapped in a chooser so the user picks the target app each time.
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    private void fetchSlidersFromMySQL() {
        // Skipped when the fragment is detached, since the binding and the context may be missing.
        if (!isAdded()) return;

        binding.swipeRefreshLayout.setRefreshing(true);

        ApiManager.get("get_sliders.php", new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The view may have been destroyed while the request ran; without this check
                // binding would be null here.
                if (!isAdded() || binding == null) return;

                // Cleared before parsing, so a malformed response cannot leave the spinner
                // running; a JSON error is then only logged.
                binding.swipeRefreshLayout.setRefreshing(false);
                try {
                    if (response.getString("status").equals("success")) {
                        JSONArray slidersArray = response.getJSONArray("sliders");
                        // Cleared only on a success status, so a failed load keeps the previous
                        // banners showing.
                        sliderImages.clear();

                        for (int i = 0; i < slidersArray.length(); i++) {
                            String sliderUrl = slidersArray.getString(i);
                            // Blank entries are dropped; for example, three URLs with one empty
                            // string give a pager of two pages.
                            if (sliderUrl != null && !sliderUrl.trim().isEmpty()) {
                                sliderImages.add(sliderUrl);
                            }
                        }

                        setupSlider();
                    } else {
                        Toast.makeText(getContext(), "Failed to load sliders", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded() || binding == null) return;
                binding.swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getContext(), "Failed to load sliders", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupSlider() {
        if (!isAdded() || binding == null) return;

        // An empty result hides the banner area and detaches the adapter, so the next non-empty
        // load builds a fresh one.
        if (sliderImages.isEmpty()) {
            binding.sliderContainer.setVisibility(View.GONE);
            binding.viewPagerSlider.setAdapter(null);
            return;
        }

        binding.sliderContainer.setVisibility(View.VISIBLE);

        // The adapter, dots indicator and page callback are wired whenever this pager has no
        // adapter: on the first load, on a new view, and after an empty load detached it. Later
        // loads just notify, so callbacks are not registered again on each refresh.
        if (binding.viewPagerSlider.getAdapter() == null) {
            sliderAdapter = new SliderAdapter(requireContext(), sliderImages);
            binding.viewPagerSlider.setAdapter(sliderAdapter);

            binding.dotsIndicator.setViewPager2(binding.viewPagerSlider);

            binding.viewPagerSlider.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    if (!isAdded() || binding == null) return;
                    currentPage = position;
                }
            });
        } else {
            // The list was refilled in place, so the existing adapter is told that all of its data
            // changed.
            sliderAdapter.notifyDataSetChanged();
        }

        // Restarts the timer so the first advance comes a full interval after the new data.
        startAutoSlide();
    }

    private void startAutoSlide() {
        // Removing the posted task first keeps a single loop running; two loops would each advance
        // the pager, doubling the speed.
        stopAutoSlide();

        // With no images nothing is posted and isSliderRunning stays false, so onResume tries
        // again.
        if (sliderImages.isEmpty()) return;

        sliderRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || binding == null) return;

                // Wraps to the first page after the last: with 3 images, item 2 goes to (2 + 1) %
                // 3 = 0.
                int nextPage = (binding.viewPagerSlider.getCurrentItem() + 1) % sliderImages.size();
                binding.viewPagerSlider.setCurrentItem(nextPage, true);
                // Posts itself again, so a step follows every 4000 ms until stopAutoSlide removes
                // the pending task.
                sliderHandler.postDelayed(this, 4000);
            }
        };

        sliderHandler.postDelayed(sliderRunnable, 4000);
        isSliderRunning = true;
    }

    private void stopAutoSlide() {
        if (sliderHandler != null && sliderRunnable != null) {
            sliderHandler.removeCallbacks(sliderRunnable);
        }
        isSliderRunning = false;
    }

    private void checkCurrentPlanStatus() {
        // With no cached user, the plan card keeps its current state.
        if (userModel == null) return;

        String planId = userModel.getPlan_id();

        // The card shows only for a non-empty plan id whose status reads active in any letter
        // case; in every other case it is hidden.
        if (planId != null && !planId.isEmpty() && "active".equalsIgnoreCase(userModel.getPlan_status())) {
            binding.planLayout.getRoot().setVisibility(View.VISIBLE);
            binding.planLayout.planName.setText(userModel.getPlan_name());
            binding.planLayout.tvPlanId.setText("#" + planId);
            binding.planLayout.tvStartDate.setText(userModel.getStart_date());
            binding.planLayout.tvExpireDate.setText(userModel.getPlan_expiry());

            String start = userModel.getPlan_app_start_time();
            String end = userModel.getPlan_app_end_time();

            // The plan's own working hours win. If either end is missing, empty or the text null,
            // both are taken from the saved settings, so the pair never mixes the two sources.
            if (start == null || start.isEmpty() || "null".equals(start) || end == null || end.isEmpty() || "null".equals(end)) {
                SettingsModel settings = SessionManager.getSettingsModel(requireContext());
                if (settings != null) {
                    start = settings.getAppStartTime();
                    end = settings.getAppEndTime();
                }
            }

            // If the fallback is also unusable, the card reads 24 Hours.
            if (start != null && end != null && !start.isEmpty() && !end.isEmpty() && !"null".equals(start) && !"null".equals(end)) {
                binding.planLayout.tvWorkingHours.setText(start + " - " + end);
            } else {
                binding.planLayout.tvWorkingHours.setText("24 Hours");
            }

            // Also draws the days-left number and the progress bar as it works out the result.
            int planStatusResult = updatePlanProgress(userModel.getStart_date(), userModel.getPlan_expiry());

            // The result is fixed when this runs, but the start date and plan id used in the
            // dialog and the intent are read from userModel at click time.
            binding.planLayout.cardPlan.setOnClickListener(view -> {
                // 0 means unparsable or reversed dates and 2 means the start day is still ahead;
                // any other value opens the task screen with the plan id.
                if (planStatusResult == 0) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("Invalid Plan Dates")
                            .setMessage("Your plan shows an invalid date range (e.g., start date is after the expiry date). Please contact support to resolve this issue.")
                            .setPositiveButton("OK", null)
                            .show();
                } else if (planStatusResult == 2) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("Plan Not Started")
                            .setMessage("You need to wait until " + userModel.getStart_date() + " to start tasks.")
                            .setPositiveButton("OK", null)
                            .show();
                } else {
                    Intent intent = new Intent(getContext(), TaskActivity.class);
                    intent.putExtra("planId", userModel.getPlan_id());
                    startActivity(intent);
                }
            });

        } else {
            binding.planLayout.getRoot().setVisibility(View.GONE);
        }
    }

    // Returns 0 for invalid dates, 2 if the plan starts on a later day, 1 otherwise.
    private int updatePlanProgress(String startDateStr, String expireDateStr) {
        try {
            // Both dates must be day-month-year with dashes; a null or badly formatted string
            // makes parse throw, and the catch below turns that into a zero result.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date startDate = format.parse(startDateStr);
            Date expireDate = format.parse(expireDateStr);
            Date today = new Date();

            if (startDate == null || expireDate == null) return 0;

            // A start after the expiry empties the bar and returns 0, which the card turns into
            // the invalid-dates dialog.
            if (startDate.after(expireDate)) {
                binding.planLayout.tvDaysLeftNum.setText("0");
                binding.planLayout.progressDays.setMax(100);
                binding.planLayout.progressDays.setProgress(0);
                return 0;
            }

            // Whole days, by truncating division by 86,400,000 ms; parsed dates fall at midnight,
            // so a start and an expiry ten days apart give totalDays 10.
            int totalDays = (int) ((expireDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
            long timeDiff = today.getTime() - startDate.getTime();
            // Days since the start, also truncated: four and a half days in gives 4, which leaves
            // daysLeft at 10 - 4 = 6 and the bar at 4 of 10.
            int completedDays = (int) (timeDiff / (1000 * 60 * 60 * 24));

            boolean isFuture = false;

            // Only a start on a later calendar day counts as future; comparing the formatted dates
            // keeps the start day itself from being reported as not started.
            if (timeDiff < 0 && !format.format(startDate).equals(format.format(today))) {
                isFuture = true;
            }

            // Clamped to 0..totalDays, so before the start the bar is empty, and after expiry it
            // is full with 0 days left.
            if (completedDays < 0) completedDays = 0;
            if (completedDays > totalDays) completedDays = totalDays;

            int daysLeft = Math.max(totalDays - completedDays, 0);

            binding.planLayout.tvDaysLeftNum.setText(String.valueOf(daysLeft));
            // A start equal to the expiry gives totalDays 0; the max of 100 avoids a bar whose
            // maximum is zero and shows it empty.
            binding.planLayout.progressDays.setMax(totalDays > 0 ? totalDays : 100);
            binding.planLayout.progressDays.setProgress(completedDays);

            if (isFuture) return 2;

            return 1;

        } catch (Exception e) {
            e.printStackTrace();
            binding.planLayout.tvDaysLeftNum.setText("0");
            binding.planLayout.progressDays.setMax(100);
            binding.planLayout.progressDays.setProgress(0);
        }
        return 0;
    }

    private void refreshUser() {
        // Without a user id there is nothing to fetch, so the spinner is cleared here directly.
        if (userModel == null || userModel.getUid() == null) {
            if (isAdded() && binding != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        ApiManager.get("profile.php?uid=" + userModel.getUid(), new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!isAdded() || binding == null) return;

                try {
                    if (response.getString("status").equals("success")) {
                        JSONObject userObj = response.getJSONObject("user");

                        // A new model is built from the response rather than updating the cached
                        // one; missing numbers default to 0, and blocked is true only for the
                        // value 1.
                        UserModel user = new UserModel();
                        user.setUid(userObj.optString("uid"));
                        user.setUsername(userObj.optString("username"));
                        user.setEmail(userObj.optString("email"));
                        user.setPhone(userObj.optString("phone"));
                        user.setPlace(userObj.optString("place"));
                        user.setReferral_code(userObj.optString("referral_code"));
                        user.setPrimary_wallet((float) userObj.optDouble("primary_wallet", 0));
                        user.setBonus_wallet((float) userObj.optDouble("bonus_wallet", 0));
                        user.setPlan_status(userObj.optString("plan_status"));
                        user.setPlan_name(userObj.optString("plan_name"));
                        user.setTotal_tasks(userObj.optInt("total_tasks", 0));
                        user.setBlocked(userObj.optInt("blocked", 0) == 1);
                        user.setHoliday_start(userObj.optString("holiday_start"));
                        user.setHoliday_end(userObj.optString("holiday_end"));
                        user.setAdditional_work_days(userObj.optInt("additional_work_days", 0));
                        user.setDevice_id(userObj.optString("device_id"));
                        user.setPlan_id(userObj.optString("plan_id"));
                        user.setPlan_expiry(userObj.optString("plan_expiry"));
                        user.setStart_date(userObj.optString("start_date"));
                        user.setPlan_app_start_time(userObj.optString("plan_app_start_time"));
                        user.setPlan_app_end_time(userObj.optString("plan_app_end_time"));
                        user.setPlan_task_timer(userObj.optInt("plan_task_timer", 0));

                        // dailyTask is copied only when it is a JSON object, with each value read
                        // as a long, or 0 if it is not numeric; otherwise the new model gets no
                        // map.
                        if (userObj.has("dailyTask") && !userObj.isNull("dailyTask")) {
                            Object dailyTaskObj = userObj.get("dailyTask");
                            if (dailyTaskObj instanceof JSONObject) {
                                JSONObject dailyTask = (JSONObject) dailyTaskObj;
                                Map<String, Long> dailyTaskMap = new HashMap<>();
                                Iterator<String> keys = dailyTask.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    dailyTaskMap.put(key, dailyTask.optLong(key, 0));
                                }
                                user.setDailyTask(dailyTaskMap);
                            }
                        }

                        // An active plan whose expiry has passed is switched to inactive here and
                        // its plan fields emptied, which makes checkCurrentPlanStatus hide the
                        // card. The expiry parses to midnight, so the plan already counts as
                        // expired during its expiry day. A bad expiry format is logged and the
                        // status is kept.
                        if ("active".equalsIgnoreCase(user.getPlan_status())) {
                            String expiryStr = user.getPlan_expiry();
                            if (expiryStr != null && !expiryStr.isEmpty()) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                                    Date expiryDate = sdf.parse(expiryStr);
                                    if (expiryDate != null && expiryDate.before(new Date())) {
                                        user.setPlan_status("inactive");
                                        user.setPlan_expiry("");
                                        user.setPlan_id("");
                                        user.setPlan_name("");
                                        user.setStart_date("");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Saved before the redraw, so later reads from the session, such as in
                        // shareApp and onResume, get the new user.
                        SessionManager.saveUserModel(getContext(), user);
                        userModel = user;

                        checkCurrentPlanStatus();
                        setWalletData();
                        setReferralData();

                        // The settings request runs only after a successful profile load, and on
                        // this path it is what clears the spinner.
                        refreshSettings();

                    } else {
                        // A non-success status ends the refresh and leaves the cached user
                        // unchanged.
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded() || binding == null) return;
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void refreshSettings() {
        ApiManager.get("settings.php", new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!isAdded() || binding == null) return;

                // Cleared before parsing, so even a bad settings response ends the refresh.
                binding.swipeRefreshLayout.setRefreshing(false);

                try {
                    if (response.getString("status").equals("success")) {
                        JSONObject setObj = response.getJSONObject("settings");

                        // Missing fields fall back to defaults: minimum withdrawal 50, task timer
                        // 15 and app status production; the two holiday flags are true only for 1.
                        SettingsModel settings = new SettingsModel();
                        settings.setAppVersion(setObj.optString("app_version"));
                        settings.setAppLink(setObj.optString("app_link"));
                        settings.setSupportNumber(setObj.optString("support_number"));
                        settings.setWhatsappNumber(setObj.optString("whatsapp_number"));
                        settings.setSupportEmail(setObj.optString("support_email"));
                        settings.setMinWithdrawal(setObj.optInt("min_withdrawal", 50));
                        settings.setTaskTimer(setObj.optInt("task_timer", 15));
                        settings.setStartTime(setObj.optString("start_time"));
                        settings.setEndTime(setObj.optString("end_time"));
                        settings.setAppStartTime(setObj.optString("app_start_time"));
                        settings.setAppEndTime(setObj.optString("app_end_time"));
                        settings.setAppStatus(setObj.optString("app_status", "production"));
                        settings.setUpi(setObj.optString("upi"));
                        settings.setSundayHoliday(setObj.optInt("sunday_holiday", 0) == 1);
                        settings.setGovernmentHoliday(setObj.optInt("government_holiday", 0) == 1);

                        // The saved settings supply the support number and the working-hours
                        // fallback the next time they are read.
                        SessionManager.saveSettingsModel(getContext(), settings);

                        // The check runs only when the host is MainActivity. Under any other host
                        // this step is skipped.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).runLocalStateCheck();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded() || binding == null) return;
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops advancing while the screen is hidden; onResume restarts it.
        stopAutoSlide();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again from the session so that changes saved while away show at once, before any
        // network answer.
        userModel = SessionManager.getUserModel(requireContext());

        // startAutoSlide would also replace a running loop; the flag keeps a running loop from
        // having its timer reset.
        if (!isSliderRunning) {
            startAutoSlide();
        }
        setWalletData();
        checkCurrentPlanStatus();

        // Follows up with a background profile fetch that updates the cached user without showing
        // the spinner.
        silentRefreshUser();
    }

    private void silentRefreshUser() {
        // Returns without any feedback when there is no user id.
        if (userModel == null || userModel.getUid() == null) return;

        // Parses the profile like refreshUser, but does not redraw the referral section or fetch
        // settings, and ignores errors.
        ApiManager.get("profile.php?uid=" + userModel.getUid(), new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!isAdded() || binding == null) return;

                try {
                    if (response.getString("status").equals("success")) {
                        JSONObject userObj = response.getJSONObject("user");

                        UserModel user = new UserModel();
                        user.setUid(userObj.optString("uid"));
                        user.setUsername(userObj.optString("username"));
                        user.setEmail(userObj.optString("email"));
                        user.setPhone(userObj.optString("phone"));
                        user.setPlace(userObj.optString("place"));
                        user.setReferral_code(userObj.optString("referral_code"));
                        user.setPrimary_wallet((float) userObj.optDouble("primary_wallet", 0));
                        user.setBonus_wallet((float) userObj.optDouble("bonus_wallet", 0));
                        user.setPlan_status(userObj.optString("plan_status"));
                        user.setPlan_name(userObj.optString("plan_name"));
                        user.setPlan_id(userObj.optString("plan_id"));
                        user.setPlan_expiry(userObj.optString("plan_expiry"));
                        user.setStart_date(userObj.optString("start_date"));
                        user.setPlan_app_start_time(userObj.optString("plan_app_start_time"));
                        user.setPlan_app_end_time(userObj.optString("plan_app_end_time"));
                        user.setPlan_task_timer(userObj.optInt("plan_task_timer", 0));
                        user.setTotal_tasks(userObj.optInt("total_tasks", 0));
                        user.setBlocked(userObj.optInt("blocked", 0) == 1);
                        user.setHoliday_start(userObj.optString("holiday_start"));
                        user.setHoliday_end(userObj.optString("holiday_end"));
                        user.setAdditional_work_days(userObj.optInt("additional_work_days", 0));
                        user.setDevice_id(userObj.optString("device_id"));

                        if (userObj.has("dailyTask") && !userObj.isNull("dailyTask")) {
                            Object dailyTaskObj = userObj.get("dailyTask");
                            if (dailyTaskObj instanceof JSONObject) {
                                JSONObject dailyTask = (JSONObject) dailyTaskObj;
                                Map<String, Long> dailyTaskMap = new HashMap<>();
                                Iterator<String> keys = dailyTask.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    dailyTaskMap.put(key, dailyTask.optLong(key, 0));
                                }
                                user.setDailyTask(dailyTaskMap);
                            }
                        }

                        // The same expiry rule as in refreshUser.
                        if ("active".equalsIgnoreCase(user.getPlan_status())) {
                            String expiryStr = user.getPlan_expiry();
                            if (expiryStr != null && !expiryStr.isEmpty()) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                                    Date expiryDate = sdf.parse(expiryStr);
                                    if (expiryDate != null && expiryDate.before(new Date())) {
                                        user.setPlan_status("inactive");
                                        user.setPlan_expiry("");
                                        user.setPlan_id("");
                                        user.setPlan_name("");
                                        user.setStart_date("");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // requireContext has a context here because isAdded was checked above.
                        SessionManager.saveUserModel(requireContext(), user);
                        userModel = user;

                        checkCurrentPlanStatus();
                        setWalletData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are dropped, so the screen keeps showing the cached user.
            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slider task is removed before the binding is nulled, so no pending step runs against
        // a view that is gone; the task also checks the binding itself.
        stopAutoSlide();
        binding = null;
    }
}
