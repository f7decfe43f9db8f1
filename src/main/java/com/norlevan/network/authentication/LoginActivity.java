/*
 * Checks that email and password are not empty, signs in with Firebase Auth, stores a minimal
 * session and replaces the task with SplashActivity. On failure it re-enables the button and shows
 * the error. On success it saves a UserModel carrying only uid and email, writes this device's id
 * to Firestore, and then navigates away.
 */
package com.norlevan.network.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norlevan.network.activities.SplashActivity;
import com.norlevan.network.databinding.ActivityLoginBinding;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.DeviceIdUtil;
import com.norlevan.network.tools.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Email and password sign-in. On success it records this device in DeviceLogins/{uid} and hands
 * over to SplashActivity, which loads the profile and settings and opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        // FLAG_SECURE keeps this window out of screenshots and recent-apps previews while
        // credentials are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(binding.getRoot());

        binding.btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        // The email is trimmed but the password is not, so leading or trailing spaces in a
        // password are sent as typed.
        String email = binding.etEmail.getText().toString().trim();
        String password = binding.etPassword.getText().toString();

        if (TextUtils.isEmpty(email)) {
            binding.etEmail.setError("Enter your email");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            binding.etPassword.setError("Enter your password");
            return;
        }

        // Disabling the button stops a second sign-in while the first is in flight. Only the
        // failure path turns it back on, because the success path finishes the activity.
        binding.btnLogin.setEnabled(false);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(result -> onSignedIn(result.getUser()))
                .addOnFailureListener(e -> {
                    binding.btnLogin.setEnabled(true);
                    Toast.makeText(this, "Login failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
    }

    private void onSignedIn(FirebaseUser firebaseUser) {
        UserModel user = new UserModel();
        user.setUid(firebaseUser.getUid());
        user.setEmail(firebaseUser.getEmail());
        // The session is saved before the Firestore write and the navigation, so SplashActivity
        // can read it as soon as it starts.
        SessionManager.saveUserModel(this, user);
        SessionManager.setBoolean(this, "login", true);

        // The one-device rule in BaseActivity signs out any other device watching this document.
        Map<String, Object> device = new HashMap<>();
        device.put("device_id", DeviceIdUtil.getDeviceUUID(this));
        // set replaces the whole document with just device_id. The returned task is not awaited,
        // so navigation goes ahead without waiting for the write.
        FirebaseFirestore.getInstance().collection("DeviceLogins").document(user.getUid()).set(device);

        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this activity and any earlier ones, so
        // pressing Back from the next screen does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
