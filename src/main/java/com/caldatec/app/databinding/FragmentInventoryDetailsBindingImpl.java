/*
 * Implements the inventory details binding. It finds the layout's views once, then copies strings
 * from the current LanguageConst into six input hints and two heading texts. setLang and
 * invalidateAll only record work as bits in mDirtyFlags and ask the library for a rebind. The
 * later executeBindings call takes those bits under the same lock and writes the strings to the
 * views, so the flags are the only state shared between the setters and the binding pass.
 */
package com.caldatec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class FragmentInventoryDetailsBindingImpl extends FragmentInventoryDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression still need slots. progressBar and isPrivate
        // take indices 9 and 10, after the tagged views 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.isPrivate, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Views with binding expressions but no public field: the root ScrollView and the two headings
     * showing ADD_DETAILS and RECOMMENDATION_MSG.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public FragmentInventoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the tagged views 0 to 8 plus the two id-only views. mapBindings fills
        // an array of that size, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentInventoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot mapBindings assigned, for example title at 3 and
        // subcategory at 8, or the cast fails. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            );
        // Clears the tags mapBindings used to find these views, now that the views are held in
        // fields.
        this.inventoryCategory.setTag(null);
        this.inventoryDesc.setTag(null);
        this.inventoryDescAr.setTag(null);
        this.inventorySubcategory.setTag(null);
        this.inventoryTitle.setTag(null);
        this.inventoryTitleAr.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hints and headings are written even if setLang is never
        // called. In that case they are written as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending lang bit is dropped. The work is not lost,
                // because executeBindings treats 0x1 and 0x2 alike under its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted and routed to setLang. A value of another type throws
        // ClassCastException. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setLang((com.caldatec.app.util.LanguageConst) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLang(@Nullable com.caldatec.app.util.LanguageConst Lang) {
        this.mLang = Lang;
        synchronized(this) {
            // ORs in the lang bit, so an invalidate-all bit set earlier survives until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen together under the lock. A setLang arriving mid-pass sets
            // fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String langDESCRIPTIONEN = null;
        java.lang.String langSELECTSUBCATEGORY = null;
        java.lang.String langDESCRIPTIONAR = null;
        java.lang.String langADDDETAILS = null;
        java.lang.String langRECOMMENDATIONMSG = null;
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langTITLEEN = null;
        java.lang.String langSELECTCATEGORY = null;
        java.lang.String langTITLEAR = null;

        // Example: after setLang the flags are 0x1, and 0x1 & 0x3 is nonzero, so all eight strings
        // are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (lang != null) {
                    // read lang.DESCRIPTION_EN
                    langDESCRIPTIONEN = lang.getDESCRIPTION_EN();
                    // read lang.SELECT_SUB_CATEGORY
                    langSELECTSUBCATEGORY = lang.getSELECT_SUB_CATEGORY();
                    // read lang.DESCRIPTION_AR
                    langDESCRIPTIONAR = lang.getDESCRIPTION_AR();
                    // read lang.ADD_DETAILS
                    langADDDETAILS = lang.getADD_DETAILS();
                    // read lang.RECOMMENDATION_MSG
                    langRECOMMENDATIONMSG = lang.getRECOMMENDATION_MSG();
                    // read lang.TITLE_EN
                    langTITLEEN = lang.getTITLE_EN();
                    // read lang.SELECT_CATEGORY
                    langSELECTCATEGORY = lang.getSELECT_CATEGORY();
                    // read lang.TITLE_AR
                    langTITLEAR = lang.getTITLE_AR();
                }
        }
        // The same mask as the read step, so every view is rewritten whenever any string may have
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.inventoryCategory.setHint(langSELECTCATEGORY);
            this.inventoryDesc.setHint(langDESCRIPTIONEN);
            this.inventoryDescAr.setHint(langDESCRIPTIONAR);
            this.inventorySubcategory.setHint(langSELECTSUBCATEGORY);
            this.inventoryTitle.setHint(langTITLEEN);
            this.inventoryTitleAr.setHint(langTITLEAR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, langADDDETAILS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, langRECOMMENDATIONMSG);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
