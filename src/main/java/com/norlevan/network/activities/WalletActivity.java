/*
 * Shows the signed-in user's two wallet balances from the saved session, lists past wallet
 * transfers from the server, and lets the user move the bonus balance with a server call. onCreate
 * reads the session user once. Without a user it shows a message and closes. setWalletData copies
 * the session balances into the normal and bonus fields and the two amount views. performTransfer
 * writes the server's new balances into the session before calling it. transferList is the same
 * list object the TransferAdapter renders, so loadTransferHistory refills it in place and then
 * notifies the adapter.
 */
package com.norlevan.network.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlevan.network.BaseActivity;
import com.norlevan.network.adapters.TransferAdapter;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.ActivityWalletBinding;
import com.norlevan.network.model.TransferModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity {
    private ActivityWalletBinding binding;
    private TransferAdapter adapter;
    /**
     * Handed to the adapter by reference in onCreate, so it has to be changed in place rather than
     * replaced, or the adapter goes on rendering the old list.
     */
    private List<TransferModel> transferList = new ArrayList<>();
    /**
     * Mirror the session's primary and bonus balances; bonus decides whether the transfer button
     * sends a request.
     */
    private double normal, bonus;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays,
        // such as the recent-apps preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        setContentView(binding.getRoot());
        UserModel user = SessionManager.getUserModel(this);
        if (user != null) {
            uid = user.getUid();
            // The adapter is attached before the history load starts, because that load's callback
            // calls notifyDataSetChanged on it.
            adapter = new TransferAdapter(this, transferList);
            binding.recyclerTransfer.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerTransfer.setAdapter(adapter);
            setWalletData();
            // The check uses the bonus last set by setWalletData or a transfer. A bonus of 0 or
            // below only shows a message and sends no request.
            binding.txtTransfer.setOnClickListener(v -> {
                if (bonus > 0) {
                    performTransfer();
                } else {
                    Toast.makeText(this, "No bonus points to transfer", Toast.LENGTH_SHORT).show();
                }
            });
            loadTransferHistory();
            binding.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        } else {
            Toast.makeText(this, "Session expired, please login again", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void performTransfer() {
        // The user cannot dismiss the dialog, so it stays up until one of the two callbacks
        // dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Transferring...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the uid is sent, with no amount. The response must carry status and message, plus
        // primary_wallet and bonus_wallet on success, or the JSONException branch shows a parsing
        // error.
        ApiManager.post("transfer_wallet.php", params, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");

                    if (status.equals("success")) {
                        double newPrimary = response.getDouble("primary_wallet");
                        double newBonus = response.getDouble("bonus_wallet");
                        // The server balances are written back to the session first, because
                        // setWalletData rereads the session rather than these locals. The casts
                        // round both values to float precision.
                        UserModel user = SessionManager.getUserModel(WalletActivity.this);
                        if (user != null) {
                            user.setBonus_wallet((float) newBonus);
                            user.setPrimary_wallet((float) newPrimary);
                            SessionManager.saveUserModel(WalletActivity.this, user);
                        }
                        // When a session user exists, setWalletData overwrites these two fields
                        // from the session just saved. Without one it changes nothing, so these
                        // values alone feed the next bonus check while the views keep their old
                        // text.
                        bonus = newBonus;
                        normal = newPrimary;
                        setWalletData();
                        Toast.makeText(WalletActivity.this, message, Toast.LENGTH_SHORT).show();
                        // History is fetched again so the list matches the server after the
                        // transfer.
                        loadTransferHistory();
                    } else {
                        Toast.makeText(WalletActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WalletActivity.this, "Parsing error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                Toast.makeText(WalletActivity.this, "Transfer failed: " + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadTransferHistory() {
        // The uid is appended to the query string as it is.
        ApiManager.get("get_wallet_transfers.php?uid=" + uid, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Any status other than success leaves the current rows and the empty-state
                    // view untouched.
                    if (response.getString("status").equals("success")) {
                        // Cleared only after a successful status, so a reload that returns another
                        // status keeps the previous rows.
                        transferList.clear();
                        JSONArray transfers = response.getJSONArray("transfers");
                        for (int i = 0; i < transfers.length(); i++) {
                            JSONObject obj = transfers.getJSONObject(i);
                            TransferModel model = new TransferModel();
                            // Missing fields fall back to org.json defaults: an empty string for
                            // text, NaN for points and 0 for the timestamp. The uid comes from
                            // this activity, not from the response.
                            model.setId(obj.optString("id"));
                            model.setUid(uid);
                            model.setPoints(obj.optDouble("points"));
                            model.setDate(obj.optString("date"));
                            model.setTimestamp(obj.optLong("timestamp"));
                            model.setStatus(obj.optString("status"));
                            transferList.add(model);
                        }
                        // A full refresh is used because the list was rebuilt as a whole rather
                        // than item by item.
                        adapter.notifyDataSetChanged();
                        binding.txtNoData.setVisibility(transferList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Rows from an earlier load stay visible. The empty label shows only if nothing
                // has loaded yet or the last load returned no transfers.
                binding.txtNoData.setVisibility(transferList.isEmpty() ? View.VISIBLE : View.GONE);
                Toast.makeText(WalletActivity.this, "Failed to load history", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setWalletData() {
        UserModel user = SessionManager.getUserModel(this);
        if (user != null) {
            normal = user.getPrimary_wallet();
            bonus = user.getBonus_wallet();
            // Two decimals in the device locale, e.g. 12.5 becomes "12.50", or "12,50" where a
            // comma is the decimal mark.
            String formattedNormal = String.format(Locale.getDefault(), "%.2f", normal);
            String formattedBonus = String.format(Locale.getDefault(), "%.2f", bonus);
            binding.txtNormalAmount.setText(formattedNormal);
            binding.txtBonusAmount.setText(formattedBonus);
        }
    }
}
