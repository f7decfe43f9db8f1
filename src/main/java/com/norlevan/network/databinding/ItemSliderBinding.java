/*
 * Binds the item_slider layout's one required child, a RoundedImageView, under a RelativeLayout
 * root: both inflate overloads build the tree and pass it to bind, which either finds the image
 * view and builds the binding or throws naming its id.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivSliderImage;

  private ItemSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivSliderImage) {
    this.rootView = rootView;
    this.ivSliderImage = ivSliderImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind receives the item root; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderBinding bind(@NonNull View rootView) {
    // With only one required child there is a single check, so a failure can only name this id.
    int id = R.id.ivSliderImage;
    RoundedImageView ivSliderImage = ViewBindings.findChildViewById(rootView, id);
    if (ivSliderImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a RelativeLayout root; any other type throws ClassCastException.
    return new ItemSliderBinding((RelativeLayout) rootView, ivSliderImage);
  }
}
