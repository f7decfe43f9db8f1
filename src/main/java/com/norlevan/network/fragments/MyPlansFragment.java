/*
 * Lists the signed-in user's payment records from the Firestore "Payments" collection, newest
 * first, and opens any row's receipt image in a full-screen dialog. onCreateView inflates the
 * binding, creates the shared paymentList, hands that same list to the adapter and only then
 * starts the query. The query callbacks refill the list in place and switch the screen between
 * three exclusive states: progress bar, list, or no-data text. onDestroyView nulls the binding,
 * and the state helpers that can run from late callbacks check for that.
 */
package com.norlevan.network.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.norlevan.network.R;
import com.norlevan.network.adapters.MyPlanAdapter;
import com.norlevan.network.databinding.FragmentMyPlansBinding;
import com.norlevan.network.model.PaymentModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

public class MyPlansFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView; helpers called from query callbacks
     * test it before touching views.
     */
    private FragmentMyPlansBinding binding;
    private MyPlanAdapter adapter;
    private FirebaseFirestore firestore;
    /**
     * The adapter keeps this exact list instance, so results are loaded with clear and addAll
     * rather than by assigning a new list, which the adapter would never see.
     */
    private List<PaymentModel> paymentList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyPlansBinding.inflate(inflater, container, false);
        firestore = FirebaseFirestore.getInstance();
        paymentList = new ArrayList<>();

        // The adapter must exist before fetchPayments runs, because the success callback calls
        // adapter.notifyDataSetChanged.
        setupRecyclerView();
        fetchPayments();

        return binding.getRoot();
    }

    private void setupRecyclerView() {
        binding.recyclerPlans.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new MyPlanAdapter(getContext(), paymentList, new MyPlanAdapter.OnReceiptClickListener() {
            @Override
            public void onViewReceiptClicked(PaymentModel plan) {
                // The receipt string is handed to Glide as the image source.
                showFullScreenImage(getContext(), plan.getReceipt());
            }
        });
        binding.recyclerPlans.setAdapter(adapter);
    }

    private void showFullScreenImage(Context context, String imageUrl) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_fullscreen_image);

        ImageView imgFull = dialog.findViewById(R.id.imgFull);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);

        // The same placeholder drawable is shown while loading and when the load fails, so a bad
        // receipt value still leaves a visible image.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(imgFull);

        btnClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void fetchPayments() {
        showLoading(true);

        // With no signed-in user there is nothing to filter on, so the no-data state is shown and
        // no query is sent.
        String currentUid = null;
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            currentUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        }

        if (currentUid == null) {
            showNoData();
            return;
        }

        // Only documents whose uid field equals the current user's uid are returned, sorted by
        // created_at from newest to oldest.
        firestore.collection("Payments")
                .whereEqualTo("uid", currentUid)
                .orderBy("created_at", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // Clearing first keeps a repeated fetch from appending duplicates to the list.
                    paymentList.clear();
                    if (!queryDocumentSnapshots.isEmpty()) {
                        // toObjects maps each document's fields onto a PaymentModel, in query
                        // order.
                        paymentList.addAll(queryDocumentSnapshots.toObjects(PaymentModel.class));
                        adapter.notifyDataSetChanged();
                        showRecycler();
                    } else {
                        showNoData();
                    }
                })
                .addOnFailureListener(e -> {
                    showNoData();
                    // Runs after showNoData so the error text replaces the "No plans found" text
                    // that showNoData just set.
                    if (binding != null) binding.tvNoData.setText("Failed to load plans: " + e.getMessage());
                });
    }

    /**
     * Both the list and the no-data text are hidden whatever the flag is; only the progress bar
     * follows it.
     */
    private void showLoading(boolean show) {
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.recyclerPlans.setVisibility(View.GONE);
        binding.tvNoData.setVisibility(View.GONE);
    }

    private void showRecycler() {
        // The query may finish after the view is destroyed
        if (binding == null) return;
        binding.progressBar.setVisibility(View.GONE);
        binding.recyclerPlans.setVisibility(View.VISIBLE);
        binding.tvNoData.setVisibility(View.GONE);
    }

    private void showNoData() {
        if (binding == null) return;
        binding.progressBar.setVisibility(View.GONE);
        binding.recyclerPlans.setVisibility(View.GONE);
        binding.tvNoData.setVisibility(View.VISIBLE);
        binding.tvNoData.setText("No plans found");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later callbacks then find binding null and skip their view updates.
        binding = null;
    }
}
