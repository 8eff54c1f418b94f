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

import com.google.android.material.card.MaterialCardView;
import com.privifen.kidschedulemanager.R;

public final class ViewWeekPlannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The buttons are typed as TextView, so bind accepts any TextView subclass with these ids.
   * Callers get only the TextView API through these fields.
   */
  @NonNull
  public final TextView btnGotoDayRecords;

  @NonNull
  public final TextView btnWeekEdit;

  @NonNull
  public final TextView btnWeekNext;

  @NonNull
  public final TextView btnWeekPrev;

  @NonNull
  public final TextView btnWeekSummary;

  @NonNull
  public final LinearLayout llSelectedWeekDayDrawer;

  @NonNull
  public final LinearLayout llWeekDayRecordsPreview;

  @NonNull
  public final TextView tvWeekComment;

  @NonNull
  public final TextView tvWeekDrawerTitle;

  @NonNull
  public final TextView tvWeekTitle;

  @NonNull
  public final LinearLayout weekDaysRow;

  @NonNull
  public final LinearLayout weekTodosContainer;

  /**
   * The constructor is private, so instances come only from bind after every field has been found.
   * None of the fields can be null.
   */
  private ViewWeekPlannerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnGotoDayRecords, @NonNull TextView btnWeekEdit,
      @NonNull TextView btnWeekNext, @NonNull TextView btnWeekPrev,
      @NonNull TextView btnWeekSummary, @NonNull LinearLayout llSelectedWeekDayDrawer,
      @NonNull LinearLayout llWeekDayRecordsPreview, @NonNull TextView tvWeekComment,
      @NonNull TextView tvWeekDrawerTitle, @NonNull TextView tvWeekTitle,
      @NonNull LinearLayout weekDaysRow, @NonNull LinearLayout weekTodosContainer) {
    this.rootView = rootView;
    this.btnGotoDayRecords = btnGotoDayRecords;
    this.btnWeekEdit = btnWeekEdit;
    this.btnWeekNext = btnWeekNext;
    this.btnWeekPrev = btnWeekPrev;
    this.btnWeekSummary = btnWeekSummary;
    this.llSelectedWeekDayDrawer = llSelectedWeekDayDrawer;
    this.llWeekDayRecordsPreview = llWeekDayRecordsPreview;
    this.tvWeekComment = tvWeekComment;
    this.tvWeekDrawerTitle = tvWeekDrawerTitle;
    this.tvWeekTitle = tvWeekTitle;
    this.weekDaysRow = weekDaysRow;
    this.weekTodosContainer = weekTodosContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation returns the card unattached, with its own layout attributes not yet
    // turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeekPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false with a non-null parent lets the parent supply layout params. The
    // addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.view_week_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeekPlannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when a search returns null the break leaves id on
    // that view. For example, if btn_week_edit is found but btn_week_next is not, the message
    // names btn_week_next. btn_week_prev and the rest are not searched.
    missingId: {
      id = R.id.btn_goto_day_records;
      TextView btnGotoDayRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoDayRecords == null) {
        break missingId;
      }

      id = R.id.btn_week_edit;
      TextView btnWeekEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekEdit == null) {
        break missingId;
      }

      id = R.id.btn_week_next;
      TextView btnWeekNext = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekNext == null) {
        break missingId;
      }

      id = R.id.btn_week_prev;
      TextView btnWeekPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekPrev == null) {
        break missingId;
      }

      id = R.id.btn_week_summary;
      TextView btnWeekSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekSummary == null) {
        break missingId;
      }

      id = R.id.ll_selected_week_day_drawer;
      // Assigning to a LinearLayout local casts the generic result. A view with this id that is
      // not a LinearLayout throws ClassCastException here instead of yielding null.
      LinearLayout llSelectedWeekDayDrawer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedWeekDayDrawer == null) {
        break missingId;
      }

      id = R.id.ll_week_day_records_preview;
      LinearLayout llWeekDayRecordsPreview = ViewBindings.findChildViewById(rootView, id);
      if (llWeekDayRecordsPreview == null) {
        break missingId;
      }

      id = R.id.tv_week_comment;
      TextView tvWeekComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekComment == null) {
        break missingId;
      }

      id = R.id.tv_week_drawer_title;
      TextView tvWeekDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDrawerTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_title;
      TextView tvWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      id = R.id.week_days_row;
      LinearLayout weekDaysRow = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysRow == null) {
        break missingId;
      }

      id = R.id.week_todos_container;
      LinearLayout weekTodosContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekTodosContainer == null) {
        break missingId;
      }

      // Only the root is cast here rather than looked up. A root that is not a MaterialCardView
      // throws ClassCastException, even after all twelve children were found.
      return new ViewWeekPlannerBinding((MaterialCardView) rootView, btnGotoDayRecords, btnWeekEdit,
          btnWeekNext, btnWeekPrev, btnWeekSummary, llSelectedWeekDayDrawer, llWeekDayRecordsPreview,
          tvWeekComment, tvWeekDrawerTitle, tvWeekTitle, weekDaysRow, weekTodosContainer);
    }
    // Resolves the failing id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
