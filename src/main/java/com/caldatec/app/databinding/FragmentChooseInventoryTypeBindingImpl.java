/*
 * Binds the inventory type chooser layout to a LanguageConst and writes two of its strings into
 * two text views. setLang stores the value, sets dirty bit 0x1 and schedules a rebind.
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits under the object's
 * lock, and if either bit is set it reads the strings and pushes them to the views. The
 * constructor wires the view references from the mapped bindings array and then invalidates, so
 * the first pass runs even before lang is set.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class FragmentChooseInventoryTypeBindingImpl extends FragmentChooseInventoryTypeBinding {

    /**
     * No included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 3 to 5 of the bindings array. Slots 0 to 2 hold the root and the two
     * text views, which are found through their binding tags instead of this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.inventoryType, 3);
        sViewsWithIds.put(R.id.product, 4);
        sViewsWithIds.put(R.id.design, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentChooseInventoryTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, and the highest mapped slot is design at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChooseInventoryTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local observed-field count because no observable fields are tracked. The
        // three ID-mapped views come from slots 5, 3 and 4, in the order the superclass
        // constructor takes them.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the marker that mapping used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces the first pass. With lang still null, both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the all-ones initial value and
                // leaves only bit 0x2 set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // setLang or invalidateAll until the rebind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted. Any other id returns false, which tells the caller this layout
        // has no such variable. A value for id 1 that is not a LanguageConst fails the cast.
        boolean variableSet = true;
        // 1 is the id of the "lang" variable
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
        // mLang is written outside the lock. The bit set below is what makes the pending pass read
        // it.
        this.mLang = Lang;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setLang that arrives during the
            // pass sets the bit again and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String langSELECTUPLOADTYPE = null;
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langUPLOADTYPEINST = null;

        // The mask 0x3 covers both the lang bit and the full-invalidate bit. For example, after
        // setLang alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the strings are read.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null lang leaves both strings null.
            if (lang != null) {
                // read lang.SELECT_UPLOAD_TYPE
                langSELECTUPLOADTYPE = lang.getSELECT_UPLOAD_TYPE();
                // read lang.UPLOAD_TYPE_INST
                langUPLOADTYPEINST = lang.getUPLOAD_TYPE_INST();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the update when the text content is unchanged, so repeated passes
            // with the same lang leave the views alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, langSELECTUPLOADTYPE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, langUPLOADTYPEINST);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
