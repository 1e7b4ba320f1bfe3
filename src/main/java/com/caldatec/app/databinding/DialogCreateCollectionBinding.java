/*
 * Declares the typed view handles and the lang variable of the create-collection dialog, plus
 * static factories. A subclass implements setLang and writes the heading and the two hints from
 * lang. Every inflate or bind overload resolves to ViewDataBinding with
 * R.layout.dialog_create_collection.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.dialog_create_collection: the new collection form; the heading and both
 * hints are read from lang.
 */
public abstract class DialogCreateCollectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  /**
   * The subclass writes only this field's hint from lang, never its text.
   */
  @NonNull
  public final AppCompatEditText collectionDesc;

  @NonNull
  public final AppCompatEditText collectionName;

  @NonNull
  public final FloatingActionButton createCollection;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The switch and the two other handles take no lang text; the subclass finds them by ID.
   */
  @NonNull
  public final SwitchCompat publicCollection;

  /**
   * Null until setLang runs; the subclass reads it once per binding pass.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * Stores the views the subclass resolved; they are final and stay fixed for the binding's life.
   */
  protected DialogCreateCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView close, AppCompatEditText collectionDesc,
      AppCompatEditText collectionName, FloatingActionButton createCollection,
      ProgressBar progressBar, SwitchCompat publicCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.collectionDesc = collectionDesc;
    this.collectionName = collectionName;
    this.createCollection = createCollection;
    this.progressBar = progressBar;
    this.publicCollection = publicCollection;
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
   * Uses the default component; with attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static DialogCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCreateCollectionBinding>inflateInternal(inflater, R.layout.dialog_create_collection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is returned unattached.
   */
  @NonNull
  public static DialogCreateCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCreateCollectionBinding>inflateInternal(inflater, R.layout.dialog_create_collection, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static DialogCreateCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCreateCollectionBinding)bind(component, view, R.layout.dialog_create_collection);
  }
}
