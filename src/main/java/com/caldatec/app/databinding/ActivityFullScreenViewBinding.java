package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.activity_full_screen_view. It exposes seven views, and the lang variable
 * supplies only the text of details.
 */
public abstract class ActivityFullScreenViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomTools;

  @NonNull
  public final AppCompatImageView comment;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final ViewPager fullScreenViewPager;

  @NonNull
  public final AppCompatImageView like;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected LanguageConst mLang;

  /**
   * Every view argument is stored as-is. The implementation passes them in this exact parameter
   * order.
   */
  protected ActivityFullScreenViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomTools, AppCompatImageView comment,
      AppCompatTextView details, ViewPager fullScreenViewPager, AppCompatImageView like,
      AppCompatTextView save, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTools = bottomTools;
    this.comment = comment;
    this.details = details;
    this.fullScreenViewPager = fullScreenViewPager;
    this.like = like;
    this.save = save;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind of details.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    // Returns null until setLang has been called with a value.
    return mLang;
  }

  @NonNull
  public static ActivityFullScreenViewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityFullScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Always inflates activity_full_screen_view. When attachToRoot is false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityFullScreenViewBinding>inflateInternal(inflater, R.layout.activity_full_screen_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFullScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the overload below passes null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Because the tree is detached, the caller must attach the root view itself.
    return ViewDataBinding.<ActivityFullScreenViewBinding>inflateInternal(inflater, R.layout.activity_full_screen_view, null, false, bindingComponent);
  }

  public static ActivityFullScreenViewBinding bind(@NonNull View view) {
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
  public static ActivityFullScreenViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from activity_full_screen_view.
    return (ActivityFullScreenViewBinding)bind(bindingComponent, view, R.layout.activity_full_screen_view);
  }
}
