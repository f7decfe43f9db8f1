/*
 * Inflates activity_task and resolves twelve required child views: three buttons, two input
 * fields, the captcha and back images, the description, and four counter values. bind looks them
 * up in a fixed order and stops at the first one missing, throwing NullPointerException with its
 * resource name. inflate never attaches through the inflater and adds the root to the parent
 * itself only when asked. This layout is a superset of activity_test_work: the same eight views
 * plus the four counters.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.activity_task: the captcha and description task with its counters.
 */
public final class ActivityTaskBinding implements ViewBinding {
  /**
   * The root is a ScrollView, not a LinearLayout as in most of the other bindings, so a layout
   * change to the root type must also change this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final EditText etCaptchaInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imgCaptcha;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDescription;

  /**
   * This and the next three value fields are the counters that activity_test_work does not have.
   */
  @NonNull
  public final TextView tvTodayTasksValue;

  @NonNull
  public final TextView tvTotalEarningsValue;

  @NonNull
  public final TextView tvTotalTasksValue;

  @NonNull
  public final TextView tvWorkDaysValue;

  private ActivityTaskBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnRefresh,
      @NonNull MaterialButton btnSubmit, @NonNull MaterialButton btnVerify,
      @NonNull EditText etCaptchaInput, @NonNull EditText etInput, @NonNull ImageView imgCaptcha,
      @NonNull ImageView ivBack, @NonNull TextView tvDescription,
      @NonNull TextView tvTodayTasksValue, @NonNull TextView tvTotalEarningsValue,
      @NonNull TextView tvTotalTasksValue, @NonNull TextView tvWorkDaysValue) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.btnSubmit = btnSubmit;
    this.btnVerify = btnVerify;
    this.etCaptchaInput = etCaptchaInput;
    this.etInput = etInput;
    this.imgCaptcha = imgCaptcha;
    this.ivBack = ivBack;
    this.tvDescription = tvDescription;
    this.tvTodayTasksValue = tvTodayTasksValue;
    this.tvTotalEarningsValue = tvTotalEarningsValue;
    this.tvTotalTasksValue = tvTotalTasksValue;
    this.tvWorkDaysValue = tvWorkDaysValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind then casts to
    // ScrollView.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      // parent is @Nullable but dereferenced here, so attachToParent true with no parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view.
    int id;
    // A null result from any of the twelve lookups breaks out with id still set, and only a
    // complete set returns a binding. Order decides what is reported: if tvDescription and
    // tvWorkDaysValue are both absent, only tvDescription is named.
    missingId: {
      id = R.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etCaptchaInput;
      EditText etCaptchaInput = ViewBindings.findChildViewById(rootView, id);
      if (etCaptchaInput == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.imgCaptcha;
      ImageView imgCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (imgCaptcha == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTodayTasksValue;
      TextView tvTodayTasksValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTasksValue == null) {
        break missingId;
      }

      id = R.id.tvTotalEarningsValue;
      TextView tvTotalEarningsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarningsValue == null) {
        break missingId;
      }

      id = R.id.tvTotalTasksValue;
      TextView tvTotalTasksValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTasksValue == null) {
        break missingId;
      }

      id = R.id.tvWorkDaysValue;
      TextView tvWorkDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDaysValue == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new ActivityTaskBinding((ScrollView) rootView, btnRefresh, btnSubmit, btnVerify,
          etCaptchaInput, etInput, imgCaptcha, ivBack, tvDescription, tvTodayTasksValue,
          tvTotalEarningsValue, tvTotalTasksValue, tvWorkDaysValue);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message, and
    // throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with NullPointerException means every public field of a returned binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
