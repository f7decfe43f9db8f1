/*
 * Binds the six required child views of the fragment_withdraw layout: a MaterialButton, an
 * EditText and four text views under a RelativeLayout root. Inflation always goes through bind,
 * which resolves each child by id and returns a binding only when all six exist. A missing child
 * stops the lookup at once and turns into an exception naming that id, so later ids are never
 * searched. After a successful bind every public field is non-null and final, and the root is
 * reached through getRoot.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSendRequest;

  @NonNull
  public final EditText etPoints;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView txtBonusWallet;

  @NonNull
  public final TextView txtNormalWallet;

  private FragmentWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSendRequest, @NonNull EditText etPoints, @NonNull TextView tvBank,
      @NonNull TextView tvNote, @NonNull TextView txtBonusWallet,
      @NonNull TextView txtNormalWallet) {
    this.rootView = rootView;
    this.btnSendRequest = btnSendRequest;
    this.etPoints = etPoints;
    this.tvBank = tvBank;
    this.tvNote = tvNote;
    this.txtBonusWallet = txtBonusWallet;
    this.txtNormalWallet = txtNormalWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters in the root's XML are not resolved against any
    // container and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout parameters here; attaching is done
    // separately so the returned binding wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if btnSendRequest and etPoints are found but tvBank is not, id still holds
    // R.id.tvBank when the block is left, so the message names tvBank and the three later ids are
    // never looked up.
    missingId: {
      id = R.id.btnSendRequest;
      // The lookup searches below rootView; the root itself is not matched against the id.
      MaterialButton btnSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRequest == null) {
        break missingId;
      }

      id = R.id.etPoints;
      EditText etPoints = ViewBindings.findChildViewById(rootView, id);
      if (etPoints == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.txtBonusWallet;
      TextView txtBonusWallet = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusWallet == null) {
        break missingId;
      }

      id = R.id.txtNormalWallet;
      TextView txtNormalWallet = ViewBindings.findChildViewById(rootView, id);
      if (txtNormalWallet == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentWithdrawBinding((RelativeLayout) rootView, btnSendRequest, etPoints,
          tvBank, tvNote, txtBonusWallet, txtNormalWallet);
    }
    // getResourceName converts the numeric id into its full resource name so the exception text
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
