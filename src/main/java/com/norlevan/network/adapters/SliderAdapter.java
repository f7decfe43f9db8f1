/*
 * Shows one image per page from a list of URL strings and loads each through Glide into a view
 * inflated from item_slider. The adapter keeps the caller's list by reference, so page count and
 * images follow whatever the caller puts in that list, provided the caller notifies after changing
 * it.
 */
package com.norlevan.network.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlevan.network.R;
import com.norlevan.network.databinding.ItemSliderBinding;

import java.util.List;

/**
 * Pages of the home slider, one image URL per page. HomeFragment keeps the list and refills it
 * before notifying.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private final Context context;
    /**
     * This is the caller's list object itself, not a copy, and getItemCount and onBindViewHolder
     * read it live each time.
     */
    private final List<String> imageUrls;

    public SliderAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSliderBinding binding = ItemSliderBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SliderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        // The same drawable is used while loading and after a failed load, so a broken URL looks
        // the same as an image still loading.
        Glide.with(context)
                .load(imageUrls.get(position))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(holder.binding.ivSliderImage);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {
        final ItemSliderBinding binding;

        SliderViewHolder(ItemSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
