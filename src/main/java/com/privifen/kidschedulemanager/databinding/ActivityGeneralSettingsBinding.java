/*
 * Binds the activity_general_settings layout: it either inflates the layout or takes an inflated
 * tree, looks up seven child views, and keeps them in final public fields beside the LinearLayout
 * root. Both inflate methods end in bind. bind checks the ids in a fixed order, from group_about
 * through tv_title, and throws a NullPointerException that names the first one not found. Only a
 * complete set of views reaches the private constructor.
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
import com.privifen.kidschedulemanager.ui.widget.SettingGroupView;

public final class ActivityGeneralSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingGroupView groupAbout;

  @NonNull
  public final SettingGroupView groupAppearance;

  @NonNull
  public final SettingGroupView groupDefault;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private ActivityGeneralSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingGroupView groupAbout, @NonNull SettingGroupView groupAppearance,
      @NonNull SettingGroupView groupDefault, @NonNull ImageView ivBack,
      @NonNull ScrollView scrollContent, @NonNull FrameLayout topBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupAbout = groupAbout;
    this.groupAppearance = groupAppearance;
    this.groupDefault = groupDefault;
    this.ivBack = ivBack;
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
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to a container or activity
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout parameters; the attaching is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralSettingsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A break from anywhere in this block jumps to the error code after it; a successful run
    // returns from inside the block and never gets there.
    missingId: {
      id = R.id.group_about;
      // A view with this id that is not a SettingGroupView fails with a ClassCastException on this
      // assignment, not with the missing-view error.
      SettingGroupView groupAbout = ViewBindings.findChildViewById(rootView, id);
      if (groupAbout == null) {
        break missingId;
      }

      id = R.id.group_appearance;
      SettingGroupView groupAppearance = ViewBindings.findChildViewById(rootView, id);
      if (groupAppearance == null) {
        break missingId;
      }

      id = R.id.group_default;
      SettingGroupView groupDefault = ViewBindings.findChildViewById(rootView, id);
      if (groupDefault == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // The root is cast only after all seven lookups, so a wrong root type is reported only when
      // every child exists.
      return new ActivityGeneralSettingsBinding((LinearLayout) rootView, groupAbout, groupAppearance,
          groupDefault, ivBack, scrollContent, topBar, tvTitle);
    }
    // Resolves the id of the failed lookup to its resource entry name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
