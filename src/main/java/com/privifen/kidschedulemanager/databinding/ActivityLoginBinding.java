/*
 * Binds the activity_login layout. It keeps twelve child views in final public fields beside a
 * ConstraintLayout root, so callers reach them without their own lookups. Both inflate methods end
 * in bind, which can also be called on an already inflated tree. bind finds each view by id in a
 * fixed order, from btn_login to tv_user_agreement, and calls the private constructor only when
 * every one is found. A missing view makes it throw a NullPointerException naming the first id
 * that failed, so a returned binding never holds a null field.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.FieldInputView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final FieldInputView fieldCode;

  @NonNull
  public final FieldInputView fieldPhone;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which check every
   * argument first.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextView btnSendCode, @NonNull CheckBox cbPrivacy,
      @NonNull FieldInputView fieldCode, @NonNull FieldInputView fieldPhone,
      @NonNull FrameLayout header, @NonNull ImageView ivBack, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollContainer, @NonNull TextView tvError,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbPrivacy = cbPrivacy;
    this.fieldCode = fieldCode;
    this.fieldPhone = fieldPhone;
    this.header = header;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.tvError = tvError;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, typed as ConstraintLayout, which narrows the View return
    // type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout
    // parameters; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes the layout parameters, and the
    // attaching happens in addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block to the error code after it; the block's
    // own return is the only way to skip that code.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      // The result is cast to CheckBox on assignment, so a view with this id of another class
      // gives a ClassCastException rather than the missing-view error.
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.field_code;
      // FieldInputView is the app's own widget; fieldCode and fieldPhone both need views of that
      // class or a subclass.
      FieldInputView fieldCode = ViewBindings.findChildViewById(rootView, id);
      if (fieldCode == null) {
        break missingId;
      }

      id = R.id.field_phone;
      FieldInputView fieldPhone = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhone == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // rootView is cast only after all twelve lookups succeed, so a root of the wrong type shows
      // up as a ClassCastException only when every child exists.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnSendCode, cbPrivacy,
          fieldCode, fieldPhone, header, ivBack, progressBar, scrollContainer, tvError,
          tvPrivacyPolicy, tvUserAgreement);
    }
    // Converts the failed id into its package:id/entry form from rootView's resources, so the
    // message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind has no path that returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
