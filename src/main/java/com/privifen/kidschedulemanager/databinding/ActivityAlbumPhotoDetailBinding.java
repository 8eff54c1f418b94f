/*
 * Holds typed references to the album photo detail views: the preview image, the caption editor,
 * the photo time text and the add, delete and save-caption buttons. Inflate loads the layout
 * without attaching it, optionally adds it to the given parent, and calls bind. Bind then either
 * returns a complete instance or throws, naming the first id it could not find. The binding keeps
 * no other state, and every field is final.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;

public final class ActivityAlbumPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddToAlbum;

  @NonNull
  public final TextView btnDeletePhoto;

  @NonNull
  public final TextView btnSaveCaption;

  @NonNull
  public final EditText etCaption;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhotoPreview;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvPhotoTime;

  private ActivityAlbumPhotoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddToAlbum, @NonNull TextView btnDeletePhoto,
      @NonNull TextView btnSaveCaption, @NonNull EditText etCaption, @NonNull ImageView ivBack,
      @NonNull ImageView ivPhotoPreview, @NonNull FrameLayout topBar,
      @NonNull TextView tvPhotoTime) {
    this.rootView = rootView;
    this.btnAddToAlbum = btnAddToAlbum;
    this.btnDeletePhoto = btnDeletePhoto;
    this.btnSaveCaption = btnSaveCaption;
    this.etCaption = etCaption;
    this.ivBack = ivBack;
    this.ivPhotoPreview = ivPhotoPreview;
    this.topBar = topBar;
    this.tvPhotoTime = tvPhotoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params. The caller decides where to
    // place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so the root is added at most once. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_album_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumPhotoDetailBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported by name.
    int id;
    // One id variable is shared by all lookups, so after a break it still holds the id that
    // failed. The error path below depends on that.
    missingId: {
      id = R.id.btn_add_to_album;
      TextView btnAddToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToAlbum == null) {
        break missingId;
      }

      id = R.id.btn_delete_photo;
      TextView btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.btn_save_caption;
      TextView btnSaveCaption = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCaption == null) {
        break missingId;
      }

      id = R.id.et_caption;
      // findChildViewById is generic, so the view type comes from this assignment. If et_caption
      // is declared on something other than an EditText, the implicit cast throws
      // ClassCastException, not the missing-view error.
      EditText etCaption = ViewBindings.findChildViewById(rootView, id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo_preview;
      ImageView ivPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPreview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_photo_time;
      TextView tvPhotoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTime == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout. getRoot returns that
      // same view.
      return new ActivityAlbumPhotoDetailBinding((LinearLayout) rootView, btnAddToAlbum,
          btnDeletePhoto, btnSaveCaption, etCaption, ivBack, ivPhotoPreview, topBar, tvPhotoTime);
    }
    // The resolved name looks like package:id/name, which identifies the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
