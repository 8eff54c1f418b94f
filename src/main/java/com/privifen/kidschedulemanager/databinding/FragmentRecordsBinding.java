/*
 * Turns the records screen's view tree into one object holding a typed reference to each of its
 * named views, with a FrameLayout as root. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an existing tree straight to bind. bind
 * looks up all 44 ids in a fixed order and wraps five included sub-layouts in their own binding
 * objects. Only then does it call the private constructor, so a finished instance never holds a
 * missing view. The first absent id stops the lookup and is reported by its resource name in a
 * NullPointerException.
 */
package com.privifen.kidschedulemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.privifen.kidschedulemanager.R;
import com.privifen.kidschedulemanager.ui.widget.LabeledFabView;
import com.privifen.kidschedulemanager.ui.widget.SectionHeaderView;
import com.privifen.kidschedulemanager.ui.widget.SegmentedControlView;

/**
 * Instances never change: every field is final and set once in the private constructor. Only bind
 * calls that constructor, after all lookups have succeeded, so each field can be read without a
 * null check.
 */
public final class FragmentRecordsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns exactly the view that was handed
   * to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAddAlbum;

  @NonNull
  public final ImageView btnAlbumManage;

  @NonNull
  public final TextView btnBatchCancel;

  @NonNull
  public final TextView btnBatchDelete;

  @NonNull
  public final TextView btnBatchMoveAlbum;

  @NonNull
  public final TextView btnBatchSelectAll;

  @NonNull
  public final ImageView btnNextMonth;

  @NonNull
  public final ImageView btnPrevMonth;

  @NonNull
  public final ImageView btnUpload;

  @NonNull
  public final TextView btnUploadInline;

  @NonNull
  public final ImageView btnViewToggle;

  @NonNull
  public final ChipGroup chipGroupCategory;

  @NonNull
  public final ChipGroup chipGroupTypeFilter;

  @NonNull
  public final LabeledFabView fabAdd;

  /**
   * Held as the included strip's own binding rather than a plain View, so its inner views are
   * reached through that object; the strip view itself is guestLoginStrip.getRoot().
   */
  @NonNull
  public final ViewGuestLoginStripBinding guestLoginStrip;

  @NonNull
  public final SectionHeaderView headerAlbumContent;

  @NonNull
  public final SectionHeaderView headerCategories;

  @NonNull
  public final HorizontalScrollView hsvDayPills;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout layoutAlbumMode;

  @NonNull
  public final LinearLayout layoutCareMode;

  @NonNull
  public final LinearLayout llAlbumBatchBar;

  /**
   * llAlbumEmpty and llEmpty share the ViewContentEmptyBinding type but wrap two different views
   * found under different ids. Changing one therefore leaves the other untouched.
   */
  @NonNull
  public final ViewContentEmptyBinding llAlbumEmpty;

  @NonNull
  public final LinearLayout llBackup;

  @NonNull
  public final LinearLayout llDayPills;

  @NonNull
  public final ViewContentEmptyBinding llEmpty;

  @NonNull
  public final LinearLayout llFilterBar;

  @NonNull
  public final LinearLayout llInlineFilterPanel;

  /**
   * Like guestLoginStrip, this is a nested binding built from the view found under
   * page_accent_illustration, not the view itself.
   */
  @NonNull
  public final ViewPageAccentIllustrationBinding pageAccentIllustration;

  @NonNull
  public final RecyclerView rvAlbumContent;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final NestedScrollView scrollRecords;

  @NonNull
  public final SegmentedControlView segmentRecordsMode;

  /**
   * A nested ViewTabBannerBinding whose root is the view with id tab_promo_card.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvBackupSetting;

  @NonNull
  public final TextView tvBackupStatus;

  @NonNull
  public final TextView tvBatchCount;

  @NonNull
  public final TextView tvClearFilter;

  @NonNull
  public final TextView tvFilterBar;

  @NonNull
  public final TextView tvRecordsSubtitle;

  @NonNull
  public final TextView tvRecordsTitle;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * Private so that bind is the only way to get an instance. Parameters follow the field
   * declaration order, which is also the lookup order in bind. The call in bind must keep this
   * order: many neighbouring parameters share a type, so swapping two of them would still compile
   * and silently bind the wrong views.
   */
  private FragmentRecordsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAddAlbum,
      @NonNull ImageView btnAlbumManage, @NonNull TextView btnBatchCancel,
      @NonNull TextView btnBatchDelete, @NonNull TextView btnBatchMoveAlbum,
      @NonNull TextView btnBatchSelectAll, @NonNull ImageView btnNextMonth,
      @NonNull ImageView btnPrevMonth, @NonNull ImageView btnUpload,
      @NonNull TextView btnUploadInline, @NonNull ImageView btnViewToggle,
      @NonNull ChipGroup chipGroupCategory, @NonNull ChipGroup chipGroupTypeFilter,
      @NonNull LabeledFabView fabAdd, @NonNull ViewGuestLoginStripBinding guestLoginStrip,
      @NonNull SectionHeaderView headerAlbumContent, @NonNull SectionHeaderView headerCategories,
      @NonNull HorizontalScrollView hsvDayPills, @NonNull ImageView ivFilter,
      @NonNull ImageView ivSearch, @NonNull LinearLayout layoutAlbumMode,
      @NonNull LinearLayout layoutCareMode, @NonNull LinearLayout llAlbumBatchBar,
      @NonNull ViewContentEmptyBinding llAlbumEmpty, @NonNull LinearLayout llBackup,
      @NonNull LinearLayout llDayPills, @NonNull ViewContentEmptyBinding llEmpty,
      @NonNull LinearLayout llFilterBar, @NonNull LinearLayout llInlineFilterPanel,
      @NonNull ViewPageAccentIllustrationBinding pageAccentIllustration,
      @NonNull RecyclerView rvAlbumContent, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvRecords, @NonNull NestedScrollView scrollRecords,
      @NonNull SegmentedControlView segmentRecordsMode, @NonNull ViewTabBannerBinding tabPromoCard,
      @NonNull TextView tvBackupSetting, @NonNull TextView tvBackupStatus,
      @NonNull TextView tvBatchCount, @NonNull TextView tvClearFilter, @NonNull TextView tvFilterBar,
      @NonNull TextView tvRecordsSubtitle, @NonNull TextView tvRecordsTitle,
      @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.btnAddAlbum = btnAddAlbum;
    this.btnAlbumManage = btnAlbumManage;
    this.btnBatchCancel = btnBatchCancel;
    this.btnBatchDelete = btnBatchDelete;
    this.btnBatchMoveAlbum = btnBatchMoveAlbum;
    this.btnBatchSelectAll = btnBatchSelectAll;
    this.btnNextMonth = btnNextMonth;
    this.btnPrevMonth = btnPrevMonth;
    this.btnUpload = btnUpload;
    this.btnUploadInline = btnUploadInline;
    this.btnViewToggle = btnViewToggle;
    this.chipGroupCategory = chipGroupCategory;
    this.chipGroupTypeFilter = chipGroupTypeFilter;
    this.fabAdd = fabAdd;
    this.guestLoginStrip = guestLoginStrip;
    this.headerAlbumContent = headerAlbumContent;
    this.headerCategories = headerCategories;
    this.hsvDayPills = hsvDayPills;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.layoutAlbumMode = layoutAlbumMode;
    this.layoutCareMode = layoutCareMode;
    this.llAlbumBatchBar = llAlbumBatchBar;
    this.llAlbumEmpty = llAlbumEmpty;
    this.llBackup = llBackup;
    this.llDayPills = llDayPills;
    this.llEmpty = llEmpty;
    this.llFilterBar = llFilterBar;
    this.llInlineFilterPanel = llInlineFilterPanel;
    this.pageAccentIllustration = pageAccentIllustration;
    this.rvAlbumContent = rvAlbumContent;
    this.rvCategories = rvCategories;
    this.rvRecords = rvRecords;
    this.scrollRecords = scrollRecords;
    this.segmentRecordsMode = segmentRecordsMode;
    this.tabPromoCard = tabPromoCard;
    this.tvBackupSetting = tvBackupSetting;
    this.tvBackupStatus = tvBackupStatus;
    this.tvBatchCount = tvBatchCount;
    this.tvClearFilter = tvClearFilter;
    this.tvFilterBar = tvFilterBar;
    this.tvRecordsSubtitle = tvRecordsSubtitle;
    this.tvRecordsTitle = tvRecordsTitle;
    this.tvYearMonth = tvYearMonth;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root as a
   * FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The inflater then has no parent to build
   * LayoutParams from, so the root's layout attributes are not turned into params until a caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent is dereferenced
   * for addView and must be non-null.
   */
  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams fitting parent
    // from the root's layout attributes. Attaching is left to the explicit addView below, because
    // inflating with attach set to true would return parent rather than the inflated root.
    View root = inflater.inflate(R.layout.fragment_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree carrying the expected ids, not only one produced by inflate. The
   * resulting fields are references into that same tree, so changes made through them show up in
   * it directly.
   */
  @NonNull
  public static FragmentRecordsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit: break missingId jumps past the
    // return to the error code after the block. The block always ends in that return when every
    // view is found, so the code after it runs only through a break.
    missingId: {
      // Lookups run in declaration order. Example: if btn_add_album is present and
      // btn_album_manage is not, the block is left with id still equal to R.id.btn_album_manage.
      // That name goes into the message, and no later id is checked.
      id = R.id.btn_add_album;
      TextView btnAddAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAlbum == null) {
        break missingId;
      }

      id = R.id.btn_album_manage;
      ImageView btnAlbumManage = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbumManage == null) {
        break missingId;
      }

      id = R.id.btn_batch_cancel;
      TextView btnBatchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchCancel == null) {
        break missingId;
      }

      id = R.id.btn_batch_delete;
      TextView btnBatchDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchDelete == null) {
        break missingId;
      }

      id = R.id.btn_batch_move_album;
      TextView btnBatchMoveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchMoveAlbum == null) {
        break missingId;
      }

      id = R.id.btn_batch_select_all;
      TextView btnBatchSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_next_month;
      ImageView btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btn_prev_month;
      ImageView btnPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevMonth == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      ImageView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btn_upload_inline;
      TextView btnUploadInline = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadInline == null) {
        break missingId;
      }

      id = R.id.btn_view_toggle;
      ImageView btnViewToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnViewToggle == null) {
        break missingId;
      }

      id = R.id.chip_group_category;
      ChipGroup chipGroupCategory = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCategory == null) {
        break missingId;
      }

      id = R.id.chip_group_type_filter;
      ChipGroup chipGroupTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTypeFilter == null) {
        break missingId;
      }

      id = R.id.fab_add;
      LabeledFabView fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.guest_login_strip;
      // Included layouts are fetched as plain View and only then bound. The bind call comes right
      // after the null check because it needs a non-null root.
      View guestLoginStrip = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginStrip == null) {
        break missingId;
      }
      // Wraps the found strip view in its binding before the next id is set, so any failure inside
      // that call happens before header_album_content is looked up.
      ViewGuestLoginStripBinding binding_guestLoginStrip = ViewGuestLoginStripBinding.bind(guestLoginStrip);

      id = R.id.header_album_content;
      SectionHeaderView headerAlbumContent = ViewBindings.findChildViewById(rootView, id);
      if (headerAlbumContent == null) {
        break missingId;
      }

      id = R.id.header_categories;
      SectionHeaderView headerCategories = ViewBindings.findChildViewById(rootView, id);
      if (headerCategories == null) {
        break missingId;
      }

      id = R.id.hsv_day_pills;
      HorizontalScrollView hsvDayPills = ViewBindings.findChildViewById(rootView, id);
      if (hsvDayPills == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_album_mode;
      LinearLayout layoutAlbumMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumMode == null) {
        break missingId;
      }

      id = R.id.layout_care_mode;
      LinearLayout layoutCareMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCareMode == null) {
        break missingId;
      }

      id = R.id.ll_album_batch_bar;
      LinearLayout llAlbumBatchBar = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumBatchBar == null) {
        break missingId;
      }

      id = R.id.ll_album_empty;
      View llAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumEmpty == null) {
        break missingId;
      }
      // The same ViewContentEmptyBinding.bind is used here and again for ll_empty below, on two
      // different roots. This gives two independent binding objects.
      ViewContentEmptyBinding binding_llAlbumEmpty = ViewContentEmptyBinding.bind(llAlbumEmpty);

      id = R.id.ll_backup;
      LinearLayout llBackup = ViewBindings.findChildViewById(rootView, id);
      if (llBackup == null) {
        break missingId;
      }

      id = R.id.ll_day_pills;
      LinearLayout llDayPills = ViewBindings.findChildViewById(rootView, id);
      if (llDayPills == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      ViewContentEmptyBinding binding_llEmpty = ViewContentEmptyBinding.bind(llEmpty);

      id = R.id.ll_filter_bar;
      LinearLayout llFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (llFilterBar == null) {
        break missingId;
      }

      id = R.id.ll_inline_filter_panel;
      LinearLayout llInlineFilterPanel = ViewBindings.findChildViewById(rootView, id);
      if (llInlineFilterPanel == null) {
        break missingId;
      }

      id = R.id.page_accent_illustration;
      View pageAccentIllustration = ViewBindings.findChildViewById(rootView, id);
      if (pageAccentIllustration == null) {
        break missingId;
      }
      // The fourth of the five nested bindings; only tab_promo_card follows.
      ViewPageAccentIllustrationBinding binding_pageAccentIllustration = ViewPageAccentIllustrationBinding.bind(pageAccentIllustration);

      id = R.id.rv_album_content;
      RecyclerView rvAlbumContent = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumContent == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.scroll_records;
      NestedScrollView scrollRecords = ViewBindings.findChildViewById(rootView, id);
      if (scrollRecords == null) {
        break missingId;
      }

      id = R.id.segment_records_mode;
      SegmentedControlView segmentRecordsMode = ViewBindings.findChildViewById(rootView, id);
      if (segmentRecordsMode == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // The last nested binding; every remaining lookup is a plain TextView.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_backup_setting;
      TextView tvBackupSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupSetting == null) {
        break missingId;
      }

      id = R.id.tv_backup_status;
      TextView tvBackupStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupStatus == null) {
        break missingId;
      }

      id = R.id.tv_batch_count;
      TextView tvBatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchCount == null) {
        break missingId;
      }

      id = R.id.tv_clear_filter;
      TextView tvClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_bar;
      TextView tvFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBar == null) {
        break missingId;
      }

      id = R.id.tv_records_subtitle;
      TextView tvRecordsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_records_title;
      TextView tvRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsTitle == null) {
        break missingId;
      }

      // Final lookup; once it passes, every local above holds a non-null view or binding.
      id = R.id.tv_year_month;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      // rootView is cast here, only after all lookups have passed. If rootView is not a
      // FrameLayout, this throws ClassCastException rather than the missing-id error.
      return new FragmentRecordsBinding((FrameLayout) rootView, btnAddAlbum, btnAlbumManage,
          btnBatchCancel, btnBatchDelete, btnBatchMoveAlbum, btnBatchSelectAll, btnNextMonth,
          btnPrevMonth, btnUpload, btnUploadInline, btnViewToggle, chipGroupCategory,
          chipGroupTypeFilter, fabAdd, binding_guestLoginStrip, headerAlbumContent, headerCategories,
          hsvDayPills, ivFilter, ivSearch, layoutAlbumMode, layoutCareMode, llAlbumBatchBar,
          binding_llAlbumEmpty, llBackup, llDayPills, binding_llEmpty, llFilterBar,
          llInlineFilterPanel, binding_pageAccentIllustration, rvAlbumContent, rvCategories,
          rvRecords, scrollRecords, segmentRecordsMode, binding_tabPromoCard, tvBackupSetting,
          tvBackupStatus, tvBatchCount, tvClearFilter, tvFilterBar, tvRecordsSubtitle,
          tvRecordsTitle, tvYearMonth);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every id in this method is required; a layout variant lacking any one of them cannot be
    // bound here and always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
