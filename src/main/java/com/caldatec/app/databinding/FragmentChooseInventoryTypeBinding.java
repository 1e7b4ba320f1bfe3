/*
 * Declares the item-type layout's radio group, its two radio buttons and the lang variable, and
 * provides static inflate and bind entry points that return this type. A concrete subclass
 * implements setLang. Callers read or change the checked button through inventoryType and its two
 * buttons.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.fragment_choose_inventory_type: the item type choice.
 */
public abstract class FragmentChooseInventoryTypeBinding extends ViewDataBinding {
  /**
   * One of the two choices. Its checked state is read through the group or the button itself.
   */
  @NonNull
  public final RadioButton design;

  /**
   * The group that holds design and product. Which one is checked is available from here.
   */
  @NonNull
  public final RadioGroup inventoryType;

  @NonNull
  public final RadioButton product;

  @Bindable
  protected LanguageConst mLang;

  /**
   * The parameter order is alphabetical by field name. The subclass passes its array slots in this
   * order.
   */
  protected FragmentChooseInventoryTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton design, RadioGroup inventoryType, RadioButton product) {
    super(_bindingComponent, _root, _localFieldCount);
    this.design = design;
    this.inventoryType = inventoryType;
    this.product = product;
  }

  /**
   * Subclasses store the value and are expected to schedule a rebind.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the view is attached to root.
   */
  @NonNull
  public static FragmentChooseInventoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to inflateInternal and returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentChooseInventoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseInventoryTypeBinding>inflateInternal(inflater, R.layout.fragment_choose_inventory_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and its layout parameters are not
   * resolved.
   */
  @NonNull
  public static FragmentChooseInventoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseInventoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseInventoryTypeBinding>inflateInternal(inflater, R.layout.fragment_choose_inventory_type, null, false, component);
  }

  /**
   * The view must be the root of a fragment_choose_inventory_type layout for the cast below to
   * succeed.
   */
  public static FragmentChooseInventoryTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseInventoryTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseInventoryTypeBinding)bind(component, view, R.layout.fragment_choose_inventory_type);
  }
}
