/*
 * Gives callers typed access to the save-inventory dialog's add button, collection name text,
 * create-collection row, exit icon and progress bar, and holds the lang variable for its text.
 * Each static inflate and bind overload hands R.layout.dialog_save_inventory to a ViewDataBinding
 * helper, which builds the binding class made for that layout. That subclass passes the found
 * views to the protected constructor and implements setLang. getLang returns mLang, which stays
 * null until setLang stores a value.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.dialog_save_inventory: the save-to-collection choice; the heading, hint and
 * create label are read from lang.
 */
public abstract class DialogSaveInventoryBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addInventory;

  @NonNull
  public final AppCompatTextView collectionName;

  @NonNull
  public final RelativeLayout createCollection;

  @NonNull
  public final AppCompatImageView exit;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The subclass's setLang writes this field; getLang returns it as is, so callers must allow for
   * null before the first call.
   */
  @Bindable
  protected LanguageConst mLang;

  protected DialogSaveInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addInventory, AppCompatTextView collectionName,
      RelativeLayout createCollection, AppCompatImageView exit, ProgressBar progressBar) {
    // Along with the root view and component, the base class receives the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    // The five view fields are final, so each reference set here lasts as long as the binding.
    this.addInventory = addInventory;
    this.collectionName = collectionName;
    this.createCollection = createCollection;
    this.exit = exit;
    this.progressBar = progressBar;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static DialogSaveInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes the inflated tree a child of root; with false, root only supplies
    // layout parameters and the caller attaches getRoot() itself.
    return ViewDataBinding.<DialogSaveInventoryBinding>inflateInternal(inflater, R.layout.dialog_save_inventory, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaveInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout comes back unattached, ready to be set as a dialog's
    // content.
    return ViewDataBinding.<DialogSaveInventoryBinding>inflateInternal(inflater, R.layout.dialog_save_inventory, null, false, component);
  }

  public static DialogSaveInventoryBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating again, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveInventoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the lookup creates for this view.
    return (DialogSaveInventoryBinding)bind(component, view, R.layout.dialog_save_inventory);
  }
}
