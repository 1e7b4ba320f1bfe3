/*
 * Declares the binding for the picture picker: a list of images, a text view whose text comes from
 * lang, and the lang variable itself. Its static factories inflate or bind
 * R.layout.fragment_upload_image. The overloads without a component pass the default component to
 * the ones with one, and those hand this layout id to ViewDataBinding.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.fragment_upload_image: the picture picker; the add label is read from lang.
 */
public abstract class FragmentUploadImageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final AppCompatTextView uploadImage;

  /**
   * Stored by the concrete setLang. It is null until set, and while null the add label is empty.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * The subclass passes the list and the label it has found, in this order.
   */
  protected FragmentUploadImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imageList, AppCompatTextView uploadImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageList = imageList;
    this.uploadImage = uploadImage;
  }

  /**
   * Implementations store lang and schedule the label to be read again.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  /**
   * Inflates with the default component. With attachToRoot false, root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadImageBinding>inflateInternal(inflater, R.layout.fragment_upload_image, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadImageBinding>inflateInternal(inflater, R.layout.fragment_upload_image, null, false, component);
  }

  /**
   * Wraps views already inflated from fragment_upload_image.
   */
  public static FragmentUploadImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding to build, and the result is cast to this type.
    return (FragmentUploadImageBinding)bind(component, view, R.layout.fragment_upload_image);
  }
}
