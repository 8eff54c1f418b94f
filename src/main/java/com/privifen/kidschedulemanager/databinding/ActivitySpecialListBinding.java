/*
 * Gives typed access to the views of the activity_special_list layout, whose root is a
 * FrameLayout. Both inflate overloads build the layout and pass its root to bind, which can also
 * be used alone on a tree that already exists. bind looks up thirteen child views by id, among
 * them a RecyclerView, a LabeledFabView and three label and three value text views. It builds a
 * binding only when all are present, and otherwise throws naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.LabeledFabView;

public final class ActivitySpecialListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed as FrameLayout because bind casts the given root to
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledFabView fabAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStatLabel1;

  @NonNull
  public final TextView tvStatLabel2;

  @NonNull
  public final TextView tvStatLabel3;

  @NonNull
  public final TextView tvStatValue1;

  @NonNull
  public final TextView tvStatValue2;

  @NonNull
  public final TextView tvStatValue3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this private constructor, after all thirteen lookups have succeeded, so none
   * of the fields is ever null.
   */
  private ActivitySpecialListBinding(@NonNull FrameLayout rootView, @NonNull LabeledFabView fabAdd,
      @NonNull ImageView ivBack, @NonNull LinearLayout llStats, @NonNull RecyclerView rvRecords,
      @NonNull FrameLayout topBar, @NonNull TextView tvEmpty, @NonNull TextView tvStatLabel1,
      @NonNull TextView tvStatLabel2, @NonNull TextView tvStatLabel3, @NonNull TextView tvStatValue1,
      @NonNull TextView tvStatValue2, @NonNull TextView tvStatValue3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.ivBack = ivBack;
    this.llStats = llStats;
    this.rvRecords = rvRecords;
    this.topBar = topBar;
    this.tvEmpty = tvEmpty;
    this.tvStatLabel1 = tvStatLabel1;
    this.tvStatLabel2 = tvStatLabel2;
    this.tvStatLabel3 = tvStatLabel3;
    this.tvStatValue1 = tvStatValue1;
    this.tvStatValue2 = tvStatValue2;
    this.tvStatValue3 = tvStatValue3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's root; the parent, when
    // given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_special_list, parent, false);
    // A true attachToParent requires a non-null parent, and the view is added before bind runs, so
    // a failed lookup still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field-name order and each sets id first, so the exception names the earliest
    // absent view in that order; if both tv_empty and tv_title were absent, id would stop at
    // R.id.tv_empty because that lookup comes first.
    missingId: {
      id = R.id.fab_add;
      LabeledFabView fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_stats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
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

      // The stat views are looked up as three labels, then three values, so an absent label is
      // reported before any absent value.
      id = R.id.tv_stat_label_1;
      TextView tvStatLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_stat_label_2;
      TextView tvStatLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_stat_label_3;
      TextView tvStatLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_stat_value_1;
      TextView tvStatValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue1 == null) {
        break missingId;
      }

      id = R.id.tv_stat_value_2;
      TextView tvStatValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue2 == null) {
        break missingId;
      }

      id = R.id.tv_stat_value_3;
      TextView tvStatValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast requires rootView itself to be a
      // FrameLayout.
      return new ActivitySpecialListBinding((FrameLayout) rootView, fabAdd, ivBack, llStats,
          rvRecords, topBar, tvEmpty, tvStatLabel1, tvStatLabel2, tvStatLabel3, tvStatValue1,
          tvStatValue2, tvStatValue3, tvTitle);
    }
    // The String reuses the block label's name, which Java allows because labels and variables
    // live in separate namespaces; getResourceName gives the id's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
