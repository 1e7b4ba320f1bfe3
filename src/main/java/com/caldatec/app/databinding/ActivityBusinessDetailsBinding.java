package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.activity_business_details. It exposes fifteen views, and the lang variable
 * supplies five private labels held by the implementation.
 */
public abstract class ActivityBusinessDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatImageView businessCover;

  @NonNull
  public final AppCompatTextView businessName;

  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final LinearLayout communication;

  @NonNull
  public final RelativeLayout email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RelativeLayout map;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final AppCompatTextView reviewCount;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout website;

  @Bindable
  protected LanguageConst mLang;

  /**
   * Every view argument is stored as-is. The implementation passes them in this exact parameter
   * order.
   */
  protected ActivityBusinessDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, AppCompatImageView businessCover,
      AppCompatTextView businessName, RelativeLayout call, LinearLayout communication,
      RelativeLayout email, AppCompatImageView logo, RelativeLayout map, RatingBar rating,
      AppCompatTextView reviewCount, LinearLayout share, TabLayout tabLayout, Toolbar toolbar,
      ViewPager viewPager, LinearLayout website) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.businessCover = businessCover;
    this.businessName = businessName;
    this.call = call;
    this.communication = communication;
    this.email = email;
    this.logo = logo;
    this.map = map;
    this.rating = rating;
    this.reviewCount = reviewCount;
    this.share = share;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.website = website;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    // Returns null until setLang has been called with a value.
    return mLang;
  }

  @NonNull
  public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same
   * as {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * @param inflater The LayoutInflater used to inflate the View
   * @param root The parent View where we want to inflate the Layout
   * @param attachToRoot Whether the view should attach to root or not
   * @param bindingComponent The DataBindingComponent instance. Pass null if you want to use default
   * one
   * @return the new ViewDataBinding instance
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Always inflates activity_business_details, whatever root is passed.
    return ViewDataBinding.<ActivityBusinessDetailsBinding>inflateInternal(inflater, R.layout.activity_business_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the overload below passes null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Because the tree is detached, the caller must attach the root view itself.
    return ViewDataBinding.<ActivityBusinessDetailsBinding>inflateInternal(inflater, R.layout.activity_business_details, null, false, bindingComponent);
  }

  public static ActivityBusinessDetailsBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is same
   * as {@link #bind(View)}
   * @param view The view elements of the layout file
   * @param bindingComponent The DataBindingComponent instance. Pass null if you want to use default
   * one
   * @return the new ViewDataBinding instance created for the view and component
   */
  @Deprecated
  public static ActivityBusinessDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from activity_business_details.
    return (ActivityBusinessDetailsBinding)bind(bindingComponent, view, R.layout.activity_business_details);
  }
}
