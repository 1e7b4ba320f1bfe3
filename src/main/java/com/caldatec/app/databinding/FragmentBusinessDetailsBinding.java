/*
 * Declares the business-details layout's twelve view fields and its lang variable, together with
 * the static ways to inflate or bind the layout. The subclass provides setLang and keeps rate and
 * reviewTitle filled from lang. The remaining fields are exposed for callers to fill or wire up
 * themselves.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.fragment_business_details: the business details tab; the rate and reviews
 * labels are read from lang.
 */
public abstract class FragmentBusinessDetailsBinding extends ViewDataBinding {
  /**
   * This view and the two text views before timing are found by id and receive no value from lang
   * in this binding.
   */
  @NonNull
  public final AppCompatTextView businessAddress;

  @NonNull
  public final AppCompatTextView businessCategory;

  @NonNull
  public final AppCompatTextView businessDescription;

  /**
   * facebook, instagram, twitter and youtube are LinearLayouts held for callers. The binding sets
   * nothing on them.
   */
  @NonNull
  public final LinearLayout facebook;

  @NonNull
  public final LinearLayout instagram;

  @NonNull
  public final AppCompatTextView leisureHours;

  /**
   * Its text is set from lang, so text that callers assign to it is replaced on the next rebind.
   */
  @NonNull
  public final AppCompatTextView rate;

  /**
   * Like rate, this view is rewritten from lang on each rebind.
   */
  @NonNull
  public final AppCompatTextView reviewTitle;

  /**
   * The binding only exposes this list. Any adapter or layout manager must come from the caller.
   */
  @NonNull
  public final RecyclerView reviews;

  @NonNull
  public final AppCompatTextView timing;

  @NonNull
  public final LinearLayout twitter;

  @NonNull
  public final LinearLayout youtube;

  @Bindable
  protected LanguageConst mLang;

  /**
   * The order of the view parameters is alphabetical by field name. The subclass must pass its
   * array slots in this same order.
   */
  protected FragmentBusinessDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView businessAddress, AppCompatTextView businessCategory,
      AppCompatTextView businessDescription, LinearLayout facebook, LinearLayout instagram,
      AppCompatTextView leisureHours, AppCompatTextView rate, AppCompatTextView reviewTitle,
      RecyclerView reviews, AppCompatTextView timing, LinearLayout twitter, LinearLayout youtube) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessAddress = businessAddress;
    this.businessCategory = businessCategory;
    this.businessDescription = businessDescription;
    this.facebook = facebook;
    this.instagram = instagram;
    this.leisureHours = leisureHours;
    this.rate = rate;
    this.reviewTitle = reviewTitle;
    this.reviews = reviews;
    this.timing = timing;
    this.twitter = twitter;
    this.youtube = youtube;
  }

  /**
   * Implementations store the value and queue a rebind that rewrites rate and reviewTitle.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  /**
   * Delegates to the four-argument form with the default component. When attachToRoot is true, the
   * view joins root.
   */
  @NonNull
  public static FragmentBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout through inflateInternal and returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessDetailsBinding>inflateInternal(inflater, R.layout.fragment_business_details, root, attachToRoot, component);
  }

  /**
   * Without a parent the view is neither attached nor measured against a container's layout
   * parameters.
   */
  @NonNull
  public static FragmentBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessDetailsBinding>inflateInternal(inflater, R.layout.fragment_business_details, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of a fragment_business_details layout for the
   * cast below to hold.
   */
  public static FragmentBusinessDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBusinessDetailsBinding)bind(component, view, R.layout.fragment_business_details);
  }
}
