/*
 * Gives typed access to the sixteen views of the fragment_product_view layout and to a
 * LanguageConst that can label them. Callers get an instance through inflate, which creates the
 * layout, or bind, which wraps a layout already inflated. Both pass the fragment_product_view
 * resource id to the data binding library and cast the result to this class. setLang is abstract,
 * so the language is stored and applied by the concrete subclass the library returns.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatec.app.util.LanguageConst;

public abstract class FragmentProductViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addComment;

  @NonNull
  public final AppCompatTextView brand;

  @NonNull
  public final AppCompatImageView businessIcon;

  @NonNull
  public final AppCompatTextView businessName;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatImageView coverImage;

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

  @NonNull
  public final RecyclerView moreImages;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout saveProduct;

  @NonNull
  public final AppCompatTextView saveTxt;

  /**
   * Starts null and is returned unchanged by getLang. Only the subclass's setLang can assign it.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * Takes the already located views and stores each in its public final field, so the references
   * never change afterwards. _localFieldCount tells the base class how many observable fields to
   * track.
   */
  protected FragmentProductViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addComment, AppCompatTextView brand,
      AppCompatImageView businessIcon, AppCompatTextView businessName, RecyclerView comments,
      AppCompatTextView cost, AppCompatImageView coverImage, CoordinatorLayout designBottomSheet,
      AppCompatTextView inventoryCategory, AppCompatTextView inventoryDesc,
      AppCompatTextView inventorySubcategory, AppCompatTextView like, RecyclerView moreImages,
      ProgressBar progressBar, RelativeLayout saveProduct, AppCompatTextView saveTxt) {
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
  }

  /**
   * getLang reads only mLang, so an implementation has to store the value there for getLang to
   * return it.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static FragmentProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component, keeping the root and attachToRoot
    // arguments as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_product_view and returns the binding the library creates
    // for that layout.
    return ViewDataBinding.<FragmentProductViewBinding>inflateInternal(inflater, com.caldatec.app.R.layout.fragment_product_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so layout parameters from a parent are
    // not applied and the caller must attach the root view.
    return ViewDataBinding.<FragmentProductViewBinding>inflateInternal(inflater, com.caldatec.app.R.layout.fragment_product_view, null, false, component);
  }

  public static FragmentProductViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductViewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up or creates the binding for a view already inflated from fragment_product_view.
    // Passing a root from another layout makes the cast fail.
    return (FragmentProductViewBinding)bind(component, view, com.caldatec.app.R.layout.fragment_product_view);
  }
}
