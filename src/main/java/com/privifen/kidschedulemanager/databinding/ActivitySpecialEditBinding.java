/*
 * Gives typed access to the views of the activity_special_edit layout, whose root is a
 * LinearLayout. Both inflate overloads build the layout and hand its root to bind, which can also
 * be called alone on an existing tree. bind looks up ten child views by id. It returns a binding
 * only if all are found, or else it throws naming the first id that was not found.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.FieldInputView;

public final class ActivitySpecialEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FieldInputView fieldDate;

  @NonNull
  public final FieldInputView fieldNote;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llTypeFields;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every lookup has returned
   * a view; that is what keeps every field non-null.
   */
  private ActivitySpecialEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull TextView btnSave, @NonNull FieldInputView fieldDate, @NonNull FieldInputView fieldNote,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull LinearLayout llTypeFields,
      @NonNull ScrollView scrollContent, @NonNull FrameLayout topBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnSave = btnSave;
    this.fieldDate = fieldDate;
    this.fieldNote = fieldNote;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llTypeFields = llTypeFields;
    this.scrollContent = scrollContent;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the layout's own root rather than the parent;
    // the parent is still passed so the inflater can give that root matching layout params.
    View root = inflater.inflate(R.layout.activity_special_edit, parent, false);
    // Because attaching is done by hand, attachToParent true needs a non-null parent, and the view
    // joins the parent before bind checks any id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id holding the one lookup that came
    // back null; for example, with field_note absent the first three lookups pass and id ends as
    // R.id.field_note.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.field_date;
      FieldInputView fieldDate = ViewBindings.findChildViewById(rootView, id);
      if (fieldDate == null) {
        break missingId;
      }

      id = R.id.field_note;
      FieldInputView fieldNote = ViewBindings.findChildViewById(rootView, id);
      if (fieldNote == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_type_fields;
      LinearLayout llTypeFields = ViewBindings.findChildViewById(rootView, id);
      if (llTypeFields == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten views exist; rootView itself must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivitySpecialEditBinding((LinearLayout) rootView, bottomBar, btnSave,
          fieldDate, fieldNote, ivBack, ivDelete, llTypeFields, scrollContent, topBar, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
