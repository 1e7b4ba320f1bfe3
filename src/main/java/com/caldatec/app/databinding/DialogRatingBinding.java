/*
 * Gives callers typed access to the business rating dialog's close icon, progress bar, rating bar,
 * review field and submit button, and holds the lang variable used for its text. Each static
 * inflate and bind overload passes R.layout.dialog_rating to a ViewDataBinding helper. The
 * subclass made for that layout supplies the views through the protected constructor and
 * implements setLang. mLang is null until setLang is first called.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.dialog_rating: the business rating form; the heading, hint and submit label
 * are read from lang.
 */
public abstract class DialogRatingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final AppCompatEditText reviewBody;

  @NonNull
  public final AppCompatButton submit;

  /**
   * Written by the subclass's setLang; getLang hands back the last value stored, which may be
   * null.
   */
  @Bindable
  protected LanguageConst mLang;

  protected DialogRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView close, ProgressBar progressBar, RatingBar rating,
      AppCompatEditText reviewBody, AppCompatButton submit) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view fields are final, so these references cannot change once the binding is built.
    this.close = close;
    this.progressBar = progressBar;
    this.rating = rating;
    this.reviewBody = reviewBody;
    this.submit = submit;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<DialogRatingBinding>inflateInternal(inflater, R.layout.dialog_rating, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must place getRoot() into a window or
    // container.
    return ViewDataBinding.<DialogRatingBinding>inflateInternal(inflater, R.layout.dialog_rating, null, false, component);
  }

  public static DialogRatingBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the lookup creates for this view.
    return (DialogRatingBinding)bind(component, view, R.layout.dialog_rating);
  }
}
