/*
 * Holds direct references to the views of the activity_dev_assessment layout, so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated tree to bind directly.
 * bind looks up sixteen child views by id in a fixed order. It calls the private constructor only
 * when every one is found, so each public field of a returned instance is set. The first id not
 * found makes bind throw a NullPointerException that names that id, and no instance is produced.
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

import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.SegmentedControlView;

/**
 * Every field is final and assigned once in the constructor, so a binding points at the same view
 * objects for its whole life; binding a new view tree means calling bind again.
 */
public final class ActivityDevAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGenerateReport;

  @NonNull
  public final TextView btnPushWeekPlan;

  @NonNull
  public final TextView btnSyncReport;

  @NonNull
  public final LinearLayout cardReportResult;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDimensionBars;

  @NonNull
  public final LinearLayout llQuestionsContainer;

  @NonNull
  public final LinearLayout llRecommendedGames;

  @NonNull
  public final NestedScrollView scrollAssessment;

  @NonNull
  public final SegmentedControlView segmentAgeBand;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvAgeBandHint;

  @NonNull
  public final TextView tvOverallDelta;

  @NonNull
  public final TextView tvOverallScore;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final TextView tvWeakestTip;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityDevAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGenerateReport, @NonNull TextView btnPushWeekPlan,
      @NonNull TextView btnSyncReport, @NonNull LinearLayout cardReportResult,
      @NonNull ImageView ivBack, @NonNull LinearLayout llDimensionBars,
      @NonNull LinearLayout llQuestionsContainer, @NonNull LinearLayout llRecommendedGames,
      @NonNull NestedScrollView scrollAssessment, @NonNull SegmentedControlView segmentAgeBand,
      @NonNull FrameLayout topBar, @NonNull TextView tvAgeBandHint,
      @NonNull TextView tvOverallDelta, @NonNull TextView tvOverallScore,
      @NonNull TextView tvSyncStatus, @NonNull TextView tvWeakestTip) {
    this.rootView = rootView;
    this.btnGenerateReport = btnGenerateReport;
    this.btnPushWeekPlan = btnPushWeekPlan;
    this.btnSyncReport = btnSyncReport;
    this.cardReportResult = cardReportResult;
    this.ivBack = ivBack;
    this.llDimensionBars = llDimensionBars;
    this.llQuestionsContainer = llQuestionsContainer;
    this.llRecommendedGames = llRecommendedGames;
    this.scrollAssessment = scrollAssessment;
    this.segmentAgeBand = segmentAgeBand;
    this.topBar = topBar;
    this.tvAgeBandHint = tvAgeBandHint;
    this.tvOverallDelta = tvOverallDelta;
    this.tvOverallScore = tvOverallScore;
    this.tvSyncStatus = tvSyncStatus;
    this.tvWeakestTip = tvWeakestTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters that
    // suit parent, and leaves attaching to the step below. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_dev_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDevAssessmentBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it; the only
    // normal exit is the return at its end, so the code after the block runs only for a missing
    // view.
    missingId: {
      id = R.id.btn_generate_report;
      // The found view is cast to the declared type on assignment, so a view with this id but of
      // another class fails with a ClassCastException instead of the missing-view error.
      TextView btnGenerateReport = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateReport == null) {
        break missingId;
      }

      id = R.id.btn_push_week_plan;
      TextView btnPushWeekPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnPushWeekPlan == null) {
        break missingId;
      }

      id = R.id.btn_sync_report;
      TextView btnSyncReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncReport == null) {
        break missingId;
      }

      id = R.id.card_report_result;
      LinearLayout cardReportResult = ViewBindings.findChildViewById(rootView, id);
      if (cardReportResult == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_dimension_bars;
      LinearLayout llDimensionBars = ViewBindings.findChildViewById(rootView, id);
      if (llDimensionBars == null) {
        break missingId;
      }

      id = R.id.ll_questions_container;
      LinearLayout llQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.ll_recommended_games;
      LinearLayout llRecommendedGames = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendedGames == null) {
        break missingId;
      }

      id = R.id.scroll_assessment;
      NestedScrollView scrollAssessment = ViewBindings.findChildViewById(rootView, id);
      if (scrollAssessment == null) {
        break missingId;
      }

      id = R.id.segment_age_band;
      SegmentedControlView segmentAgeBand = ViewBindings.findChildViewById(rootView, id);
      if (segmentAgeBand == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_age_band_hint;
      TextView tvAgeBandHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeBandHint == null) {
        break missingId;
      }

      id = R.id.tv_overall_delta;
      TextView tvOverallDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallDelta == null) {
        break missingId;
      }

      id = R.id.tv_overall_score;
      TextView tvOverallScore = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallScore == null) {
        break missingId;
      }

      id = R.id.tv_sync_status;
      TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      id = R.id.tv_weakest_tip;
      TextView tvWeakestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWeakestTip == null) {
        break missingId;
      }

      // rootView is cast only here, after all sixteen lookups, so a root that is not a
      // LinearLayout fails with a ClassCastException only once every child has been found.
      return new ActivityDevAssessmentBinding((LinearLayout) rootView, btnGenerateReport,
          btnPushWeekPlan, btnSyncReport, cardReportResult, ivBack, llDimensionBars,
          llQuestionsContainer, llRecommendedGames, scrollAssessment, segmentAgeBand, topBar,
          tvAgeBandHint, tvOverallDelta, tvOverallScore, tvSyncStatus, tvWeakestTip);
    }
    // getResourceName turns the numeric id held at the moment of the break into its
    // package:id/entry form, so a missing tv_weakest_tip is reported by that entry name rather
    // than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
