/*
 * Gives typed access to the seven views of the activity_week_edit layout, whose root is a
 * CoordinatorLayout: two TextViews, four Material TextInputEditText fields and a MaterialToolbar.
 * Both inflate overloads build the layout and pass its root to bind. bind returns a binding only
 * when every id is found, and otherwise throws naming the first absent one.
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
import com.google.android.material.textfield.TextInputEditText;
import com.privifen.kidschedulemanager.R;

public final class ActivityWeekEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnResetWeek;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextInputEditText etComment;

  /**
   * etTodo1 to etTodo3 are separate fields looked up in number order, so an absent et_todo2 is
   * reported only once et_todo1 has been found.
   */
  @NonNull
  public final TextInputEditText etTodo1;

  @NonNull
  public final TextInputEditText etTodo2;

  @NonNull
  public final TextInputEditText etTodo3;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only source of instances, and only after all seven views were found.
   */
  private ActivityWeekEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnResetWeek, @NonNull TextView btnSave, @NonNull TextInputEditText etComment,
      @NonNull TextInputEditText etTodo1, @NonNull TextInputEditText etTodo2,
      @NonNull TextInputEditText etTodo3, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnResetWeek = btnResetWeek;
    this.btnSave = btnSave;
    this.etComment = etComment;
    this.etTodo1 = etTodo1;
    this.etTodo2 = etTodo2;
    this.etTodo3 = etTodo3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied until it is added to one.
   */
  @NonNull
  public static ActivityWeekEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the layout's root; the parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_week_edit, parent, false);
    // attachToParent true requires a non-null parent; the view is added before bind checks ids.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the break leaves id at the failed one; with only toolbar
    // absent, six lookups pass and id ends as R.id.toolbar.
    missingId: {
      id = R.id.btn_reset_week;
      TextView btnResetWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnResetWeek == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_comment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_todo1;
      TextInputEditText etTodo1 = ViewBindings.findChildViewById(rootView, id);
      if (etTodo1 == null) {
        break missingId;
      }

      id = R.id.et_todo2;
      TextInputEditText etTodo2 = ViewBindings.findChildViewById(rootView, id);
      if (etTodo2 == null) {
        break missingId;
      }

      id = R.id.et_todo3;
      TextInputEditText etTodo3 = ViewBindings.findChildViewById(rootView, id);
      if (etTodo3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView itself must be a CoordinatorLayout or this cast throws ClassCastException.
      return new ActivityWeekEditBinding((CoordinatorLayout) rootView, btnResetWeek, btnSave,
          etComment, etTodo1, etTodo2, etTodo3, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
