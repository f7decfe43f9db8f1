/*
 * Shows the stored user profile in editable fields and sends edits to the profile-update endpoint.
 * The user model is read from SessionManager when the view is created and kept in currentUser;
 * loadUserData copies it into the fields and the avatar letter. updateProfile checks the three
 * editable fields, shows a loading overlay and posts a JSON body; on a success status the same
 * model is changed, saved back to the session and shown again. Email is displayed but never sent
 * or changed.
 */
package com.norlevan.network.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.FragmentProfileBinding;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {

    private FragmentProfileBinding binding;
    /**
     * Set only when the attached context is an Activity; otherwise it stays null and the Toasts
     * receive null.
     */
    private Context mContext;
    private UserModel currentUser;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Simple way to get Activity context for Toasts
        if (context instanceof Activity) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);

        // Load user data from SessionManager
        currentUser = SessionManager.getUserModel(getContext());
        // Fills the fields once per view creation from the session copy, not from the server.
        loadUserData();

        binding.btnUpdate.setOnClickListener(v -> updateProfile());

        return binding.getRoot();
    }

    private void loadUserData() {
        if (currentUser == null || binding == null) return;

        // Must run while binding is set; the guard above returns early otherwise.
        binding.etName.setText(currentUser.getUsername());
        binding.etEmail.setText(currentUser.getEmail());
        binding.etPhone.setText(currentUser.getPhone());
        binding.etPlace.setText(currentUser.getPlace());

        String name = currentUser.getUsername();
        if (name != null && !name.isEmpty()) {
            // Avatar letter is the first character of the name in upper case, e.g. "alex" shows
            // "A"; a null or empty name shows "?".
            binding.tvProfileLetter.setText(name.substring(0, 1).toUpperCase());
        } else {
            binding.tvProfileLetter.setText("?");
        }
    }

    private void updateProfile() {
        // Trimming makes whitespace-only input count as empty in the check below.
        String name = binding.etName.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        String place = binding.etPlace.getText().toString().trim();

        if (name.isEmpty() || phone.isEmpty() || place.isEmpty()) {
            Snackbar.make(binding.getRoot(), "Please fill all fields", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Checked after the field check, so empty fields report their own message even when no
        // user is loaded.
        if (currentUser == null) {
            Toast.makeText(mContext, "User not logged in!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The overlay and disabled button prevent a second submit until one of the callbacks
        // restores them.
        binding.loadingOverlay.setVisibility(View.VISIBLE);
        binding.btnUpdate.setEnabled(false);

        // Request body keys are uid, username, phone and place; email is not included.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", currentUser.getUid());
            params.put("username", name);
            params.put("phone", phone);
            params.put("place", place);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.post("update_profile.php", params, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // If the fragment is detached, the response is dropped entirely: no session update
                // and no message.
                if (!isAdded()) return;
                // The view may be gone while the fragment stays added; the session and the
                // message are still updated.
                if (binding != null) {
                    binding.loadingOverlay.setVisibility(View.GONE);
                    binding.btnUpdate.setEnabled(true);
                }

                try {
                    // getString throws when status or message is absent, even on success, which
                    // leads to the "Parsing error" Toast.
                    String status = response.getString("status");
                    String message = response.getString("message");

                    if (status.equals("success")) {
                        // Update local model and session
                        currentUser.setUsername(name);
                        currentUser.setPhone(phone);
                        currentUser.setPlace(place);
                        SessionManager.saveUserModel(getContext(), currentUser);

                        // Redraws the fields and avatar letter from the updated model; it returns
                        // early if the view is gone.
                        loadUserData();
                        Toast.makeText(mContext, "Profile updated successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Parsing error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded()) return;
                if (binding != null) {
                    binding.loadingOverlay.setVisibility(View.GONE);
                    binding.btnUpdate.setEnabled(true);
                }
                Toast.makeText(mContext, "Update failed: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so callbacks arriving after the view is destroyed skip their view updates.
        binding = null;
    }
}
