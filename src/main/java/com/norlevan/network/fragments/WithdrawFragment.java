/*
 * Lets the signed-in user request a payout from the primary wallet. onCreateView loads the minimum
 * amount from the saved settings and the balances from the saved user, shows them, and fetches the
 * bank account, which sets hasBankDetails. A tap on the send button runs three stages in order.
 * checkWithdrawalTimeAndProceed checks that the current time lies inside the settings window.
 * handleWithdrawRequest then validates the typed amount against the minimum, the balance and the
 * bank flag, and submitWithdrawal posts it. On success the new balance is written back to the
 * field, the screen and the saved user model.
 */
package com.norlevan.network.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.FragmentWithdrawBinding;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.ProgressUtils;
import com.norlevan.network.tools.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFragment extends Fragment {

    private FragmentWithdrawBinding binding;
    private String userId = "";
    /**
     * Copied from the saved user; it bounds the balance check and is replaced by the new balance
     * after a successful request.
     */
    private float primaryWallet = 0.0f;
    /**
     * Only displayed; no check in this class reads it.
     */
    private float bonusWallet = 0.0f;
    /**
     * Becomes true only when get_bank.php returns a bank with both a name and an account number;
     * every request is refused while it is false.
     */
    private boolean hasBankDetails = false;
    /**
     * Kept from onAttach so the click handlers and network callbacks have a context for toasts and
     * the dialog.
     */
    private Context mContext;
    private UserModel currentUser;
    private SettingsModel settingsModel;

    /**
     * Overwritten in onCreateView, from the settings when they exist.
     */
    private int minWithdrawal = 50;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWithdrawBinding.inflate(inflater, container, false);
        settingsModel = SessionManager.getSettingsModel(getContext());
        if (settingsModel != null) {
            minWithdrawal = settingsModel.getMinWithdrawal();
        } else {
            minWithdrawal = 50; // default fallback
        }
        currentUser = SessionManager.getUserModel(getContext());
        // Without a saved user the balances stay 0 and the bank is never fetched, so every request
        // is refused before anything is posted.
        if (currentUser != null) {
            userId = currentUser.getUid();
            primaryWallet = (float) currentUser.getPrimary_wallet();
            bonusWallet = (float) currentUser.getBonus_wallet();

            // For example a balance of 1234.5 shows as 1234.50, with the device locale's decimal
            // separator.
            binding.txtNormalWallet.setText("Primary Wallet: " + String.format(Locale.getDefault(), "%.2f", primaryWallet));
            binding.txtBonusWallet.setText("Bonus Wallet: " + String.format(Locale.getDefault(), "%.2f", bonusWallet));

            loadBankDetails();
        }

        // The tap only gives a hint while no account is known; once details are loaded it does
        // nothing.
        binding.tvBank.setOnClickListener(v -> {
            if (!hasBankDetails) {
                Toast.makeText(mContext, "Add/Update your bank details from profile section", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnSendRequest.setOnClickListener(v -> checkWithdrawalTimeAndProceed());
        // setNote reads the settings again on its own; with none saved, the note keeps its layout
        // text.
        setNote();
        return binding.getRoot();
    }

    private void setNote() {
        SettingsModel settings = SessionManager.getSettingsModel(getContext());
        if (settings != null) {
            // This local string hides the field and shows the saved minimum, never the fallback
            // value.
            String minWithdrawal = String.valueOf(settings.getMinWithdrawal());
            String startTime = settings.getStartTime();
            String endTime = settings.getEndTime();

            String infoText = "• Minimum Withdrawal: ₹" + minWithdrawal + "\n"
                    + "• Withdrawal Timings: " + startTime + " - " + endTime;

            binding.tvNote.setText(infoText);
        }
    }

    private void checkWithdrawalTimeAndProceed() {
        // Settings are read again on every tap, so a newly saved window applies without recreating
        // the view.
        SettingsModel settings = SessionManager.getSettingsModel(getContext());
        if (settings == null) {
            Toast.makeText(getContext(), "Settings not loaded. Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }

        String startTimeStr = settings.getStartTime();
        String endTimeStr = settings.getEndTime();

        // Each bound is tried as 12-hour text first, e.g. "09:30 PM", then as 24-hour, e.g.
        // "21:30". If both fail, a toast is shown and nothing else happens. The AM/PM markers are
        // read as English whatever the device's language.
        SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date startTime = null, endTime = null;

        try {
            startTime = sdf12.parse(startTimeStr);
        } catch (ParseException e) {
            try {
                startTime = sdf24.parse(startTimeStr);
            } catch (ParseException e2) {
                e2.printStackTrace();
                Toast.makeText(getContext(), "Error parsing withdrawal time.", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        try {
            endTime = sdf12.parse(endTimeStr);
        } catch (ParseException e) {
            try {
                endTime = sdf24.parse(endTimeStr);
            } catch (ParseException e2) {
                e2.printStackTrace();
                Toast.makeText(getContext(), "Error parsing withdrawal time.", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (startTime == null || endTime == null) {
            Toast.makeText(getContext(), "Invalid withdrawal time format.", Toast.LENGTH_SHORT).show();
            return;
        }

        // A parsed time falls on 1 January 1970. Copying today's year, month and day into each
        // calendar keeps its hour and minute, e.g. "09:30 AM" becomes today at 09:30:00.000.
        Calendar now = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        startCal.setTime(startTime);
        endCal.setTime(endTime);
        startCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        endCal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        // The comparison is to the millisecond, and both bounds have zero seconds. With end "06:00
        // PM", a tap at 18:00:30 is already outside. An end before the start is a window that
        // runs past midnight, e.g. "10:00 PM" to "02:00 AM".
        if (endCal.before(startCal) ? now.before(startCal) && now.after(endCal)
                : now.before(startCal) || now.after(endCal)) {
            // The dialog only informs; no request is made.
            showTimeAlertDialog(startTimeStr, endTimeStr);
        } else {
            handleWithdrawRequest();
        }
    }

    /**
     * Not cancelable, so only the Close button dismisses it.
     */
    private void showTimeAlertDialog(String startTime, String endTime) {
        new AlertDialog.Builder(mContext)
                .setTitle("Withdrawal Restricted")
                .setMessage("Withdrawal timings (" + startTime + " - " + endTime + ").\nYou can only withdraw during this period.")
                .setPositiveButton("Close", (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    private void loadBankDetails() {
        // Without a uid no request is sent and hasBankDetails keeps its current value.
        if (TextUtils.isEmpty(userId)) {
            binding.tvBank.setText("Add Bank Account");
            return;
        }

        ProgressUtils.showProgress(getContext(), "Loading bank details...");

        String endpoint = "get_bank.php?uid=" + userId;
        ApiManager.get(endpoint, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!isAdded()) return;

                ProgressUtils.hideProgress();
                // The view can be gone while the fragment is still added, so the binding is
                // checked separately after the progress is hidden.
                if (binding == null) return;
                try {
                    String status = response.getString("status");
                    if (status.equals("success")) {
                        JSONObject bank = response.getJSONObject("bank");
                        // Cleared again below when the name or number is empty and the line reads
                        // "Add Bank Account".
                        hasBankDetails = true;

                        String bankName = bank.optString("bank_name", "");
                        String accountNumber = bank.optString("account_number", "");

                        if (!bankName.isEmpty() && !accountNumber.isEmpty()) {
                            // Only the last four digits are kept, e.g. "12345678" becomes
                            // "****5678"; numbers of four characters or fewer are shown in full.
                            String maskedAccount = accountNumber.length() > 4 ?
                                    "****" + accountNumber.substring(accountNumber.length() - 4) : accountNumber;
                            binding.tvBank.setText(bankName + " - " + maskedAccount);
                        } else {
                            hasBankDetails = false;
                            binding.tvBank.setText("Add Bank Account");
                        }
                    } else {
                        hasBankDetails = false;
                        binding.tvBank.setText("Add Bank Account");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only the label is reset here; hasBankDetails keeps whatever value it had
                    // before.
                    binding.tvBank.setText("Add Bank Account");
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded()) return;

                ProgressUtils.hideProgress();
                if (binding != null) binding.tvBank.setText("Add Bank Account");
            }
        });
    }

    private void handleWithdrawRequest() {
        // Surrounding spaces are dropped, so " 75 " reads as 75.
        String pointsStr = binding.etPoints.getText().toString().trim();

        if (pointsStr.isEmpty()) {
            Toast.makeText(mContext, "Enter amount to withdraw", Toast.LENGTH_SHORT).show();
            return;
        }

        float amount;
        try {
            // parseFloat also accepts forms such as "1e2" or "75f".
            amount = Float.parseFloat(pointsStr);
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, "Enter a valid amount", Toast.LENGTH_SHORT).show();
            return;
        }

        // The checks run in order and the first failure decides the message. With a minimum of 50
        // and a balance of 40, entering 45 reports the minimum and entering 60 reports the
        // balance.
        if (amount < minWithdrawal) {
            Toast.makeText(mContext, "Minimum withdrawal is " + minWithdrawal, Toast.LENGTH_SHORT).show();
            return;
        }

        if (amount > primaryWallet) {
            Toast.makeText(mContext, "Insufficient balance in wallet", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!hasBankDetails) {
            Toast.makeText(mContext, "Please add bank details first", Toast.LENGTH_SHORT).show();
            return;
        }

        submitWithdrawal(amount);
    }

    private void submitWithdrawal(float amount) {
        // Disabled until either callback re-enables it, which blocks repeat taps while the request
        // is pending.
        binding.btnSendRequest.setEnabled(false);
        ProgressUtils.showProgress(getContext(), "Processing withdrawal...");

        // Prepare request body
        JSONObject params = new JSONObject();
        try {
            params.put("uid", userId);
            params.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String endpoint = "submit_withdrawal.php";
        ApiManager.post(endpoint, params, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!isAdded()) return;

                ProgressUtils.hideProgress();
                if (binding != null) binding.btnSendRequest.setEnabled(true);

                try {
                    String status = response.getString("status");
                    // Both keys are required, so a response without a message goes to the
                    // parsing-error toast even when the status is success.
                    String message = response.getString("message");

                    if (status.equals("success")) {
                        // If the server omits new_balance, the local figure is lowered by the
                        // amount, e.g. 200 - 75 leaves 125.
                        double newBalance = response.optDouble("new_balance", primaryWallet - amount);
                        primaryWallet = (float) newBalance;

                        if (binding != null) {
                            binding.txtNormalWallet.setText("Primary Wallet: " + String.format(Locale.getDefault(), "%.2f", newBalance));
                            binding.etPoints.setText("");
                        }

                        // Update local user model
                        currentUser.setPrimary_wallet(primaryWallet);
                        // currentUser is non-null here, because hasBankDetails can only become
                        // true through loadBankDetails, which runs only with a saved user. Saving
                        // the model lets a later onCreateView start from the new balance.
                        SessionManager.saveUserModel(getContext(), currentUser);

                        Toast.makeText(mContext, "Withdrawal request sent successfully!", Toast.LENGTH_SHORT).show();

                    } else {
                        // A failure status shows the server's own message for longer.
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Parsing error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded()) return;

                ProgressUtils.hideProgress();
                // The button is re-enabled so the user can retry after a network error.
                if (binding != null) binding.btnSendRequest.setEnabled(true);
                Toast.makeText(mContext, "Failed: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks test this null so that they skip view updates after the view is destroyed.
        binding = null;
    }
}
