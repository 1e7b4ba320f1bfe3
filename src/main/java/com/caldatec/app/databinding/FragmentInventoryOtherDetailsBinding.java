/*
 * Gives typed access to the views of the fragment_inventory_other_details layout, among them cost,
 * tag and mention inputs and two RecyclerViews, plus the LanguageConst used to label them. Callers
 * obtain an instance only through the inflate or bind factories, which pass this layout id to the
 * data binding library. The returned subclass implements setLang to store the language and refresh
 * the labels.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatec.app.util.LanguageConst;

public abstract class FragmentInventoryOtherDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addTag;

  @NonNull
  public final AppCompatTextView brand;

  @NonNull
  public final LinearLayout costLayout;

  @NonNull
  public final AppCompatTextView currency;

  @NonNull
  public final RecyclerView mentionedPeople;

  @NonNull
  public final AppCompatEditText productCost;

  @NonNull
  public final AppCompatAutoCompleteTextView searchMentions;

  @NonNull
  public final AppCompatEditText tagField;

  @NonNull
  public final RecyclerView tags;

  /**
   * Holds the last value given to setLang and is read by getLang and the subclass's binding pass.
   * null leaves the labels empty.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * Stores view references the subclass has already located. _localFieldCount is the number of
   * observable fields the base class tracks, which the subclass passes as 0.
   */
  protected FragmentInventoryOtherDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addTag, AppCompatTextView brand,
      LinearLayout costLayout, AppCompatTextView currency, RecyclerView mentionedPeople,
      AppCompatEditText productCost, AppCompatAutoCompleteTextView searchMentions,
      AppCompatEditText tagField, RecyclerView tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTag = addTag;
    this.brand = brand;
    this.costLayout = costLayout;
    this.currency = currency;
    this.mentionedPeople = mentionedPeople;
    this.productCost = productCost;
    this.searchMentions = searchMentions;
    this.tagField = tagField;
    this.tags = tags;
  }

  /**
   * The implementation shown assigns mLang, marks it dirty, notifies listeners and requests a
   * rebind.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static FragmentInventoryOtherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInventoryOtherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the matching binding,
    // typed to this class.
    return ViewDataBinding.<FragmentInventoryOtherDetailsBinding>inflateInternal(inflater, com.caldatec.app.R.layout.fragment_inventory_other_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInventoryOtherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInventoryOtherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root view still has to be placed in a hierarchy
    // by the caller.
    return ViewDataBinding.<FragmentInventoryOtherDetailsBinding>inflateInternal(inflater, com.caldatec.app.R.layout.fragment_inventory_other_details, null, false, component);
  }

  public static FragmentInventoryOtherDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInventoryOtherDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of an inflated fragment_inventory_other_details layout for the
    // cast to succeed.
    return (FragmentInventoryOtherDetailsBinding)bind(component, view, com.caldatec.app.R.layout.fragment_inventory_other_details);
  }
}
