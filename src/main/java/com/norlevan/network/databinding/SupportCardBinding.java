/*
 * Wraps a layout that has no child views with ids to expose, so bind does no lookups: it only
 * rejects null and casts the root.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlevan.network.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for R.layout.support_card that holds only the root, a MaterialCardView.
 */
public final class SupportCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Private; instances come only from bind, which has already checked and cast the root.
   */
  private SupportCardBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's LayoutParams are not built for any container type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view manually when asked; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.support_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportCardBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, hence the explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a MaterialCardView.
    return new SupportCardBinding((MaterialCardView) rootView);
  }
}
