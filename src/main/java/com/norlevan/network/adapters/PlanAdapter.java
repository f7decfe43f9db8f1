/*
 * Shows the available plans as item_plan cards and reports the chosen one through
 * OnPlanClickListener when its button is pressed. Views are looked up once per holder in
 * PlanViewHolder. onBindViewHolder only writes the text and resets the click listener for the
 * row's current plan.
 */
package com.norlevan.network.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlevan.network.R;
import com.norlevan.network.model.PlanModel;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

    private final Context context;
    private final List<PlanModel> planList;
    private final OnPlanClickListener listener;

    public interface OnPlanClickListener {
        void onPlanSelected(PlanModel plan);
    }

    public PlanAdapter(Context context, List<PlanModel> planList, OnPlanClickListener listener) {
        this.context = context;
        this.planList = planList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_plan, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        PlanModel plan = planList.get(position);
        // Amount and validity are joined as strings, e.g. 499 and 30 give "499.0 / 30 days".
        holder.tvPrice.setText(plan.getAmount() + " / " + plan.getValidity_days() + " days");
        // Requires a non-null plan name, which is upper-cased in the device locale.
        holder.tvPlanType.setText(plan.getPlan_name().toUpperCase());
        holder.tvDescription.setText(plan.getDescription());

        // Set on every bind so a recycled card reports the plan it now shows. With no listener the
        // press does nothing.
        holder.btnGetStarted.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlanSelected(plan);
            }

        });
    }

    @Override
    public int getItemCount() {
        return planList.size();
    }

    static class PlanViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice, tvPlanType, tvDescription;
        MaterialButton btnGetStarted;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvPlanType = itemView.findViewById(R.id.tvPlanType);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            btnGetStarted = itemView.findViewById(R.id.btnGetStarted);
        }
    }
}
