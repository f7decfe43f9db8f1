/*
 * Runs the paid copy-task screen: the user retypes a generated CAPTCHA and a set of random
 * description lines, verifies them locally, and submits the task to the server. On creation the
 * user and plan id are read from the session and two independent requests start: get_plan.php sets
 * the daily target and the countdown length, and profile.php refreshes the cached user, the
 * counters and then the work days. A save is refused locally once today's count reaches the plan
 * target; after a successful save a countdown dialog must run out before Submit is enabled again
 * and fresh content is generated.
 */
package com.norlevan.network.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.norlevan.network.BaseActivity;
import com.norlevan.network.R;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.ActivityTaskBinding;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.DescriptionUtils;
import com.norlevan.network.tools.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskActivity extends BaseActivity {

    /**
     * Daily limit from the plan's plan_target; it stays 0 until the plan response arrives, and
     * while it is 0 the counter reads "n / 0" and saveTaskData refuses every save.
     */
    private int maxDailyTasks = 0;
    private double rewardPerTask = 0;
    /**
     * Countdown seconds from the plan's task_timer; 0 means the plan gave none, so showTimerDialog
     * falls back to the settings value or 30.
     */
    private int planTaskTimer = 0;
    private ActivityTaskBinding binding;
    /**
     * 36 symbols, A-Z and 0-9, so a 6-character code has 36^6 possible values.
     */
    private static final String CHAR_POOL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Text drawn into the CAPTCHA image and compared in verifyInputs; it is replaced on every
     * initCaptchaAndDescription call, which makes earlier input stale.
     */
    private String currentCaptcha;
    private UserModel model;
    private String userId;
    private String planId;
    /**
     * Trimmed description shown to the user; the typed text must equal it exactly to verify.
     */
    private String currentDescription;
    private SettingsModel settingsModel;
    /**
     * Held in a field so onDestroy can cancel it; each timer dialog replaces it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTaskBinding.inflate(getLayoutInflater());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(binding.getRoot());

        // The session model may be null, in which case userId stays null and is still used in the
        // profile, work-days and save requests.
        model = SessionManager.getUserModel(this);
        if (model != null) {
            userId = model.getUid();
        }
        
        // An intent extra takes precedence; the session user's plan id is used only when the extra
        // is missing or empty.
        planId = getIntent().getStringExtra("planId");
        if ((planId == null || planId.isEmpty()) && model != null) {
            planId = model.getPlan_id();
        }

        // Back arrow
        binding.ivBack.setOnClickListener(v -> finish());

        // Disable typing/selection/paste
        binding.etInput.setOnKeyListener((v, keyCode, event) -> true);
        binding.etInput.setOnClickListener(v -> {
        });

        // Initial generation
        initCaptchaAndDescription();

        // Refresh
        binding.btnRefresh.setOnClickListener(v -> {
            Toast.makeText(this, "Content refreshed", Toast.LENGTH_SHORT).show();
            // New content also clears both inputs, and resetVerification hides Submit, so a
            // verification of the old text cannot be submitted against the new text.
            initCaptchaAndDescription();
            resetVerification();
        });

        // Verify
        binding.btnVerify.setOnClickListener(v -> verifyInputs());

        // final Save Click
        binding.btnSubmit.setOnClickListener(v -> {
            saveTaskData();
        });

        // Both requests are asynchronous and either may finish first; each response calls
        // updateTaskDisplay, so whichever arrives last shows both the plan limit and the server
        // counts. fetchPlanDetails closes the screen at once when no plan id is known.
        fetchPlanDetails(); // Fetch plan first to get limit
        fetchTaskData();
    }

    // --- INITIALIZE CAPTCHA + DESCRIPTION ---
    private void initCaptchaAndDescription() {
        // Generate CAPTCHA
        currentCaptcha = generateRandomString(6);
        // The image is built at 300x100 pixels, and generateCaptchaImage positions every glyph as
        // a fraction of these sizes.
        binding.imgCaptcha.setImageBitmap(generateCaptchaImage(currentCaptcha, 300, 100));

        // Trimmed here because verifyInputs compares against the trimmed user input; untrimmed
        // edges would never match.
        currentDescription = DescriptionUtils.getRandomDescriptionLines(this, 4).trim();
        binding.tvDescription.setText(currentDescription);

        binding.etInput.setText("");
        binding.etCaptchaInput.setText("");
    }


    /**
     * Returns the Verify button to its unverified look and hides Submit, so a fresh Verify is
     * needed before the next save.
     */
    private void resetVerification() {
        binding.btnVerify.setText("Verify");
        binding.btnVerify.setBackgroundTintList(
                ContextCompat.getColorStateList(this, R.color.colorPrimary));
        binding.btnSubmit.setVisibility(View.GONE);
    }

    // --- INPUT VALIDATION ---
    private void verifyInputs() {
        String userCaptcha = binding.etCaptchaInput.getText().toString().trim();
        String userDesc = binding.etInput.getText().toString().trim();

        if (userCaptcha.isEmpty()) {
            binding.etCaptchaInput.setError("Enter CAPTCHA");
            return;
        }
        if (userDesc.isEmpty()) {
            binding.etInput.setError("Enter description");
            return;
        }

        // The CAPTCHA is matched ignoring case, so "a1b2c3" passes for "A1B2C3"; the description
        // must match character for character, including case and inner spacing.
        if (userCaptcha.equalsIgnoreCase(currentCaptcha) &&
                userDesc.equals(currentDescription)) {
            binding.btnVerify.setText("Verified");
            binding.btnVerify.setBackgroundTintList(
                    ContextCompat.getColorStateList(this, R.color.green));
            // Submit is made visible only here; resetVerification is what hides it again.
            binding.btnSubmit.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "Incorrect CAPTCHA or description", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Downloads the profile, rebuilds a UserModel from it, stores that in the session for
     * saveTaskData and fetchPlanDetails to read, then updates the counters and starts
     * fetchWorkDays.
     */
    private void fetchTaskData() {
        ApiManager.get("profile.php?uid=" + userId, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A missing "status" throws and ends in the parsing toast; any status other
                    // than "success" is ignored and the counters keep their old values.
                    if (response.getString("status").equals("success")) {
                        JSONObject userObj = response.getJSONObject("user");
                        UserModel userModel = new UserModel();
                        userModel.setUid(userObj.optString("uid"));
                        userModel.setUsername(userObj.optString("username"));
                        userModel.setEmail(userObj.optString("email"));
                        userModel.setPhone(userObj.optString("phone"));
                        userModel.setPlace(userObj.optString("place"));
                        userModel.setReferral_code(userObj.optString("referral_code"));
                        userModel.setPrimary_wallet((float) userObj.optDouble("primary_wallet", 0.0));
                        userModel.setBonus_wallet((float) userObj.optDouble("bonus_wallet", 0.0));
                        userModel.setPlan_status(userObj.optString("plan_status"));
                        userModel.setPlan_name(userObj.optString("plan_name"));
                        userModel.setTotal_tasks(userObj.optInt("total_tasks", 0));
                        // Only the value 1 marks the user as blocked; a missing field or any other
                        // number means not blocked.
                        userModel.setBlocked(userObj.optInt("blocked", 0) == 1);
                        userModel.setAdditional_work_days(userObj.optInt("additional_work_days", 0));
                        userModel.setPlan_id(userObj.optString("plan_id"));
                        userModel.setPlan_expiry(userObj.optString("plan_expiry"));
                        userModel.setStart_date(userObj.optString("start_date"));
                        userModel.setHoliday_start(userObj.optString("holiday_start"));
                        userModel.setHoliday_end(userObj.optString("holiday_end"));
                        userModel.setDevice_id(userObj.optString("device_id"));

                        // dailyTask maps date keys to that day's task counts; every key is copied,
                        // and a value that cannot be read as a long is stored as 0.
                        if (userObj.has("dailyTask")) {
                            JSONObject dailyTaskObj = userObj.getJSONObject("dailyTask");
                            java.util.Map<String, Long> dailyTaskMap = new java.util.HashMap<>();
                            java.util.Iterator<String> keys = dailyTaskObj.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                dailyTaskMap.put(key, dailyTaskObj.optLong(key, 0L));
                            }
                            userModel.setDailyTask(dailyTaskMap);
                        }

                        // Replaces the cached user, so later quota checks use the server's current
                        // counts.
                        SessionManager.saveUserModel(TaskActivity.this, userModel);

                        // Update UI
                        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                        long todayCount = 0;
                        java.util.Map<String, Long> dailyTaskMap = userModel.getDailyTask();
                        if (dailyTaskMap != null && dailyTaskMap.containsKey(today)) {
                            todayCount = dailyTaskMap.get(today);
                        }
                        
                        // Update stats (maxDailyTasks will be updated when plan details are fetched)
                        updateTaskDisplay(todayCount, userModel.getTotal_tasks(), userModel.getPrimary_wallet());
                        
                        // Fetch work days separately
                        fetchWorkDays();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TaskActivity.this, "Parsing error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(TaskActivity.this, "Failed to load task data: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With todayCount 3, a plan target of 10 and a wallet of 12.5, this shows "3 / 10", "…" and
     * "12.50"; the limit comes from the field, not from a parameter.
     */
    private void updateTaskDisplay(long todayCount, int totalTasks, double primaryWallet) {
        binding.tvTodayTasksValue.setText(todayCount + " / " + maxDailyTasks);
        binding.tvTotalTasksValue.setText(String.valueOf(totalTasks));
        binding.tvTotalEarningsValue.setText(String.format(Locale.getDefault(), "%.2f", primaryWallet));
    }

    // --- GENERATE CAPTCHA IMAGE ---
    public Bitmap generateCaptchaImage(String captchaText, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        // At height 100 the glyphs are 60 px tall.
        textPaint.setTextSize(height * 0.6f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        for (int i = 0; i < captchaText.length(); i++) {
            canvas.save();
            // Characters sit 15% of the width apart starting at 10%; at width 300 the six glyphs
            // land at x = 30, 75, 120, 165, 210 and 255.
            float x = width * 0.1f + i * (width * 0.15f);
            // The baseline is randomly placed between 70% and 80% of the height, for example 70 to
            // 80 px at height 100.
            float y = height * 0.7f + (float) (Math.random() * height * 0.1f);
            float angle = (float) (Math.random() * 30 - 15);
            // Each glyph is turned between -15 and +15 degrees around its own baseline point; save
            // and restore keep one glyph's rotation from adding to the next.
            canvas.rotate(angle, x, y);
            canvas.drawText(String.valueOf(captchaText.charAt(i)), x, y, textPaint);
            canvas.restore();
        }

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2f);
        linePaint.setAlpha(80);

        // Three faint quadratic curves cross the text; each one starts in the left half of the
        // image and ends anywhere.
        for (int i = 0; i < 3; i++) {
            int startX = (int) (Math.random() * width / 2);
            int startY = (int) (Math.random() * height);
            int controlX = (int) (Math.random() * width);
            int controlY = (int) (Math.random() * height);
            int endX = (int) (Math.random() * width);
            int endY = (int) (Math.random() * height);

            Path path = new Path();
            path.moveTo(startX, startY);
            path.quadTo(controlX, controlY, endX, endY);
            canvas.drawPath(path, linePaint);
        }

        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.GRAY);
        dotPaint.setAlpha(50);
        // Fifty dots of radius 2 at random spots add noise across the image.
        for (int i = 0; i < 50; i++) {
            float x = (float) (Math.random() * width);
            float y = (float) (Math.random() * height);
            canvas.drawCircle(x, y, 2f, dotPaint);
        }
        return bitmap;
    }


    /**
     * Builds a code from CHAR_POOL using a new Random on each call; a length of 0 gives "".
     */
    public static String generateRandomString(int length) {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int index = random.nextInt(CHAR_POOL.length());
            sb.append(CHAR_POOL.charAt(index));
        }
        return sb.toString();
    }

    /**
     * Checks today's count from the cached user against the plan limit, posts the task, then
     * refreshes the profile and shows the countdown; the server's reply decides whether the task
     * counts.
     */
    private void saveTaskData() {
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        
        // Pull the latest user model from SessionManager before every save
        UserModel user = SessionManager.getUserModel(this);

        // Local quota check based on today's task count
        java.util.Map<String, Long> dailyTaskMap = user != null ? user.getDailyTask() : null;
        // No cached user or no dailyTask means today's count is taken as 0.
        if (dailyTaskMap == null) dailyTaskMap = new java.util.HashMap<>();
        long todayCount = dailyTaskMap.getOrDefault(today, 0L);

        // Example: with a target of 10, a cached count of 10 blocks the save. The cached count is
        // only as current as the last profile fetch.
        if (todayCount >= maxDailyTasks) {
            Toast.makeText(this, "You have reached today's task quota!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled so that the request cannot be sent twice; it is enabled again on every failure
        // path, and after a success only by the timer dialog's button.
        binding.btnSubmit.setEnabled(false);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving task and updating stats...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        JSONObject params = new JSONObject();
        try {
            params.put("uid", userId);
            // The trimmed text as typed is sent, not the generated values, so the server receives
            // what the user entered.
            params.put("description", binding.etInput.getText().toString().trim());
            params.put("captcha", binding.etCaptchaInput.getText().toString().trim());
            params.put("plan_id", planId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.post("save_task.php", params, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                try {
                    if (response.getString("status").equals("success")) {
                        // 1. Re-fetch profile data to get update counts from the server
                        fetchTaskData();

                        // 2. Show success and timer
                        Toast.makeText(TaskActivity.this, "Task saved successfully!", Toast.LENGTH_SHORT).show();
                        showTimerDialog();
                    } else {
                        // A server refusal keeps the current verification, so the user can press
                        // Submit again without verifying.
                        binding.btnSubmit.setEnabled(true);
                        String serverMsg = response.optString("message", "Task saving failed");
                        Toast.makeText(TaskActivity.this, serverMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    binding.btnSubmit.setEnabled(true);
                    Toast.makeText(TaskActivity.this, "Parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                binding.btnSubmit.setEnabled(true);
                Toast.makeText(TaskActivity.this, "Failed to update task: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled, whose button stays disabled and grey until the
     * countdown ends; pressing it re-arms Submit and loads new content.
     */
    private void showTimerDialog() {

        // Inflate Dialog View
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_timer, null);

        // Views
        TextView tvTimerValue = dialogView.findViewById(R.id.tvTimerValue);
        // The btnStartTask view of the shared dialog layout serves as this dialog's close button.
        Button closeBtn = dialogView.findViewById(R.id.btnStartTask);

        // Create Dialog
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .create();

        // Initially disable button
        closeBtn.setEnabled(false);
        closeBtn.setBackgroundColor(Color.parseColor("#B0BEC5")); // gray
        closeBtn.setTextColor(Color.parseColor("#FFFFFF"));

        // Show Dialog
        dialog.show();

        // Timer length: plan value, then settings value, else 30 seconds
        settingsModel = SessionManager.getSettingsModel(this);
        // Example: with no plan timer and a settings timer of 45, the countdown runs 45 seconds;
        // if neither is positive it runs 30.
        int timerSeconds = 30;
        if (planTaskTimer > 0) {
            timerSeconds = planTaskTimer;
        } else if (settingsModel != null && settingsModel.getTaskTimer() > 0) {
            timerSeconds = settingsModel.getTaskTimer();
        }

        // The duration is converted to milliseconds as a long, and the display updates about once
        // a second.
        countDownTimer = new CountDownTimer((long) timerSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds become minutes:seconds; 90000 shows "01:30" and 45500
                // shows "00:45".
                tvTimerValue.setText(
                        String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60)
                );
            }

            public void onFinish() {
                tvTimerValue.setText("Done!");
                // The button becomes usable only once the full countdown has run.
                closeBtn.setEnabled(true);
                closeBtn.setBackgroundColor(Color.parseColor("#4CAF50"));
                closeBtn.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }.start();

        // Button Click
        closeBtn.setOnClickListener(v -> {
            // The order restores Submit, generates new content, then hides Submit again until the
            // new text is verified. A click listener already runs on the UI thread, so
            // runOnUiThread runs its block at once.
            binding.btnSubmit.setEnabled(true);
            runOnUiThread(() -> {
                initCaptchaAndDescription();
            });
            resetVerification();
            dialog.dismiss();
        });



    }

    /**
     * Shows the work-day count from the server; a missing or unreadable value, or a failed
     * request, shows "0".
     */
    private void fetchWorkDays() {
        ApiManager.get("get_work_days.php?uid=" + userId, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A status other than "success" leaves the previous value on screen.
                    if (response.getString("status").equals("success")) {
                        int totalDays = response.getInt("work_days");
                        binding.tvWorkDaysValue.setText(String.valueOf(totalDays));
                    }
                } catch (JSONException e) {
                    binding.tvWorkDaysValue.setText("0");
                }
            }

            @Override
            public void onError(String error) {
                binding.tvWorkDaysValue.setText("0");
            }
        });
    }

    /**
     * Loads the plan's target, reward and timer; with no plan id, a failed request, a non-success
     * status or a parse error the screen closes.
     */
    private void fetchPlanDetails() {
        if (planId == null || planId.isEmpty()) {
            Log.e("PlanDetails", "Plan ID is null or empty");
            Toast.makeText(this, "No active plan found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading plan details...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiManager.get("get_plan.php?plan_id=" + planId, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                try {
                    if (response.getString("status").equals("success")) {
                        JSONObject planObj = response.getJSONObject("plan");
                        // Missing fields default to 0, which blocks saving for the target and
                        // selects the fallback for the timer.
                        maxDailyTasks = planObj.optInt("plan_target", 0);
                        rewardPerTask = planObj.optDouble("per_task_reward", 0);
                        planTaskTimer = planObj.optInt("task_timer", 0);
                        Log.d("PlanDetails", "Plan Target: " + maxDailyTasks + ", TIMER: " + planTaskTimer);

                        // Refresh UI with new limit
                        UserModel currentUser = SessionManager.getUserModel(TaskActivity.this);
                        if (currentUser != null) {
                            String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                            long todayCount = 0;
                            java.util.Map<String, Long> dailyTaskMap = currentUser.getDailyTask();
                            if (dailyTaskMap != null && dailyTaskMap.containsKey(today)) {
                                todayCount = dailyTaskMap.get(today);
                            }
                            updateTaskDisplay(todayCount, currentUser.getTotal_tasks(), currentUser.getPrimary_wallet());
                        }
                    } else {
                        Toast.makeText(TaskActivity.this, "Plan details not found", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    Toast.makeText(TaskActivity.this, "Parsing error", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                Toast.makeText(TaskActivity.this, "Failed to load plan details", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer would otherwise keep ticking into the dialog of a screen that is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
