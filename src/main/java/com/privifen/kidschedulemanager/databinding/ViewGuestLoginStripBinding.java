package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;

/**
 * Binds the guest-login strip, whose LinearLayout root holds a message text and a login button.
 * inflate builds the layout, adds it to a parent only if asked, then passes the root to bind. bind
 * finds the two text views by id and throws, naming the first one that is absent. The root is
 * exposed twice, through getRoot and through guestLoginStripRoot, and both reference the same
 * object.
 */
public final class ViewGuestLoginStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGuestLogin;

  @NonNull
  public final LinearLayout guestLoginStripRoot;

  @NonNull
  public final TextView tvGuestLoginMessage;

  private ViewGuestLoginStripBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGuestLogin, @NonNull LinearLayout guestLoginStripRoot,
      @NonNull TextView tvGuestLoginMessage) {
    this.rootView = rootView;
    this.btnGuestLogin = btnGuestLogin;
    this.guestLoginStripRoot = guestLoginStripRoot;
    this.tvGuestLoginMessage = tvGuestLoginMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuestLoginStripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not added to any hierarchy, so the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuestLoginStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent.
    // Whether the view is added stays under the flag below.
    View root = inflater.inflate(R.layout.view_guest_login_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuestLoginStripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_guest_login;
      TextView btnGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestLogin == null) {
        break missingId;
      }

      // The root is the strip's own container, so no lookup is needed. The cast throws
      // ClassCastException if bind is given a root that is not a LinearLayout.
      LinearLayout guestLoginStripRoot = (LinearLayout) rootView;

      id = R.id.tv_guest_login_message;
      TextView tvGuestLoginMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestLoginMessage == null) {
        break missingId;
      }

      return new ViewGuestLoginStripBinding((LinearLayout) rootView, btnGuestLogin,
          guestLoginStripRoot, tvGuestLoginMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
