/*
 * Declares the typed view handles and the lang variable of the business hours dialog, plus static
 * factories; a subclass supplies setLang and the binding work. Each inflate or bind overload ends
 * in ViewDataBinding, which returns the binding for R.layout.dialog_business_hours.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.dialog_business_hours: the week hours list; the same-for-all check box
 * label is read from lang.
 */
public abstract class DialogBusinessHoursBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addBusinessHour;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView dialogType;

  @NonNull
  public final AppCompatCheckBox sameForAll;

  @NonNull
  public final RecyclerView weekHours;

  @Bindable
  protected LanguageConst mLang;

  /**
   * Called by the subclass with the views it resolved; the fields are final, so each view stays
   * fixed for the life of the binding.
   */
  protected DialogBusinessHoursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addBusinessHour, AppCompatImageView close, AppCompatTextView dialogType,
      AppCompatCheckBox sameForAll, RecyclerView weekHours) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBusinessHour = addBusinessHour;
    this.close = close;
    this.dialogType = dialogType;
    this.sameForAll = sameForAll;
    this.weekHours = weekHours;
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
   * Uses the default component; with attachToRoot false, root only supplies layout params and the
   * new view is not added to it.
   */
  @NonNull
  public static DialogBusinessHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBusinessHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBusinessHoursBinding>inflateInternal(inflater, R.layout.dialog_business_hours, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root view is not attached anywhere and gets no layout
   * params from a parent.
   */
  @NonNull
  public static DialogBusinessHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBusinessHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBusinessHoursBinding>inflateInternal(inflater, R.layout.dialog_business_hours, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static DialogBusinessHoursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBusinessHoursBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBusinessHoursBinding)bind(component, view, R.layout.dialog_business_hours);
  }
}
