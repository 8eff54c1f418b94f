/*
 * Wraps the inflated album detail layout and keeps typed, non-null references to its views, so a
 * screen can reach them without repeated id lookups. Both inflate variants load the layout and
 * pass the root to bind. Bind resolves each child by id, wraps the empty-state and banner includes
 * in their own bindings, and builds the instance through the private constructor. The fields never
 * change after that, and getRoot returns the LinearLayout the screen should display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;

public final class ActivityAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDeleteAlbum;

  @NonNull
  public final TextView btnPickExisting;

  @NonNull
  public final TextView btnUploadToAlbum;

  @NonNull
  public final ImageView ivBack;

  /**
   * This holds the binding of an included layout rather than a bare view, so the empty-state views
   * are reached through it.
   */
  @NonNull
  public final ViewContentEmptyBinding llEmpty;

  @NonNull
  public final RecyclerView rvAlbumPhotos;

  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityAlbumDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDeleteAlbum, @NonNull TextView btnPickExisting,
      @NonNull TextView btnUploadToAlbum, @NonNull ImageView ivBack,
      @NonNull ViewContentEmptyBinding llEmpty, @NonNull RecyclerView rvAlbumPhotos,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull FrameLayout topBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDeleteAlbum = btnDeleteAlbum;
    this.btnPickExisting = btnPickExisting;
    this.btnUploadToAlbum = btnUploadToAlbum;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.rvAlbumPhotos = rvAlbumPhotos;
    this.tabPromoCard = tabPromoCard;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so a given parent only supplies
    // layout params. The add below then attaches it exactly once. When attachToParent is true the
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported by name.
    int id;
    // Each failed lookup breaks straight to the error path below. Because id always holds the id
    // tried last, it names the missing view. Lookups run in a fixed order: if btn_pick_existing
    // and tv_title are both absent, btn_pick_existing is reported.
    missingId: {
      id = R.id.btn_delete_album;
      TextView btnDeleteAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAlbum == null) {
        break missingId;
      }

      id = R.id.btn_pick_existing;
      TextView btnPickExisting = ViewBindings.findChildViewById(rootView, id);
      if (btnPickExisting == null) {
        break missingId;
      }

      id = R.id.btn_upload_to_album;
      TextView btnUploadToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadToAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // The include is bound here, so a view missing inside the empty-state layout fails in that
      // binding's own bind before rv_album_photos and later ids are checked.
      ViewContentEmptyBinding binding_llEmpty = ViewContentEmptyBinding.bind(llEmpty);

      id = R.id.rv_album_photos;
      RecyclerView rvAlbumPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumPhotos == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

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

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityAlbumDetailBinding((LinearLayout) rootView, btnDeleteAlbum, btnPickExisting,
          btnUploadToAlbum, ivBack, binding_llEmpty, rvAlbumPhotos, binding_tabPromoCard, topBar,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
