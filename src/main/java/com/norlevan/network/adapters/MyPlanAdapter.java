/*
 * Lists a user's plan purchases, one item_my_plans binding per payment record. PlanViewHolder.bind
 * fills the text fields and colours the payment status. For successful or active payments it also
 * calls checkCurrentPlanStatus, which uses the request date plus the validity days to decide
 * whether the plan is still running. The receipt link reports the bound record to the caller's
 * listener, which may be null.
 */
package com.norlevan.network.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlevan.network.databinding.ItemMyPlansBinding;
import com.norlevan.network.model.PaymentModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyPlanAdapter extends RecyclerView.Adapter<MyPlanAdapter.PlanViewHolder> {

    private final Context context;
    private final List<PaymentModel> planList;
    private final OnReceiptClickListener listener;

    public interface OnReceiptClickListener {
        void onViewReceiptClicked(PaymentModel plan);
    }

    public MyPlanAdapter(Context context, List<PaymentModel> planList, OnReceiptClickListener listener) {
        this.context = context;
        this.planList = planList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyPlansBinding binding = ItemMyPlansBinding.inflate(LayoutInflater.from(context), parent, false);
        return new PlanViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        PaymentModel plan = planList.get(position);
        holder.bind(plan);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return planList != null ? planList.size() : 0;
    }

    /**
     * Sets the current-plan badge for a paid plan. The date must be in dd-MM-yyyy form. Expiry is
     * local midnight of that day plus the validity days, e.g. a start on day 1 with validity 30
     * expires at the midnight that begins day 31. ACTIVE turns into EXPIRED at any moment after
     * that.
     */
    private void checkCurrentPlanStatus(PaymentModel plan, ItemMyPlansBinding binding) {
        try {
            String dateOfRequest = plan.getDate();
            int validity = plan.getValidity();

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // Made visible before parsing, so the badge still shows when parsing fails and UNKNOWN
            // is written.
            binding.tvCurrentPlanStatus.setVisibility(View.VISIBLE);
            Date startDate = sdf.parse(dateOfRequest);

            if (startDate != null) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                // Adding to DAY_OF_YEAR rolls over month and year ends. A validity of 0 puts the
                // expiry at the start date's own midnight.
                calendar.add(Calendar.DAY_OF_YEAR, validity);

                Date expiryDate = calendar.getTime();
                Date today = new Date();

                if (today.after(expiryDate)) {
                    // Plan Expired
                    binding.tvCurrentPlanStatus.setText("EXPIRED");
                    binding.tvCurrentPlanStatus.setBackgroundTintList(
                            android.content.res.ColorStateList.valueOf(Color.parseColor("#9E9E9E"))
                    );
                } else {
                    // Plan Active
                    binding.tvCurrentPlanStatus.setText("ACTIVE");
                    binding.tvCurrentPlanStatus.setBackgroundTintList(
                            android.content.res.ColorStateList.valueOf(Color.parseColor("#4CAF50"))
                    );
                }

            } else {
                binding.tvCurrentPlanStatus.setText("UNKNOWN");
                binding.tvCurrentPlanStatus.setBackgroundTintList(
                        android.content.res.ColorStateList.valueOf(Color.parseColor("#757575"))
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.tvCurrentPlanStatus.setText("UNKNOWN");
            binding.tvCurrentPlanStatus.setBackgroundTintList(
                    android.content.res.ColorStateList.valueOf(Color.parseColor("#757575"))
            );
        }
    }
    /**
     * An inner, non-static class, so bind can reach the adapter's listener and
     * checkCurrentPlanStatus.
     */
    class PlanViewHolder extends RecyclerView.ViewHolder {
        private final ItemMyPlansBinding binding;

        public PlanViewHolder(ItemMyPlansBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(PaymentModel plan) {
            binding.tvPlanName.setText(plan.getPlanName());
            binding.tvPlanId.setText("#" + plan.getPlanId());
            // The amount is turned into text by concatenation, with no number formatting.
            binding.tvAmount.setText(plan.getAmount() + "");
            binding.tvTransactionId.setText("Txn ID: " + plan.getTransaction_id());
            binding.tvDate.setText(plan.getDate());

            // Status is upper-cased before matching, so "success", "Success" and "SUCCESS" take
            // the same branch. Null becomes empty and falls to the default branch.
            String status = plan.getStatus() != null ? plan.getStatus().toUpperCase() : "";
            binding.tvPaymentStatus.setText(status);

            // The branches set the badge's visibility themselves because recycled rows keep
            // whatever state an earlier item left in them. The SUCCESS and ACTIVE path does this
            // through checkCurrentPlanStatus.
            switch (status) {
                case "SUCCESS":
                case "ACTIVE": // Treat both as active
                    binding.tvPaymentStatus.setTextColor(Color.parseColor("#4CAF50")); // Green
                    checkCurrentPlanStatus(plan, binding) ;
                    break;

                case "FAILED":
                case "EXPIRED":
                    binding.tvPaymentStatus.setTextColor(Color.parseColor("#E53935")); // Red
                    binding.tvCurrentPlanStatus.setVisibility(View.GONE);
                    break;

                case "PENDING":
                    binding.tvCurrentPlanStatus.setVisibility(View.VISIBLE);
                    binding.tvPaymentStatus.setTextColor(Color.parseColor("#FF9800")); // Orange
                    binding.tvCurrentPlanStatus.setText("Pending");
                    binding.tvCurrentPlanStatus.setBackgroundTintList(
                            android.content.res.ColorStateList.valueOf(Color.parseColor("#FF9800"))
                    );
                    break;
                default:
                    binding.tvPaymentStatus.setTextColor(Color.parseColor("#757575")); // Grey
                    binding.tvCurrentPlanStatus.setVisibility(View.GONE);
                    break;
            }

            // The listener is set again on each bind so a recycled row reports the plan that is
            // now bound to it.
            binding.tvViewReceipt.setOnClickListener(v -> {
                if (listener != null) listener.onViewReceiptClicked(plan);
            });
        }
    }
}
