/*
 * Gives typed access to the fragment_bank layout: an update button and five text fields for bank
 * details, under a RelativeLayout root. The inflate overloads inflate that layout and pass the
 * result to bind. bind looks up each child under the root in the order written and builds the
 * instance only when all six are present. Otherwise it throws NullPointerException naming the
 * first absent id.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateBank;

  @NonNull
  public final EditText etAccountHolder;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etConfirmAccountNumber;

  @NonNull
  public final EditText etIFSC;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and it passes only
   * views it has already checked for null.
   */
  private FragmentBankBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnUpdateBank, @NonNull EditText etAccountHolder,
      @NonNull EditText etAccountNumber, @NonNull EditText etBankName,
      @NonNull EditText etConfirmAccountNumber, @NonNull EditText etIFSC) {
    this.rootView = rootView;
    this.btnUpdateBank = btnUpdateBank;
    this.etAccountHolder = etAccountHolder;
    this.etAccountNumber = etAccountNumber;
    this.etBankName = etBankName;
    this.etConfirmAccountNumber = etConfirmAccountNumber;
    this.etIFSC = etIFSC;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params, and adding
    // the view is done below. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.fragment_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run top to bottom and stop at the first failure. With both etBankName and
      // etIFSC absent, the break happens at etBankName and etIFSC is never looked up.
      id = R.id.btnUpdateBank;
      MaterialButton btnUpdateBank = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateBank == null) {
        break missingId;
      }

      id = R.id.etAccountHolder;
      EditText etAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (etAccountHolder == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etConfirmAccountNumber;
      EditText etConfirmAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmAccountNumber == null) {
        break missingId;
      }

      id = R.id.etIFSC;
      EditText etIFSC = ViewBindings.findChildViewById(rootView, id);
      if (etIFSC == null) {
        break missingId;
      }

      return new FragmentBankBinding((RelativeLayout) rootView, btnUpdateBank, etAccountHolder,
          etAccountNumber, etBankName, etConfirmAccountNumber, etIFSC);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in id/etIFSC, for example, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
