/*
 * Binds view_content_empty as the other bindings nest it: the root is the LinearLayout that an
 * include finds under its own id. Its inner views are filled by ContentEmptyPanel.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewContentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewContentEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentEmptyBinding bind(@NonNull View rootView) {
    return new ViewContentEmptyBinding((LinearLayout) rootView);
  }
}
