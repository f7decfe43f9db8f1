/*
 * Gives the wallet summary's two cards and their amount labels as fields. inflate inflates the
 * layout and calls bind. bind looks up the four children in order: cardBonus, cardPrimary,
 * tvBonusAmount, tvPrimaryAmount. The first one missing aborts with an error naming it, and only a
 * complete set reaches the private constructor. This guarantees the non-null fields.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for R.layout.wallet_summery: the primary and bonus wallet cards.
 */
public final class WalletSummeryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardBonus;

  @NonNull
  public final MaterialCardView cardPrimary;

  @NonNull
  public final TextView tvBonusAmount;

  @NonNull
  public final TextView tvPrimaryAmount;

  /**
   * Called only from bind once all four lookups have returned views, so no argument here is ever
   * null.
   */
  private WalletSummeryBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardBonus,
      @NonNull MaterialCardView cardPrimary, @NonNull TextView tvBonusAmount,
      @NonNull TextView tvPrimaryAmount) {
    this.rootView = rootView;
    this.cardBonus = cardBonus;
    this.cardPrimary = cardPrimary;
    this.tvBonusAmount = tvBonusAmount;
    this.tvPrimaryAmount = tvPrimaryAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletSummeryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; any attaching happens below. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.wallet_summery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletSummeryBinding bind(@NonNull View rootView) {
    // Records the id under lookup so that a break can report exactly which view was absent.
    int id;
    missingId: {
      id = R.id.cardBonus;
      // findChildViewById searches the descendants of rootView, so each view only needs to appear
      // somewhere inside the layout.
      MaterialCardView cardBonus = ViewBindings.findChildViewById(rootView, id);
      if (cardBonus == null) {
        break missingId;
      }

      id = R.id.cardPrimary;
      MaterialCardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = R.id.tvBonusAmount;
      TextView tvBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusAmount == null) {
        break missingId;
      }

      id = R.id.tvPrimaryAmount;
      TextView tvPrimaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WalletSummeryBinding((LinearLayout) rootView, cardBonus, cardPrimary,
          tvBonusAmount, tvPrimaryAmount);
    }
    // For example, if both amount labels are missing, the first break happens at tvBonusAmount, so
    // the message names ":id/tvBonusAmount" and never mentions tvPrimaryAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
