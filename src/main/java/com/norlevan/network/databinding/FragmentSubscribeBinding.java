/*
 * Gives typed access to the fragment_subscribe layout: an included sub-layout held as its own
 * binding, a progress bar, a RecyclerView and a no-data text view, under a RelativeLayout root.
 * The inflate overloads inflate the layout and hand it to bind. bind resolves the include first,
 * then the plain views in order, and throws naming the first absent id.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;

public final class FragmentSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding of an included layout, not a view, so that layout's children are
   * reached through its fields.
   */
  @NonNull
  public final ItemTryFreeTrialBinding layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerPlans;

  @NonNull
  public final TextView tvNoData;

  private FragmentSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemTryFreeTrialBinding layout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerPlans, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
    this.recyclerPlans = recyclerPlans;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      // The include is found as a plain View and bound right away. A missing include breaks here,
      // and any exception from the nested bind propagates before progressBar and the later views
      // are looked up.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      ItemTryFreeTrialBinding binding_layout = ItemTryFreeTrialBinding.bind(layout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerPlans;
      RecyclerView recyclerPlans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlans == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The plain View found for the include is dropped; only binding_layout is passed to the
      // constructor, and the root must be a RelativeLayout for the cast to succeed.
      return new FragmentSubscribeBinding((RelativeLayout) rootView, binding_layout, progressBar,
          recyclerPlans, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
