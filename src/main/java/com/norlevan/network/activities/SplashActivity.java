/*
 * Shows a splash screen for two seconds and then decides where the user goes: a stored login with
 * a uid leads to a profile refresh, anything else goes to the login screen. fetchUserData rebuilds
 * the stored user from profile.php, marks an active plan as inactive once its expiry date has
 * passed, saves the user and then calls fetchAppSettings. fetchAppSettings saves the settings when
 * they arrive and always continues to the main screen, even if the call fails. The steps run
 * strictly in order, each started from the previous one's callback, and a rejected profile sends
 * the user to login with the session cleared.
 */
package com.norlevan.network.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norlevan.network.MainActivity;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.authentication.LoginActivity;
import com.norlevan.network.databinding.ActivitySplashBinding;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Milliseconds; the login check runs only after this delay, so the splash always stays up at
     * least two seconds.
     */
    private static final long SPLASH_DELAY = 2000;
    private ActivitySplashBinding binding;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * the delayed check runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(binding.getRoot());

        handler.postDelayed(() -> {
            boolean isLoggedIn = SessionManager.getBoolean(this, "login", false);
            UserModel localUser = SessionManager.getUserModel(this);

            // All three conditions must hold; a login flag with no stored user or no uid counts as
            // logged out.
            if (isLoggedIn && localUser != null && localUser.getUid() != null) {
                fetchUserData(localUser.getUid());
            } else {
                // Unlike goToLogin, this path leaves the stored session as it is.
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }, SPLASH_DELAY);
    }

    private void fetchUserData(String uid) {
        // A non-success status or a JSON error leads to login with the session cleared; a network
        // error keeps the stored user and continues when one exists.
        ApiManager.get("profile.php?uid=" + uid, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.getString("status").equals("success")) {
                        JSONObject userObj = response.getJSONObject("user");

                        UserModel user = new UserModel();
                        // optString without a default returns an empty string for a missing key,
                        // so absent text fields are stored as empty rather than null.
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
                        // blocked arrives as a number; only 1 counts as blocked, and any other
                        // value or a missing key counts as not blocked.
                        user.setBlocked(userObj.optInt("blocked", 0) == 1);
                        user.setHoliday_start(userObj.optString("holiday_start"));
                        user.setHoliday_end(userObj.optString("holiday_end"));
                        user.setAdditional_work_days(userObj.optInt("additional_work_days", 0));

                        // Safe dailyTask parsing
                        if (userObj.has("dailyTask") && !userObj.isNull("dailyTask")) {
                            Object dailyTaskVal = userObj.get("dailyTask");
                            if (dailyTaskVal instanceof JSONObject) {
                                JSONObject dailyTaskObj = (JSONObject) dailyTaskVal;
                                Map<String, Long> dailyTaskMap = new HashMap<>();
                                Iterator<String> keys = dailyTaskObj.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    // Each value becomes a Long; a non-numeric value such as the
                                    // text x becomes 0.
                                    dailyTaskMap.put(key, dailyTaskObj.optLong(key, 0L));
                                }
                                user.setDailyTask(dailyTaskMap);
                            }
                        }

                        // Check if plan expired
                        if ("active".equalsIgnoreCase(user.getPlan_status())) {
                            String expiryDateStr = userObj.optString("plan_expiry");
                            if (expiryDateStr != null && !expiryDateStr.isEmpty()) {
                                try {
                                    // The expiry text parses to the start of that day in the
                                    // default time zone, so a plan already counts as expired
                                    // during its expiry day.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                                    Date expiryDate = sdf.parse(expiryDateStr);
                                    if (expiryDate != null && expiryDate.before(new Date())) {
                                        user.setPlan_status("inactive");
                                        user.setPlan_name("");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Saved before settings are requested, so the main screen sees the
                        // refreshed user even if the settings call fails.
                        SessionManager.saveUserModel(SplashActivity.this, user);
                        fetchAppSettings();

                    } else {
                        goToLogin();
                    }
                } catch (JSONException e) {
                    goToLogin();
                }
            }

            @Override
            public void onError(String error) {
                // An offline or server error does not log the user out while a stored user exists;
                // the main screen then runs on the data saved earlier.
                if (SessionManager.getUserModel(SplashActivity.this) != null) {
                    fetchAppSettings();
                } else {
                    goToLogin();
                }
            }
        });
    }

    private void fetchAppSettings() {
        ApiManager.get("settings.php", new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.getString("status").equals("success")) {
                        JSONObject setObj = response.getJSONObject("settings");

                        SettingsModel settings = new SettingsModel();
                        settings.setAppVersion(setObj.optString("app_version"));
                        settings.setAppLink(setObj.optString("app_link"));
                        settings.setSupportNumber(setObj.optString("support_number"));
                        settings.setWhatsappNumber(setObj.optString("whatsapp_number"));
                        settings.setSupportEmail(setObj.optString("support_email"));
                        // Fallbacks apply only to missing or non-numeric values: 50 for
                        // min_withdrawal, 15 for task_timer, production for app_status.
                        settings.setMinWithdrawal(setObj.optInt("min_withdrawal", 50));
                        settings.setTaskTimer(setObj.optInt("task_timer", 15));
                        settings.setStartTime(setObj.optString("start_time"));
                        settings.setEndTime(setObj.optString("end_time"));
                        settings.setAppStartTime(setObj.optString("app_start_time"));
                        settings.setAppEndTime(setObj.optString("app_end_time"));
                        settings.setAppStatus(setObj.optString("app_status", "production"));
                        settings.setUpi(setObj.optString("upi"));
                        // Holiday flags follow the same rule as blocked: only 1 means true.
                        settings.setSundayHoliday(setObj.optInt("sunday_holiday", 0) == 1);
                        settings.setGovernmentHoliday(setObj.optInt("government_holiday", 0) == 1);

                        // A non-success status saves nothing and keeps whatever settings were
                        // stored before.
                        SessionManager.saveSettingsModel(SplashActivity.this, settings);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a success, a non-success status and a JSON error alike, so
                // settings never block entry to the main screen.
                goToMain();
            }

            @Override
            public void onError(String error) {
                goToMain();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed within the delay opens nothing; a recreated one posts its own.
        handler.removeCallbacksAndMessages(null);
    }

    private void goToMain() {
        // finish removes the splash so the back button does not return to it.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    private void goToLogin() {
        // Clearing the session first makes the next launch take the logged-out path at the login
        // check.
        SessionManager.clear(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
