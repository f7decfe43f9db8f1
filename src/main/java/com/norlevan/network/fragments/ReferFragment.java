/*
 * Shows the user's own referral code with copy and share actions, and lets a user who has not
 * redeemed a code yet apply someone else's. setupUserData loads the session user into
 * myReferralCode and isAlreadyRedeemed, which the click handlers read when clicked. Redeeming runs
 * bottom sheet, then redeemCode, then apply_referral.php; on a success status the session user is
 * marked redeemed, its bonus wallet is raised by one and saved, and the redeem button is hidden.
 * redeemCode shows a ProgressUtils indicator at its start, and each exit path hides it.
 */
package com.norlevan.network.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norlevan.network.R;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.FragmentReferBinding;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.ProgressUtils;
import com.norlevan.network.tools.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferFragment extends Fragment {

    private Context mContext;
    private FragmentReferBinding binding;
    private double bonusWallet = 0;
    /**
     * Empty until setupUserData runs and stays empty when no session user exists, in which case
     * copy and share use an empty code.
     */
    private String myReferralCode = "";
    /**
     * Set from the session user and switched to true after a successful redemption; the redeem
     * button checks it on every click.
     */
    private boolean isAlreadyRedeemed = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent container.
        binding = FragmentReferBinding.inflate(getLayoutInflater());

        // Copies whatever myReferralCode holds at click time, with "Referral Code" as the clip
        // label.
        binding.imgCopy.setOnClickListener(v -> {
            ClipboardManager clipboard =
                    (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip =
                    ClipData.newPlainText("Referral Code", myReferralCode);

            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, "Code copied", Toast.LENGTH_SHORT).show();
        });

        binding.btnRedeem.setOnClickListener(v -> {
            // Checked again here even though setupUserData already hides the button for a redeemed
            // user.
            if (!isAlreadyRedeemed) {
                showRedeemBottomSheet();
            } else {
                Toast.makeText(mContext, "Referral code already used", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });

        // Runs after the listeners are set; they read the fields only when clicked, so this order
        // does not change their behaviour.
        setupUserData();
        return binding.getRoot();
    }

    private void shareApp() {
        String playStoreLink = "https://share-app.example/";

        // The text is built at click time, so it always carries the current myReferralCode.
        String shareText = "🚀 Ready to earn real money from home? 💰\n\n" +
                "Join NorleVan today! Complete simple tasks to get paid daily. " +
                "Sign up using my referral code and get an instant bonus!\n\n" +
                "🎁 Referral Code: " + myReferralCode + "\n\n" +
                "👉 Download here: " + playStoreLink;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Earn Money with NorleVan");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        // Wraps the send intent in a chooser so the user picks the target app each time.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    private void showRedeemBottomSheet() {
        // Inflated with no parent; the bottom sheet becomes its container through setContentView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.redeem_layout, null);

        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(view);

        EditText etReferralInput = view.findViewById(R.id.etReferralInput);
        MaterialButton btnSubmit = view.findViewById(R.id.btnSubmitCode);

        btnSubmit.setOnClickListener(v -> {
            String code = etReferralInput.getText().toString().trim();
            // An empty code shows a field error and leaves the sheet open without any request.
            if (code.isEmpty()) {
                etReferralInput.setError("Enter code");
            } else {
                redeemCode(code, dialog);
            }
        });

        dialog.show();
    }

    private void redeemCode(String inputCode, BottomSheetDialog dialog) {
        ProgressUtils.showProgress(getContext(),"processing..");

        // Comparison ignores case, so entering "ab12" when the own code is "AB12" is rejected
        // before any request is sent.
        if (inputCode.equalsIgnoreCase(myReferralCode)) {
            ProgressUtils.hideProgress();
            Toast.makeText(mContext, "You cannot redeem your own code", Toast.LENGTH_SHORT).show();
            return;
        }

        // The session user is read again here rather than using the fields set in setupUserData;
        // without one the method just hides the progress and returns.
        UserModel currentUser = SessionManager.getUserModel(mContext);
        if (currentUser == null) {
            ProgressUtils.hideProgress();
            return;
        }

        JSONObject params = new JSONObject();
        try {
            // Request body keys are current_uid and referral_code.
            params.put("current_uid", currentUser.getUid());
            params.put("referral_code", inputCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.post("apply_referral.php", params, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ProgressUtils.hideProgress();
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");

                    // On a non-success status the sheet stays open with the server's message, so
                    // another code can be tried.
                    if (status.equals("success")) {
                        dialog.dismiss();
                        isAlreadyRedeemed = true;

                        // Update local model and session
                        currentUser.setRefer_by("applied");
                        currentUser.setRedeemed(true);
                        // The bonus wallet grows by exactly one, e.g. 4.0 becomes 5.0.
                        currentUser.setBonus_wallet(currentUser.getBonus_wallet() + 1);
                        SessionManager.saveUserModel(mContext, currentUser);

                        // Hiding the button matches what setupUserData shows for an
                        // already-redeemed user.
                        binding.btnRedeem.setVisibility(View.GONE);
                        Toast.makeText(mContext, "Referral code redeemed! 1 added to Bonus Wallet.", Toast.LENGTH_LONG).show();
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
                // Hides the progress indicator before showing the error so the screen is not left
                // blocked.
                ProgressUtils.hideProgress();
                Toast.makeText(mContext, "Failed: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupUserData() {
        // With no session user the fields are reset, the code shows "N/A" and the user is asked to
        // log in again.
        UserModel user = SessionManager.getUserModel(mContext);
        if (user != null) {
            bonusWallet = user.getBonus_wallet();
            myReferralCode = user.getReferral_code();
            isAlreadyRedeemed = user.isRedeemed();

            binding.txtReferralCode.setText(myReferralCode);

            // The redeem button is visible only while the session user has not redeemed a code.
            if (user.isRedeemed()) {
                binding.btnRedeem.setVisibility(View.GONE);
            } else {
                binding.btnRedeem.setVisibility(View.VISIBLE);
            }
        } else {
            bonusWallet = 0;
            myReferralCode = "";
            isAlreadyRedeemed = false;

            binding.txtReferralCode.setText("N/A");
            Toast.makeText(mContext, "User data not found. Please login again.", Toast.LENGTH_SHORT).show();
        }
    }
}
