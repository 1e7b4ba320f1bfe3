/*
 * Keeps the comment dialog's view references and its lang variable, and provides the static
 * factories that return a binding for R.layout.dialog_add_comment. Both the inflate overloads,
 * which create the layout, and the bind overloads, which wrap a view already inflated from it,
 * hand the layout id to ViewDataBinding. ViewDataBinding asks the mapper for the concrete binding.
 * That subclass implements setLang and applies the hint.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.dialog_add_comment: the comment box; only its hint is read from lang.
 */
public abstract class DialogAddCommentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton comment;

  @NonNull
  public final AppCompatAutoCompleteTextView commentBody;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the subclass's setLang assigns this field; getLang returns whatever it last stored, null
   * until then.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * Receives views the subclass has already located, in field order. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass tracks.
   */
  protected DialogAddCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton comment, AppCompatAutoCompleteTextView commentBody,
      AppCompatImageView icon, AppCompatTextView name, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.commentBody = commentBody;
    this.icon = icon;
    this.name = name;
    this.progressBar = progressBar;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static DialogAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new layout becomes a child of root or only takes layout
    // parameters from it.
    return ViewDataBinding.<DialogAddCommentBinding>inflateInternal(inflater, R.layout.dialog_add_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is neither attached nor measured against a container's
    // layout parameters.
    return ViewDataBinding.<DialogAddCommentBinding>inflateInternal(inflater, R.layout.dialog_add_comment, null, false, component);
  }

  public static DialogAddCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.dialog_add_comment.
    return (DialogAddCommentBinding)bind(component, view, R.layout.dialog_add_comment);
  }
}
