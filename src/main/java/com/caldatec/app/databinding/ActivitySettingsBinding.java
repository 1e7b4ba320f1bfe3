/*
 * Holds the settings screen's view references and its lang variable, and offers the static ways to
 * get a binding. The inflate overloads create the layout, and the bind overloads attach to a view
 * already inflated from it. Each overload ends in ViewDataBinding, which passes the layout id to
 * the mapper to build the concrete binding. ActivitySettingsBindingImpl supplies setLang and
 * writes the labels.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.activity_settings: the settings entries; each label is read from lang.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView changePswd;

  @NonNull
  public final AppCompatTextView data;

  @NonNull
  public final AppCompatTextView deleteAccount;

  @NonNull
  public final AppCompatTextView language;

  @NonNull
  public final AppCompatTextView licenses;

  @NonNull
  public final AppCompatTextView logout;

  @NonNull
  public final AppCompatTextView privacySett;

  @NonNull
  public final AppCompatTextView termsSett;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getLang and by the subclass when it fills the labels; only setLang writes it.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * The views arrive already found by the subclass's mapping pass, one per field. _localFieldCount
   * is the number of observable fields the subclass watches.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView changePswd, AppCompatTextView data, AppCompatTextView deleteAccount,
      AppCompatTextView language, AppCompatTextView licenses, AppCompatTextView logout,
      AppCompatTextView privacySett, AppCompatTextView termsSett, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePswd = changePswd;
    this.data = data;
    this.deleteAccount = deleteAccount;
    this.language = language;
    this.licenses = licenses;
    this.logout = logout;
    this.privacySett = privacySett;
    this.termsSett = termsSett;
    this.toolbar = toolbar;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the XML root's layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from R.layout.activity_settings.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
