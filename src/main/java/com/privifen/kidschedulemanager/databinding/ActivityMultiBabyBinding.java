/*
 * Binds the activity_multi_baby layout to a holder with typed references to eight required child
 * views under a FrameLayout root. Both inflate overloads load the layout and end in bind. bind can
 * also be called directly on a view tree created elsewhere. bind resolves the children one at a
 * time and either builds the holder in one step or throws a NullPointerException for the first ID
 * it cannot find. The holder's fields are final, so they point at the views found during that
 * single pass.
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

/**
 * Only bind creates instances, and it does so only after every lookup has returned a view.
 */
public final class ActivityMultiBabyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBabyList;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private ActivityMultiBabyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnAdd, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBabyList, @NonNull ScrollView scrollContent,
      @NonNull FrameLayout topBar, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAdd = btnAdd;
    this.ivBack = ivBack;
    this.llBabyList = llBabyList;
    this.scrollContent = scrollContent;
    this.topBar = topBar;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attaching, so the caller must place the
    // returned root into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The root is added by hand
    // afterwards, which keeps the value handed to bind the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_multi_baby, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiBabyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id, searches, and leaves this labelled block on the first null. The code
    // after the block therefore knows which lookup failed.
    missingId: {
      id = R.id.bottom_bar;
      // The variable's type fixes the expected class. A view with the matching ID but another
      // class fails with ClassCastException at this assignment.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_baby_list;
      LinearLayout llBabyList = ViewBindings.findChildViewById(rootView, id);
      if (llBabyList == null) {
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

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight lookups have succeeded by this point. The cast demands that the bound tree's
      // root be a FrameLayout.
      return new ActivityMultiBabyBinding((FrameLayout) rootView, bottomBar, btnAdd, ivBack,
          llBabyList, scrollContent, topBar, tvEmpty, tvTitle);
    }
    // The numeric ID is turned into its resource name for the message. For example, a layout
    // lacking ll_baby_list but containing bottom_bar, btn_add and iv_back yields a message ending
    // in id/ll_baby_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
