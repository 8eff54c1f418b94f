/*
 * Ties the activity_milestone_library layout to typed fields for each of its seven required child
 * views. inflate builds the view tree from that layout and hands the root to bind. bind looks up
 * each child by ID and packs them, with the root, into one object whose fields never change. A
 * caller can either inflate a fresh tree or bind a tree that already exists. Either way, if a
 * child is absent, bind throws a NullPointerException naming it rather than returning a partly
 * filled object.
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
import com.privifen.kidschedulemanager.ui.widget.SegmentedControlView;

/**
 * The constructor is private and only bind calls it, so every public field below is assigned once
 * and is non-null for the life of the binding.
 */
public final class ActivityMilestoneLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final SegmentedControlView segmentTab;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private ActivityMilestoneLibraryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContent, @NonNull ScrollView scrollContent,
      @NonNull SegmentedControlView segmentTab, @NonNull FrameLayout topBar,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.scrollContent = scrollContent;
    this.segmentTab = segmentTab;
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
  public static ActivityMilestoneLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMilestoneLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done below with addView. The parent is
    // still passed so the root's layout parameters can be built from it.
    View root = inflater.inflate(R.layout.activity_milestone_library, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMilestoneLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID into id before searching. So when a search returns null and
    // breaks out of this block, id still holds the ID of the view that was absent.
    missingId: {
      id = R.id.iv_back;
      // The result type comes from the variable it is assigned to. If a view with this ID exists
      // but is not an ImageView, a ClassCastException is thrown here instead of the missing-view
      // error.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.segment_tab;
      SegmentedControlView segmentTab = ViewBindings.findChildViewById(rootView, id);
      if (segmentTab == null) {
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

      // This line is reached only when all seven lookups succeed. The cast requires the root of
      // the bound tree to be a FrameLayout.
      return new ActivityMilestoneLibraryBinding((FrameLayout) rootView, ivBack, llContent,
          scrollContent, segmentTab, topBar, tvEmpty, tvTitle);
    }
    // Checks run in a fixed order, so only the first gap is reported. For example, if ll_content
    // and tv_empty are both absent, id is still R.id.ll_content and the message ends in
    // id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
