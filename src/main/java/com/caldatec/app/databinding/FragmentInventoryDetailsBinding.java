/*
 * Gives typed access to the views of the fragment_inventory_details layout and to the
 * LanguageConst whose strings label them. Every inflate or bind factory ends in the data binding
 * library's inflateInternal or bind, called with this layout id. The subclass returned by those
 * calls implements setLang, which stores the language and schedules the views to be refreshed.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.util.LanguageConst;

public abstract class FragmentInventoryDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView inventoryCategory;

  @NonNull
  public final AppCompatEditText inventoryDesc;

  @NonNull
  public final AppCompatEditText inventoryDescAr;

  @NonNull
  public final AppCompatTextView inventorySubcategory;

  @NonNull
  public final AppCompatEditText inventoryTitle;

  @NonNull
  public final AppCompatEditText inventoryTitleAr;

  @NonNull
  public final SwitchCompat isPrivate;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stays null until setLang is called. While it is null the binding pass in the subclass sets
   * every bound hint and heading to null.
   */
  @Bindable
  protected LanguageConst mLang;

  protected FragmentInventoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView inventoryCategory, AppCompatEditText inventoryDesc,
      AppCompatEditText inventoryDescAr, AppCompatTextView inventorySubcategory,
      AppCompatEditText inventoryTitle, AppCompatEditText inventoryTitleAr, SwitchCompat isPrivate,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inventoryCategory = inventoryCategory;
    this.inventoryDesc = inventoryDesc;
    this.inventoryDescAr = inventoryDescAr;
    this.inventorySubcategory = inventorySubcategory;
    this.inventoryTitle = inventoryTitle;
    this.inventoryTitleAr = inventoryTitleAr;
    this.isPrivate = isPrivate;
    this.progressBar = progressBar;
  }

  /**
   * The implementation shown stores the value in mLang, sets a dirty bit and requests a rebind.
   * getLang only reads the field back.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static FragmentInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding the library
    // creates for it. attachToRoot is passed through unchanged.
    return ViewDataBinding.<FragmentInventoryDetailsBinding>inflateInternal(inflater, com.caldatec.app.R.layout.fragment_inventory_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FragmentInventoryDetailsBinding>inflateInternal(inflater, com.caldatec.app.R.layout.fragment_inventory_details, null, false, component);
  }

  public static FragmentInventoryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInventoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an already inflated fragment_inventory_details layout, or the
    // cast of the returned binding can fail.
    return (FragmentInventoryDetailsBinding)bind(component, view, com.caldatec.app.R.layout.fragment_inventory_details);
  }
}
