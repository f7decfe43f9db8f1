/*
 * Shows the signed-in user's transactions in a list. onCreateView reads the saved user from
 * SessionManager. With a user, it attaches the adapter to the RecyclerView and fetches rows from
 * get_transactions.php; without one, it only shows a toast. The response refills transactionsList,
 * the same list object the adapter was given, so notifying the adapter redraws the rows. The three
 * show methods switch between the progress bar, the list and the no-data text.
 */
package com.norlevan.network.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlevan.network.adapters.TransactionsAdapter;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.FragmentTransactionsBinding;
import com.norlevan.network.model.TransactionsModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionsFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; both callbacks test it for null before
     * touching any view.
     */
    private FragmentTransactionsBinding binding;
    private TransactionsAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<TransactionsModel> transactionsList = new ArrayList<>();
    /**
     * Stays empty without a saved user, and then no fetch is started.
     */
    private String userId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTransactionsBinding.inflate(inflater, container, false);

        UserModel currentUser = SessionManager.getUserModel(requireContext());
        if (currentUser != null) {
            userId = currentUser.getUid();
            // The adapter must exist before the fetch, since the success path calls
            // notifyDataSetChanged on it.
            setupRecyclerView();
            loadTransactions();
        } else {
            Toast.makeText(requireContext(), "User not logged in!", Toast.LENGTH_SHORT).show();
        }

        return binding.getRoot();
    }

    private void setupRecyclerView() {
        binding.recyclerTransactions.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new TransactionsAdapter(requireContext(), transactionsList);
        binding.recyclerTransactions.setAdapter(adapter);
    }

    private void loadTransactions() {
        showLoading(true);

        // The uid is appended as is, e.g. uid 42 gives get_transactions.php?uid=42.
        String endpoint = "get_transactions.php?uid=" + userId;

        ApiManager.get(endpoint, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The response can arrive after the fragment has left its activity or its view is
                // gone. requireContext or the binding would then throw, so the result is dropped.
                if (!isAdded() || binding == null) return;

                // Clearing before parsing means a non-success status or a parse error leaves the
                // list empty while the no-data text shows.
                transactionsList.clear();

                try {
                    String status = response.getString("status");

                    if (status.equals("success")) {
                        JSONArray transactionsArray = response.getJSONArray("transactions");

                        for (int i = 0; i < transactionsArray.length(); i++) {
                            JSONObject obj = transactionsArray.getJSONObject(i);

                            // Missing fields fall back to empty strings, amount 0.0 and created_at
                            // 0, so one incomplete row does not stop the loop.
                            TransactionsModel transaction = new TransactionsModel(
                                    obj.optString("id"),
                                    obj.optString("uid"),
                                    obj.optString("bank_id"),
                                    obj.optDouble("amount", 0.0),
                                    obj.optString("status"),
                                    obj.optString("date"),
                                    obj.optLong("created_at", 0),
                                    obj.optString("reason"),
                                    obj.optString("bank_name"),
                                    obj.optString("account_number")
                            );

                            transactionsList.add(transaction);
                        }

                        // A success status with an empty array shows the no-data text instead of
                        // an empty list.
                        if (transactionsList.isEmpty()) {
                            showNoData();
                        } else {
                            adapter.notifyDataSetChanged();
                            showContent(true);
                        }
                    } else {
                        showNoData();
                    }

                } catch (JSONException e) {
                    // Reached when the status or transactions key is missing or an array entry is
                    // not an object.
                    e.printStackTrace();
                    showNoData();
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded() || binding == null) return;

                showNoData();
                Toast.makeText(requireContext(),
                        "Failed to load transactions: " + error,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ---------------- Loading State ----------------
    private void showLoading(boolean show) {
        // The list and the no-data text are hidden whatever the flag, so showLoading(false) leaves
        // all three views hidden.
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.recyclerTransactions.setVisibility(View.GONE);
        binding.tvNoData.setVisibility(View.GONE);
    }

    /**
     * With hasData false this gives the same state as showNoData.
     */
    private void showContent(boolean hasData) {
        binding.progressBar.setVisibility(View.GONE);
        binding.recyclerTransactions.setVisibility(hasData ? View.VISIBLE : View.GONE);
        binding.tvNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    private void showNoData() {
        binding.progressBar.setVisibility(View.GONE);
        binding.recyclerTransactions.setVisibility(View.GONE);
        binding.tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks' null test relies on this reset once the view is gone.
        binding = null;
    }
}
