/*
 * Declares the typed view handles and the lang variable of the change-user-type dialog, plus
 * static factories that inflate or bind R.layout.dialog_change_user_type. A subclass implements
 * setLang and fills three labels from lang. The progress bar is exposed but receives no lang text.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.dialog_change_user_type: the switch-to-general-account prompt; the message
 * and both labels are read from lang.
 */
public abstract class DialogChangeUserTypeBinding extends ViewDataBinding {
  /**
   * The subclass sets this label's text from lang.getCANCEL(), and the delete label's text from
   * lang.getDELETE_MY_ACCOUNT().
   */
  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatTextView dialogMsg;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Null until setLang runs; the subclass reads it once per binding pass.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * Stores the views the subclass resolved; no text is bound at this point.
   */
  protected DialogChangeUserTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancel, AppCompatTextView delete, AppCompatTextView dialogMsg,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.delete = delete;
    this.dialogMsg = dialogMsg;
    this.progressBar = progressBar;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  /**
   * Returns the last value passed to setLang, or null before any call.
   */
  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  /**
   * Uses the default component; root only supplies layout params unless attachToRoot is true.
   */
  @NonNull
  public static DialogChangeUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands component through to inflateInternal for the new binding.
   */
  @NonNull
  @Deprecated
  public static DialogChangeUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChangeUserTypeBinding>inflateInternal(inflater, R.layout.dialog_change_user_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeUserTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChangeUserTypeBinding>inflateInternal(inflater, R.layout.dialog_change_user_type, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static DialogChangeUserTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeUserTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChangeUserTypeBinding)bind(component, view, R.layout.dialog_change_user_type);
  }
}
