/*
 * Declares the typed handle for the add-inventory screen: five public view fields set once by the
 * constructor, a bindable LanguageConst that supplies text, and static factories. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_add_inventory, while
 * bind wraps a view tree that is already inflated. Overloads without a component take
 * DataBindingUtil's default one. Subclasses must implement setLang so that a new LanguageConst
 * reaches the views.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

public abstract class ActivityAddInventoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addInventoryFrame;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final AppCompatTextView previousBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView submitBtn;

  @Bindable
  protected LanguageConst mLang;

  /**
   * Subclasses pass each view already cast from the mapped layout, and pass the count of
   * observable fields they track.
   */
  protected ActivityAddInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addInventoryFrame, AppCompatTextView nextBtn, AppCompatTextView previousBtn,
      ProgressBar progressBar, AppCompatTextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addInventoryFrame = addInventoryFrame;
    this.nextBtn = nextBtn;
    this.previousBtn = previousBtn;
    this.progressBar = progressBar;
    this.submitBtn = submitBtn;
  }

  /**
   * Implementations store the value and schedule a rebind, so the views can change after this
   * returns.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  /**
   * Returns the last value given to setLang, or null before any call.
   */
  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static ActivityAddInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the usual entry point when no custom adapters are
    // supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAddInventoryBinding>inflateInternal(inflater, R.layout.activity_add_inventory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, for a caller such as
    // setContentView to place.
    return ViewDataBinding.<ActivityAddInventoryBinding>inflateInternal(inflater, R.layout.activity_add_inventory, null, false, component);
  }

  public static ActivityAddInventoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddInventoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_add_inventory; any other layout
    // gives a different binding type.
    return (ActivityAddInventoryBinding)bind(component, view, R.layout.activity_add_inventory);
  }
}
