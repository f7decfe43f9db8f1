/*
 * Binds holiday request records to item_holiday rows, one per list entry, in list order. Each bind
 * fills the name, an avatar letter, the date range, the submission date and a status label whose
 * colour depends on the status text. The list is held by reference, so callers must notify the
 * adapter after they change it.
 */
package com.norlevan.network.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlevan.network.R;
import com.norlevan.network.model.HolidaysModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HolidaysAdapter extends RecyclerView.Adapter<HolidaysAdapter.ViewHolder> {
    private Context context;
    private List<HolidaysModel> list;

    public HolidaysAdapter(Context context, List<HolidaysModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HolidaysAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_holiday, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolidaysAdapter.ViewHolder holder, int position) {
        HolidaysModel model = list.get(position);
        // --- Username and Profile Letter ---
        String username = model.getUsername();
        // A null or empty name falls back to "User", which also guarantees the substring below has
        // a first character.
        if (username == null || username.isEmpty()) {
            username = "User";
        }
        holder.tvUsername.setText(username);
        // The profile image value is shown as text when it is present. Otherwise the first letter
        // of the name is used, e.g. "guest" gives "G" and the fallback name gives "U".
        String profileLetter = model.getProfileImage();
        if (profileLetter == null || profileLetter.isEmpty()) {
            profileLetter = username.substring(0, 1).toUpperCase();
        }
        holder.tvProfileLetter.setText(profileLetter);
        // --- Holiday dates ---
        String holidayDates = "From: " + model.getHoliday_start() + "  •  To: " + model.getHoliday_end();
        holder.tvHolidayDates.setText(holidayDates);
        // --- Submitted date formatting ---
        Date submittedDate = new Date(model.getCreated_at());
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        holder.tvSubmittedDate.setText("Submitted: " + sdf.format(submittedDate));
        // --- Status display + color ---
        // A null or empty status shows as empty text in the pending colour.
        String status = model.getStatus() != null ? model.getStatus() : "";
        // Only the first character is upper-cased, e.g. "approved" shows as "Approved". Colour
        // matching ignores case, so "APPROVED" is green too, and any other value is orange.
        holder.tvStatus.setText(status.isEmpty() ? "" : status.substring(0, 1).toUpperCase() + status.substring(1));
        if (status.equalsIgnoreCase("approved")) {
            holder.tvStatus.setTextColor(Color.parseColor("#4CAF50")); // Green
        } else if (status.equalsIgnoreCase("rejected")) {
            holder.tvStatus.setTextColor(Color.parseColor("#F44336")); // Red
        } else {
            holder.tvStatus.setTextColor(Color.parseColor("#FF9800")); // Orange
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvProfileLetter, tvUsername, tvHolidayDates, tvSubmittedDate, tvStatus;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProfileLetter = itemView.findViewById(R.id.tvProfileLetter);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            tvHolidayDates = itemView.findViewById(R.id.tvHolidayDates);
            tvSubmittedDate = itemView.findViewById(R.id.tvSubmittedDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
