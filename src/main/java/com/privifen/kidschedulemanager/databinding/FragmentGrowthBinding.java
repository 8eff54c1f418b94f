/*
 * Holds typed references to the views of the fragment_growth layout so callers can reach them
 * without repeated id lookups. An instance comes from inflate, which inflates
 * R.layout.fragment_growth and passes the root on, or from bind alone when the view tree already
 * exists. bind looks up each id in a fixed order and wraps three included sub-layouts in their own
 * binding objects. It then either builds the instance through the private constructor or throws,
 * naming the first id it could not find. Once built, every field is final and refers to a view in
 * the tree whose root getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.MonthCalendarView;
import com.privifen.kidschedulemanager.ui.widget.SectionHeaderView;
import com.privifen.kidschedulemanager.ui.widget.SegmentedControlView;

/**
 * Instances can only be made through the static factories because the constructor is private. Each
 * instance is tied to the one view tree handed to bind, so every new inflation needs a fresh
 * instance.
 */
public final class FragmentGrowthBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached through getRoot. bind casts the given view to
   * FrameLayout to fill it, so a root of any other type fails with ClassCastException before the
   * constructor body runs.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view fields below are public and final. Each is assigned once in the constructor from a
   * lookup in bind that has already shown it is non-null, which is what the NonNull annotations
   * rely on.
   */
  @NonNull
  public final TextView btnDevAssess;

  @NonNull
  public final TextView btnDevTrain;

  @NonNull
  public final ImageView btnSettingsHub;

  @NonNull
  public final TextView btnShareGrowth;

  /**
   * A custom widget type from the app's ui.widget package. bind only finds it by id and assigns
   * it, with no further setup here.
   */
  @NonNull
  public final MonthCalendarView calendar;

  @NonNull
  public final LinearLayout cardChartsBoard;

  @NonNull
  public final LinearLayout cardDevAssessmentOverview;

  @NonNull
  public final LinearLayout cardGrowthSummary;

  /**
   * An MPAndroidChart line chart. Like chartSleep below it, it is only located here, and no data
   * or styling is set in this class.
   */
  @NonNull
  public final LineChart chartGrowth;

  @NonNull
  public final BarChart chartSleep;

  @NonNull
  public final FrameLayout flHwChart;

  /**
   * A binding for an included layout rather than a raw view. bind finds the include's root by id
   * and passes it to ViewGuestLoginStripBinding.bind, so the strip's inner views are reached
   * through this object.
   */
  @NonNull
  public final ViewGuestLoginStripBinding guestLoginStrip;

  @NonNull
  public final SectionHeaderView headerBoard;

  @NonNull
  public final SectionHeaderView headerCalendar;

  @NonNull
  public final SectionHeaderView headerTimeline;

  @NonNull
  public final LinearLayout layoutChartBody;

  @NonNull
  public final LinearLayout layoutChartSleep;

  @NonNull
  public final LinearLayout llDevDimensionBars;

  @NonNull
  public final LinearLayout llHwChartEmpty;

  @NonNull
  public final LinearLayout llSelectedDayRecords;

  @NonNull
  public final LinearLayout llTimeline;

  /**
   * Another included layout held as its own binding object, built by
   * ViewPageAccentIllustrationBinding.bind from the view found under page_accent_illustration.
   */
  @NonNull
  public final ViewPageAccentIllustrationBinding pageAccentIllustration;

  @NonNull
  public final LinearProgressIndicator progressVaccine;

  @NonNull
  public final NestedScrollView scrollGrowth;

  @NonNull
  public final SegmentedControlView segmentChartTab;

  @NonNull
  public final SegmentedControlView segmentPeriod;

  /**
   * An included layout held as a ViewTabBannerBinding. The field name differs from the binding
   * type, but the object is built from the view with id tab_promo_card.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  /**
   * The tvCmp fields come in value and delta pairs for feed, milestone, play and sleep. Each is a
   * plain TextView located on its own, so a missing one fails bind on its own id.
   */
  @NonNull
  public final TextView tvCmpFeedDelta;

  @NonNull
  public final TextView tvCmpFeedValue;

  @NonNull
  public final TextView tvCmpMilestoneDelta;

  @NonNull
  public final TextView tvCmpMilestoneValue;

  @NonNull
  public final TextView tvCmpPlayDelta;

  @NonNull
  public final TextView tvCmpPlayValue;

  @NonNull
  public final TextView tvCmpSleepDelta;

  @NonNull
  public final TextView tvCmpSleepValue;

  @NonNull
  public final TextView tvDevDelta;

  @NonNull
  public final TextView tvDevSummary;

  @NonNull
  public final TextView tvDevSyncInfo;

  @NonNull
  public final TextView tvGrowthCardAge;

  @NonNull
  public final TextView tvGrowthCardTitle;

  @NonNull
  public final TextView tvHealthDesc;

  @NonNull
  public final TextView tvHwDesc;

  @NonNull
  public final TextView tvPeriodRange;

  @NonNull
  public final TextView tvSelectedDayTitle;

  @NonNull
  public final TextView tvSleepDesc;

  /**
   * Private so that instances come only from bind, which supplies every argument after checking it
   * for null. The arguments are stored field by field, with no copying or validation of their own.
   */
  private FragmentGrowthBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDevAssess,
      @NonNull TextView btnDevTrain, @NonNull ImageView btnSettingsHub,
      @NonNull TextView btnShareGrowth, @NonNull MonthCalendarView calendar,
      @NonNull LinearLayout cardChartsBoard, @NonNull LinearLayout cardDevAssessmentOverview,
      @NonNull LinearLayout cardGrowthSummary, @NonNull LineChart chartGrowth,
      @NonNull BarChart chartSleep, @NonNull FrameLayout flHwChart,
      @NonNull ViewGuestLoginStripBinding guestLoginStrip, @NonNull SectionHeaderView headerBoard,
      @NonNull SectionHeaderView headerCalendar, @NonNull SectionHeaderView headerTimeline,
      @NonNull LinearLayout layoutChartBody, @NonNull LinearLayout layoutChartSleep,
      @NonNull LinearLayout llDevDimensionBars, @NonNull LinearLayout llHwChartEmpty,
      @NonNull LinearLayout llSelectedDayRecords, @NonNull LinearLayout llTimeline,
      @NonNull ViewPageAccentIllustrationBinding pageAccentIllustration,
      @NonNull LinearProgressIndicator progressVaccine, @NonNull NestedScrollView scrollGrowth,
      @NonNull SegmentedControlView segmentChartTab, @NonNull SegmentedControlView segmentPeriod,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull TextView tvCmpFeedDelta,
      @NonNull TextView tvCmpFeedValue, @NonNull TextView tvCmpMilestoneDelta,
      @NonNull TextView tvCmpMilestoneValue, @NonNull TextView tvCmpPlayDelta,
      @NonNull TextView tvCmpPlayValue, @NonNull TextView tvCmpSleepDelta,
      @NonNull TextView tvCmpSleepValue, @NonNull TextView tvDevDelta,
      @NonNull TextView tvDevSummary, @NonNull TextView tvDevSyncInfo,
      @NonNull TextView tvGrowthCardAge, @NonNull TextView tvGrowthCardTitle,
      @NonNull TextView tvHealthDesc, @NonNull TextView tvHwDesc, @NonNull TextView tvPeriodRange,
      @NonNull TextView tvSelectedDayTitle, @NonNull TextView tvSleepDesc) {
    // rootView is stored unchecked here; its non-null value and FrameLayout type are settled by
    // the caller in bind.
    this.rootView = rootView;
    this.btnDevAssess = btnDevAssess;
    this.btnDevTrain = btnDevTrain;
    this.btnSettingsHub = btnSettingsHub;
    this.btnShareGrowth = btnShareGrowth;
    this.calendar = calendar;
    this.cardChartsBoard = cardChartsBoard;
    this.cardDevAssessmentOverview = cardDevAssessmentOverview;
    this.cardGrowthSummary = cardGrowthSummary;
    this.chartGrowth = chartGrowth;
    this.chartSleep = chartSleep;
    this.flHwChart = flHwChart;
    this.guestLoginStrip = guestLoginStrip;
    this.headerBoard = headerBoard;
    this.headerCalendar = headerCalendar;
    this.headerTimeline = headerTimeline;
    this.layoutChartBody = layoutChartBody;
    this.layoutChartSleep = layoutChartSleep;
    this.llDevDimensionBars = llDevDimensionBars;
    this.llHwChartEmpty = llHwChartEmpty;
    this.llSelectedDayRecords = llSelectedDayRecords;
    this.llTimeline = llTimeline;
    this.pageAccentIllustration = pageAccentIllustration;
    this.progressVaccine = progressVaccine;
    this.scrollGrowth = scrollGrowth;
    this.segmentChartTab = segmentChartTab;
    this.segmentPeriod = segmentPeriod;
    this.tabPromoCard = tabPromoCard;
    this.tvCmpFeedDelta = tvCmpFeedDelta;
    this.tvCmpFeedValue = tvCmpFeedValue;
    this.tvCmpMilestoneDelta = tvCmpMilestoneDelta;
    this.tvCmpMilestoneValue = tvCmpMilestoneValue;
    this.tvCmpPlayDelta = tvCmpPlayDelta;
    this.tvCmpPlayValue = tvCmpPlayValue;
    this.tvCmpSleepDelta = tvCmpSleepDelta;
    this.tvCmpSleepValue = tvCmpSleepValue;
    this.tvDevDelta = tvDevDelta;
    this.tvDevSummary = tvDevSummary;
    this.tvDevSyncInfo = tvDevSyncInfo;
    this.tvGrowthCardAge = tvGrowthCardAge;
    this.tvGrowthCardTitle = tvGrowthCardTitle;
    this.tvHealthDesc = tvHealthDesc;
    this.tvHwDesc = tvHwDesc;
    this.tvPeriodRange = tvPeriodRange;
    this.tvSelectedDayTitle = tvSelectedDayTitle;
    this.tvSleepDesc = tvSleepDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false, even when attaching. Passing true would make
    // LayoutInflater return the parent instead of the layout's own root, and bind would then cast
    // and search the wrong view. A non-null parent still supplies matching LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.fragment_growth, parent, false);
    if (attachToParent) {
      // Attaching after inflation places the layout under parent as inflating attached would,
      // while keeping root pointed at the layout's top view.
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so both paths share the same
    // checks and errors.
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is reported below.
    int id;
    // id is reassigned before every lookup, so when the labeled block is left by break it still
    // holds the id that failed. For example, if btn_dev_train is absent, id equals
    // R.id.btn_dev_train when control reaches the code after the block.
    missingId: {
      // Lookups run in alphabetical order of the id names. When several views are missing, only
      // the first one in that order is reported.
      id = R.id.btn_dev_assess;
      // findChildViewById returns its match typed as the declared local. A view whose id matches
      // but whose class differs therefore fails with ClassCastException at this assignment, rather
      // than taking the missing-view path.
      TextView btnDevAssess = ViewBindings.findChildViewById(rootView, id);
      if (btnDevAssess == null) {
        break missingId;
      }

      id = R.id.btn_dev_train;
      TextView btnDevTrain = ViewBindings.findChildViewById(rootView, id);
      if (btnDevTrain == null) {
        break missingId;
      }

      id = R.id.btn_settings_hub;
      ImageView btnSettingsHub = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsHub == null) {
        break missingId;
      }

      id = R.id.btn_share_growth;
      TextView btnShareGrowth = ViewBindings.findChildViewById(rootView, id);
      if (btnShareGrowth == null) {
        break missingId;
      }

      id = R.id.calendar;
      MonthCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.card_charts_board;
      LinearLayout cardChartsBoard = ViewBindings.findChildViewById(rootView, id);
      if (cardChartsBoard == null) {
        break missingId;
      }

      id = R.id.card_dev_assessment_overview;
      LinearLayout cardDevAssessmentOverview = ViewBindings.findChildViewById(rootView, id);
      if (cardDevAssessmentOverview == null) {
        break missingId;
      }

      id = R.id.card_growth_summary;
      LinearLayout cardGrowthSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardGrowthSummary == null) {
        break missingId;
      }

      id = R.id.chart_growth;
      LineChart chartGrowth = ViewBindings.findChildViewById(rootView, id);
      if (chartGrowth == null) {
        break missingId;
      }

      id = R.id.chart_sleep;
      BarChart chartSleep = ViewBindings.findChildViewById(rootView, id);
      if (chartSleep == null) {
        break missingId;
      }

      id = R.id.fl_hw_chart;
      FrameLayout flHwChart = ViewBindings.findChildViewById(rootView, id);
      if (flHwChart == null) {
        break missingId;
      }

      id = R.id.guest_login_strip;
      // An included layout is first found as a plain View, so the null check runs before the
      // nested bind is handed the view.
      View guestLoginStrip = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginStrip == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, so anything it raises surfaces
      // before the remaining ids are checked.
      ViewGuestLoginStripBinding binding_guestLoginStrip = ViewGuestLoginStripBinding.bind(guestLoginStrip);

      id = R.id.header_board;
      SectionHeaderView headerBoard = ViewBindings.findChildViewById(rootView, id);
      if (headerBoard == null) {
        break missingId;
      }

      id = R.id.header_calendar;
      SectionHeaderView headerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (headerCalendar == null) {
        break missingId;
      }

      id = R.id.header_timeline;
      SectionHeaderView headerTimeline = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeline == null) {
        break missingId;
      }

      id = R.id.layout_chart_body;
      LinearLayout layoutChartBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartBody == null) {
        break missingId;
      }

      id = R.id.layout_chart_sleep;
      LinearLayout layoutChartSleep = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartSleep == null) {
        break missingId;
      }

      id = R.id.ll_dev_dimension_bars;
      LinearLayout llDevDimensionBars = ViewBindings.findChildViewById(rootView, id);
      if (llDevDimensionBars == null) {
        break missingId;
      }

      id = R.id.ll_hw_chart_empty;
      LinearLayout llHwChartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llHwChartEmpty == null) {
        break missingId;
      }

      id = R.id.ll_selected_day_records;
      LinearLayout llSelectedDayRecords = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedDayRecords == null) {
        break missingId;
      }

      id = R.id.ll_timeline;
      LinearLayout llTimeline = ViewBindings.findChildViewById(rootView, id);
      if (llTimeline == null) {
        break missingId;
      }

      id = R.id.page_accent_illustration;
      // Same pattern as guest_login_strip: find the include's root as a View, check it, then bind
      // it.
      View pageAccentIllustration = ViewBindings.findChildViewById(rootView, id);
      if (pageAccentIllustration == null) {
        break missingId;
      }
      ViewPageAccentIllustrationBinding binding_pageAccentIllustration = ViewPageAccentIllustrationBinding.bind(pageAccentIllustration);

      id = R.id.progress_vaccine;
      LinearProgressIndicator progressVaccine = ViewBindings.findChildViewById(rootView, id);
      if (progressVaccine == null) {
        break missingId;
      }

      id = R.id.scroll_growth;
      NestedScrollView scrollGrowth = ViewBindings.findChildViewById(rootView, id);
      if (scrollGrowth == null) {
        break missingId;
      }

      id = R.id.segment_chart_tab;
      SegmentedControlView segmentChartTab = ViewBindings.findChildViewById(rootView, id);
      if (segmentChartTab == null) {
        break missingId;
      }

      id = R.id.segment_period;
      SegmentedControlView segmentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (segmentPeriod == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // This is the last nested binding. The remaining lookups are plain TextViews, each checked
      // the same way.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_cmp_feed_delta;
      TextView tvCmpFeedDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvCmpFeedDelta == null) {
        break missingId;
      }

      id = R.id.tv_cmp_feed_value;
      TextView tvCmpFeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCmpFeedValue == null) {
        break missingId;
      }

      id = R.id.tv_cmp_milestone_delta;
      TextView tvCmpMilestoneDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvCmpMilestoneDelta == null) {
        break missingId;
      }

      id = R.id.tv_cmp_milestone_value;
      TextView tvCmpMilestoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCmpMilestoneValue == null) {
        break missingId;
      }

      id = R.id.tv_cmp_play_delta;
      TextView tvCmpPlayDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvCmpPlayDelta == null) {
        break missingId;
      }

      id = R.id.tv_cmp_play_value;
      TextView tvCmpPlayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCmpPlayValue == null) {
        break missingId;
      }

      id = R.id.tv_cmp_sleep_delta;
      TextView tvCmpSleepDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvCmpSleepDelta == null) {
        break missingId;
      }

      id = R.id.tv_cmp_sleep_value;
      TextView tvCmpSleepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCmpSleepValue == null) {
        break missingId;
      }

      id = R.id.tv_dev_delta;
      TextView tvDevDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvDevDelta == null) {
        break missingId;
      }

      id = R.id.tv_dev_summary;
      TextView tvDevSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvDevSummary == null) {
        break missingId;
      }

      id = R.id.tv_dev_sync_info;
      TextView tvDevSyncInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDevSyncInfo == null) {
        break missingId;
      }

      id = R.id.tv_growth_card_age;
      TextView tvGrowthCardAge = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthCardAge == null) {
        break missingId;
      }

      id = R.id.tv_growth_card_title;
      TextView tvGrowthCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_health_desc;
      TextView tvHealthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthDesc == null) {
        break missingId;
      }

      id = R.id.tv_hw_desc;
      TextView tvHwDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHwDesc == null) {
        break missingId;
      }

      id = R.id.tv_period_range;
      TextView tvPeriodRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodRange == null) {
        break missingId;
      }

      id = R.id.tv_selected_day_title;
      TextView tvSelectedDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_desc;
      TextView tvSleepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDesc == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded. The cast of rootView to FrameLayout
      // happens here, after the id checks, so a wrong root type shows up only if every child view
      // was found.
      return new FragmentGrowthBinding((FrameLayout) rootView, btnDevAssess, btnDevTrain,
          btnSettingsHub, btnShareGrowth, calendar, cardChartsBoard, cardDevAssessmentOverview,
          cardGrowthSummary, chartGrowth, chartSleep, flHwChart, binding_guestLoginStrip,
          headerBoard, headerCalendar, headerTimeline, layoutChartBody, layoutChartSleep,
          llDevDimensionBars, llHwChartEmpty, llSelectedDayRecords, llTimeline,
          binding_pageAccentIllustration, progressVaccine, scrollGrowth, segmentChartTab,
          segmentPeriod, binding_tabPromoCard, tvCmpFeedDelta, tvCmpFeedValue, tvCmpMilestoneDelta,
          tvCmpMilestoneValue, tvCmpPlayDelta, tvCmpPlayValue, tvCmpSleepDelta, tvCmpSleepValue,
          tvDevDelta, tvDevSummary, tvDevSyncInfo, tvGrowthCardAge, tvGrowthCardTitle,
          tvHealthDesc, tvHwDesc, tvPeriodRange, tvSelectedDayTitle, tvSleepDesc);
    }
    // This is reached only through break. getResourceName turns the numeric id into its full
    // resource name, of the form package:type/entry, so the message names the missing view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists at this point. Callers therefore get either a fully populated
    // instance or this exception, never an instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
