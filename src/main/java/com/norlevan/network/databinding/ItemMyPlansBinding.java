/*
 * Binds the nine required child views of the item_my_plans layout, a CardView and eight text
 * views, under a ConstraintLayout root. Each inflate overload builds the tree and passes its root
 * to bind, which looks up every child by id in declaration order. If any id is not found, bind
 * stops there and throws a NullPointerException carrying that id's resource name. On success the
 * constructor stores all nine views in public final fields that stay non-null.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;

/**
 * getRoot exposes the root typed as ConstraintLayout, so callers need no cast.
 */
public final class ItemMyPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPlan;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrentPlanStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvPlanId;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvTransactionId;

  @NonNull
  public final TextView tvViewReceipt;

  private ItemMyPlansBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardPlan,
      @NonNull TextView tvAmount, @NonNull TextView tvCurrentPlanStatus, @NonNull TextView tvDate,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvPlanId, @NonNull TextView tvPlanName,
      @NonNull TextView tvTransactionId, @NonNull TextView tvViewReceipt) {
    this.rootView = rootView;
    this.cardPlan = cardPlan;
    this.tvAmount = tvAmount;
    this.tvCurrentPlanStatus = tvCurrentPlanStatus;
    this.tvDate = tvDate;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPlanId = tvPlanId;
    this.tvPlanName = tvPlanName;
    this.tvTransactionId = tvTransactionId;
    this.tvViewReceipt = tvViewReceipt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned free-standing, without layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned root as this layout's own view; attaching happens
    // separately below so bind never receives the parent.
    View root = inflater.inflate(R.layout.item_my_plans, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPlansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id variable is updated before each search, so when the block is left it still names the
    // missing view. For example, if cardPlan through tvPaymentStatus are found but tvPlanId is
    // not, the exception names tvPlanId and tvPlanName, tvTransactionId and tvViewReceipt are
    // never searched.
    missingId: {
      id = R.id.cardPlan;
      // Declared as CardView here; the same id constant is typed MaterialCardView in
      // ItemHomePlanBinding, and each lookup searches only below its own root.
      CardView cardPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardPlan == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlanStatus;
      TextView tvCurrentPlanStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlanStatus == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvPlanId;
      TextView tvPlanId = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanId == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      TextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      id = R.id.tvViewReceipt;
      TextView tvViewReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvViewReceipt == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other view type throws ClassCastException.
      return new ItemMyPlansBinding((ConstraintLayout) rootView, cardPlan, tvAmount,
          tvCurrentPlanStatus, tvDate, tvPaymentStatus, tvPlanId, tvPlanName, tvTransactionId,
          tvViewReceipt);
    }
    // Resolves the numeric id to its resource name so the error shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
