/*
 * Binds the baby profile editing screen: a scrollable area under a top bar, with nickname, birth,
 * height and weight input fields, a gender segmented control, an avatar image with a hint, birth
 * info text, and a save button in a bottom bar. Inflate creates the layout and passes its root to
 * bind. Bind locates fourteen required children in a fixed order and passes them to the private
 * constructor. Setting up the app's own widgets is left to the caller, since binding only finds
 * them and stores them in final fields.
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
import com.privifen.kidschedulemanager.ui.widget.FieldInputView;
import com.privifen.kidschedulemanager.ui.widget.SegmentedControlView;

public final class ActivityBabyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnSave;

  /**
   * FieldInputView is an app widget, and this binding only stores the reference. Its content is
   * read and written through the widget itself.
   */
  @NonNull
  public final FieldInputView fieldBirth;

  @NonNull
  public final FieldInputView fieldHeight;

  @NonNull
  public final FieldInputView fieldNickname;

  @NonNull
  public final FieldInputView fieldWeight;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final SegmentedControlView segmentGender;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvAvatarHint;

  @NonNull
  public final TextView tvBirthInfo;

  @NonNull
  public final TextView tvTitle;

  private ActivityBabyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnSave,
      @NonNull FieldInputView fieldBirth, @NonNull FieldInputView fieldHeight,
      @NonNull FieldInputView fieldNickname, @NonNull FieldInputView fieldWeight,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ScrollView scrollContent,
      @NonNull SegmentedControlView segmentGender, @NonNull FrameLayout topBar,
      @NonNull TextView tvAvatarHint, @NonNull TextView tvBirthInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnSave = btnSave;
    this.fieldBirth = fieldBirth;
    this.fieldHeight = fieldHeight;
    this.fieldNickname = fieldNickname;
    this.fieldWeight = fieldWeight;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.scrollContent = scrollContent;
    this.segmentGender = segmentGender;
    this.topBar = topBar;
    this.tvAvatarHint = tvAvatarHint;
    this.tvBirthInfo = tvBirthInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which is the usual form when the root
    // becomes a whole screen's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root, so a parent contributes only layout
    // params. The explicit add below must not run with a null parent.
    View root = inflater.inflate(R.layout.activity_baby_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyProfileBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported by name.
    int id;
    // The labeled block gives every lookup one shared failure exit, and id carries the failing
    // value there. With both field_height and tv_title missing, field_height is reported because
    // it is checked first.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.field_birth;
      // The custom widget type is taken from this assignment. The layout must declare field_birth
      // with FieldInputView or a subclass, or the implicit cast throws ClassCastException.
      FieldInputView fieldBirth = ViewBindings.findChildViewById(rootView, id);
      if (fieldBirth == null) {
        break missingId;
      }

      id = R.id.field_height;
      FieldInputView fieldHeight = ViewBindings.findChildViewById(rootView, id);
      if (fieldHeight == null) {
        break missingId;
      }

      id = R.id.field_nickname;
      FieldInputView fieldNickname = ViewBindings.findChildViewById(rootView, id);
      if (fieldNickname == null) {
        break missingId;
      }

      id = R.id.field_weight;
      FieldInputView fieldWeight = ViewBindings.findChildViewById(rootView, id);
      if (fieldWeight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.segment_gender;
      // The same rule holds for segment_gender: a view of any other class fails the cast instead
      // of being reported as missing.
      SegmentedControlView segmentGender = ViewBindings.findChildViewById(rootView, id);
      if (segmentGender == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_hint;
      TextView tvAvatarHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarHint == null) {
        break missingId;
      }

      id = R.id.tv_birth_info;
      TextView tvBirthInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two same-typed ones,
      // such as fieldHeight and fieldWeight, would still compile but would store each view in the
      // wrong field.
      return new ActivityBabyProfileBinding((LinearLayout) rootView, bottomBar, btnSave,
          fieldBirth, fieldHeight, fieldNickname, fieldWeight, ivAvatar, ivBack, scrollContent,
          segmentGender, topBar, tvAvatarHint, tvBirthInfo, tvTitle);
    }
    // The message gives the missing view's full resource name, resolved from the id on which the
    // lookup sequence stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
