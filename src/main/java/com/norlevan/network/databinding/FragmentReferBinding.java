/*
 * Gives typed access to the fragment_refer layout: two buttons, a copy image and the referral code
 * text, held under a ScrollView root. The root ScrollView is exposed twice, through getRoot and
 * through the rootScroll field. The inflate overloads inflate the layout and pass it to bind. bind
 * looks up the four children in order, takes rootScroll from the root itself, and throws naming
 * the first id it cannot find.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentReferBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ImageView imgCopy;

  /**
   * rootScroll refers to the same ScrollView object that getRoot returns.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final TextView txtReferralCode;

  private FragmentReferBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnRedeem,
      @NonNull MaterialButton btnShare, @NonNull ImageView imgCopy,
      @NonNull ScrollView rootScroll, @NonNull TextView txtReferralCode) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.btnShare = btnShare;
    this.imgCopy = imgCopy;
    this.rootScroll = rootScroll;
    this.txtReferralCode = txtReferralCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes the root's layout params, and the
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      // No lookup happens here because ViewBindings.findChildViewById searches only beneath the
      // given view, so the root is cast directly. This step can fail with ClassCastException but
      // never breaks to the missing-view error.
      ScrollView rootScroll = (ScrollView) rootView;

      id = R.id.txtReferralCode;
      TextView txtReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (txtReferralCode == null) {
        break missingId;
      }

      return new FragmentReferBinding((ScrollView) rootView, btnRedeem, btnShare, imgCopy,
          rootScroll, txtReferralCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
