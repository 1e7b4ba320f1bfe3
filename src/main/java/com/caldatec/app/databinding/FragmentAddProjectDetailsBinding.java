/*
 * Declares the typed view fields and the lang variable for the add-project-details layout,
 * together with the static entry points that inflate or bind it. A concrete subclass supplies
 * setLang and the work of refreshing the views. Callers get an instance through inflate or bind,
 * then call setLang to fill the texts.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.fragment_add_project_details: the folder choice; the heading, hint and
 * create label are read from lang.
 */
public abstract class FragmentAddProjectDetailsBinding extends ViewDataBinding {
  /**
   * This is the container view handed in by the subclass constructor. It is final, so it stays the
   * same view for the life of the binding.
   */
  @NonNull
  public final RelativeLayout createProject;

  @NonNull
  public final AppCompatTextView projectName;

  @Bindable
  protected LanguageConst mLang;

  protected FragmentAddProjectDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout createProject, AppCompatTextView projectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createProject = createProject;
    this.projectName = projectName;
  }

  /**
   * Implementations must store the value and schedule a rebind, so that the texts read from lang
   * follow it.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated view is also added to
   * root.
   */
  @NonNull
  public static FragmentAddProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to inflateInternal, which inflates the layout and returns its binding
   * typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentAddProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddProjectDetailsBinding>inflateInternal(inflater, R.layout.fragment_add_project_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching the view, so layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentAddProjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddProjectDetailsBinding>inflateInternal(inflater, R.layout.fragment_add_project_details, null, false, component);
  }

  /**
   * The view must be the root of a fragment_add_project_details layout for the cast in the
   * overload below to succeed.
   */
  public static FragmentAddProjectDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddProjectDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddProjectDetailsBinding)bind(component, view, R.layout.fragment_add_project_details);
  }
}
