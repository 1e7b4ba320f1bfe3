/*
 * Gives callers typed access to the rate-the-app dialog's close icon, its two action labels, its
 * two containers and the rating bar, and holds the lang variable for the dialog's text. Each
 * static inflate and bind overload passes R.layout.dialog_rate_app to a ViewDataBinding helper.
 * The subclass made for that layout fills the final view fields through the protected constructor
 * and implements setLang to store lang and request a rebind. mLang is null until then.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.dialog_rate_app: the rate-the-app prompt; both messages and both labels are
 * read from lang.
 */
public abstract class DialogRateAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView notNow;

  @NonNull
  public final AppCompatTextView playstore;

  @NonNull
  public final LinearLayout psLayout;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final RatingBar rating;

  /**
   * Written by the subclass's setLang and returned unchanged by getLang; null until first set.
   */
  @Bindable
  protected LanguageConst mLang;

  protected DialogRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView close, AppCompatTextView notNow, AppCompatTextView playstore,
      LinearLayout psLayout, LinearLayout rateLayout, RatingBar rating) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view fields are final, so the references handed in here are fixed for the lifetime of
    // the binding.
    this.close = close;
    this.notNow = notNow;
    this.playstore = playstore;
    this.psLayout = psLayout;
    this.rateLayout = rateLayout;
    this.rating = rating;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // parameters and the caller attaches getRoot() itself.
    return ViewDataBinding.<DialogRateAppBinding>inflateInternal(inflater, R.layout.dialog_rate_app, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the result suits a dialog that sets
    // getRoot() as its content.
    return ViewDataBinding.<DialogRateAppBinding>inflateInternal(inflater, R.layout.dialog_rate_app, null, false, component);
  }

  public static DialogRateAppBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to create for this view.
    return (DialogRateAppBinding)bind(component, view, R.layout.dialog_rate_app);
  }
}
