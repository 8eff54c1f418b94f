/*
 * Builds the milestone edit dialog's view tree and exposes its date and title input fields as
 * typed members. Both inflate overloads end in bind, which looks up each field by id, date first
 * and then title. It returns a binding only if both are found and otherwise throws naming the
 * missing id.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.FieldInputView;

public final class DialogEditMilestoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FieldInputView fieldDate;

  @NonNull
  public final FieldInputView fieldTitle;

  private DialogEditMilestoneBinding(@NonNull LinearLayout rootView,
      @NonNull FieldInputView fieldDate, @NonNull FieldInputView fieldTitle) {
    this.rootView = rootView;
    this.fieldDate = fieldDate;
    this.fieldTitle = fieldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate never attaches the view itself; a non-null parent still shapes
    // the layout params, and attaching happens only on request below.
    View root = inflater.inflate(R.layout.dialog_edit_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMilestoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A missing view breaks out of this block with id still set to that view's id, which the code
    // after the block reports.
    missingId: {
      id = R.id.field_date;
      FieldInputView fieldDate = ViewBindings.findChildViewById(rootView, id);
      if (fieldDate == null) {
        break missingId;
      }

      id = R.id.field_title;
      FieldInputView fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise bind throws
      // ClassCastException instead of the missing-view error.
      return new DialogEditMilestoneBinding((LinearLayout) rootView, fieldDate, fieldTitle);
    }
    // Resolves the id to a name such as package:id/field_title for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
