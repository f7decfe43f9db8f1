/*
 * Holds direct references to the wallet screen's views, so callers reach them as fields instead of
 * searching by id each time. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child in a fixed order and stops at the first one that is missing.
 * Only bind calls the constructor, and only after every lookup has succeeded, so every public
 * field of a returned instance is non-null.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;

/**
 * Binding for R.layout.activity_wallet: both balances, the transfer action and its history.
 */
public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerTransfer;

  @NonNull
  public final TextView txtBonusAmount;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtNormalAmount;

  @NonNull
  public final TextView txtTransfer;

  /**
   * Private, so an instance exists only through bind, and bind creates one only when every view
   * was found.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull RecyclerView recyclerTransfer, @NonNull TextView txtBonusAmount,
      @NonNull TextView txtNoData, @NonNull TextView txtNormalAmount,
      @NonNull TextView txtTransfer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerTransfer = recyclerTransfer;
    this.txtBonusAmount = txtBonusAmount;
    this.txtNoData = txtNoData;
    this.txtNormalAmount = txtNormalAmount;
    this.txtTransfer = txtTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's LayoutParams are not built for any container, which is
    // how a layout given straight to setContentView is used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. Attaching is
    // always left to the explicit addView below, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error names the first view that was
    // missing rather than the last one in the list.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent. Because of this order, when several views are missing the error names backButton
      // before recyclerTransfer, and so on down the list.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerTransfer;
      RecyclerView recyclerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTransfer == null) {
        break missingId;
      }

      id = R.id.txtBonusAmount;
      TextView txtBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusAmount == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txtNormalAmount;
      TextView txtNormalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtNormalAmount == null) {
        break missingId;
      }

      id = R.id.txtTransfer;
      TextView txtTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtTransfer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWalletBinding((LinearLayout) rootView, backButton, recyclerTransfer,
          txtBonusAmount, txtNoData, txtNormalAmount, txtTransfer);
    }
    // getResourceName turns the numeric id into its full name. For example, if only txtNoData is
    // missing, id still holds R.id.txtNoData here, and the message ends in the package name
    // followed by ":id/txtNoData".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
