/*
 * Fills the labels and hints of the business details form from a LanguageConst object and keeps
 * them in step with it. The constructor gathers the layout's views into an array, passes them to
 * the base binding, then marks everything dirty so the first frame binds. setLang stores the
 * object, sets the lang bit and schedules a rebind. executeBindings later takes and clears the
 * bits under the object lock and writes eleven strings into the views. mDirtyFlags is the state
 * shared between callers and the binding pass, so each read and write of it is synchronized.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.fragment_edit_business_details. Bit 0x1 of mDirtyFlags marks a
 * lang change and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class FragmentEditBusinessDetailsBindingImpl extends FragmentEditBusinessDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and stored at slots 12
        // to 14 of the bindings array; slots 0 to 11 are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadSubCategory, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.code, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentEditBusinessDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 is the twelve tagged slots plus the three id-only slots; mapBindings walks the
        // view tree once and puts each view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentEditBusinessDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so no observers are registered. The casts
        // must follow the base constructor's parameter order, not slot order; slot 14 is cast to a
        // spinner and slot 13 to a progress bar, matching the ids code and progressBar above.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, which leaves the
        // tag free for other use.
        this.businessAddress.setTag(null);
        this.businessAddressAr.setTag(null);
        this.businessCategory.setTag(null);
        this.businessCity.setTag(null);
        this.businessCountry.setTag(null);
        this.businessDetails.setTag(null);
        this.businessHours.setTag(null);
        this.businessSubCategory.setTag(null);
        this.leisureHours.setTag(null);
        this.location.setTag(null);
        // The root at slot 0 is not passed to the base constructor, so it is held only here.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumber.setTag(null);
        setRootTag(root);
        // The first pass runs even if setLang is never called; lang is then null, so every hint
        // and text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so a pending lang bit is dropped; both bits lead to the
        // same work, so no update is lost.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 1 is the only variable this layout accepts, the same id setLang passes to
        // notifyPropertyChanged; any other id returns false and leaves state unchanged.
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
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told of the change at once, but the views change only when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so changes made inside the LanguageConst object never
        // trigger a rebind; only a new setLang call or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setLang that arrives during this
        // pass sets a new bit and schedules another pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langBUSINESSDETAILS = null;
        java.lang.String langBUSINESSCATEGORY = null;
        java.lang.String langBUSINESSSUBCATEGORY = null;
        java.lang.String langBUSINESSCOUNTRY = null;
        java.lang.String langBUSINESSCITY = null;
        java.lang.String langBUSINESSADDRESSEN = null;
        java.lang.String langBUSINESSADDRESSAR = null;
        java.lang.String langMAKECURRENTLOC = null;
        java.lang.String langPHONE = null;
        java.lang.String langBUSINESSHOUR = null;
        java.lang.String langLEISUREHOURS = null;

        // Mask 0x3 covers both bits: after setLang the flags are 0x1, after invalidateAll 0x2, and
        // either gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {

            if (lang != null) {
                // read lang.BUSINESS_DETAILS
                langBUSINESSDETAILS = lang.getBUSINESS_DETAILS();
                // read lang.BUSINESS_CATEGORY
                langBUSINESSCATEGORY = lang.getBUSINESS_CATEGORY();
                // read lang.BUSINESS_SUB_CATEGORY
                langBUSINESSSUBCATEGORY = lang.getBUSINESS_SUB_CATEGORY();
                // read lang.BUSINESS_COUNTRY
                langBUSINESSCOUNTRY = lang.getBUSINESS_COUNTRY();
                // read lang.BUSINESS_CITY
                langBUSINESSCITY = lang.getBUSINESS_CITY();
                // read lang.BUSINESS_ADDRESS_EN
                langBUSINESSADDRESSEN = lang.getBUSINESS_ADDRESS_EN();
                // read lang.BUSINESS_ADDRESS_AR
                langBUSINESSADDRESSAR = lang.getBUSINESS_ADDRESS_AR();
                // read lang.MAKE_CURRENT_LOC
                langMAKECURRENTLOC = lang.getMAKE_CURRENT_LOC();
                // read lang.PHONE
                langPHONE = lang.getPHONE();
                // read lang.BUSINESS_HOUR
                langBUSINESSHOUR = lang.getBUSINESS_HOUR();
                // read lang.LEISURE_HOURS
                langLEISUREHOURS = lang.getLEISURE_HOURS();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.businessAddress.setHint(langBUSINESSADDRESSEN);
            this.businessAddressAr.setHint(langBUSINESSADDRESSAR);
            this.businessCategory.setHint(langBUSINESSCATEGORY);
            this.businessCity.setHint(langBUSINESSCITY);
            this.businessCountry.setHint(langBUSINESSCOUNTRY);
            // businessDetails and location get text through the adapter, which skips the write
            // when the text is unchanged; the other nine views get only hints.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.businessDetails, langBUSINESSDETAILS);
            this.businessHours.setHint(langBUSINESSHOUR);
            this.businessSubCategory.setHint(langBUSINESSSUBCATEGORY);
            this.leisureHours.setHint(langLEISUREHOURS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, langMAKECURRENTLOC);
            this.phoneNumber.setHint(langPHONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
