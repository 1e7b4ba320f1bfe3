/*
 * Declares the sign-in form's binding. It exposes six views that a fragment reaches directly, plus
 * the lang variable, whose getter returns the last value given to setLang. Its static factories
 * inflate or bind R.layout.fragment_signin. The overloads without a component pass the default
 * component to the ones that take it, and those end in ViewDataBinding.inflateInternal or bind
 * with this layout id.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.fragment_signin: the sign-in form; the hints and labels are read from lang.
 */
public abstract class FragmentSigninBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatTextView forgotPswd;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final LinearLayout redirect;

  @NonNull
  public final AppCompatTextView registerHere;

  /**
   * Written by the concrete setLang. It is null until a value is set, and a null value leaves
   * every hint and label empty.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * The subclass passes views it has already found in the layout, in this parameter order.
   * _localFieldCount is the number of observable fields to watch.
   */
  protected FragmentSigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText email, AppCompatTextView forgotPswd, AppCompatButton login,
      AppCompatEditText password, LinearLayout redirect, AppCompatTextView registerHere) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.forgotPswd = forgotPswd;
    this.login = login;
    this.password = password;
    this.redirect = redirect;
    this.registerHere = registerHere;
  }

  /**
   * Implementations store lang and schedule the hints and labels to be read again from it.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  /**
   * Inflates a new tree with the default binding component. When attachToRoot is false, root only
   * supplies layout parameters and the tree is not added to it.
   */
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSigninBinding>inflateInternal(inflater, R.layout.fragment_signin, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is detached and its root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSigninBinding>inflateInternal(inflater, R.layout.fragment_signin, null, false, component);
  }

  /**
   * Wraps a tree that was already inflated from fragment_signin, using the default component.
   */
  public static FragmentSigninBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSigninBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view; the result is then
    // cast to this type.
    return (FragmentSigninBinding)bind(component, view, R.layout.fragment_signin);
  }
}
