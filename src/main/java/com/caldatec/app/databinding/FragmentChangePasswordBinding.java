/*
 * Declares the change-password layout's button, the email text and the two password fields along
 * with the lang variable, and offers static inflate and bind entry points. The subclass implements
 * setLang and fills the button label and both hints from lang. Callers inflate or bind first and
 * then set lang.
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
 * Binding for R.layout.fragment_change_password: the change password form; both hints and the
 * button label are read from lang.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  /**
   * Its text is rewritten from lang on each rebind, so a label set elsewhere is replaced.
   */
  @NonNull
  public final AppCompatButton changePassword;

  /**
   * Found by id only. The binding sets nothing on it.
   */
  @NonNull
  public final AppCompatTextView email;

  /**
   * Only the hint is bound, from lang. The typed text is never touched by the binding.
   */
  @NonNull
  public final AppCompatEditText password1;

  /**
   * Gets only its hint from lang, like password1.
   */
  @NonNull
  public final AppCompatEditText password2;

  @Bindable
  protected LanguageConst mLang;

  /**
   * The parameter order is alphabetical by field name, and the subclass passes its slots to match.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton changePassword, AppCompatTextView email,
      AppCompatEditText password1, AppCompatEditText password2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePassword = changePassword;
    this.email = email;
    this.password1 = password1;
    this.password2 = password2;
  }

  /**
   * Implementations record the value and queue a rebind of the label and the hints.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the view is added to root.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_change_password through inflateInternal and returns the typed binding.
   */
  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the view unattached.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  /**
   * The view must be the root of this layout for the cast in the next overload to succeed.
   */
  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
