/*
 * Holds typed references to the id'd views of the activity_record_edit layout, so callers reach
 * them as fields instead of looking each one up. Both inflate overloads build the layout and hand
 * its root to bind. bind looks up every required view in a fixed order and passes them all to the
 * private constructor. An instance is created only when every lookup succeeds. All fields are
 * final and set once, so a binding stays tied to the one view tree it was made from, and a new
 * tree needs a new inflate or bind.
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.FieldInputView;
import com.privifen.kidschedulemanager.ui.widget.MoodSelectorView;

public final class ActivityRecordEditBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null once bind returns, so callers can use them
   * without null checks for the life of the binding.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnAddMedia;

  @NonNull
  public final TextView btnTimeMinus15;

  @NonNull
  public final TextView btnTimePlus15;

  @NonNull
  public final TextView btnWizardNext;

  @NonNull
  public final TextView btnWizardPrev;

  @NonNull
  public final ChipGroup chipGroupTags;

  @NonNull
  public final FieldInputView fieldContent;

  @NonNull
  public final FieldInputView fieldLocation;

  @NonNull
  public final FieldInputView fieldTime;

  @NonNull
  public final FieldInputView fieldTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llStepHeader;

  @NonNull
  public final LinearLayout llTypeFields;

  @NonNull
  public final MoodSelectorView moodSelector;

  @NonNull
  public final LinearProgressIndicator progressStep;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final ScrollView stepCoreMetrics;

  @NonNull
  public final ScrollView stepNotesMedia;

  @NonNull
  public final TextView tabStep1;

  @NonNull
  public final TextView tabStep2;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvStepProgressTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewFlipper viewFlipperSteps;

  /**
   * Private so that instances come only from bind, which has already rejected any null view; the
   * constructor itself only stores its arguments and checks nothing.
   */
  private ActivityRecordEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnAddMedia,
      @NonNull TextView btnTimeMinus15, @NonNull TextView btnTimePlus15,
      @NonNull TextView btnWizardNext, @NonNull TextView btnWizardPrev,
      @NonNull ChipGroup chipGroupTags, @NonNull FieldInputView fieldContent,
      @NonNull FieldInputView fieldLocation, @NonNull FieldInputView fieldTime,
      @NonNull FieldInputView fieldTitle, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llStepHeader, @NonNull LinearLayout llTypeFields,
      @NonNull MoodSelectorView moodSelector, @NonNull LinearProgressIndicator progressStep,
      @NonNull RecyclerView rvMedia, @NonNull ScrollView stepCoreMetrics,
      @NonNull ScrollView stepNotesMedia, @NonNull TextView tabStep1, @NonNull TextView tabStep2,
      @NonNull FrameLayout topBar, @NonNull TextView tvStepProgressTitle,
      @NonNull TextView tvTitle, @NonNull ViewFlipper viewFlipperSteps) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAddMedia = btnAddMedia;
    this.btnTimeMinus15 = btnTimeMinus15;
    this.btnTimePlus15 = btnTimePlus15;
    this.btnWizardNext = btnWizardNext;
    this.btnWizardPrev = btnWizardPrev;
    this.chipGroupTags = chipGroupTags;
    this.fieldContent = fieldContent;
    this.fieldLocation = fieldLocation;
    this.fieldTime = fieldTime;
    this.fieldTitle = fieldTitle;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llStepHeader = llStepHeader;
    this.llTypeFields = llTypeFields;
    this.moodSelector = moodSelector;
    this.progressStep = progressStep;
    this.rvMedia = rvMedia;
    this.stepCoreMetrics = stepCoreMetrics;
    this.stepNotesMedia = stepNotesMedia;
    this.tabStep1 = tabStep1;
    this.tabStep2 = tabStep2;
    this.topBar = topBar;
    this.tvStepProgressTitle = tvStepProgressTitle;
    this.tvTitle = tvTitle;
    this.viewFlipperSteps = viewFlipperSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, or the one inflate created, not a new object.
    return rootView;
  }

  @NonNull
  public static ActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the layout's root element are not
    // applied to any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params for
    // parent from the root's layout attributes; attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_record_edit, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but a null parent with attachToParent true fails here with
      // NullPointerException before bind is reached.
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRecordEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was not found.
    // For example, if bottom_bar exists but btn_add_media does not, the second check breaks with
    // id equal to R.id.btn_add_media. Checking stops at the first gap, so only one missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById searches the views under rootView and gives null when none has this id.
      // Its result is assigned to the declared type unchecked, so a view of some other class under
      // this id would fail with ClassCastException rather than the missing-view error.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_add_media;
      TextView btnAddMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMedia == null) {
        break missingId;
      }

      id = R.id.btn_time_minus_15;
      TextView btnTimeMinus15 = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeMinus15 == null) {
        break missingId;
      }

      id = R.id.btn_time_plus_15;
      TextView btnTimePlus15 = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePlus15 == null) {
        break missingId;
      }

      id = R.id.btn_wizard_next;
      TextView btnWizardNext = ViewBindings.findChildViewById(rootView, id);
      if (btnWizardNext == null) {
        break missingId;
      }

      id = R.id.btn_wizard_prev;
      TextView btnWizardPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnWizardPrev == null) {
        break missingId;
      }

      id = R.id.chip_group_tags;
      ChipGroup chipGroupTags = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTags == null) {
        break missingId;
      }

      id = R.id.field_content;
      FieldInputView fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.field_location;
      FieldInputView fieldLocation = ViewBindings.findChildViewById(rootView, id);
      if (fieldLocation == null) {
        break missingId;
      }

      id = R.id.field_time;
      FieldInputView fieldTime = ViewBindings.findChildViewById(rootView, id);
      if (fieldTime == null) {
        break missingId;
      }

      id = R.id.field_title;
      FieldInputView fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_step_header;
      LinearLayout llStepHeader = ViewBindings.findChildViewById(rootView, id);
      if (llStepHeader == null) {
        break missingId;
      }

      id = R.id.ll_type_fields;
      LinearLayout llTypeFields = ViewBindings.findChildViewById(rootView, id);
      if (llTypeFields == null) {
        break missingId;
      }

      id = R.id.mood_selector;
      MoodSelectorView moodSelector = ViewBindings.findChildViewById(rootView, id);
      if (moodSelector == null) {
        break missingId;
      }

      id = R.id.progress_step;
      LinearProgressIndicator progressStep = ViewBindings.findChildViewById(rootView, id);
      if (progressStep == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.step_core_metrics;
      ScrollView stepCoreMetrics = ViewBindings.findChildViewById(rootView, id);
      if (stepCoreMetrics == null) {
        break missingId;
      }

      id = R.id.step_notes_media;
      ScrollView stepNotesMedia = ViewBindings.findChildViewById(rootView, id);
      if (stepNotesMedia == null) {
        break missingId;
      }

      id = R.id.tab_step_1;
      TextView tabStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tabStep1 == null) {
        break missingId;
      }

      id = R.id.tab_step_2;
      TextView tabStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tabStep2 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_step_progress_title;
      TextView tvStepProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_flipper_steps;
      ViewFlipper viewFlipperSteps = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperSteps == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeeded. The cast needs rootView to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new ActivityRecordEditBinding((LinearLayout) rootView, bottomBar, btnAddMedia,
          btnTimeMinus15, btnTimePlus15, btnWizardNext, btnWizardPrev, chipGroupTags, fieldContent,
          fieldLocation, fieldTime, fieldTitle, ivBack, ivDelete, llStepHeader, llTypeFields,
          moodSelector, progressStep, rvMedia, stepCoreMetrics, stepNotesMedia, tabStep1, tabStep2,
          topBar, tvStepProgressTitle, tvTitle, viewFlipperSteps);
    }
    // getResourceName turns the numeric id into a readable name of the form
    // package:id/btn_add_media, so the message names the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: the constructor is never reached, and this exception propagates
    // out of bind and out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
