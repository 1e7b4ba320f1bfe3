/*
 * Keeps typed references to the views of the dialog_fragment_logout layout and the language object
 * that labels them. Every static inflate and bind method passes R.layout.dialog_fragment_logout to
 * the data binding runtime, which returns the concrete subclass typed as this class. The view
 * fields are fixed at construction. setLang is implemented by the subclass, which stores mLang and
 * schedules a rebind.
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

public abstract class DialogFragmentLogoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView dialogMsg;

  @NonNull
  public final AppCompatTextView discard;

  @NonNull
  public final AppCompatTextView logout;

  /**
   * The subclass fills this from slot 0 of the bindings array, so it is the layout root itself.
   */
  @NonNull
  public final RelativeLayout outsideLayout;

  /**
   * Null until setLang stores a value.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * Parameters follow alphabetical field order. The subclass maps each from its bindings slot.
   */
  protected DialogFragmentLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancel, AppCompatTextView dialogMsg, AppCompatTextView discard,
      AppCompatTextView logout, RelativeLayout outsideLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.dialogMsg = dialogMsg;
    this.discard = discard;
    this.logout = logout;
    this.outsideLayout = outsideLayout;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static DialogFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<DialogFragmentLogoutBinding>inflateInternal(inflater, R.layout.dialog_fragment_logout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<DialogFragmentLogoutBinding>inflateInternal(inflater, R.layout.dialog_fragment_logout, null, false, component);
  }

  public static DialogFragmentLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime resolves the binding by this layout id, so view must be the root of an inflated
    // dialog_fragment_logout layout.
    return (DialogFragmentLogoutBinding)bind(component, view, R.layout.dialog_fragment_logout);
  }
}
