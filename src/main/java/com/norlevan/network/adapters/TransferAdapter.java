/*
 * Shows wallet transfer records as item_wallet_transfer rows with the points, date and status
 * text. It renders the list object it is given and holds no copy. WalletActivity refills that list
 * in place and then notifies this adapter.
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
import com.norlevan.network.model.TransferModel;

import java.util.List;
import java.util.Locale;

public class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.TransferViewHolder> {
    private final Context context;
    private final List<TransferModel> list;

    public TransferAdapter(Context context, List<TransferModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TransferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet_transfer, parent, false);
        return new TransferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferViewHolder holder, int position) {
        TransferModel model = list.get(position);
        // Points always show two decimals in the device locale, e.g. 5 becomes "5.00". A NaN left
        // by a missing points field prints as "NaN".
        holder.txtPoints.setText(String.format(Locale.getDefault(), "%.2f", model.getPoints()));
        holder.txtDate.setText(model.getDate());
        holder.txtStatus.setText(model.getStatus());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TransferViewHolder extends RecyclerView.ViewHolder {
        TextView txtPoints, txtDate, txtStatus;

        public TransferViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPoints = itemView.findViewById(R.id.txtPoints);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
        }
    }
}
