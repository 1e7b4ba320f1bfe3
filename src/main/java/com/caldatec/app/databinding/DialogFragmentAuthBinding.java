/*
 * Keeps typed references to the views of the dialog_fragment_auth layout, among them a Facebook
 * LoginButton, plus the language object that supplies some of their texts. Instances come only
 * from the static inflate and bind methods. Each of these passes R.layout.dialog_fragment_auth to
 * the data binding runtime and receives the concrete subclass typed as this class. The view fields
 * are fixed at construction. Strings reach the views through setLang, which the subclass
 * implements by storing mLang and scheduling a rebind.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

public abstract class DialogFragmentAuthBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView authTerm;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Facebook SDK login widget, held like the other views. Nothing in this class configures it.
   */
  @NonNull
  public final LoginButton fbLogin;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView privacy;

  /**
   * Typed as a RelativeLayout container rather than a ProgressBar, so only view-group operations
   * apply to it.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final AppCompatTextView progressTxt;

  @NonNull
  public final AppCompatTextView signinEmail;

  /**
   * An AppCompatButton separate from fbLogin. Its text comes from the language object.
   */
  @NonNull
  public final AppCompatButton signinFacebook;

  @NonNull
  public final AppCompatTextView signinGoogle;

  @NonNull
  public final AppCompatTextView tagline;

  @NonNull
  public final AppCompatTextView terms;

  /**
   * Stays null until setLang stores a value. The subclass reads it on each rebind.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * Parameters follow the alphabetical order of the fields, not their order in the layout. The
   * subclass picks each one from its slot in the bindings array.
   */
  protected DialogFragmentAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView authTerm, AppCompatImageView close, LoginButton fbLogin,
      AppCompatImageView logo, AppCompatTextView privacy, RelativeLayout progressBar,
      AppCompatTextView progressTxt, AppCompatTextView signinEmail, AppCompatButton signinFacebook,
      AppCompatTextView signinGoogle, AppCompatTextView tagline, AppCompatTextView terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authTerm = authTerm;
    this.close = close;
    this.fbLogin = fbLogin;
    this.logo = logo;
    this.privacy = privacy;
    this.progressBar = progressBar;
    this.progressTxt = progressTxt;
    this.signinEmail = signinEmail;
    this.signinFacebook = signinFacebook;
    this.signinGoogle = signinGoogle;
    this.tagline = tagline;
    this.terms = terms;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static DialogFragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<DialogFragmentAuthBinding>inflateInternal(inflater, R.layout.dialog_fragment_auth, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no layout parameters until it is placed in a
    // container.
    return ViewDataBinding.<DialogFragmentAuthBinding>inflateInternal(inflater, R.layout.dialog_fragment_auth, null, false, component);
  }

  public static DialogFragmentAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime resolves the binding by this layout id, so view must be the root of an inflated
    // dialog_fragment_auth layout.
    return (DialogFragmentAuthBinding)bind(component, view, R.layout.dialog_fragment_auth);
  }
}
