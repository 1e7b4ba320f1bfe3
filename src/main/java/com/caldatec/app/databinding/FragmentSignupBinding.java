/*
 * Declares the sign-up form's binding. It exposes the email field, two password fields, the
 * sign-up button and the switch-to-sign-in views, plus the lang variable, which reads back
 * whatever setLang last stored. Its static factories inflate or bind R.layout.fragment_signup. The
 * component-free overloads pass the default component on, and every path ends in
 * ViewDataBinding.inflateInternal or bind with this layout id.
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
 * Binding for R.layout.fragment_signup: the sign-up form; the hints and labels are read from lang.
 */
public abstract class FragmentSignupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatEditText password1;

  @NonNull
  public final AppCompatEditText password2;

  @NonNull
  public final LinearLayout redirect;

  @NonNull
  public final AppCompatTextView signInHere;

  @NonNull
  public final AppCompatButton signup;

  /**
   * Set by the concrete setLang. It stays null until a value is set, and while it is null the
   * form's hints and labels are empty.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * The subclass supplies the views it has found, in this parameter order. _localFieldCount tells
   * the base class how many observable fields it watches.
   */
  protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText email, AppCompatEditText password1, AppCompatEditText password2,
      LinearLayout redirect, AppCompatTextView signInHere, AppCompatButton signup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.password1 = password1;
    this.password2 = password2;
    this.redirect = redirect;
    this.signInHere = signInHere;
    this.signup = signup;
  }

  /**
   * Implementations store lang and schedule a pass that reads the form's strings again.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  /**
   * Inflates with the default component. If attachToRoot is false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, component);
  }

  /**
   * Inflates with no container, so the new tree is not attached and gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, null, false, component);
  }

  /**
   * Wraps views already inflated from fragment_signup, using the default component.
   */
  public static FragmentSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds; the result is cast to this type.
    return (FragmentSignupBinding)bind(component, view, R.layout.fragment_signup);
  }
}
