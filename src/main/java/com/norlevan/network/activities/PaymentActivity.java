/*
 * Collects proof of a plan payment: it shows the plan details passed in by the launching intent,
 * lets the user pick a receipt image and enter a transaction ID, then posts all of it to
 * upload_payment.php. Choosing an image goes through checkAndRequestPermissions, which either
 * opens the picker at once or asks for the storage permission and opens the picker from the
 * permission callback. The picked URI is kept in selectedImageUri until sending, when
 * encodeImageToBase64 reads its bytes into a Base64 data URI. The send button stays disabled for
 * the whole upload and is re-enabled on every outcome; only a success closes the screen.
 */
package com.norlevan.network.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.norlevan.network.BaseActivity;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.ActivityPaymentBinding;
import com.norlevan.network.tools.ProgressUtils;
import com.norlevan.network.tools.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {

    private ActivityPaymentBinding binding;
    /**
     * Filled once from intent extras in setUpData and forwarded unchanged in the upload body.
     */
    private String planName, planId;
    /**
     * From Android 13 (TIRAMISU) image access is requested as READ_MEDIA_IMAGES, before that as
     * READ_EXTERNAL_STORAGE; either way the array holds exactly one permission.
     */
    private static final String[] STORAGE_PERMISSIONS = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Null until the picker returns a result; sending is refused while it is null.
     */
    private Uri selectedImageUri;
    /**
     * amount and validity fall back to 0 when their extras are missing.
     */
    private double amount, refer_reward;
    private int validity;

    /**
     * Registered as field initializers because activity result launchers have to be registered
     * before the activity reaches the started state.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // One granted entry is enough to open the picker; with a single-permission array
                // this means that permission was granted.
                boolean granted = false;
                for (Boolean isGranted : result.values()) {
                    if (isGranted) {
                        granted = true;
                        break;
                    }
                }
                if (granted) {
                    openImagePicker();
                } else {
                    Toast.makeText(this, "Permission required to choose image", Toast.LENGTH_SHORT).show();
                }
            });

    private final ActivityResultLauncher<Intent> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick or a result without data keeps any image chosen earlier.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    selectedImageUri = result.getData().getData();
                    binding.imgReceipt.setImageURI(selectedImageUri);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(binding.getRoot());
        // The field's current value, 0.0 at this point, is the default, so a missing refer_reward
        // extra leaves it at 0.0.
        refer_reward = getIntent().getDoubleExtra("refer_reward", refer_reward);
        setupToolbar();
        setUpData();
        setListeners();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Payment Page");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void setUpData() {
        Intent intent = getIntent();
        if (intent != null) {
            planId = intent.getStringExtra("plan_id");
            planName = intent.getStringExtra("plan_name");
            amount = intent.getDoubleExtra("amount", 0);
            validity = intent.getIntExtra("validity", 0);
            // Set only when an intent exists; a missing string extra prints as null, so the label
            // reads Plan ID: null.
            binding.tvPlanId.setText("Plan ID: " + planId);
            binding.tvPlanName.setText("Plan Name: " + planName);
            binding.tvAmount.setText("Amount: " + amount);
        }

        // Set current date
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        // The date is only displayed and is not part of the upload body.
        binding.tvDate.setText("Date: " + currentDate);
    }

    private void setListeners() {
        binding.tvChooseImage.setOnClickListener(v -> checkAndRequestPermissions());

        binding.btnSendRequest.setOnClickListener(v -> {
            // The image is checked before the transaction ID, so with both missing the user sees
            // only the image toast.
            if (selectedImageUri == null) {
                Toast.makeText(this, "Please upload receipt image", Toast.LENGTH_SHORT).show();
                return;
            }
            String txnId = binding.etTransactionId.getText().toString().trim();
            if (txnId.isEmpty()) {
                binding.etTransactionId.setError("Enter Transaction ID");
                return;
            }
            uploadPaymentReceipt(txnId);
        });
    }

    /**
     * Opens the picker at once if every permission in STORAGE_PERMISSIONS is already granted;
     * otherwise requests them all and leaves opening the picker to the permission callback.
     */
    private void checkAndRequestPermissions() {
        boolean allGranted = true;
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            openImagePicker();
        } else {
            requestPermissionLauncher.launch(STORAGE_PERMISSIONS);
        }
    }

    private void openImagePicker() {
        // The chosen item's URI comes back through imagePickerLauncher, which stores and previews
        // it.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        imagePickerLauncher.launch(intent);
    }

    /**
     * Checks the session uid, encodes the image, builds the JSON body and posts it; every early
     * exit after the button is disabled restores the button and hides the progress indicator.
     */
    private void uploadPaymentReceipt(String txnId) {
        String uid = SessionManager.getUserModel(this).getUid();
        if (uid == null || uid.isEmpty()) {
            Toast.makeText(this, "User not logged in", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabling the button before any work stops a second tap from sending another request
        // while one is running.
        binding.btnSendRequest.setEnabled(false);
        ProgressUtils.showProgress(this,"Uploading receipt...");

        // The whole image is read into memory and encoded here, before the request is started.
        String base64Image = encodeImageToBase64(selectedImageUri);
        if (base64Image == null) {
            binding.btnSendRequest.setEnabled(true);
            ProgressUtils.hideProgress();
            Toast.makeText(this, "Failed to process image", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
            params.put("txn_id", txnId);
            params.put("plan_id", planId);
            params.put("plan_name", planName);
            params.put("amount", amount);
            params.put("validity", validity);
            params.put("refer_reward", refer_reward);
            // Sent as a data URI: the fixed image/jpeg prefix followed by the Base64 text.
            params.put("image", "data:image/jpeg;base64," + base64Image);
            // refer_by comes from the stored user model, not from the launching intent.
            params.put("refer_by", SessionManager.getUserModel(this).getRefer_by());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.post("upload_payment.php", params, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Re-enabled before the status check so a rejected submission can be retried from
                // the same screen.
                binding.btnSendRequest.setEnabled(true);
                ProgressUtils.hideProgress();
                try {
                    if (response.getString("status").equals("success")) {
                        Toast.makeText(PaymentActivity.this, "Payment request submitted successfully!", Toast.LENGTH_SHORT).show();
                        // Only a success status closes the screen; any other status keeps the
                        // entered data for another attempt.
                        finish();
                    } else {
                        Toast.makeText(PaymentActivity.this, response.optString("message", "Failed to submit"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(PaymentActivity.this, "Parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                binding.btnSendRequest.setEnabled(true);
                ProgressUtils.hideProgress();
                Toast.makeText(PaymentActivity.this, "Error: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the stream in 1 KB chunks into a byte array and Base64-encodes it whole;
     * Base64.DEFAULT breaks the output into lines of 76 characters. Any exception, including a
     * null stream, returns null, which the caller treats as an unusable image.
     */
    private String encodeImageToBase64(Uri imageUri) {
        try {
            InputStream imageStream = getContentResolver().openInputStream(imageUri);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = imageStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, bytesRead);
            }
            byte[] imageBytes = byteStream.toByteArray();
            return Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
