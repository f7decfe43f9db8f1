/*
 * Gives typed access to the dialog_timer layout's button and two text views through final fields,
 * so callers skip repeated view lookups. Both inflate overloads end in bind, and bind can also be
 * called directly on a view the caller already holds. bind resolves each required child once, in a
 * fixed order, and stops at the first one it cannot find.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlevan.network.R;

public final class DialogTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartTask;

  @NonNull
  public final TextView tvTimerTitle;

  @NonNull
  public final TextView tvTimerValue;

  private DialogTimerBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartTask,
      @NonNull TextView tvTimerTitle, @NonNull TextView tvTimerValue) {
    this.rootView = rootView;
    this.btnStartTask = btnStartTask;
    this.tvTimerTitle = tvTimerTitle;
    this.tvTimerValue = tvTimerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Passing parent only lets it build layout params for
    // the root, and the view is added by hand below. That means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after any break, it names the view that was
      // missing. For example, a layout lacking tvTimerTitle breaks on the second check with id
      // equal to R.id.tvTimerTitle.
      id = R.id.btnStartTask;
      Button btnStartTask = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTask == null) {
        break missingId;
      }

      id = R.id.tvTimerTitle;
      TextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      id = R.id.tvTimerValue;
      TextView tvTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerValue == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new DialogTimerBinding((LinearLayout) rootView, btnStartTask, tvTimerTitle,
          tvTimerValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
