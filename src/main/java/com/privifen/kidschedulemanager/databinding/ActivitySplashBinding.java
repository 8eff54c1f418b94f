/*
 * Gives typed access to the five views of the activity_splash layout, whose root is a FrameLayout.
 * inflate builds the layout and passes its root to bind. bind finds each view by id and returns a
 * binding only when all are present, and otherwise throws naming the first id it failed to find.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSplashWelcome;

  @NonNull
  public final LinearLayout splashSloganContainer;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSplashSlogan;

  @NonNull
  public final TextView tvSplashTagline;

  /**
   * Private; bind alone calls it, once all five lookups succeed, so every field is non-null.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplashWelcome,
      @NonNull LinearLayout splashSloganContainer, @NonNull TextView tvSkip,
      @NonNull TextView tvSplashSlogan, @NonNull TextView tvSplashTagline) {
    this.rootView = rootView;
    this.ivSplashWelcome = ivSplashWelcome;
    this.splashSloganContainer = splashSloganContainer;
    this.tvSkip = tvSkip;
    this.tvSplashSlogan = tvSplashSlogan;
    this.tvSplashTagline = tvSplashTagline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root; a non-null parent only lends it
    // layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Needs a non-null parent when attachToParent is true; the view is added before bind checks
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that after a break it names the failed lookup; with only
    // tv_skip absent, the first two lookups pass and id ends as R.id.tv_skip.
    missingId: {
      id = R.id.iv_splash_welcome;
      ImageView ivSplashWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashWelcome == null) {
        break missingId;
      }

      id = R.id.splash_slogan_container;
      LinearLayout splashSloganContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashSloganContainer == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_splash_slogan;
      TextView tvSplashSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashSlogan == null) {
        break missingId;
      }

      id = R.id.tv_splash_tagline;
      TextView tvSplashTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashTagline == null) {
        break missingId;
      }

      // The given root must be a FrameLayout for this cast to succeed.
      return new ActivitySplashBinding((FrameLayout) rootView, ivSplashWelcome,
          splashSloganContainer, tvSkip, tvSplashSlogan, tvSplashTagline);
    }
    // getResourceName turns the number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
