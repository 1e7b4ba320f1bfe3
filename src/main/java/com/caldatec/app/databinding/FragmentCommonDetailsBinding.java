/*
 * Declares the ID-bearing views of the common details layout and the bindable lang value, plus
 * static factories that inflate that layout or bind an already inflated view. Each factory without
 * a component forwards to its component-taking overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads call inflateInternal or bind with
 * R.layout.fragment_common_details. The constructor only stores the views. setLang is left to the
 * subclass, which writes mLang, and getLang reads that same field back.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

public abstract class FragmentCommonDetailsBinding extends ViewDataBinding {
  /**
   * Each public view field is final and set once in the constructor, so code can read the views
   * but cannot swap them after binding.
   */
  @NonNull
  public final LinearLayout arabic;

  @NonNull
  public final AppCompatTextView basicDetail;

  @NonNull
  public final AppCompatCheckBox businessAccount;

  @NonNull
  public final AppCompatEditText businessDescription;

  @NonNull
  public final AppCompatEditText businessDescriptionAr;

  @NonNull
  public final AppCompatTextView businessDetails;

  @NonNull
  public final AppCompatEditText businessEmail;

  @NonNull
  public final LinearLayout businessField;

  @NonNull
  public final AppCompatEditText businessName;

  @NonNull
  public final AppCompatEditText businessNameAr;

  @NonNull
  public final AppCompatTextView changeCover;

  @NonNull
  public final ProgressBar checkUsername;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final LinearLayout generalUser;

  @NonNull
  public final AppCompatImageView isCorrectUserName;

  @NonNull
  public final LinearLayout llDealsInContainer;

  @NonNull
  public final ChipGroup materialsChipGroup;

  @NonNull
  public final AppCompatSpinner materialsSpinner;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final AppCompatTextView uNameUnavailable;

  @NonNull
  public final AppCompatImageView userDp;

  @NonNull
  public final AppCompatEditText userName;

  /**
   * Bindable gives lang a property id for listeners. The field is protected so the subclass's
   * setLang can assign it.
   */
  @Bindable
  protected LanguageConst mLang;

  /**
   * The views arrive in the same order the fields are declared. _localFieldCount, the number of
   * observable fields tracked, is handed straight to ViewDataBinding.
   */
  protected FragmentCommonDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
     LinearLayout arabic, AppCompatTextView basicDetail, AppCompatCheckBox businessAccount,
      AppCompatEditText businessDescription, AppCompatEditText businessDescriptionAr,
      AppCompatTextView businessDetails, AppCompatEditText businessEmail, LinearLayout businessField,
      AppCompatEditText businessName, AppCompatEditText businessNameAr, AppCompatTextView changeCover,
      ProgressBar checkUsername, AppCompatImageView coverImage, AppCompatTextView email,
      LinearLayout generalUser, AppCompatImageView isCorrectUserName, LinearLayout llDealsInContainer,
      ChipGroup materialsChipGroup, AppCompatSpinner materialsSpinner, AppCompatEditText name,
      AppCompatTextView uNameUnavailable, AppCompatImageView userDp, AppCompatEditText userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arabic = arabic;
    this.basicDetail = basicDetail;
    this.businessAccount = businessAccount;
    this.businessDescription = businessDescription;
    this.businessDescriptionAr = businessDescriptionAr;
    this.businessDetails = businessDetails;
    this.businessEmail = businessEmail;
    this.businessField = businessField;
    this.businessName = businessName;
    this.businessNameAr = businessNameAr;
    this.changeCover = changeCover;
    this.checkUsername = checkUsername;
    this.coverImage = coverImage;
    this.email = email;
    this.generalUser = generalUser;
    this.isCorrectUserName = isCorrectUserName;
    this.llDealsInContainer = llDealsInContainer;
    this.materialsChipGroup = materialsChipGroup;
    this.materialsSpinner = materialsSpinner;
    this.name = name;
    this.uNameUnavailable = uNameUnavailable;
    this.userDp = userDp;
    this.userName = userName;
  }

  /**
   * The subclass implements this. Callers can also reach it through setVariable with the lang
   * variable id.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    // Returns the last value set, or null before any setLang.
    return mLang;
  }

  @NonNull
  public static FragmentCommonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<FragmentCommonDetailsBinding>inflateInternal(inflater, R.layout.fragment_common_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonDetailsBinding>inflateInternal(inflater, R.layout.fragment_common_details, null, false, component);
  }

  @NonNull
  public static FragmentCommonDetailsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_common_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view came from this layout.
    return (FragmentCommonDetailsBinding)bind(component, view, R.layout.fragment_common_details);
  }
}
