/*
 * Keeps the profile screen's views and one localized label in step with a LanguageConst variable.
 * Construction finds 14 views in the inflated tree, passes 12 of them to the base class, keeps the
 * root and one text view itself, and then calls invalidateAll. setLang or setVariable stores lang,
 * sets a dirty bit and schedules a rebind. executeBindings takes and clears the bits under the
 * lock and, when bit 0x1 or 0x2 is set, writes lang's CREATE_BUSINESS_ACCOUNT string into that
 * text view.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.fragment_profile. Bit 0x1 of mDirtyFlags marks a lang change and
 * bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots of the bindings array for views that are found by id. Slots 0 and
     * 1, the root and the bound label, are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.coverImage, 3);
        sViewsWithIds.put(R.id.userDp, 4);
        sViewsWithIds.put(R.id.businessAccount, 5);
        sViewsWithIds.put(R.id.username, 6);
        sViewsWithIds.put(R.id.publicName, 7);
        sViewsWithIds.put(R.id.generalUser, 8);
        sViewsWithIds.put(R.id.createBusinessAcc, 9);
        sViewsWithIds.put(R.id.projectItems, 10);
        sViewsWithIds.put(R.id.highlight, 11);
        sViewsWithIds.put(R.id.appVersion, 12);
        sViewsWithIds.put(R.id.loginFrame, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 14 slots, 0 to 13, which is one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's type in the layout, or construction throws
     * ClassCastException. The 0 means no observable fields are watched, which is why onFieldChange
     * has nothing to handle.
     */
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first bind, so the label is set before it is shown; it is empty while lang
        // is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1 bit, but no work is lost because
                // executeBindings does the same work for either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings clears the flags, and becomes true
        // again on any later setLang or invalidateAll.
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
        // Id 1 is lang, the same id that setLang passes to notifyPropertyChanged. Any other id
        // returns false. A value that is not a LanguageConst throws ClassCastException at the
        // cast.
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
            // Several setLang calls before a bind merge into this one bit, so one pass reads only
            // the latest lang.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that lang has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setLang that arrives during
        // the pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mLang once keeps the whole pass on a single object, even if setLang runs
        // meanwhile.
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langCREATEBUSINESSACCOUNT = null;

        // The 0x3 mask accepts either bit. After setLang the flags are 0x1 and 0x1 & 0x3 = 0x1.
        // After invalidateAll they are 0x2 and 0x2 & 0x3 = 0x2. Both results are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            // When lang is null the string stays null, so the label is emptied rather than left as
            // it was.
            if (lang != null) {
                // read lang.CREATE_BUSINESS_ACCOUNT
                langCREATEBUSINESSACCOUNT = lang.getCREATE_BUSINESS_ACCOUNT();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the write when the shown text already equals the new text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, langCREATEBUSINESSACCOUNT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
