/*
 * Binds the four required child views of the item_plan layout, a MaterialButton and three text
 * views, under a LinearLayout root. The inflate overloads build the tree and pass its root to
 * bind, which checks each child by id in a fixed order. A binding is returned only when all four
 * are present; the first missing one is reported by resource name in a NullPointerException. The
 * public fields are final and non-null once bind succeeds.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.google.android.material.button.MaterialButton;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGetStarted;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPlanType;

  @NonNull
  public final TextView tvPrice;

  private ItemPlanBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnGetStarted,
      @NonNull TextView tvDescription, @NonNull TextView tvPlanType, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.tvDescription = tvDescription;
    this.tvPlanType = tvPlanType;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so bind always wraps the item root; a given parent only
    // supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if btnGetStarted is present but tvDescription is absent, the block is left with
    // id set to R.id.tvDescription, and tvPlanType and tvPrice are never searched.
    missingId: {
      id = R.id.btnGetStarted;
      MaterialButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPlanType;
      TextView tvPlanType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanType == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ItemPlanBinding((LinearLayout) rootView, btnGetStarted, tvDescription, tvPlanType,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
