/*
 * Declares typed handles for the views of the social links layout and the entry points that
 * inflate or attach it, leaving the binding of hints to a concrete subclass. Each inflate and bind
 * overload without a component argument forwards with DataBindingUtil.getDefaultComponent() to the
 * component-taking overload, which calls the ViewDataBinding helpers with
 * R.layout.fragment_edit_links. The view fields are set once in the constructor and are final;
 * getLang returns whatever the subclass's setLang stored in mLang.
 */
package com.caldatec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;
import com.caldatec.app.util.LanguageConst;

/**
 * Binding for R.layout.fragment_edit_links: the social links form; the five field hints are read
 * from lang.
 */
public abstract class FragmentEditLinksBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText facebook;

  @NonNull
  public final ImageView fbIcon;

  @NonNull
  public final ImageView instaIcon;

  @NonNull
  public final AppCompatEditText instagram;

  @NonNull
  public final AppCompatTextView socialLinks;

  @NonNull
  public final AppCompatEditText twitter;

  @NonNull
  public final ImageView twitterIcon;

  @NonNull
  public final ImageView webIcon;

  @NonNull
  public final AppCompatEditText website;

  @NonNull
  public final AppCompatEditText youtube;

  @NonNull
  public final ImageView youtubeIcon;

  @Bindable
  protected LanguageConst mLang;

  protected FragmentEditLinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText facebook, ImageView fbIcon, ImageView instaIcon,
      AppCompatEditText instagram, AppCompatTextView socialLinks, AppCompatEditText twitter,
      ImageView twitterIcon, ImageView webIcon, AppCompatEditText website,
      AppCompatEditText youtube, ImageView youtubeIcon) {
    // _localFieldCount tells the base class how many observed fields to track; the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.facebook = facebook;
    this.fbIcon = fbIcon;
    this.instaIcon = instaIcon;
    this.instagram = instagram;
    this.socialLinks = socialLinks;
    this.twitter = twitter;
    this.twitterIcon = twitterIcon;
    this.webIcon = webIcon;
    this.website = website;
    this.youtube = youtube;
    this.youtubeIcon = youtubeIcon;
  }

  /**
   * The concrete class stores the value, marks it dirty and schedules a rebind, so hints change
   * only on the next binding pass.
   */
  public abstract void setLang(@Nullable LanguageConst lang);

  @Nullable
  public LanguageConst getLang() {
    return mLang;
  }

  @NonNull
  public static FragmentEditLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the inflater can use the parent to build the root's
    // layout params without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditLinksBinding>inflateInternal(inflater, R.layout.fragment_edit_links, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params from the XML have nothing to resolve against and
    // are dropped until the view is added somewhere.
    return ViewDataBinding.<FragmentEditLinksBinding>inflateInternal(inflater, R.layout.fragment_edit_links, null, false, component);
  }

  public static FragmentEditLinksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditLinksBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_edit_links; the cast narrows the base result to this type.
    return (FragmentEditLinksBinding)bind(component, view, R.layout.fragment_edit_links);
  }
}
