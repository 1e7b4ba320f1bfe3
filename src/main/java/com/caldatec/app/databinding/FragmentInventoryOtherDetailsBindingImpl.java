/*
 * Implements the other details binding. It finds the layout's views once, then sets five hints and
 * two heading texts from the current LanguageConst. setLang and invalidateAll record pending work
 * as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under a lock and writes the strings, so every change reaches the views only through that pass.
 */
package com.caldatec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class FragmentInventoryOtherDetailsBindingImpl extends FragmentInventoryOtherDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expression. costLayout, addTag, tags and
        // mentionedPeople take slots 8 to 11, after the tagged views 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.costLayout, 8);
        sViewsWithIds.put(R.id.addTag, 9);
        sViewsWithIds.put(R.id.tags, 10);
        sViewsWithIds.put(R.id.mentionedPeople, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The root ScrollView and the two headings showing ADD_BASIC_DETAILS and TAG_PEOPLE_MSG. They
     * are bound but have no public field.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    public FragmentInventoryOtherDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover tagged views 0 to 7 and the four id-only views 8 to 11, all filled by
        // mapBindings in one walk of the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentInventoryOtherDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the slots mapBindings assigned, for example currency at 2 and tags at
        // 10, or the cast fails. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // Drops the tags used to locate the bound views, now that the binding holds them directly.
        this.brand.setTag(null);
        this.currency.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.productCost.setTag(null);
        this.searchMentions.setTag(null);
        this.tagField.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so labels are written even before any setLang call.
        // Without a lang they are written as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing. Losing a pending 0x1 bit is harmless because 0x2
                // triggers the same full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Still true right after construction, because the field starts with all bits set and
            // invalidateAll leaves 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one handled. It goes through setLang, and a value of another
        // type throws ClassCastException. Other ids report false.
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
            // ORing keeps any invalidate-all bit already waiting.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields, no field change can arrive that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setLang during the pass leaves new bits
            // for another pass rather than being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String langADDBASICDETAILS = null;
        java.lang.String langTAGPEOPLEMSG = null;
        java.lang.String langSEARCHPEOPLE = null;
        java.lang.String langADDTAGS = null;
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langPRODUCTCOST = null;
        java.lang.String langBRAND = null;
        java.lang.String langCURRENCY = null;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero, so all seven strings are
        // read. A null lang leaves them all null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (lang != null) {
                    // read lang.ADD_BASIC_DETAILS
                    langADDBASICDETAILS = lang.getADD_BASIC_DETAILS();
                    // read lang.TAG_PEOPLE_MSG
                    langTAGPEOPLEMSG = lang.getTAG_PEOPLE_MSG();
                    // read lang.SEARCH_PEOPLE
                    langSEARCHPEOPLE = lang.getSEARCH_PEOPLE();
                    // read lang.ADD_TAGS
                    langADDTAGS = lang.getADD_TAGS();
                    // read lang.PRODUCT_COST
                    langPRODUCTCOST = lang.getPRODUCT_COST();
                    // read lang.BRAND
                    langBRAND = lang.getBRAND();
                    // read lang.CURRENCY
                    langCURRENCY = lang.getCURRENCY();
                }
        }
        // Every view is written together, so each one always reflects the same LanguageConst.
        if ((dirtyFlags & 0x3L) != 0) {

            this.brand.setHint(langBRAND);
            this.currency.setHint(langCURRENCY);
            // The two headings receive text, while the other five views receive hints.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, langADDBASICDETAILS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, langTAGPEOPLEMSG);
            this.productCost.setHint(langPRODUCTCOST);
            this.searchMentions.setHint(langSEARCHPEOPLE);
            this.tagField.setHint(langADDTAGS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
