/*
 * Renders transaction records as item_transaction rows with the amount, the date, a tinted status
 * badge, an optional reason for refused records and an optional bank line. Both optional rows are
 * shown or hidden on each bind, so a recycled view does not keep the visibility another record
 * gave them.
 */
package com.norlevan.network.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norlevan.network.R;
import com.norlevan.network.model.TransactionsModel;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {
    private Context context;
    private List<TransactionsModel> list;

    public TransactionsAdapter(Context context, List<TransactionsModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TransactionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionsAdapter.ViewHolder holder, int position) {
        TransactionsModel transaction = list.get(position);
        // The amount is turned into text by concatenation, with no number formatting.
        holder.tvAmount.setText(transaction.getAmount() + "");
        holder.tvDate.setText(transaction.getDate());
        String status = transaction.getStatus();
        // A null or empty status skips both setting the label and tinting it.
        if (status != null && !status.isEmpty()) {
            status = status.substring(0, 1).toUpperCase() + status.substring(1);
            holder.tvStatus.setText(status);
            // The switch reads the original status lower-cased, so matching ignores case. Unknown
            // values such as "processing" get the platform's dark grey.
            switch (transaction.getStatus().toLowerCase()) {
                case "approved":
                case "completed":
                    holder.tvStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4CAF50"))); // Green
                    break;
                case "rejected":
                case "cancelled":
                    holder.tvStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F44336"))); // Red
                    break;
                case "pending":
                    holder.tvStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF9800"))); // Orange
                    break;
                default:
                    holder.tvStatus.setBackgroundTintList(ContextCompat.getColorStateList(context, android.R.color.darker_gray));
            }
        }
        // Here status holds the capitalised text, but equalsIgnoreCase still matches it. A reason
        // is shown only for rejected or cancelled records that carry a non-empty one.
        if (status != null && (status.equalsIgnoreCase("rejected") || status.equalsIgnoreCase("cancelled")) &&
                transaction.getReason() != null && !transaction.getReason().isEmpty()) {
            holder.tvReason.setVisibility(View.VISIBLE);
            holder.tvReason.setText("Reason: " + transaction.getReason());
        } else {
            holder.tvReason.setVisibility(View.GONE);
        }
        // Show Bank + Account
        String bankName = transaction.getBank_name();
        String accountNumber = transaction.getAccount_number();
        // The bank line needs a bank name. A missing account number shows as "N/A", e.g. a bank
        // with no account gives "<bank> • N/A".
        if (bankName != null && !bankName.isEmpty()) {
            String accStr = (accountNumber != null && !accountNumber.isEmpty()) ? accountNumber : "N/A";
            holder.tvBank.setText(bankName + " • " + accStr);
            holder.tvBank.setVisibility(View.VISIBLE);
        } else {
            holder.tvBank.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAmount, tvStatus, tvDate, tvReason, tvBank;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvReason = itemView.findViewById(R.id.tvReason);
            tvBank = itemView.findViewById(R.id.tvBank);
        }
    }
}
