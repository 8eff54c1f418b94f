/*
 * Binds the views of the fragment_home layout to typed final fields so callers can reach each view
 * without looking it up again. Both inflate overloads build the view tree and hand its root to
 * bind. bind resolves every required id under that root in a fixed order. It wraps four included
 * sub-layouts in their own binding classes and passes everything to the private constructor. If
 * any required view is absent, binding stops with a NullPointerException that names the id, so no
 * partly bound object is ever returned. Once constructed, the object does not change, and getRoot
 * hands back the root for the host to display.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.QuickRecordGridView;
import com.privifen.kidschedulemanager.ui.widget.SectionHeaderView;

/**
 * Implementing ViewBinding makes getRoot the shared entry point, and every field here is final and
 * assigned exactly once by the constructor.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The top-level view, cast to FrameLayout in bind; it stays private and callers reach it through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClearChecklist;

  @NonNull
  public final TextView btnMoreTypes;

  @NonNull
  public final TextView btnNextTip;

  @NonNull
  public final TextView btnOpenAssessment;

  @NonNull
  public final TextView btnOpenTraining;

  @NonNull
  public final ImageView btnSettingsHub;

  @NonNull
  public final TextView btnSwitchBaby;

  @NonNull
  public final LinearLayout cardEarlyPlayTraining;

  /**
   * Holds a nested binding rather than a view, so the strip's own root and inner views are reached
   * through ViewGuestLoginStripBinding.
   */
  @NonNull
  public final ViewGuestLoginStripBinding guestLoginStrip;

  @NonNull
  public final SectionHeaderView headerChecklist;

  @NonNull
  public final SectionHeaderView headerKnowledge;

  @NonNull
  public final SectionHeaderView headerQuick;

  @NonNull
  public final SectionHeaderView headerRecent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llChecklist;

  @NonNull
  public final LinearLayout llCompactHeader;

  @NonNull
  public final LinearLayout llQuickGridWrap;

  /**
   * Another nested binding, built by ViewPageAccentIllustrationBinding.bind from the view found
   * under page_accent_illustration.
   */
  @NonNull
  public final ViewPageAccentIllustrationBinding pageAccentIllustration;

  @NonNull
  public final LinearProgressIndicator progressWeeklyPlay;

  @NonNull
  public final QuickRecordGridView quickGrid;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final NestedScrollView scrollHome;

  /**
   * Nested binding for the view under tab_promo_card; its inner views come from
   * ViewTabBannerBinding.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBirthDays;

  @NonNull
  public final TextView tvDailyTip;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayCardAssessment;

  @NonNull
  public final TextView tvPlayCardBand;

  @NonNull
  public final TextView tvPlayCardProgress;

  @NonNull
  public final TextView tvPlayCardStats;

  @NonNull
  public final TextView tvRecentEmpty;

  @NonNull
  public final TextView tvTodaySummary;

  /**
   * Nested binding for the view under week_planner, built by ViewWeekPlannerBinding.bind.
   */
  @NonNull
  public final ViewWeekPlannerBinding weekPlanner;

  /**
   * Private, so bind is the only way to get an instance. Arguments are positional and many share
   * the TextView type, so a reordering that does not match the call in bind still compiles but
   * silently wires one view into another's field.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnClearChecklist, @NonNull TextView btnMoreTypes,
      @NonNull TextView btnNextTip, @NonNull TextView btnOpenAssessment,
      @NonNull TextView btnOpenTraining, @NonNull ImageView btnSettingsHub,
      @NonNull TextView btnSwitchBaby, @NonNull LinearLayout cardEarlyPlayTraining,
      @NonNull ViewGuestLoginStripBinding guestLoginStrip, @NonNull SectionHeaderView headerChecklist,
      @NonNull SectionHeaderView headerKnowledge, @NonNull SectionHeaderView headerQuick,
      @NonNull SectionHeaderView headerRecent, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llChecklist, @NonNull LinearLayout llCompactHeader,
      @NonNull LinearLayout llQuickGridWrap,
      @NonNull ViewPageAccentIllustrationBinding pageAccentIllustration,
      @NonNull LinearProgressIndicator progressWeeklyPlay, @NonNull QuickRecordGridView quickGrid,
      @NonNull RecyclerView rvRecent, @NonNull NestedScrollView scrollHome,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull TextView tvAge,
      @NonNull TextView tvBirthDays, @NonNull TextView tvDailyTip, @NonNull TextView tvNickname,
      @NonNull TextView tvPlayCardAssessment, @NonNull TextView tvPlayCardBand,
      @NonNull TextView tvPlayCardProgress, @NonNull TextView tvPlayCardStats,
      @NonNull TextView tvRecentEmpty, @NonNull TextView tvTodaySummary,
      @NonNull ViewWeekPlannerBinding weekPlanner) {
    this.rootView = rootView;
    this.btnClearChecklist = btnClearChecklist;
    this.btnMoreTypes = btnMoreTypes;
    this.btnNextTip = btnNextTip;
    this.btnOpenAssessment = btnOpenAssessment;
    this.btnOpenTraining = btnOpenTraining;
    this.btnSettingsHub = btnSettingsHub;
    this.btnSwitchBaby = btnSwitchBaby;
    this.cardEarlyPlayTraining = cardEarlyPlayTraining;
    this.guestLoginStrip = guestLoginStrip;
    this.headerChecklist = headerChecklist;
    this.headerKnowledge = headerKnowledge;
    this.headerQuick = headerQuick;
    this.headerRecent = headerRecent;
    this.ivAvatar = ivAvatar;
    this.llChecklist = llChecklist;
    this.llCompactHeader = llCompactHeader;
    this.llQuickGridWrap = llQuickGridWrap;
    this.pageAccentIllustration = pageAccentIllustration;
    this.progressWeeklyPlay = progressWeeklyPlay;
    this.quickGrid = quickGrid;
    this.rvRecent = rvRecent;
    this.scrollHome = scrollHome;
    this.tabPromoCard = tabPromoCard;
    this.tvAge = tvAge;
    this.tvBirthDays = tvBirthDays;
    this.tvDailyTip = tvDailyTip;
    this.tvNickname = tvNickname;
    this.tvPlayCardAssessment = tvPlayCardAssessment;
    this.tvPlayCardBand = tvPlayCardBand;
    this.tvPlayCardProgress = tvPlayCardProgress;
    this.tvPlayCardStats = tvPlayCardStats;
    this.tvRecentEmpty = tvRecentEmpty;
    this.tvTodaySummary = tvTodaySummary;
    this.weekPlanner = weekPlanner;
  }

  /**
   * Returns the same FrameLayout on every call; the return type is narrowed from View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so LayoutInflater has no parent from which to
   * build layout params for the root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create the root's layout params, but attachToRoot
    // is always false. With true, LayoutInflater returns the parent instead of the inflated root,
    // and bind would then search the wrong view. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound whether or not it was attached, so the result is the same either
    // way.
    return bind(root);
  }

  /**
   * Works on any already inflated tree. The root must be a FrameLayout and must contain every
   * required id. Lookups run in a fixed order, so when several views are absent, the error names
   * the first one in that order.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out so the error can name that id.
    int id;
    // The normal path returns from inside this labeled block, so the code after it runs only after
    // a break, when id holds the id that failed.
    missingId: {
      id = R.id.btn_clear_checklist;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The result type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here instead of breaking out.
      TextView btnClearChecklist = ViewBindings.findChildViewById(rootView, id);
      if (btnClearChecklist == null) {
        break missingId;
      }

      id = R.id.btn_more_types;
      TextView btnMoreTypes = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreTypes == null) {
        break missingId;
      }

      id = R.id.btn_next_tip;
      TextView btnNextTip = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTip == null) {
        break missingId;
      }

      id = R.id.btn_open_assessment;
      TextView btnOpenAssessment = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAssessment == null) {
        break missingId;
      }

      id = R.id.btn_open_training;
      TextView btnOpenTraining = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTraining == null) {
        break missingId;
      }

      id = R.id.btn_settings_hub;
      ImageView btnSettingsHub = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsHub == null) {
        break missingId;
      }

      id = R.id.btn_switch_baby;
      TextView btnSwitchBaby = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchBaby == null) {
        break missingId;
      }

      id = R.id.card_early_play_training;
      LinearLayout cardEarlyPlayTraining = ViewBindings.findChildViewById(rootView, id);
      if (cardEarlyPlayTraining == null) {
        break missingId;
      }

      id = R.id.guest_login_strip;
      // An included layout is fetched as a plain View because only its own binding class knows its
      // inner views.
      View guestLoginStrip = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginStrip == null) {
        break missingId;
      }
      // This nested bind checks the ids inside the include and throws with its own message if one
      // is absent, before any later id in this method is looked up.
      ViewGuestLoginStripBinding binding_guestLoginStrip = ViewGuestLoginStripBinding.bind(guestLoginStrip);

      id = R.id.header_checklist;
      SectionHeaderView headerChecklist = ViewBindings.findChildViewById(rootView, id);
      if (headerChecklist == null) {
        break missingId;
      }

      id = R.id.header_knowledge;
      SectionHeaderView headerKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (headerKnowledge == null) {
        break missingId;
      }

      id = R.id.header_quick;
      SectionHeaderView headerQuick = ViewBindings.findChildViewById(rootView, id);
      if (headerQuick == null) {
        break missingId;
      }

      id = R.id.header_recent;
      SectionHeaderView headerRecent = ViewBindings.findChildViewById(rootView, id);
      if (headerRecent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_checklist;
      LinearLayout llChecklist = ViewBindings.findChildViewById(rootView, id);
      if (llChecklist == null) {
        break missingId;
      }

      id = R.id.ll_compact_header;
      LinearLayout llCompactHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCompactHeader == null) {
        break missingId;
      }

      id = R.id.ll_quick_grid_wrap;
      LinearLayout llQuickGridWrap = ViewBindings.findChildViewById(rootView, id);
      if (llQuickGridWrap == null) {
        break missingId;
      }

      id = R.id.page_accent_illustration;
      View pageAccentIllustration = ViewBindings.findChildViewById(rootView, id);
      if (pageAccentIllustration == null) {
        break missingId;
      }
      // As with the guest strip, failures inside this include surface from
      // ViewPageAccentIllustrationBinding.bind, not from the missing-id path below.
      ViewPageAccentIllustrationBinding binding_pageAccentIllustration = ViewPageAccentIllustrationBinding.bind(pageAccentIllustration);

      id = R.id.progress_weekly_play;
      LinearProgressIndicator progressWeeklyPlay = ViewBindings.findChildViewById(rootView, id);
      if (progressWeeklyPlay == null) {
        break missingId;
      }

      id = R.id.quick_grid;
      QuickRecordGridView quickGrid = ViewBindings.findChildViewById(rootView, id);
      if (quickGrid == null) {
        break missingId;
      }

      id = R.id.rv_recent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.scroll_home;
      NestedScrollView scrollHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollHome == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // Wraps the included banner view; its inner ids are checked only after every view before
      // tab_promo_card has been found.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_birth_days;
      TextView tvBirthDays = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDays == null) {
        break missingId;
      }

      id = R.id.tv_daily_tip;
      TextView tvDailyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_play_card_assessment;
      TextView tvPlayCardAssessment = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCardAssessment == null) {
        break missingId;
      }

      id = R.id.tv_play_card_band;
      TextView tvPlayCardBand = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCardBand == null) {
        break missingId;
      }

      id = R.id.tv_play_card_progress;
      TextView tvPlayCardProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCardProgress == null) {
        break missingId;
      }

      id = R.id.tv_play_card_stats;
      TextView tvPlayCardStats = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCardStats == null) {
        break missingId;
      }

      id = R.id.tv_recent_empty;
      TextView tvRecentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentEmpty == null) {
        break missingId;
      }

      id = R.id.tv_today_summary;
      TextView tvTodaySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySummary == null) {
        break missingId;
      }

      id = R.id.week_planner;
      View weekPlanner = ViewBindings.findChildViewById(rootView, id);
      if (weekPlanner == null) {
        break missingId;
      }
      // The last lookup; only when this nested bind also succeeds does construction go ahead.
      ViewWeekPlannerBinding binding_weekPlanner = ViewWeekPlannerBinding.bind(weekPlanner);

      // The FrameLayout cast comes after every lookup succeeds, so a root of another type raises
      // ClassCastException, not the missing-id error, even if views are also absent.
      return new FragmentHomeBinding((FrameLayout) rootView, btnClearChecklist, btnMoreTypes,
          btnNextTip, btnOpenAssessment, btnOpenTraining, btnSettingsHub, btnSwitchBaby,
          cardEarlyPlayTraining, binding_guestLoginStrip, headerChecklist, headerKnowledge,
          headerQuick, headerRecent, ivAvatar, llChecklist, llCompactHeader, llQuickGridWrap,
          binding_pageAccentIllustration, progressWeeklyPlay, quickGrid, rvRecent, scrollHome,
          binding_tabPromoCard, tvAge, tvBirthDays, tvDailyTip, tvNickname, tvPlayCardAssessment,
          tvPlayCardBand, tvPlayCardProgress, tvPlayCardStats, tvRecentEmpty, tvTodaySummary,
          binding_weekPlanner);
    }
    // Turns the numeric id into a readable name. For example, if every lookup through
    // tab_promo_card succeeds and tv_age is absent, id equals R.id.tv_age and the name comes back
    // in package:id/tv_age form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message is the fixed prefix followed by that
    // resource name, such as "Missing required view with ID: " plus the package:id/tv_age name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
