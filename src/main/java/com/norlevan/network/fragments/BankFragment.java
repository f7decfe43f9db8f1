/*
 * Lets the session user view and save one bank account record. When the view is created, it reads
 * the user's uid and fetches any stored record into the form. It then wires the button to validate
 * the form and post it. The same endpoint handles both first save and update. isBankSaved, set
 * from both server replies, only changes the button label and progress text. Every callback checks
 * isAdded and binding, since the view may be torn down before a reply arrives.
 */
package com.norlevan.network.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.FragmentBankBinding;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.ProgressUtils;
import com.norlevan.network.tools.SessionManager;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

public class BankFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code running outside that window must
     * null-check it.
     */
    private FragmentBankBinding binding;
    /**
     * Kept from onAttach for toasts shown inside network callbacks, which run only after the
     * isAdded check passes.
     */
    private Context mContext;
    /**
     * Stays empty when there is no session user, which makes loadBankDetails return without a
     * request.
     */
    private String userId = "";
    /**
     * Becomes true when the server reports a stored record or a save succeeds. From then on the
     * button reads "Update" instead of "Save".
     */
    private boolean isBankSaved = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBankBinding.inflate(inflater, container, false);

        UserModel currentUser = SessionManager.getUserModel(getContext());
        if (currentUser != null) userId = currentUser.getUid();

        loadBankDetails();

        binding.btnUpdateBank.setOnClickListener(v -> saveOrUpdateBankDetails());

        return binding.getRoot();
    }

    private void loadBankDetails() {
        // With no uid there is nothing to look up, so the form stays blank and the button keeps
        // its layout text.
        if (TextUtils.isEmpty(userId)) return;
        ProgressUtils.showProgress(getContext(), "Fetching bank details...");
        ApiManager.get("get_bank.php?uid=" + userId, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!isAdded()) return;
                ProgressUtils.hideProgress();
                // The fragment can still be attached after its view is destroyed, so binding is
                // checked separately from isAdded.
                if (binding == null) return;
                try {
                    // Any status other than "success", such as a missing record, counts as not
                    // saved. A missing status key throws and is only logged.
                    if (response.getString("status").equals("success")) {
                        JSONObject bank = response.getJSONObject("bank");
                        isBankSaved = true;
                        binding.etAccountHolder.setText(bank.optString("account_holder", ""));
                        binding.etAccountNumber.setText(bank.optString("account_number", ""));
                        // The confirm field gets the stored number too, so saving again without
                        // edits passes the match check.
                        binding.etConfirmAccountNumber.setText(bank.optString("account_number", ""));
                        binding.etIFSC.setText(bank.optString("ifsc", ""));
                        binding.etBankName.setText(bank.optString("bank_name", ""));
                        binding.btnUpdateBank.setText("Update Bank Details");
                    } else {
                        isBankSaved = false;
                        binding.btnUpdateBank.setText("Save Bank Details");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded()) return;
                ProgressUtils.hideProgress();
                Toast.makeText(mContext, "Failed to load bank details", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveOrUpdateBankDetails() {
        String accountHolder = binding.etAccountHolder.getText().toString().trim();
        String accountNumber = binding.etAccountNumber.getText().toString().trim();
        String confirmAccountNumber = binding.etConfirmAccountNumber.getText().toString().trim();
        String ifsc = binding.etIFSC.getText().toString().trim();
        String bankName = binding.etBankName.getText().toString().trim();

        // Values were trimmed above, so a field holding only spaces counts as empty here.
        if (TextUtils.isEmpty(accountHolder) || TextUtils.isEmpty(accountNumber) || TextUtils.isEmpty(confirmAccountNumber) || TextUtils.isEmpty(ifsc) || TextUtils.isEmpty(bankName)) {
            Snackbar.make(binding.getRoot(), "Please fill all fields", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Comparison happens after trimming, so "1234 " and "1234" are treated as equal.
        if (!accountNumber.equals(confirmAccountNumber)) {
            Snackbar.make(binding.getRoot(), "Account numbers do not match", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Both callbacks re-enable the button, which blocks repeat posts while a request is
        // pending.
        binding.btnUpdateBank.setEnabled(false);
        ProgressUtils.showProgress(getContext(), isBankSaved ? "Updating bank details..." : "Saving bank details...");

        JSONObject params = new JSONObject();
        // A JSONException here is only logged, and the request still goes out with whatever keys
        // were added.
        try {
            params.put("uid", userId);
            params.put("account_holder", accountHolder);
            params.put("account_number", accountNumber);
            params.put("ifsc", ifsc);
            params.put("bank_name", bankName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.post("save_bank.php", params, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!isAdded()) return;
                
                ProgressUtils.hideProgress();
                if (binding != null) binding.btnUpdateBank.setEnabled(true);
                
                try {
                    // message is read before status is tested. A success reply without a message
                    // throws, skips setting isBankSaved and shows "Parsing error".
                    String status = response.getString("status");
                    String message = response.getString("message");

                    if (status.equals("success")) {
                        isBankSaved = true;
                        if (binding != null) binding.btnUpdateBank.setText("Update Bank Details");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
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
                
                ProgressUtils.hideProgress();
                if (binding != null) binding.btnUpdateBank.setEnabled(true);
                // The raw error text from ApiManager is shown after a "Failed: " prefix.
                Toast.makeText(mContext, "Failed: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy. Later callbacks then find it null and
        // skip UI updates.
        binding = null;
    }
}
