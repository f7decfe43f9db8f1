/*
 * Binds the six required child views of the item_holiday layout, a FrameLayout and five text
 * views, beneath a CardView root. The inflate overloads create that tree and pass the root to
 * bind, which resolves every child by id in declaration order. Lookup fails fast: the first absent
 * id ends the search and is reported by name in a NullPointerException. A successful bind yields a
 * binding whose public fields are all non-null and never reassigned.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;

/**
 * The root type is CardView, and getRoot returns it with that type so callers need no cast.
 */
public final class ItemHolidayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameProfile;

  @NonNull
  public final TextView tvHolidayDates;

  @NonNull
  public final TextView tvProfileLetter;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmittedDate;

  @NonNull
  public final TextView tvUsername;

  private ItemHolidayBinding(@NonNull CardView rootView, @NonNull FrameLayout frameProfile,
      @NonNull TextView tvHolidayDates, @NonNull TextView tvProfileLetter, @NonNull TextView tvStatus,
      @NonNull TextView tvSubmittedDate, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.frameProfile = frameProfile;
    this.tvHolidayDates = tvHolidayDates;
    this.tvProfileLetter = tvProfileLetter;
    this.tvStatus = tvStatus;
    this.tvSubmittedDate = tvSubmittedDate;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root's layout parameters are
    // then left to whoever adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and attaching is done below, so bind always gets the
    // item root. A parent passed here still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.item_holiday, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolidayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records the id before searching, so the id in hand at a break is exactly the one
    // that was missing; if only tvStatus is absent, the first three lookups succeed and the
    // message names tvStatus.
    missingId: {
      id = R.id.frameProfile;
      // A view found under this id but of another class throws ClassCastException on this
      // assignment.
      FrameLayout frameProfile = ViewBindings.findChildViewById(rootView, id);
      if (frameProfile == null) {
        break missingId;
      }

      id = R.id.tvHolidayDates;
      TextView tvHolidayDates = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayDates == null) {
        break missingId;
      }

      id = R.id.tvProfileLetter;
      TextView tvProfileLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLetter == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubmittedDate;
      TextView tvSubmittedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedDate == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Requires the passed root to be a CardView; any other type throws ClassCastException.
      return new ItemHolidayBinding((CardView) rootView, frameProfile, tvHolidayDates,
          tvProfileLetter, tvStatus, tvSubmittedDate, tvUsername);
    }
    // Turns the numeric id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
