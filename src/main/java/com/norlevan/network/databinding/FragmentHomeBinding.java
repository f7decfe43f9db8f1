/*
 * Gives typed access to the fragment_home layout: plain views such as the copy and share controls,
 * the slider pager with its dots indicator, and the scroll and refresh containers. It also holds
 * three included sub-layouts as their own binding objects. bind looks up each id under the root in
 * the order written. For each include it finds the included root as a plain View and immediately
 * binds it with that layout's own bind, so nested bindings are complete before the constructor
 * runs. Any missing id leaves through one shared throw at the end.
 */
package com.norlevan.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norlevan.network.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * planLayout, supportCard and walletLayout hold nested binding objects, not views, so an
   * included layout's children are reached through that binding's fields.
   */
  @NonNull
  public final ItemHomePlanBinding planLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout sliderContainer;

  @NonNull
  public final SupportCardBinding supportCard;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final ViewPager2 viewPagerSlider;

  @NonNull
  public final WalletSummeryBinding walletLayout;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCopy,
      @NonNull TextView btnShare, @NonNull DotsIndicator dotsIndicator,
      @NonNull ItemHomePlanBinding planLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout sliderContainer, @NonNull SupportCardBinding supportCard,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvReferralCode,
      @NonNull ViewPager2 viewPagerSlider, @NonNull WalletSummeryBinding walletLayout) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.dotsIndicator = dotsIndicator;
    this.planLayout = planLayout;
    this.scrollView = scrollView;
    this.sliderContainer = sliderContainer;
    this.supportCard = supportCard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvReferralCode = tvReferralCode;
    this.viewPagerSlider = viewPagerSlider;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only so layout params can be built for the
    // root. The view is added manually below, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.planLayout;
      // Included layouts are fetched as a plain View because only their root id is known here; the
      // typed wrapper comes from the nested bind on the next line. Any exception that call throws
      // propagates out before the ids below are checked.
      View planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }
      ItemHomePlanBinding binding_planLayout = ItemHomePlanBinding.bind(planLayout);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sliderContainer;
      LinearLayout sliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }

      id = R.id.supportCard;
      View supportCard = ViewBindings.findChildViewById(rootView, id);
      if (supportCard == null) {
        break missingId;
      }
      // supportCard follows the same pattern, so a failure inside its own bind surfaces before
      // swipeRefreshLayout and the later ids are checked.
      SupportCardBinding binding_supportCard = SupportCardBinding.bind(supportCard);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.viewPagerSlider;
      ViewPager2 viewPagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlider == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      View walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }
      WalletSummeryBinding binding_walletLayout = WalletSummeryBinding.bind(walletLayout);

      // The plain View found for each include is not stored, only its binding, so
      // binding_planLayout, binding_supportCard and binding_walletLayout fill those constructor
      // positions.
      return new FragmentHomeBinding((RelativeLayout) rootView, btnCopy, btnShare, dotsIndicator,
          binding_planLayout, scrollView, sliderContainer, binding_supportCard, swipeRefreshLayout,
          tvReferralCode, viewPagerSlider, binding_walletLayout);
    }
    // After a break, id holds the last id assigned. For example, a missing swipeRefreshLayout is
    // the one reported even when walletLayout is also absent, because the later lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
