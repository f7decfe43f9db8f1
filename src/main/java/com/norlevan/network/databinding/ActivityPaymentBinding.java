/*
 * Inflates activity_payment and resolves nine required child views: plan name, id, amount and date
 * texts, the receipt image and its chooser text, the transaction id field, the send button and the
 * toolbar. bind checks them in a fixed order and stops at the first one missing, throwing
 * NullPointerException with its resource name. inflate never lets the inflater attach and adds the
 * root to the parent itself only on request.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_payment: plan details, receipt image and transaction id.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSendRequest;

  /**
   * The transaction id field is an editable EditText, unlike the plan and amount fields, which are
   * TextViews.
   */
  @NonNull
  public final EditText etTransactionId;

  @NonNull
  public final ImageView imgReceipt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvChooseImage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPlanId;

  @NonNull
  public final TextView tvPlanName;

  private ActivityPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSendRequest, @NonNull EditText etTransactionId,
      @NonNull ImageView imgReceipt, @NonNull Toolbar toolbar, @NonNull TextView tvAmount,
      @NonNull TextView tvChooseImage, @NonNull TextView tvDate, @NonNull TextView tvPlanId,
      @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.btnSendRequest = btnSendRequest;
    this.etTransactionId = etTransactionId;
    this.imgReceipt = imgReceipt;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvChooseImage = tvChooseImage;
    this.tvDate = tvDate;
    this.tvPlanId = tvPlanId;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that this returns the layout root, which bind then expects to
    // be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that the error below can name the exact view that failed.
    int id;
    // Each null lookup breaks out with id still set, and only passing all nine checks returns a
    // binding. Because the checks run in order, if both tvDate and tvPlanName are absent, only
    // tvDate is reported.
    missingId: {
      id = R.id.btnSendRequest;
      MaterialButton btnSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRequest == null) {
        break missingId;
      }

      id = R.id.etTransactionId;
      EditText etTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionId == null) {
        break missingId;
      }

      id = R.id.imgReceipt;
      ImageView imgReceipt = ViewBindings.findChildViewById(rootView, id);
      if (imgReceipt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvChooseImage;
      TextView tvChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseImage == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPaymentBinding((LinearLayout) rootView, btnSendRequest, etTransactionId,
          imgReceipt, toolbar, tvAmount, tvChooseImage, tvDate, tvPlanId, tvPlanName);
    }
    // getResourceName gives the id's package:type/name form and throws Resources.NotFoundException
    // if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfacing a missing view as NullPointerException at bind time keeps every public field
    // non-null afterwards.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
