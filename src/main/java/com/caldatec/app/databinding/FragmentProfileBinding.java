/*
 * Exposes the twelve views of the profile layout as public final fields, along with entry points
 * that inflate the layout or attach to an inflated tree. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the component-taking overload, which calls the
 * ViewDataBinding helpers with R.layout.fragment_profile. The views are fixed at construction;
 * mLang is stored by a subclass's setLang and returned by getLang, with the binding of the label
 * done by that subclass.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.fragment_profile: the profile tab; the create-business label is read from
 * lang.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final AppCompatImageView businessAccount;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final RelativeLayout createBusinessAcc;

  @NonNull
  public final LinearLayout generalUser;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View highlight;

  @NonNull
  public final FrameLayout loginFrame;

  @NonNull
  public final RecyclerView projectItems;

  @NonNull
  public final AppCompatTextView publicName;

  /**
   * This is the AppCompat Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView userDp;

  @NonNull
  public final AppCompatTextView username;

  @Bindable
  protected LanguageConst mLang;

  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appVersion, AppCompatImageView businessAccount,
      AppCompatImageView coverImage, RelativeLayout createBusinessAcc, LinearLayout generalUser,
      View highlight, FrameLayout loginFrame, RecyclerView projectItems,
      AppCompatTextView publicName, Toolbar toolbar, AppCompatImageView userDp,
      AppCompatTextView username) {
    // _localFieldCount sets how many observed fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.businessAccount = businessAccount;
    this.coverImage = coverImage;
    this.createBusinessAcc = createBusinessAcc;
    this.generalUser = generalUser;
    this.highlight = highlight;
    this.loginFrame = loginFrame;
    this.projectItems = projectItems;
    this.publicName = publicName;
    this.toolbar = toolbar;
    this.userDp = userDp;
    this.username = username;
  }

  /**
   * The label depending on lang updates only on the next binding pass after this call.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only shapes layout params and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent drops the root's layout params from the XML until the view is added
    // elsewhere.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_profile tree; the result is cast to this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
