/*
 * Declares the view fields of the edit business details layout and the bindable lang value, plus
 * static factories that inflate R.layout.fragment_edit_business_details or bind a view already
 * inflated from it. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones that take one, and those call inflateInternal or bind. The constructor
 * stores the fourteen views once in final fields. setLang is abstract, so a subclass decides how a
 * new LanguageConst reaches the views, while getLang returns the stored mLang.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

public abstract class FragmentEditBusinessDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText businessAddress;

  @NonNull
  public final AppCompatEditText businessAddressAr;

  @NonNull
  public final AppCompatTextView businessCategory;

  @NonNull
  public final AppCompatTextView businessCity;

  @NonNull
  public final AppCompatTextView businessCountry;

  @NonNull
  public final AppCompatTextView businessDetails;

  @NonNull
  public final AppCompatTextView businessHours;

  @NonNull
  public final AppCompatTextView businessSubCategory;

  @NonNull
  public final AppCompatSpinner code;

  @NonNull
  public final AppCompatTextView leisureHours;

  @NonNull
  public final RelativeLayout loadSubCategory;

  @NonNull
  public final AppCompatCheckBox location;

  @NonNull
  public final AppCompatEditText phoneNumber;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bindable gives lang a property id for listeners. It is protected so the subclass's setLang can
   * assign it, and getLang only reads it.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * The views arrive in the order the fields are declared. _localFieldCount is handed straight to
   * ViewDataBinding.
   */
  protected FragmentEditBusinessDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText businessAddress, AppCompatEditText businessAddressAr,
      AppCompatTextView businessCategory, AppCompatTextView businessCity,
      AppCompatTextView businessCountry, AppCompatTextView businessDetails,
      AppCompatTextView businessHours, AppCompatTextView businessSubCategory,
      AppCompatSpinner code, AppCompatTextView leisureHours, RelativeLayout loadSubCategory,
      AppCompatCheckBox location, AppCompatEditText phoneNumber, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessAddress = businessAddress;
    this.businessAddressAr = businessAddressAr;
    this.businessCategory = businessCategory;
    this.businessCity = businessCity;
    this.businessCountry = businessCountry;
    this.businessDetails = businessDetails;
    this.businessHours = businessHours;
    this.businessSubCategory = businessSubCategory;
    this.code = code;
    this.leisureHours = leisureHours;
    this.loadSubCategory = loadSubCategory;
    this.location = location;
    this.phoneNumber = phoneNumber;
    this.progressBar = progressBar;
  }

  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    // Returns null until a lang has been set.
    return mLang;
  }

  @NonNull
  public static FragmentEditBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller attaches the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<FragmentEditBusinessDetailsBinding>inflateInternal(inflater, R.layout.fragment_edit_business_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentEditBusinessDetailsBinding>inflateInternal(inflater, R.layout.fragment_edit_business_details, null, false, component);
  }

  @NonNull
  public static FragmentEditBusinessDetailsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_edit_business_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBusinessDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from this layout.
    return (FragmentEditBusinessDetailsBinding)bind(component, view, R.layout.fragment_edit_business_details);
  }
}
