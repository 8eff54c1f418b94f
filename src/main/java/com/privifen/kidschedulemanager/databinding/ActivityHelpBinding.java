/*
 * Binds the activity_help layout to eight child views held in final public fields, plus its
 * LinearLayout root. The inflate methods build the view tree and pass it to bind. bind looks up
 * header_faq, header_start, iv_back, ll_group_faq, ll_group_start, scroll_content, top_bar and
 * tv_title in that order, and stops at the first one missing with a NullPointerException that
 * names it. A returned instance therefore always has all eight fields set.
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
import com.privifen.kidschedulemanager.ui.widget.SectionHeaderView;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionHeaderView headerFaq;

  @NonNull
  public final SectionHeaderView headerStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llGroupFaq;

  @NonNull
  public final LinearLayout llGroupStart;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only be built by bind after all of its lookups have succeeded.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull SectionHeaderView headerFaq, @NonNull SectionHeaderView headerStart,
      @NonNull ImageView ivBack, @NonNull LinearLayout llGroupFaq,
      @NonNull LinearLayout llGroupStart, @NonNull ScrollView scrollContent,
      @NonNull FrameLayout topBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerFaq = headerFaq;
    this.headerStart = headerStart;
    this.ivBack = ivBack;
    this.llGroupFaq = llGroupFaq;
    this.llGroupStart = llGroupStart;
    this.scrollContent = scrollContent;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to LinearLayout for callers that need
    // it.
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attaching to the explicit addView below, while
    // parent still supplies layout parameters. attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error code after it,
    // while success returns from within.
    missingId: {
      id = R.id.header_faq;
      // SectionHeaderView is the app's own widget; a view with this id of another class fails with
      // a ClassCastException at this assignment.
      SectionHeaderView headerFaq = ViewBindings.findChildViewById(rootView, id);
      if (headerFaq == null) {
        break missingId;
      }

      id = R.id.header_start;
      SectionHeaderView headerStart = ViewBindings.findChildViewById(rootView, id);
      if (headerStart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_group_faq;
      LinearLayout llGroupFaq = ViewBindings.findChildViewById(rootView, id);
      if (llGroupFaq == null) {
        break missingId;
      }

      id = R.id.ll_group_start;
      LinearLayout llGroupStart = ViewBindings.findChildViewById(rootView, id);
      if (llGroupStart == null) {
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

      // The cast of rootView happens after every lookup, so a non-LinearLayout root surfaces only
      // when all eight children exist.
      return new ActivityHelpBinding((LinearLayout) rootView, headerFaq, headerStart, ivBack,
          llGroupFaq, llGroupStart, scrollContent, topBar, tvTitle);
    }
    // Uses the id held when the block was left, so the message names the first view in lookup
    // order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
