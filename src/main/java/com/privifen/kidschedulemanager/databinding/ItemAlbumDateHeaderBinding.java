/*
 * Binds the date header item, two TextViews under a LinearLayout root, through the same
 * inflate-then-bind path, throwing a NullPointerException that names the first id not found.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;

/**
 * Fields are final and set once by the private constructor, reachable only from bind.
 */
public final class ItemAlbumDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateCount;

  @NonNull
  public final TextView tvDateTitle;

  private ItemAlbumDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateCount,
      @NonNull TextView tvDateTitle) {
    this.rootView = rootView;
    this.tvDateCount = tvDateCount;
    this.tvDateTitle = tvDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflated view, not parent, is what gets bound; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumDateHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path below can name whichever view was
    // missing.
    int id;
    // A break skips the return. Example: with tv_date_count absent, id stays R.id.tv_date_count
    // and tv_date_title is never looked up.
    missingId: {
      id = R.id.tv_date_count;
      TextView tvDateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCount == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      return new ItemAlbumDateHeaderBinding((LinearLayout) rootView, tvDateCount, tvDateTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
