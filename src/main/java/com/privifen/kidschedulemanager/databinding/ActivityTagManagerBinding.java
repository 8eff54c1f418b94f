/*
 * Gives typed access to the six views of the activity_tag_manager layout, whose root is a
 * LinearLayout; one of them is an EditText. Both inflate overloads build the layout and hand its
 * root to bind. bind returns a binding only when every id is found, and otherwise throws naming
 * the first absent one.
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

public final class ActivityTagManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddTag;

  @NonNull
  public final EditText etNewTag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTagsCard;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTagsEmpty;

  /**
   * Private, so instances come only from bind, after all six lookups have found a view.
   */
  private ActivityTagManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddTag,
      @NonNull EditText etNewTag, @NonNull ImageView ivBack, @NonNull LinearLayout llTagsCard,
      @NonNull FrameLayout topBar, @NonNull TextView tvTagsEmpty) {
    this.rootView = rootView;
    this.btnAddTag = btnAddTag;
    this.etNewTag = etNewTag;
    this.ivBack = ivBack;
    this.llTagsCard = llTagsCard;
    this.topBar = topBar;
    this.tvTagsEmpty = tvTagsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are left unapplied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout's root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_tag_manager, parent, false);
    // With attachToParent true, parent must not be null; the view enters the parent before bind
    // checks it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break leaves id at the lookup that failed; if
    // et_new_tag is absent, btn_add_tag passes and id stops at R.id.et_new_tag.
    missingId: {
      id = R.id.btn_add_tag;
      TextView btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.et_new_tag;
      EditText etNewTag = ViewBindings.findChildViewById(rootView, id);
      if (etNewTag == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_tags_card;
      LinearLayout llTagsCard = ViewBindings.findChildViewById(rootView, id);
      if (llTagsCard == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_tags_empty;
      TextView tvTagsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsEmpty == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityTagManagerBinding((LinearLayout) rootView, btnAddTag, etNewTag, ivBack,
          llTagsCard, topBar, tvTagsEmpty);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
