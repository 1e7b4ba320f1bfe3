/*
 * Gives callers typed access to the crop dialog's close button, crop button, progress bar and
 * preview image, and to the lang variable that supplies the dialog's text. Each static inflate or
 * bind overload ends in a ViewDataBinding helper that is given R.layout.dialog_crop_image. The
 * subclass made for that layout passes the found views to the protected constructor and implements
 * setLang. mLang stays null until setLang stores a value.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.dialog_crop_image: the crop preview; the hint above it is read from lang.
 */
public abstract class DialogCropImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final FloatingActionButton crop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView userDp;

  /**
   * Protected so the subclass's setLang can store into it; getLang returns whatever was stored
   * last, null included.
   */
  @Bindable
  protected LanguageConst mLang;

  protected DialogCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView close, FloatingActionButton crop, ProgressBar progressBar,
      AppCompatImageView userDp) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view references are final, so they stay fixed for the lifetime of the binding.
    this.close = close;
    this.crop = crop;
    this.progressBar = progressBar;
    this.userDp = userDp;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static DialogCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands DataBindingUtil's default component, which is null unless one was registered, to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogCropImageBinding>inflateInternal(inflater, R.layout.dialog_crop_image, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout comes back detached and the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<DialogCropImageBinding>inflateInternal(inflater, R.layout.dialog_crop_image, null, false, component);
  }

  public static DialogCropImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCropImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here selects which binding class the lookup creates for the view.
    return (DialogCropImageBinding)bind(component, view, R.layout.dialog_crop_image);
  }
}
