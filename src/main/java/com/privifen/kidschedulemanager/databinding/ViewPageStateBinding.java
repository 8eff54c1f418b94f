/*
 * Binds a layout whose only view is its root, a PageStateView, so there are no child lookups.
 * inflate builds it and adds it to a parent only if asked. bind casts the root, and getRoot and
 * pageState return that same object.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.PageStateView;

public final class ViewPageStateBinding implements ViewBinding {
  @NonNull
  private final PageStateView rootView;

  @NonNull
  public final PageStateView pageState;

  private ViewPageStateBinding(@NonNull PageStateView rootView, @NonNull PageStateView pageState) {
    this.rootView = rootView;
    this.pageState = pageState;
  }

  @Override
  @NonNull
  public PageStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_page_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageStateBinding bind(@NonNull View rootView) {
    // Nothing below dereferences rootView, and casting null succeeds. Without this check, a null
    // would be stored silently in both non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PageStateView pageState = (PageStateView) rootView;

    return new ViewPageStateBinding((PageStateView) rootView, pageState);
  }
}
