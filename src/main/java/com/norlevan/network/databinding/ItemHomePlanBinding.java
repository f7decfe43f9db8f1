/*
 * Binds the eleven required child views of the item_home_plan layout under a ScrollView root: a
 * MaterialCardView, a LinearLayout, an ImageView, a ProgressBar and seven text views. Both inflate
 * overloads produce the view tree and delegate to bind, which resolves the children one by one in
 * the order they are declared. The binding is created only when all eleven lookups succeed; the
 * first failure ends the search and is reported by resource name. Once built, every field is
 * non-null and final, so callers can use them without null checks.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.card.MaterialCardView;

/**
 * getRoot returns the ScrollView with its own type, so callers need no cast.
 */
public final class ItemHomePlanBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView cardPlan;

  @NonNull
  public final LinearLayout daysLeftBox;

  @NonNull
  public final ImageView ivPlanIcon;

  @NonNull
  public final TextView planName;

  @NonNull
  public final ProgressBar progressDays;

  @NonNull
  public final TextView tvDaysLeftLabel;

  @NonNull
  public final TextView tvDaysLeftNum;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvPlanId;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvWorkingHours;

  private ItemHomePlanBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView cardPlan,
      @NonNull LinearLayout daysLeftBox, @NonNull ImageView ivPlanIcon, @NonNull TextView planName,
      @NonNull ProgressBar progressDays, @NonNull TextView tvDaysLeftLabel,
      @NonNull TextView tvDaysLeftNum, @NonNull TextView tvExpireDate,
      @NonNull TextView tvPlanId, @NonNull TextView tvStartDate,
      @NonNull TextView tvWorkingHours) {
    this.rootView = rootView;
    this.cardPlan = cardPlan;
    this.daysLeftBox = daysLeftBox;
    this.ivPlanIcon = ivPlanIcon;
    this.planName = planName;
    this.progressDays = progressDays;
    this.tvDaysLeftLabel = tvDaysLeftLabel;
    this.tvDaysLeftNum = tvDaysLeftNum;
    this.tvExpireDate = tvExpireDate;
    this.tvPlanId = tvPlanId;
    this.tvStartDate = tvStartDate;
    this.tvWorkingHours = tvWorkingHours;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so it has no parent-derived layout
    // parameters until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always wraps the item root rather than the parent;
    // when a parent is given it still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_home_plan, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, with cardPlan,
    // daysLeftBox and ivPlanIcon present but planName absent, id holds R.id.planName at the break,
    // so the exception names planName and the seven remaining ids are never searched.
    missingId: {
      id = R.id.cardPlan;
      // R.id.cardPlan and R.id.tvPlanId are also used by ItemMyPlansBinding; the search stays
      // below this rootView, so only this layout's views can match.
      MaterialCardView cardPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardPlan == null) {
        break missingId;
      }

      id = R.id.daysLeftBox;
      LinearLayout daysLeftBox = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftBox == null) {
        break missingId;
      }

      id = R.id.ivPlanIcon;
      ImageView ivPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanIcon == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.progressDays;
      // Assigned without a type check, so a view of another class under this id throws
      // ClassCastException here.
      ProgressBar progressDays = ViewBindings.findChildViewById(rootView, id);
      if (progressDays == null) {
        break missingId;
      }

      id = R.id.tvDaysLeftLabel;
      TextView tvDaysLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeftLabel == null) {
        break missingId;
      }

      id = R.id.tvDaysLeftNum;
      TextView tvDaysLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeftNum == null) {
        break missingId;
      }

      id = R.id.tvExpireDate;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tvPlanId;
      TextView tvPlanId = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanId == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvWorkingHours;
      TextView tvWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingHours == null) {
        break missingId;
      }

      // Built only after all eleven views are found; the cast throws ClassCastException if the
      // passed root is not a ScrollView.
      return new ItemHomePlanBinding((ScrollView) rootView, cardPlan, daysLeftBox, ivPlanIcon,
          planName, progressDays, tvDaysLeftLabel, tvDaysLeftNum, tvExpireDate, tvPlanId,
          tvStartDate, tvWorkingHours);
    }
    // getResourceName maps the numeric id to its full resource name, and concat appends it to the
    // fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
