/*
 * Keeps typed references to the views of the dialog_inventory_details layout, plus the language
 * object that belongs with them. The views include text fields, image views, two RecyclerViews, a
 * Toolbar, a ProgressBar and a CoordinatorLayout. Every static inflate and bind method passes
 * R.layout.dialog_inventory_details to the data binding runtime, which returns the concrete
 * subclass typed as this class. setLang is abstract, so a language value reaches the views only
 * through that subclass. The view fields are assigned once and never replaced.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

public abstract class DialogInventoryDetailsBinding extends ViewDataBinding {
  /**
   * Typed as a RelativeLayout container, so view-group operations such as visibility and click
   * listeners apply to it.
   */
  @NonNull
  public final RelativeLayout addComment;

  @NonNull
  public final AppCompatTextView brand;

  @NonNull
  public final AppCompatImageView businessIcon;

  @NonNull
  public final AppCompatTextView businessName;

  /**
   * A list view. Its adapter and layout manager are not set by this class and must be attached by
   * its owner before it shows items.
   */
  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatImageView coverImage;

  /**
   * A CoordinatorLayout held as a plain view reference. This class attaches no behavior to it.
   */
  @NonNull
  public final CoordinatorLayout designBottomSheet;

  @NonNull
  public final AppCompatTextView inventoryCategory;

  @NonNull
  public final AppCompatTextView inventoryDesc;

  @NonNull
  public final AppCompatTextView inventorySubcategory;

  @NonNull
  public final AppCompatTextView like;

  /**
   * A second RecyclerView. Like comments, it needs an adapter and layout manager from its owner.
   */
  @NonNull
  public final RecyclerView moreImages;

  /**
   * A real ProgressBar, unlike same-named fields elsewhere that are typed as containers.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Another RelativeLayout container. Its text, if any, sits in the separate saveTxt view.
   */
  @NonNull
  public final RelativeLayout saveProduct;

  @NonNull
  public final AppCompatTextView saveTxt;

  /**
   * The androidx appcompat Toolbar, not the platform android.widget.Toolbar, so only the appcompat
   * API applies.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until a subclass's setLang stores a value.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * Parameters follow alphabetical field order. The concrete subclass supplies each view from its
   * own lookup.
   */
  protected DialogInventoryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addComment, AppCompatTextView brand,
      AppCompatImageView businessIcon, AppCompatTextView businessName, RecyclerView comments,
      AppCompatTextView cost, AppCompatImageView coverImage,
      CoordinatorLayout designBottomSheet, AppCompatTextView inventoryCategory,
      AppCompatTextView inventoryDesc, AppCompatTextView inventorySubcategory, AppCompatTextView like,
      RecyclerView moreImages, ProgressBar progressBar, RelativeLayout saveProduct,
      AppCompatTextView saveTxt, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addComment = addComment;
    this.brand = brand;
    this.businessIcon = businessIcon;
    this.businessName = businessName;
    this.comments = comments;
    this.cost = cost;
    this.coverImage = coverImage;
    this.designBottomSheet = designBottomSheet;
    this.inventoryCategory = inventoryCategory;
    this.inventoryDesc = inventoryDesc;
    this.inventorySubcategory = inventorySubcategory;
    this.like = like;
    this.moreImages = moreImages;
    this.progressBar = progressBar;
    this.saveProduct = saveProduct;
    this.saveTxt = saveTxt;
    this.toolbar = toolbar;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    // Returns whatever setLang last stored, or null if it was never called.
    return mLang;
  }

  @NonNull
  public static DialogInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogInventoryDetailsBinding>inflateInternal(inflater, R.layout.dialog_inventory_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<DialogInventoryDetailsBinding>inflateInternal(inflater, R.layout.dialog_inventory_details, null, false, component);
  }

  public static DialogInventoryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInventoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime resolves the binding by this layout id, so view must be the root of an inflated
    // dialog_inventory_details layout.
    return (DialogInventoryDetailsBinding)bind(component, view, R.layout.dialog_inventory_details);
  }
}
