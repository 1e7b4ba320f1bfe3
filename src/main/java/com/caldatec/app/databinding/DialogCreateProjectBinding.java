/*
 * Declares the typed view handles and the lang variable of the create-project dialog, plus static
 * factories. A subclass implements setLang and sets the hints of the four text fields from lang.
 * Every inflate or bind overload resolves to ViewDataBinding with R.layout.dialog_create_project.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.dialog_create_project: the folder form; the four field hints are read from
 * lang.
 */
public abstract class DialogCreateProjectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView close;

  /**
   * A text view in the action slot. This view, close, isPrivate, progressBar and
   * projectDialogTitle take no lang text.
   */
  @NonNull
  public final AppCompatTextView createProject;

  @NonNull
  public final SwitchCompat isPrivate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText projectDesc;

  /**
   * The subclass sets the hints of the Ar fields from lang.getPROJECT_TITLE_AR() and
   * lang.getDESCRIPTION_AR().
   */
  @NonNull
  public final AppCompatEditText projectDescAr;

  @NonNull
  public final AppCompatTextView projectDialogTitle;

  @NonNull
  public final AppCompatEditText projectTitle;

  @NonNull
  public final AppCompatEditText projectTitleAr;

  /**
   * Null until setLang runs; the subclass reads it once per binding pass.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * Nine views, each stored once in a final field; parameter order is alphabetical by field name,
   * not by slot.
   */
  protected DialogCreateProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView close, AppCompatTextView createProject, SwitchCompat isPrivate,
      ProgressBar progressBar, AppCompatEditText projectDesc, AppCompatEditText projectDescAr,
      AppCompatTextView projectDialogTitle, AppCompatEditText projectTitle,
      AppCompatEditText projectTitleAr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.createProject = createProject;
    this.isPrivate = isPrivate;
    this.progressBar = progressBar;
    this.projectDesc = projectDesc;
    this.projectDescAr = projectDescAr;
    this.projectDialogTitle = projectDialogTitle;
    this.projectTitle = projectTitle;
    this.projectTitleAr = projectTitleAr;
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
  public static DialogCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCreateProjectBinding>inflateInternal(inflater, R.layout.dialog_create_project, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreateProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and hands component through to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static DialogCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCreateProjectBinding>inflateInternal(inflater, R.layout.dialog_create_project, null, false, component);
  }

  public static DialogCreateProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  @Deprecated
  public static DialogCreateProjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCreateProjectBinding)bind(component, view, R.layout.dialog_create_project);
  }
}
