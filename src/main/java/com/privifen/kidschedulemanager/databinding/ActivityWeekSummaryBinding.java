/*
 * Builds the week summary screen's view tree and exposes its copy button, toolbar and summary text
 * as typed fields. Both inflate overloads end in bind, which looks up each required child by id
 * and either returns a binding or throws an exception naming the first id it could not find.
 * Callers then use getRoot to get the top-level CoordinatorLayout.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.privifen.kidschedulemanager.R;

public final class ActivityWeekSummaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSummary;

  private ActivityWeekSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnCopy, @NonNull MaterialToolbar toolbar, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.toolbar = toolbar;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate from adding the view; when a parent is given it still
    // supplies the layout params, and the add is done below only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_week_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekSummaryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, so the return inside
    // runs only when all three views are found.
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ActivityWeekSummaryBinding((CoordinatorLayout) rootView, btnCopy, toolbar, tvSummary);
    }
    // Turns the numeric id into its resource name in the form package:id/name, so the message
    // names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
