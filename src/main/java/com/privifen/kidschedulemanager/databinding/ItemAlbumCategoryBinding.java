/*
 * Binds a small item layout with a LinearLayout root and three child views. Both inflate methods
 * create the layout and pass it to bind. bind looks up each id in order and builds the object only
 * when all three are found; otherwise it throws a NullPointerException naming the first missing
 * id.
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
 * All fields are final and set once by the private constructor, which only bind calls after every
 * lookup has succeeded.
 */
public final class ItemAlbumCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCovers;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ItemAlbumCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCovers,
      @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCovers = llCovers;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so LayoutParams come from parent while the
    // returned root stays the item view. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break exits to the error code with id holding the failed lookup. Example: if ll_covers
    // exists but tv_count does not, the message names tv_count and tv_title is never checked.
    missingId: {
      id = R.id.ll_covers;
      LinearLayout llCovers = ViewBindings.findChildViewById(rootView, id);
      if (llCovers == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAlbumCategoryBinding((LinearLayout) rootView, llCovers, tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
