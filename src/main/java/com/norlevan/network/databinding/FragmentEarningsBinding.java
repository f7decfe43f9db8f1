/*
 * Gives typed access to the fragment_earnings layout, which exposes only its RelativeLayout root
 * and no child views. The inflate overloads inflate that layout and hand it to bind, which makes
 * no child lookups.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlevan.network.R;

public final class FragmentEarningsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentEarningsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningsBinding bind(@NonNull View rootView) {
    // With no child ids to check, bind can fail in only two ways. A null view throws
    // NullPointerException("rootView") despite the annotation, and a root that is not a
    // RelativeLayout fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentEarningsBinding((RelativeLayout) rootView);
  }
}
