/*
 * Wraps the views of the field-input layout in typed, non-null fields so callers skip repeated id
 * lookups. Its inflate puts the layout's views straight into a caller-supplied parent and binds
 * that parent, so the parent becomes the root that getRoot returns. bind is the single place that
 * resolves the four child views, and the private constructor only stores what bind found.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;

public final class ViewFieldInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etField;

  @NonNull
  public final FrameLayout flFieldBox;

  @NonNull
  public final ImageView ivFieldArrow;

  @NonNull
  public final TextView tvFieldLabel;

  private ViewFieldInputBinding(@NonNull View rootView, @NonNull EditText etField,
      @NonNull FrameLayout flFieldBox, @NonNull ImageView ivFieldArrow,
      @NonNull TextView tvFieldLabel) {
    this.rootView = rootView;
    this.etField = etField;
    this.flFieldBox = flFieldBox;
    this.ivFieldArrow = ivFieldArrow;
    this.tvFieldLabel = tvFieldLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFieldInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this fails early with a named message
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the lookups in bind search
    // parent itself.
    inflater.inflate(R.layout.view_field_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFieldInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view breaks out with id still holding its
    // value. For example, if et_field is found but fl_field_box is not, the message names
    // fl_field_box.
    missingId: {
      id = R.id.et_field;
      EditText etField = ViewBindings.findChildViewById(rootView, id);
      if (etField == null) {
        break missingId;
      }

      id = R.id.fl_field_box;
      FrameLayout flFieldBox = ViewBindings.findChildViewById(rootView, id);
      if (flFieldBox == null) {
        break missingId;
      }

      id = R.id.iv_field_arrow;
      ImageView ivFieldArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFieldArrow == null) {
        break missingId;
      }

      id = R.id.tv_field_label;
      TextView tvFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldLabel == null) {
        break missingId;
      }

      return new ViewFieldInputBinding(rootView, etField, flFieldBox, ivFieldArrow, tvFieldLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
