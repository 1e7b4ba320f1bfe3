/*
 * Binds the sign-in form's hints and labels to a LanguageConst variable. The constructor gathers
 * eight views, passes six to the base class in its parameter order, keeps the root and one unnamed
 * label, and schedules the first bind. setLang or setVariable stores lang, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the lock. If either bit is set, it reads six strings from lang, writes them as hints on
 * the two edit texts and as text on the other four views.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.fragment_signin. Bit 0x1 of mDirtyFlags marks a lang change and
 * bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class FragmentSigninBindingImpl extends FragmentSigninBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only redirect is found by its id, into slot 7; every other slot is filled from binding tags
     * in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.redirect, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public FragmentSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight slots hold: 0 the root, 1 email, 2 password, 3 forgotPswd, 4 login, 5 the
        // unnamed label, 6 registerHere, 7 redirect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. Password is slot 2 but the fourth argument, and
        // redirect is slot 7 but the fifth. Swapping two casts of the same type would bind the
        // wrong view without any error.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find each bound view. Redirect keeps its tag
        // because it was found by id.
        this.email.setTag(null);
        this.forgotPswd.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.password.setTag(null);
        this.registerHere.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so every hint and label is set, or emptied if lang is still
        // null, before the form is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces a pending 0x1 bit, which loses nothing because both bits lead
                // to the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is lang. Any other id returns false, and a value that is not a LanguageConst throws
        // ClassCastException.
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
        this.mLang = Lang;
        synchronized(this) {
            // Repeated calls before a bind merge into this one bit, so a single pass uses only the
            // latest lang.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that lang, id 1, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together means a setLang during the pass sets a new bit
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langENTEREMAIL = null;
        java.lang.String langENTERPASSWORD = null;
        java.lang.String langFORGOTPASSWORD = null;
        java.lang.String langLOGIN = null;
        java.lang.String langNOTHAVINGACCOUNT = null;
        java.lang.String langSIGNUP = null;

        // After setLang the flags are 0x1, after invalidateAll they are 0x2, and either one masked
        // with 0x3 gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {

            // When lang is null all six strings stay null, so the hints and labels are cleared.
            if (lang != null) {
                // read lang.ENTER_EMAIL
                langENTEREMAIL = lang.getENTER_EMAIL();
                // read lang.ENTER_PASSWORD
                langENTERPASSWORD = lang.getENTER_PASSWORD();
                // read lang.FORGOT_PASSWORD
                langFORGOTPASSWORD = lang.getFORGOT_PASSWORD();
                // read lang.LOGIN
                langLOGIN = lang.getLOGIN();
                // read lang.NOT_HAVING_ACCOUNT
                langNOTHAVINGACCOUNT = lang.getNOT_HAVING_ACCOUNT();
                // read lang.SIGNUP
                langSIGNUP = lang.getSIGNUP();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Email and password get their strings as hints, so text the user has typed is
            // untouched. The other four views get theirs as text, for example login gets LOGIN and
            // registerHere gets SIGNUP.
            this.email.setHint(langENTEREMAIL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgotPswd, langFORGOTPASSWORD);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.login, langLOGIN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, langNOTHAVINGACCOUNT);
            this.password.setHint(langENTERPASSWORD);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerHere, langSIGNUP);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
