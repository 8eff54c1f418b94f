/*
 * Maps the activity_play_training layout onto fifteen typed child references and its LinearLayout
 * root. These include the two SegmentedControlView children, the timer controls, and the
 * containers for dimension chips, engagement stars and games. inflate loads the layout and
 * forwards the root to bind. bind is also usable on its own for a tree that is already built. bind
 * resolves the children one by one in a fixed order and builds the holder only if every one is
 * present. Otherwise it throws a NullPointerException naming the first ID it failed to find.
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
 * Instances come only from bind, so each public field is final and refers to a view confirmed
 * present at bind time.
 */
public final class ActivityPlayTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTimerComplete;

  @NonNull
  public final TextView btnTimerReset;

  @NonNull
  public final TextView btnTimerToggle;

  @NonNull
  public final LinearLayout cardPlayTimer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDimensionChips;

  @NonNull
  public final LinearLayout llEngagementStars;

  @NonNull
  public final LinearLayout llGamesContainer;

  @NonNull
  public final NestedScrollView scrollPlay;

  @NonNull
  public final SegmentedControlView segmentAgeBand;

  @NonNull
  public final SegmentedControlView segmentTimerMode;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTimerClock;

  @NonNull
  public final TextView tvTimerGameTitle;

  @NonNull
  public final TextView tvWeeklyStats;

  private ActivityPlayTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTimerComplete, @NonNull TextView btnTimerReset,
      @NonNull TextView btnTimerToggle, @NonNull LinearLayout cardPlayTimer,
      @NonNull ImageView ivBack, @NonNull LinearLayout llDimensionChips,
      @NonNull LinearLayout llEngagementStars, @NonNull LinearLayout llGamesContainer,
      @NonNull NestedScrollView scrollPlay, @NonNull SegmentedControlView segmentAgeBand,
      @NonNull SegmentedControlView segmentTimerMode, @NonNull FrameLayout topBar,
      @NonNull TextView tvTimerClock, @NonNull TextView tvTimerGameTitle,
      @NonNull TextView tvWeeklyStats) {
    this.rootView = rootView;
    this.btnTimerComplete = btnTimerComplete;
    this.btnTimerReset = btnTimerReset;
    this.btnTimerToggle = btnTimerToggle;
    this.cardPlayTimer = cardPlayTimer;
    this.ivBack = ivBack;
    this.llDimensionChips = llDimensionChips;
    this.llEngagementStars = llEngagementStars;
    this.llGamesContainer = llGamesContainer;
    this.scrollPlay = scrollPlay;
    this.segmentAgeBand = segmentAgeBand;
    this.segmentTimerMode = segmentTimerMode;
    this.topBar = topBar;
    this.tvTimerClock = tvTimerClock;
    this.tvTimerGameTitle = tvTimerGameTitle;
    this.tvWeeklyStats = tvWeeklyStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout parameters and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. The parent, when given, is used only to build the
    // root's layout parameters. Attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_play_training, parent, false);
    if (attachToParent) {
      // This step requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, whether or not attaching happened.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayTrainingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the ID being looked for. A null result then breaks straight
    // to the error code with id still naming that view, and no later lookups run.
    missingId: {
      id = R.id.btn_timer_complete;
      // The expected class is taken from the variable's declared type. A view with this ID that is
      // not a TextView raises ClassCastException here instead of reaching the missing-view error.
      TextView btnTimerComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerComplete == null) {
        break missingId;
      }

      id = R.id.btn_timer_reset;
      TextView btnTimerReset = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerReset == null) {
        break missingId;
      }

      id = R.id.btn_timer_toggle;
      TextView btnTimerToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerToggle == null) {
        break missingId;
      }

      id = R.id.card_play_timer;
      LinearLayout cardPlayTimer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayTimer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_dimension_chips;
      LinearLayout llDimensionChips = ViewBindings.findChildViewById(rootView, id);
      if (llDimensionChips == null) {
        break missingId;
      }

      id = R.id.ll_engagement_stars;
      LinearLayout llEngagementStars = ViewBindings.findChildViewById(rootView, id);
      if (llEngagementStars == null) {
        break missingId;
      }

      id = R.id.ll_games_container;
      LinearLayout llGamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGamesContainer == null) {
        break missingId;
      }

      id = R.id.scroll_play;
      // Like the rest, this lookup is typed. A plain ScrollView under scroll_play would not match
      // NestedScrollView and would fail with ClassCastException.
      NestedScrollView scrollPlay = ViewBindings.findChildViewById(rootView, id);
      if (scrollPlay == null) {
        break missingId;
      }

      id = R.id.segment_age_band;
      // A view found under segment_age_band must be a SegmentedControlView, or this assignment
      // fails.
      SegmentedControlView segmentAgeBand = ViewBindings.findChildViewById(rootView, id);
      if (segmentAgeBand == null) {
        break missingId;
      }

      id = R.id.segment_timer_mode;
      SegmentedControlView segmentTimerMode = ViewBindings.findChildViewById(rootView, id);
      if (segmentTimerMode == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_timer_clock;
      TextView tvTimerClock = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerClock == null) {
        break missingId;
      }

      id = R.id.tv_timer_game_title;
      TextView tvTimerGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerGameTitle == null) {
        break missingId;
      }

      id = R.id.tv_weekly_stats;
      TextView tvWeeklyStats = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyStats == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The cast requires the tree's root to be a LinearLayout, or
      // a ClassCastException is thrown.
      return new ActivityPlayTrainingBinding((LinearLayout) rootView, btnTimerComplete, btnTimerReset,
          btnTimerToggle, cardPlayTimer, ivBack, llDimensionChips, llEngagementStars, llGamesContainer,
          scrollPlay, segmentAgeBand, segmentTimerMode, topBar, tvTimerClock, tvTimerGameTitle,
          tvWeeklyStats);
    }
    // Only the first missing view is reported because the checks stop at the first gap. For
    // example, if both ll_engagement_stars and tv_weekly_stats are absent, id is
    // R.id.ll_engagement_stars and the message ends in id/ll_engagement_stars.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
