/*
 * Binds the activity_main layout to six child views and its LinearLayout root. Both inflate
 * methods pass the inflated tree to bind. bind looks up bottom_nav_bar, bottom_nav_row and
 * fragment_container, then tab_growth, tab_home and tab_record, and throws a NullPointerException
 * naming the first id not found. Besides rootView, the root is also exposed through the public
 * field root.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.BottomNavTabView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomNavBar;

  @NonNull
  public final LinearLayout bottomNavRow;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BottomNavTabView tabGrowth;

  @NonNull
  public final BottomNavTabView tabHome;

  @NonNull
  public final BottomNavTabView tabRecord;

  /**
   * Private; bind passes rootView twice, once as rootView and once as root.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomNavBar,
      @NonNull LinearLayout bottomNavRow, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout root, @NonNull BottomNavTabView tabGrowth,
      @NonNull BottomNavTabView tabHome, @NonNull BottomNavTabView tabRecord) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.bottomNavRow = bottomNavRow;
    this.fragmentContainer = fragmentContainer;
    this.root = root;
    this.tabGrowth = tabGrowth;
    this.tabHome = tabHome;
    this.tabRecord = tabRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A break from any failed lookup leaves this block for the error code after it; success
    // returns from inside the block.
    missingId: {
      id = R.id.bottom_nav_bar;
      LinearLayout bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.bottom_nav_row;
      LinearLayout bottomNavRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavRow == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This cast runs after the first three lookups and before the tab lookups. A root that is
      // not a LinearLayout therefore throws a ClassCastException here once fragment_container is
      // found, even if a tab view is missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tab_growth;
      // BottomNavTabView is the app's own widget; a view with this id of another class fails with
      // a ClassCastException at this assignment.
      BottomNavTabView tabGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tabGrowth == null) {
        break missingId;
      }

      id = R.id.tab_home;
      BottomNavTabView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_record;
      BottomNavTabView tabRecord = ViewBindings.findChildViewById(rootView, id);
      if (tabRecord == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, bottomNavBar, bottomNavRow,
          fragmentContainer, root, tabGrowth, tabHome, tabRecord);
    }
    // Names the first missing view by its resource entry, looked up from the id of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
