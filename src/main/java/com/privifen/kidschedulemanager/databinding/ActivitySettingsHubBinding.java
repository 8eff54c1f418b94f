/*
 * Gives typed, non-null references to the id'd views of the activity_settings_hub layout,
 * including two nested binding objects for embedded sub-layouts. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each required view in a fixed order, wraps the
 * two embedded roots in their own binding classes as it goes, and hands everything to the private
 * constructor. If any lookup returns null, bind stops there and throws with the resource name of
 * that id. So a binding exists only when every view was found.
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
import com.privifen.kidschedulemanager.ui.widget.SectionHeaderView;

public final class ActivitySettingsHubBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind casts its argument to LinearLayout,
   * so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and assigned once by the constructor from views bind has already
   * checked, so none of them is null on a returned binding.
   */
  @NonNull
  public final SectionHeaderView headerBaby;

  @NonNull
  public final SectionHeaderView headerHelp;

  @NonNull
  public final SectionHeaderView headerOther;

  @NonNull
  public final SectionHeaderView headerTool;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llAccountActionRow;

  @NonNull
  public final LinearLayout llBabyGroup;

  @NonNull
  public final LinearLayout llHelpGroup;

  @NonNull
  public final TextView llLogout;

  @NonNull
  public final LinearLayout llMetricDevScore;

  @NonNull
  public final LinearLayout llMetricPlayTime;

  @NonNull
  public final LinearLayout llOtherGroup;

  @NonNull
  public final LinearLayout llToolGroup;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Holds a binding object rather than a view: it is built by that class's bind from the view
   * found under page_accent_illustration, and the sub-layout's children are reached through it.
   */
  @NonNull
  public final ViewPageAccentIllustrationBinding pageAccentIllustration;

  /**
   * Also a nested binding, built from the view found under tab_promo_card in the same way.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvBabySummaryLine;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvLatestDevScore;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final TextView tvPhotoTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPlayMinutes;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Private so that only bind creates instances, after every lookup has passed; it stores the
   * arguments with no checks of its own.
   */
  private ActivitySettingsHubBinding(@NonNull LinearLayout rootView,
      @NonNull SectionHeaderView headerBaby, @NonNull SectionHeaderView headerHelp,
      @NonNull SectionHeaderView headerOther, @NonNull SectionHeaderView headerTool,
      @NonNull ImageView ivBack, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llAccountActionRow, @NonNull LinearLayout llBabyGroup,
      @NonNull LinearLayout llHelpGroup, @NonNull TextView llLogout,
      @NonNull LinearLayout llMetricDevScore, @NonNull LinearLayout llMetricPlayTime,
      @NonNull LinearLayout llOtherGroup, @NonNull LinearLayout llToolGroup,
      @NonNull LinearLayout llUserInfo,
      @NonNull ViewPageAccentIllustrationBinding pageAccentIllustration,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull FrameLayout topBar,
      @NonNull TextView tvBabySummaryLine, @NonNull TextView tvIcp,
      @NonNull TextView tvLatestDevScore, @NonNull TextView tvLoginHint,
      @NonNull TextView tvPhotoTotal, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPlayMinutes, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.headerBaby = headerBaby;
    this.headerHelp = headerHelp;
    this.headerOther = headerOther;
    this.headerTool = headerTool;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.llAccountActionRow = llAccountActionRow;
    this.llBabyGroup = llBabyGroup;
    this.llHelpGroup = llHelpGroup;
    this.llLogout = llLogout;
    this.llMetricDevScore = llMetricDevScore;
    this.llMetricPlayTime = llMetricPlayTime;
    this.llOtherGroup = llOtherGroup;
    this.llToolGroup = llToolGroup;
    this.llUserInfo = llUserInfo;
    this.pageAccentIllustration = pageAccentIllustration;
    this.tabPromoCard = tabPromoCard;
    this.topBar = topBar;
    this.tvBabySummaryLine = tvBabySummaryLine;
    this.tvIcp = tvIcp;
    this.tvLatestDevScore = tvLatestDevScore;
    this.tvLoginHint = tvLoginHint;
    this.tvPhotoTotal = tvPhotoTotal;
    this.tvTitle = tvTitle;
    this.tvTotalPlayMinutes = tvTotalPlayMinutes;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, or that inflate created.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout_* attributes on the root element have no
    // container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for building layout params, with attach off; adding
    // to parent happens by hand below when requested.
    View root = inflater.inflate(R.layout.activity_settings_hub, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here, before
      // any view lookup.
      parent.addView(root);
    }
    // The attach has already happened by the time bind runs, so a missing view leaves the root
    // inside parent while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsHubBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // id is updated before each lookup so that, after a break, it holds the failing id. For
    // example, if the four section headers exist but iv_back does not, the fifth check breaks with
    // id equal to R.id.iv_back. Later ids are never checked, so only the first missing one is
    // reported.
    missingId: {
      id = R.id.header_baby;
      // findChildViewById searches below rootView and returns null when no view has this id. The
      // unchecked assignment to SectionHeaderView would throw ClassCastException if a different
      // view class carried the id.
      SectionHeaderView headerBaby = ViewBindings.findChildViewById(rootView, id);
      if (headerBaby == null) {
        break missingId;
      }

      id = R.id.header_help;
      SectionHeaderView headerHelp = ViewBindings.findChildViewById(rootView, id);
      if (headerHelp == null) {
        break missingId;
      }

      id = R.id.header_other;
      SectionHeaderView headerOther = ViewBindings.findChildViewById(rootView, id);
      if (headerOther == null) {
        break missingId;
      }

      id = R.id.header_tool;
      SectionHeaderView headerTool = ViewBindings.findChildViewById(rootView, id);
      if (headerTool == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_account_action_row;
      LinearLayout llAccountActionRow = ViewBindings.findChildViewById(rootView, id);
      if (llAccountActionRow == null) {
        break missingId;
      }

      id = R.id.ll_baby_group;
      LinearLayout llBabyGroup = ViewBindings.findChildViewById(rootView, id);
      if (llBabyGroup == null) {
        break missingId;
      }

      id = R.id.ll_help_group;
      LinearLayout llHelpGroup = ViewBindings.findChildViewById(rootView, id);
      if (llHelpGroup == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      TextView llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_metric_dev_score;
      LinearLayout llMetricDevScore = ViewBindings.findChildViewById(rootView, id);
      if (llMetricDevScore == null) {
        break missingId;
      }

      id = R.id.ll_metric_play_time;
      LinearLayout llMetricPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (llMetricPlayTime == null) {
        break missingId;
      }

      id = R.id.ll_other_group;
      LinearLayout llOtherGroup = ViewBindings.findChildViewById(rootView, id);
      if (llOtherGroup == null) {
        break missingId;
      }

      id = R.id.ll_tool_group;
      LinearLayout llToolGroup = ViewBindings.findChildViewById(rootView, id);
      if (llToolGroup == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.page_accent_illustration;
      // Found as a plain View because only its presence is checked here; typed access to its
      // contents comes from the nested binding built next.
      View pageAccentIllustration = ViewBindings.findChildViewById(rootView, id);
      if (pageAccentIllustration == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found. Any exception it throws propagates out
      // of this bind before the remaining ids are looked up.
      ViewPageAccentIllustrationBinding binding_pageAccentIllustration = ViewPageAccentIllustrationBinding.bind(pageAccentIllustration);

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // Same pattern as the illustration: a null check on the found view, then the nested binding
      // object that the tabPromoCard field stores.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_baby_summary_line;
      TextView tvBabySummaryLine = ViewBindings.findChildViewById(rootView, id);
      if (tvBabySummaryLine == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_latest_dev_score;
      TextView tvLatestDevScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestDevScore == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView tvLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHint == null) {
        break missingId;
      }

      id = R.id.tv_photo_total;
      TextView tvPhotoTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_play_minutes;
      TextView tvTotalPlayMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPlayMinutes == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout. The constructor receives the two nested bindings, not the
      // raw views found for them.
      return new ActivitySettingsHubBinding((LinearLayout) rootView, headerBaby, headerHelp,
          headerOther, headerTool, ivBack, ivUserAvatar, llAccountActionRow, llBabyGroup,
          llHelpGroup, llLogout, llMetricDevScore, llMetricPlayTime, llOtherGroup, llToolGroup,
          llUserInfo, binding_pageAccentIllustration, binding_tabPromoCard, topBar, tvBabySummaryLine,
          tvIcp, tvLatestDevScore, tvLoginHint, tvPhotoTotal, tvTitle, tvTotalPlayMinutes,
          tvUserInfo);
    }
    // Resolves the integer id to its resource name, package:id/entry, for example
    // package:id/iv_back, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor is never reached on this path. No binding is returned, and the exception
    // leaves both bind and the inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
