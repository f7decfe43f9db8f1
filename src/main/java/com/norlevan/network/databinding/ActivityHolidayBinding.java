/*
 * Inflates activity_holiday and resolves each required child view by id once, exposing them as
 * final fields for the activity to use directly. bind looks views up in a fixed order and stops at
 * the first one missing, throwing NullPointerException with that view's resource name. inflate
 * always inflates without attaching and adds the root to the parent itself only when asked.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_holiday: the date pickers, the apply button and the request list.
 */
public final class ActivityHolidayBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApplyHoliday;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvStartDate;

  private ActivityHolidayBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApplyHoliday, @NonNull ImageView ivBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEndDate, @NonNull TextView tvNoData, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnApplyHoliday = btnApplyHoliday;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEndDate = tvEndDate;
    this.tvNoData = tvNoData;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root rather than the
    // parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_holiday, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable but is used here, so passing attachToParent true requires a
      // non-null parent or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHolidayBinding bind(@NonNull View rootView) {
    // This holds the id currently being looked up, so after a break it names exactly the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this block with id still set, and only reaching its end
    // returns a binding. With all seven views present, control never reaches the throw below.
    missingId: {
      id = R.id.btnApplyHoliday;
      MaterialButton btnApplyHoliday = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyHoliday == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHolidayBinding((LinearLayout) rootView, btnApplyHoliday, ivBack,
          progressBar, recyclerView, tvEndDate, tvNoData, tvStartDate);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers get the failure at bind time
    // rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
