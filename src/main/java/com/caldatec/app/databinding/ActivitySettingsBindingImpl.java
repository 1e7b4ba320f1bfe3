/*
 * Turns the LanguageConst held in mLang into the eight settings labels. setLang stores the object,
 * sets a dirty bit and requests a rebind. The framework later calls executeBindings, which takes
 * and clears the bits under the lock, reads each label from lang and writes it to its text view.
 * The constructor maps the views once and sets the full-invalidation bit, so a first pass always
 * runs; while lang is null, that pass leaves the labels empty.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.activity_settings. Bit 0x1 of mDirtyFlags marks a lang change and
 * bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no expression take slots after the bound ones. The toolbar gets slot 9,
     * after the root at 0 and the eight labels at 1 to 8, which is why mapBindings is asked for 10
     * slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and places each tagged or listed view in its slot
        // of a 10-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order fixes which view each field gets: language 1, changePswd 2, deleteAccount
        // 3, privacySett 4, termsSett 5, data 6, licenses 7, logout 8. Swapping two indices swaps
        // their labels. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views.
        this.changePswd.setTag(null);
        this.data.setTag(null);
        this.deleteAccount.setTag(null);
        this.language.setTag(null);
        this.licenses.setTag(null);
        this.logout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacySett.setTag(null);
        this.termsSett.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value, so from here on only bits
                // 0x1 and 0x2 are ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setLang or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is known. Any other id returns false so the caller can tell that this
        // layout has no such variable.
        if (1 == variableId) {
            setLang((com.caldatec.app.util.LanguageConst) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLang(@Nullable com.caldatec.app.util.LanguageConst Lang) {
        // The field is set before the dirty bit, and the bit is set under the same lock
        // executeBindings uses. That way the pass that clears the bit sees the new object.
        this.mLang = Lang;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // ViewDataBinding is itself observable, so listeners on this binding hear that property 1
        // changed.
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several setLang calls before that frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A setLang that arrives during
            // the pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langCHANGELANG = null;
        java.lang.String langCHANGEPASSWORD = null;
        java.lang.String langDELETEMYACCOUNT = null;
        java.lang.String langPRIVACYPOLICY = null;
        java.lang.String langTERMS = null;
        java.lang.String langDATAPROTECTION = null;
        java.lang.String langLICENSES = null;
        java.lang.String langLOGOUT = null;

        // After setLang, dirtyFlags is 0x1 and 0x1 & 0x3 = 1; after the constructor it is 0x2 and
        // 0x2 & 0x3 = 2. Either value triggers the reads, while 0 skips them.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null lang every string stays null, so each label below is emptied.
            if (lang != null) {
                // read lang.CHANGE_LANG
                langCHANGELANG = lang.getCHANGE_LANG();
                // read lang.CHANGE_PASSWORD
                langCHANGEPASSWORD = lang.getCHANGE_PASSWORD();
                // read lang.DELETE_MY_ACCOUNT
                langDELETEMYACCOUNT = lang.getDELETE_MY_ACCOUNT();
                // read lang.PRIVACY_POLICY
                langPRIVACYPOLICY = lang.getPRIVACY_POLICY();
                // read lang.TERMS
                langTERMS = lang.getTERMS();
                // read lang.DATA_PROTECTION
                langDATAPROTECTION = lang.getDATA_PROTECTION();
                // read lang.LICENSES
                langLICENSES = lang.getLICENSES();
                // read lang.LOGOUT
                langLOGOUT = lang.getLOGOUT();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves a view untouched when its current text has the
            // same content, so an unchanged label costs no update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changePswd, langCHANGEPASSWORD);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.data, langDATAPROTECTION);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteAccount, langDELETEMYACCOUNT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.language, langCHANGELANG);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenses, langLICENSES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logout, langLOGOUT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacySett, langPRIVACYPOLICY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsSett, langTERMS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
