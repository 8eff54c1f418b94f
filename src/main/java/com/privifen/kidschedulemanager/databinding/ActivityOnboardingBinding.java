/*
 * Gives typed access to the four required children of the activity_onboarding layout, whose root
 * is a LinearLayout. inflate creates the view tree and passes it to bind. bind resolves each child
 * by ID, in order, and stops at the first absent one with a NullPointerException that names it. On
 * success, all five views are held in final fields of a single instance.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import com.privifen.kidschedulemanager.R;

/**
 * A private constructor fed only by bind means an instance exists only when all four children were
 * found.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final ViewPager2 pager;

  private ActivityOnboardingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnSkip, @NonNull LinearLayout llDots, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.llDots = llDots;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to here. Attaching happens through
    // addView only when asked.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent is not supported.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break out of this block leaves it holding the ID that
    // could not be resolved.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ll_dots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.pager;
      // The lookup is typed to ViewPager2. A view under this ID of any other class causes a
      // ClassCastException instead of a null result.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout.
      return new ActivityOnboardingBinding((LinearLayout) rootView, btnNext, btnSkip, llDots, pager);
    }
    // For example, if ll_dots is absent but btn_next and btn_skip are present, the message ends in
    // id/ll_dots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
