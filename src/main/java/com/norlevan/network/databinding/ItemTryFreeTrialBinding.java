/*
 * Exposes the trial card's start button as a field. inflate builds the layout and hands its root
 * to bind. bind checks that the button exists and then casts the root to the card type, so a
 * returned instance always has both.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for R.layout.item_try_free_trial: the free-trial card and its button.
 */
public final class ItemTryFreeTrialBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnStartTrial;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after the button
   * lookup succeeded.
   */
  private ItemTryFreeTrialBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnStartTrial) {
    this.rootView = rootView;
    this.btnStartTrial = btnStartTrial;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTryFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTryFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_try_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTryFreeTrialBinding bind(@NonNull View rootView) {
    // Holds the looked-up id so that the message after the block can name it.
    int id;
    missingId: {
      id = R.id.btnStartTrial;
      MaterialButton btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemTryFreeTrialBinding((MaterialCardView) rootView, btnStartTrial);
    }
    // A missing button produces a message ending in the package name and ":id/btnStartTrial"; an
    // id with no resource makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
