/*
 * Holds the three views of the forgot password layout and the entry points that inflate it or
 * attach to an inflated one. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the component-taking ones, which call the
 * ViewDataBinding helpers with R.layout.fragment_forgot_pswd. mLang is stored by the subclass's
 * setLang and returned by getLang.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Binding for R.layout.fragment_forgot_pswd: the forgot password form; the hint, the note and the
 * button label are read from lang.
 */
public abstract class FragmentForgotPswdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatButton sendMail;

  @NonNull
  public final AppCompatTextView successMsg;

  @Bindable
  protected LanguageConst mLang;

  protected FragmentForgotPswdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText email, AppCompatButton sendMail, AppCompatTextView successMsg) {
    // The view fields are assigned once here and are final afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.sendMail = sendMail;
    this.successMsg = successMsg;
  }

  /**
   * The concrete class stores the value and schedules a rebind; the views update on the next
   * binding pass.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static FragmentForgotPswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false returns the layout's root unattached while still letting the parent shape
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPswdBinding>inflateInternal(inflater, R.layout.fragment_forgot_pswd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root carries no parent-based layout params.
    return ViewDataBinding.<FragmentForgotPswdBinding>inflateInternal(inflater, R.layout.fragment_forgot_pswd, null, false, component);
  }

  public static FragmentForgotPswdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPswdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_forgot_pswd tree; the cast narrows the base result.
    return (FragmentForgotPswdBinding)bind(component, view, R.layout.fragment_forgot_pswd);
  }
}
