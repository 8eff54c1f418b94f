/*
 * Binds a card layout whose MaterialCardView root holds one accent ImageView. inflate creates the
 * view tree with or without a parent and delegates to bind, which looks up the image by id and
 * casts the root. pageAccentCard and getRoot give the same card object.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.privifen.kidschedulemanager.R;

public final class ViewPageAccentIllustrationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivPageAccent;

  @NonNull
  public final MaterialCardView pageAccentCard;

  private ViewPageAccentIllustrationBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivPageAccent, @NonNull MaterialCardView pageAccentCard) {
    this.rootView = rootView;
    this.ivPageAccent = ivPageAccent;
    this.pageAccentCard = pageAccentCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageAccentIllustrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageAccentIllustrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it only when
    // attachToParent is true, which the next lines handle.
    View root = inflater.inflate(R.layout.view_page_accent_illustration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageAccentIllustrationBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so a missing iv_page_accent is the only way to reach the exception
    // below.
    missingId: {
      id = R.id.iv_page_accent;
      ImageView ivPageAccent = ViewBindings.findChildViewById(rootView, id);
      if (ivPageAccent == null) {
        break missingId;
      }

      // The card needs no lookup because it is the root. A root of any other type fails this cast
      // with ClassCastException.
      MaterialCardView pageAccentCard = (MaterialCardView) rootView;

      return new ViewPageAccentIllustrationBinding((MaterialCardView) rootView, ivPageAccent,
          pageAccentCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
