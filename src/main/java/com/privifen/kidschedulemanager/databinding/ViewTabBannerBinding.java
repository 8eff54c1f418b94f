/*
 * Binds the tab banner: a FrameLayout root holding a promo image, a scrim view, and a text
 * container with a title and subtitle. inflate creates the tree and attaches it only if asked,
 * then bind resolves the five children by id in field order. bind stops at the first absent child
 * and reports it. tabBannerRoot and getRoot refer to the same FrameLayout.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;

public final class ViewTabBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPromoImage;

  @NonNull
  public final LinearLayout promoTextContainer;

  @NonNull
  public final FrameLayout tabBannerRoot;

  @NonNull
  public final TextView tvPromoSubtitle;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * Declared as a plain View, so bind accepts any view class that carries v_promo_scrim.
   */
  @NonNull
  public final View vPromoScrim;

  private ViewTabBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPromoImage,
      @NonNull LinearLayout promoTextContainer, @NonNull FrameLayout tabBannerRoot,
      @NonNull TextView tvPromoSubtitle, @NonNull TextView tvPromoTitle,
      @NonNull View vPromoScrim) {
    this.rootView = rootView;
    this.ivPromoImage = ivPromoImage;
    this.promoTextContainer = promoTextContainer;
    this.tabBannerRoot = tabBannerRoot;
    this.tvPromoSubtitle = tvPromoSubtitle;
    this.tvPromoTitle = tvPromoTitle;
    this.vPromoScrim = vPromoScrim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes have no parent to build params
    // from until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false, so the params come from it while attaching stays
    // under the flag.
    View root = inflater.inflate(R.layout.view_tab_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabBannerBinding bind(@NonNull View rootView) {
    int id;
    // If promo_text_container is missing, id already holds its value when the break runs. The
    // exception reports that id, and the later views are never searched.
    missingId: {
      id = R.id.iv_promo_image;
      ImageView ivPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoImage == null) {
        break missingId;
      }

      id = R.id.promo_text_container;
      LinearLayout promoTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoTextContainer == null) {
        break missingId;
      }

      // This cast sits between the lookups in field order. It throws ClassCastException before the
      // remaining ids are checked if the root is not a FrameLayout.
      FrameLayout tabBannerRoot = (FrameLayout) rootView;

      id = R.id.tv_promo_subtitle;
      TextView tvPromoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      id = R.id.v_promo_scrim;
      View vPromoScrim = ViewBindings.findChildViewById(rootView, id);
      if (vPromoScrim == null) {
        break missingId;
      }

      return new ViewTabBannerBinding((FrameLayout) rootView, ivPromoImage, promoTextContainer,
          tabBannerRoot, tvPromoSubtitle, tvPromoTitle, vPromoScrim);
    }
    // getResourceName yields the package:type/name form, so the message shows a resource name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
