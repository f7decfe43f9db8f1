/*
 * Inflates activity_test_work and resolves its eight required views: the refresh, submit and
 * verify buttons, the captcha and description inputs, the captcha and back images, and the
 * description text. bind looks them up in a fixed order and stops at the first one missing,
 * throwing NullPointerException with its resource name. inflate leaves attaching to itself and
 * adds the root to the parent only on request. The field set matches ActivityTaskBinding minus its
 * four counter values, so shared code cannot take either binding as one type.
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
 * Binding for R.layout.activity_test_work: the free-trial task, without counters.
 */
public final class ActivityTestWorkBinding implements ViewBinding {
  /**
   * The root is a ScrollView, and bind casts to that type, so the layout's root element must stay
   * a ScrollView.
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

  private ActivityTestWorkBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnRefresh,
      @NonNull MaterialButton btnSubmit, @NonNull MaterialButton btnVerify,
      @NonNull EditText etCaptchaInput, @NonNull EditText etInput, @NonNull ImageView imgCaptcha,
      @NonNull ImageView ivBack, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.btnSubmit = btnSubmit;
    this.btnVerify = btnVerify;
    this.etCaptchaInput = etCaptchaInput;
    this.etInput = etInput;
    this.imgCaptcha = imgCaptcha;
    this.ivBack = ivBack;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the returned view is the root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_test_work, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestWorkBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that a break leaves it pointing at the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block, and only when all eight views are found is a
    // binding returned. If several views are missing, only the first in lookup order is reported,
    // for example btnSubmit before ivBack.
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

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new ActivityTestWorkBinding((ScrollView) rootView, btnRefresh, btnSubmit, btnVerify,
          etCaptchaInput, etInput, imgCaptcha, ivBack, tvDescription);
    }
    // getResourceName gives the package:type/name form of the id and throws
    // Resources.NotFoundException if the id is unknown here.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails as NullPointerException during bind, so the public fields of any
    // returned binding are never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
