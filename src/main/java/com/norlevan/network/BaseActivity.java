/*
 * Gates every screen built on it behind a one-device session and a set of server-driven access
 * rules. While the screen is resumed, a Firestore listener on the user's DeviceLogins document
 * logs the user out when another device id is recorded there. A main-thread handler runs
 * initAppState at once and then every 30 seconds. initAppState fetches the profile, saves it
 * through SessionManager, calls the onAppStateUpdated hook and then fetches settings; each
 * success, failure or parse error along that chain ends in runLocalStateCheck, which reads the
 * saved models and lets setAppState show one blocking dialog or dismiss it. onPause tears down
 * both the listener and the repeating check.
 */
package com.norlevan.network;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.norlevan.network.api.ApiManager;
import com.norlevan.network.authentication.LoginActivity;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.AppDialog;
import com.norlevan.network.tools.DeviceIdUtil;
import com.norlevan.network.tools.SessionManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so the periodic check, and any dialog it raises, starts on the UI
     * thread.
     */
    private Handler stateCheckHandler = new Handler(Looper.getMainLooper());
    /**
     * A new runnable is made on every resume and kept here so onPause removes exactly the callback
     * that was posted.
     */
    private Runnable stateCheckRunnable;
    /**
     * Non-null only between a successful startSessionListener and the next onPause or forced
     * logout.
     */
    private ListenerRegistration sessionListener;

    /**
     * Called after a freshly fetched profile has been saved and before settings are requested, so
     * an override can read the new user from SessionManager; it is not called when the profile
     * request fails or returns a non-success status.
     */
    protected void onAppStateUpdated() {
        // Child classes can override this to respond to successful state updates
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSessionListener();

        // The runnable re-posts itself after each run, so the check repeats every 30000 ms until
        // onPause removes it; the first post below runs it without delay.
        stateCheckRunnable = new Runnable() {
            @Override
            public void run() {
                initAppState();
                stateCheckHandler.postDelayed(this, 30000);
            }
        };
        stateCheckHandler.post(stateCheckRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener here stops snapshot callbacks while the screen is paused; the next
        // resume attaches a fresh one.
        if (sessionListener != null) {
            sessionListener.remove();
            sessionListener = null;
        }
        if (stateCheckRunnable != null) {
            stateCheckHandler.removeCallbacks(stateCheckRunnable);
        }
    }

    /**
     * Leaves sessionListener null when the saved "login" flag is false or no uid is stored. The
     * listener compares the document's device_id with this device's id: stored "A" and local "B"
     * forces a logout, while a listener error, a missing document, or a null or empty stored id
     * keeps the session.
     */
    private void startSessionListener() {
        if (!SessionManager.getBoolean(this, "login", false)) {
            return;
        }
        UserModel um = SessionManager.getUserModel(this);
        if (um == null || um.getUid() == null) return;

        String uid = um.getUid();
        String currentDeviceId = DeviceIdUtil.getDeviceUUID(this);

        sessionListener = FirebaseFirestore.getInstance()
                .collection("DeviceLogins")
                .document(uid)
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                        if (error != null) {
                            // silent error
                            return;
                        }
                        if (value != null && value.exists()) {
                            String dbDeviceId = value.getString("device_id");
                            if (dbDeviceId != null && !dbDeviceId.isEmpty()) {
                                if (!dbDeviceId.equals(currentDeviceId)) {
                                    // Mismatch! Some other device logged in
                                    logoutDueToNewLogin();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The listener is detached first so later snapshots cannot trigger this again, and the local
     * session and Firebase sign-in are cleared before any UI, so the logout stands even when the
     * screen is finishing and no dialog is shown.
     */
    private void logoutDueToNewLogin() {
        if (sessionListener != null) {
            sessionListener.remove();
            sessionListener = null;
        }
        SessionManager.clear(this);
        FirebaseAuth.getInstance().signOut();
        
        if (isFinishing()) return;
        
        new AlertDialog.Builder(this)
                .setTitle("Session Expired")
                .setMessage("Someone has logged in with the same details on another device. You have been logged out.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Starting LoginActivity in a new task with the old task cleared means Back
                    // cannot return to a logged-out screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                })
                .show();
    }

    /**
     * Needs a saved user with a uid; without one no request is made, runLocalStateCheck is not
     * reached and the current dialog state is left as it is.
     */
    public void initAppState() {
        UserModel localUser = SessionManager.getUserModel(this);
        if (localUser == null || localUser.getUid() == null) return;

        ApiManager.get("profile.php?uid=" + localUser.getUid(), new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Only status "success" rebuilds the user; any other status keeps the
                    // previously saved model and checks against it. A missing "status" or "user"
                    // key throws JSONException and takes the same path.
                    if (response.getString("status").equals("success")) {
                        JSONObject userObj = response.getJSONObject("user");
                        UserModel user = new UserModel();
                        user.setUid(userObj.optString("uid"));
                        user.setUsername(userObj.optString("username"));
                        user.setEmail(userObj.optString("email"));
                        user.setPhone(userObj.optString("phone"));
                        user.setPlace(userObj.optString("place"));
                        user.setReferral_code(userObj.optString("referral_code"));
                        
                        // A missing wallet value defaults to 0.0, and the double is narrowed to
                        // float for the model.
                        user.setPrimary_wallet((float) userObj.optDouble("primary_wallet", 0.0));
                        user.setBonus_wallet((float) userObj.optDouble("bonus_wallet", 0.0));
                        user.setPlan_status(userObj.optString("plan_status"));
                        user.setPlan_name(userObj.optString("plan_name"));
                        user.setPlan_id(userObj.optString("plan_id"));
                        user.setPlan_expiry(userObj.optString("plan_expiry"));
                        user.setStart_date(userObj.optString("start_date"));
                        user.setPlan_app_start_time(userObj.optString("plan_app_start_time"));
                        user.setPlan_app_end_time(userObj.optString("plan_app_end_time"));
                        user.setPlan_task_timer(userObj.optInt("plan_task_timer", 0));
                        user.setTotal_tasks(userObj.optInt("total_tasks", 0));
                        
                        // Server sends 1/0 for blocked, map it to 'true/false'
                        int blockedVal = userObj.optInt("blocked", 0);
                        // Only exactly 1 counts as blocked; 0, 2 or a missing key all leave the
                        // account unblocked.
                        user.setBlocked(blockedVal == 1);
                        
                        user.setHoliday_start(userObj.optString("holiday_start"));
                        user.setHoliday_end(userObj.optString("holiday_end"));
                        user.setAdditional_work_days(userObj.optInt("additional_work_days", 0));
                        user.setDevice_id(userObj.optString("device_id"));

                        // Handle Map dailyTask (JSON object to Map conversion)
                        if (userObj.has("dailyTask") && !userObj.isNull("dailyTask")) {
                            Object dailyTaskVal = userObj.get("dailyTask");
                            if (dailyTaskVal instanceof JSONObject) {
                                JSONObject dailyTaskObj = (JSONObject) dailyTaskVal;
                                Map<String, Long> dailyTaskMap = new HashMap<>();
                                Iterator<String> keys = dailyTaskObj.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    dailyTaskMap.put(key, dailyTaskObj.optLong(key, 0L));
                                }
                                user.setDailyTask(dailyTaskMap);
                            }
                        }

                        // Saved before the hook and the settings fetch so both, and
                        // runLocalStateCheck, see the new profile.
                        SessionManager.saveUserModel(BaseActivity.this, user);
                        onAppStateUpdated();

                        // Settings are requested only after a successful profile fetch; otherwise
                        // the checks use the settings saved earlier.
                        fetchSettingsAndCheckState(user);
                    } else {
                        runLocalStateCheck();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runLocalStateCheck();
                }
            }

            @Override
            public void onError(String error) {
                runLocalStateCheck();
            }
        });
    }

    /**
     * On success the saved settings are replaced; on any failure the previously saved settings
     * stay, and runLocalStateCheck runs either way.
     */
    private void fetchSettingsAndCheckState(UserModel user) {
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
                        // Missing keys fall back to the defaults given here, and each holiday flag
                        // becomes true only for exactly 1.
                        settings.setMinWithdrawal(setObj.optInt("min_withdrawal", 50));
                        settings.setTaskTimer(setObj.optInt("task_timer", 15));
                        settings.setStartTime(setObj.optString("start_time"));
                        settings.setEndTime(setObj.optString("end_time"));
                        settings.setAppStartTime(setObj.optString("app_start_time"));
                        settings.setAppEndTime(setObj.optString("app_end_time"));
                        settings.setAppStatus(setObj.optString("app_status", "production"));
                        settings.setUpi(setObj.optString("upi"));
                        // 0, a missing key or any other number leaves the Sunday holiday off.
                        settings.setSundayHoliday(setObj.optInt("sunday_holiday", 0) == 1);
                        settings.setGovernmentHoliday(setObj.optInt("government_holiday", 0) == 1);

                        SessionManager.saveSettingsModel(BaseActivity.this, settings);

                        runLocalStateCheck();
                    } else {
                        runLocalStateCheck();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runLocalStateCheck();
                }
            }

            @Override
            public void onError(String error) {
                runLocalStateCheck();
            }
        });
    }

    /**
     * Works only from saved models, so after a network failure it still applies the last known
     * user and settings; if either is missing it returns without changing any dialog.
     */
    public void runLocalStateCheck() {
        UserModel user = SessionManager.getUserModel(this);
        SettingsModel settings = SessionManager.getSettingsModel(this);

        if (user == null || settings == null) return;

        String currentVersion = "";
        try {
            // If the package lookup fails the version stays "", which differs from any non-empty
            // live version and so raises the update dialog.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setAppState(user, settings, user.isBlocked(), currentVersion);
    }

    /**
     * Checks run in a fixed order and the first match shows its blocking dialog and returns:
     * blocked, testing status, version, government holiday, Sunday, personal holiday, working
     * hours. Only when none match is the dialog dismissed, so a cleared condition unblocks the
     * screen on the next periodic check.
     */
    private void setAppState(UserModel userModel, SettingsModel model, boolean blocked, String currentVersion) {
        if (blocked) {
            AppDialog.showStatusBlockerDialog(this, "Access Denied",
                    "Your account has been blocked by the administrator. Please contact support for more details.",
                    "Exit App", null);
            return;
        }
        
        // Either "test" or "testing", in any case, closes the app.
        if ("test".equalsIgnoreCase(model.getAppStatus()) || "testing".equalsIgnoreCase(model.getAppStatus())) {
            AppDialog.showStatusBlockerDialog(this, "Testing Ongoing",
                    "App is currently ongoing testing. Please come back after sometime.",
                    "Exit App", null);
            return;
        }

        // Only the text before the first dot is compared: live "2.3" and installed "2.1" both give
        // "2" and pass, while live "3.0" against installed "2.9" asks for an update.
        String liveVersion = normalizeVersion(model.getAppVersion());
        String installedVersion = normalizeVersion(currentVersion);

        if (!installedVersion.equals(liveVersion)) {
            AppDialog.showStatusBlockerDialog(this, "Update Available",
                    "A new version of this app is available. Please update to the latest version to continue.",
                    "Update Now", model.getAppLink());
            return;
        }

        if (model.isGovernmentHoliday()) {
            AppDialog.showStatusBlockerDialog(this, "Holiday Notice",
                    "Today is declared as a government holiday. Please come back tomorrow.",
                    "Exit App", null);
            return;
        }

        // The day of the week comes from the device's default calendar and time zone.
        if (model.isSundayHoliday()) {
            Calendar cal = Calendar.getInstance();
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                AppDialog.showStatusBlockerDialog(this, "Sunday Holiday",
                        "Every Sunday is a holiday. Please come back tomorrow.",
                        "Exit App", null);
                return;
            }
        }

        // Both dates must be present and use dd-MM-yyyy. Today is set to midnight and compared
        // inclusively, so the start and end days are both blocked. A parse failure is logged and
        // skipped, so the working-hours check still runs.
        if (userModel.getHoliday_start() != null && !userModel.getHoliday_start().isEmpty() && 
            userModel.getHoliday_end() != null && !userModel.getHoliday_end().isEmpty()) {
            
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            try {
                Date start = sdf.parse(userModel.getHoliday_start());
                Date end = sdf.parse(userModel.getHoliday_end());
                
                Calendar currentCal = Calendar.getInstance();
                currentCal.set(Calendar.HOUR_OF_DAY, 0);
                currentCal.set(Calendar.MINUTE, 0);
                currentCal.set(Calendar.SECOND, 0);
                currentCal.set(Calendar.MILLISECOND, 0);
                Date today = currentCal.getTime();

                if (start != null && end != null && !today.before(start) && !today.after(end)) {
                    String formattedMsg = "You are currently on holiday from " + userModel.getHoliday_start() +
                            " to " + userModel.getHoliday_end() + ". Enjoy your time off! Please come back after your holiday.";
                    AppDialog.showStatusBlockerDialog(this, "Holiday Notice", formattedMsg, "Exit App", null);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String globalStart = model.getAppStartTime();
        String globalEnd = model.getAppEndTime();
        
        String effectiveStart = globalStart;
        String effectiveEnd = globalEnd;

        // An active plan can override each bound separately; a missing plan bound keeps the global
        // one.
        if (userModel != null && "active".equalsIgnoreCase(userModel.getPlan_status())) {
            // org.json's optString turns a JSON null into the text "null", so that string is
            // treated like an empty value.
            if (userModel.getPlan_app_start_time() != null && !userModel.getPlan_app_start_time().isEmpty() && !userModel.getPlan_app_start_time().equals("null")) {
                effectiveStart = userModel.getPlan_app_start_time();
            }
            if (userModel.getPlan_app_end_time() != null && !userModel.getPlan_app_end_time().isEmpty() && !userModel.getPlan_app_end_time().equals("null")) {
                effectiveEnd = userModel.getPlan_app_end_time();
            }
        }

        // Hours are enforced only when both effective bounds are non-empty; otherwise the app
        // stays open.
        if (effectiveStart != null && !effectiveStart.isEmpty() && effectiveEnd != null && !effectiveEnd.isEmpty()) {
            try {
                // "h:mm a" (e.g. "9:30 PM") is tried first, since "HH:mm" would read only its
                // leading "9:30" and drop the PM. If either bound fails, both are reparsed as
                // "HH:mm", so the two bounds must share one format. Any other failure reaches the
                // outer catch and leaves the app open.
                SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.US);
                SimpleDateFormat sdf12 = new SimpleDateFormat("h:mm a", Locale.US);

                Date startTime;
                Date endTime;
                try {
                    startTime = sdf12.parse(effectiveStart);
                    endTime = sdf12.parse(effectiveEnd);
                } catch (ParseException ex) {
                    startTime = sdf24.parse(effectiveStart);
                    endTime = sdf24.parse(effectiveEnd);
                }

                if (startTime != null && endTime != null) {
                    Calendar currentCal = Calendar.getInstance();
                    // All three times are reduced to minutes since midnight so only hour and
                    // minute are compared, not the parsed dates.
                    int currentMinutes = currentCal.get(Calendar.HOUR_OF_DAY) * 60 + currentCal.get(Calendar.MINUTE);

                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(startTime);
                    int startMinutes = startCal.get(Calendar.HOUR_OF_DAY) * 60 + startCal.get(Calendar.MINUTE);

                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(endTime);
                    int endMinutes = endCal.get(Calendar.HOUR_OF_DAY) * 60 + endCal.get(Calendar.MINUTE);

                    boolean isClosed;
                    // The window includes its start and excludes its end. With start 22:00 (1320)
                    // and end 06:00 (360) it wraps midnight: at 23:00 (1380) it is open, at 12:00
                    // (720) it is closed. Equal bounds give an empty window, so the app is always
                    // closed.
                    if (startMinutes <= endMinutes) {
                        isClosed = !(currentMinutes >= startMinutes && currentMinutes < endMinutes);
                    } else {
                        isClosed = (currentMinutes >= endMinutes && currentMinutes < startMinutes);
                    }

                    if (isClosed) {
                        // Bounds are always shown in 12-hour form, whichever format they were
                        // parsed from.
                        SimpleDateFormat outTime = new SimpleDateFormat("h:mm a", Locale.US);
                        String displayStart = (startTime != null) ? outTime.format(startTime) : effectiveStart;
                        String displayEnd = (endTime != null) ? outTime.format(endTime) : effectiveEnd;

                        String msg = "App is closed now. Working hours are " + displayStart + " to " + displayEnd + ". Please come back tomorrow.";
                        AppDialog.showStatusBlockerDialog(this, "App Closed", msg, "Exit App", null);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only when no rule applies, clearing any blocker left from an earlier check.
        AppDialog.dismissStatusBlockerDialog();
    }

    /**
     * Keeps the text before the first dot, so "2.10.1" gives "2", and a value without a dot,
     * including "", is returned unchanged.
     */
    private String normalizeVersion(String version) {
        if (version.contains(".")) {
            return version.split("\\.")[0];
        }
        return version;
    }
}
