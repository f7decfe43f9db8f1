/*
 * Practice copy of the task screen: the same CAPTCHA, description and verify flow, but Submit only
 * shows a fixed 30-second countdown and sends nothing to the server. The content is generated once
 * on creation and again on Refresh; after the countdown, closing the dialog only resets the
 * verification state.
 */
package com.norlevan.network.activities;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.norlevan.network.BaseActivity;
import com.norlevan.network.R;
import com.norlevan.network.databinding.ActivityTestWorkBinding;
import com.norlevan.network.tools.DescriptionUtils;

import java.util.Random;

public class TestWorkActivity extends BaseActivity {

    private ActivityTestWorkBinding binding;
    private static final String CHAR_POOL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private String currentCaptcha;
    private String currentDescription;
    /**
     * Held so onDestroy can cancel it; every Submit press replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityTestWorkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        binding.ivBack.setOnClickListener(v -> finish());
        // Disable typing/selection/paste
        binding.etInput.setOnKeyListener((v, keyCode, event) -> true);
        binding.etInput.setOnClickListener(v -> {
        });

        // Refresh
        binding.btnRefresh.setOnClickListener(v -> {
            Toast.makeText(this, "Content refreshed", Toast.LENGTH_SHORT).show();
            initCaptchaAndDescription();
            resetVerification();
        });
        // Runs after the Refresh listener is set and before Verify is wired, so the first CAPTCHA
        // and description are present before any check can run.
        initCaptchaAndDescription();
        // Verify
        binding.btnVerify.setOnClickListener(v -> verifyInputs());

        // final Save Click
        binding.btnSubmit.setOnClickListener(v -> {
            submitTask();
        });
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

        // The CAPTCHA is compared ignoring case; the description must match exactly after
        // trimming.
        if (userCaptcha.equalsIgnoreCase(currentCaptcha) &&
                userDesc.equals(currentDescription)) {
            binding.btnVerify.setText("Verified");
            binding.btnVerify.setBackgroundTintList(
                    ContextCompat.getColorStateList(this, R.color.green));
            binding.btnSubmit.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "Incorrect CAPTCHA or description", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No request or count is involved; a submission here only starts the countdown dialog.
     */
    private void submitTask() {

        showTimerDialog();
    }

    private void showTimerDialog() {

        // Inflate Dialog View
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_timer, null);

        // Views
        TextView tvTimerValue = dialogView.findViewById(R.id.tvTimerValue);
        // The btnStartTask view is used as the dialog's close button.
        Button startTaskBtn = dialogView.findViewById(R.id.btnStartTask);

        // Create Dialog
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .create();

        // Initially disable button
        startTaskBtn.setEnabled(false);
        startTaskBtn.setBackgroundColor(Color.parseColor("#B0BEC5")); // gray
        startTaskBtn.setTextColor(Color.parseColor("#FFFFFF"));

        // Static timer
        int totalSeconds = 30; // static
        // The run lasts 31000 ms, one second longer than the nominal 30, with a tick about every
        // second.
        countDownTimer = new CountDownTimer(
                (totalSeconds + 1) * 1000L,
                1000) {

            public void onTick(long millisUntilFinished) {

                // Only whole seconds are shown, with the minutes fixed at 00; 15400 ms remaining
                // shows "00:15".
                tvTimerValue.setText(
                        String.format("00:%02d", millisUntilFinished / 1000)
                );

            }

            public void onFinish() {
                tvTimerValue.setText("Done!");
                startTaskBtn.setEnabled(true);
                startTaskBtn.setBackgroundColor(
                        Color.parseColor("#4CAF50")); // green
                startTaskBtn.setTextColor(Color.parseColor("#FFFFFF"));
            }
        };

        countDownTimer.start();

        // Button Click
        startTaskBtn.setOnClickListener(v -> {
            // The captcha, the description and the typed text are kept; only Submit is hidden, so
            // pressing Verify again with the same input shows it once more.
            resetVerification();
            dialog.dismiss();
        });

        // The timer is started before the dialog is shown, so the first tick may arrive just
        // before the dialog appears.
        dialog.show();
    }

    // --- INITIALIZE CAPTCHA + DESCRIPTION ---
    private void initCaptchaAndDescription() {
        // Generate CAPTCHA
        currentCaptcha = generateRandomString(6);
        binding.imgCaptcha.setImageBitmap(generateCaptchaImage(currentCaptcha, 300, 100));

        // Trimmed so that it can equal the trimmed input checked in verifyInputs.
        currentDescription = DescriptionUtils.getRandomDescriptionLines(this, 4).trim();
        binding.tvDescription.setText(currentDescription);

        binding.etInput.setText("");
        binding.etCaptchaInput.setText("");
    }


    private void resetVerification() {
        binding.btnVerify.setText("Verify");
        binding.btnVerify.setBackgroundTintList(
                ContextCompat.getColorStateList(this, R.color.colorPrimary));
        binding.btnSubmit.setVisibility(View.GONE);
    }

    // --- GENERATE CAPTCHA IMAGE ---
    public Bitmap generateCaptchaImage(String captchaText, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(height * 0.6f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        for (int i = 0; i < captchaText.length(); i++) {
            canvas.save();
            // Glyphs are spaced at 15% of the width from a 10% margin; at 300 px they fall at x =
            // 30, 75 and so on up to 255.
            float x = width * 0.1f + i * (width * 0.15f);
            float y = height * 0.7f + (float) (Math.random() * height * 0.1f);
            float angle = (float) (Math.random() * 30 - 15);
            canvas.rotate(angle, x, y);
            canvas.drawText(String.valueOf(captchaText.charAt(i)), x, y, textPaint);
            canvas.restore();
        }

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2f);
        linePaint.setAlpha(80);

        for (int i = 0; i < 3; i++) {
            // Each noise curve starts in the left half of the image and may end anywhere.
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
        for (int i = 0; i < 50; i++) {
            float x = (float) (Math.random() * width);
            float y = (float) (Math.random() * height);
            canvas.drawCircle(x, y, 2f, dotPaint);
        }
        return bitmap;
    }


    /**
     * A new Random is made on each call; the code is drawn from the 36 CHAR_POOL symbols, and a
     * length of 0 gives "".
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer would otherwise keep ticking into the dialog of a screen that is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
