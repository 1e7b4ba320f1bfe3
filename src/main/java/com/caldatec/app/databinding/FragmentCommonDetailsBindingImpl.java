/*
 * Binds the common details layout to a LanguageConst and fills 13 of its strings into labels, a
 * check box's text and input hints. setLang stores the value, sets dirty bit 0x1 and schedules a
 * rebind. invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the object's
 * lock, and when either bit is set it reads every string and applies them all together. Several
 * strings are used twice: once as the text of a label and once as the hint of the matching input.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class FragmentCommonDetailsBindingImpl extends FragmentCommonDetailsBinding {

    /**
     * No included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 21 to 31 of the bindings array. Slots 0 to 20 are the root and the
     * views that receive strings, located by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coverImage, 21);
        sViewsWithIds.put(R.id.email, 22);
        sViewsWithIds.put(R.id.checkUsername, 23);
        sViewsWithIds.put(R.id.isCorrectUserName, 24);
        sViewsWithIds.put(R.id.generalUser, 25);
        sViewsWithIds.put(R.id.businessField, 26);
        sViewsWithIds.put(R.id.arabic, 27);
        sViewsWithIds.put(R.id.ll_deals_in_container, 28);
        sViewsWithIds.put(R.id.materials_chip_group, 29);
        sViewsWithIds.put(R.id.materials_spinner, 30);
        sViewsWithIds.put(R.id.userDp, 31);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Each mboundView field is a text view found by tag that only receives label text. The number
     * in its name is its slot.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;

    public FragmentCommonDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots cover indices 0 to 31, matching the highest mapped slot, userDp at 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentCommonDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes one slot. For example, bindings[27] is arabic, found by ID, and
        // bindings[2] is basicDetail, found by tag. The order must match the superclass
        // constructor's parameters, and 0 observed local fields are passed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (com.google.android.material.chip.ChipGroup) bindings[29]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[30]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            );
        // Only views located by tag have their tag cleared. ID-mapped views such as coverImage are
        // not touched here.
        this.basicDetail.setTag(null);
        this.businessAccount.setTag(null);
        this.businessDescription.setTag(null);
        this.businessDescriptionAr.setTag(null);
        this.businessDetails.setTag(null);
        this.businessEmail.setTag(null);
        this.businessName.setTag(null);
        this.businessNameAr.setTag(null);
        this.changeCover.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.uNameUnavailable.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Forces the first pass. With lang still null, every text and hint is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value, leaving only bit 0x2 set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, which lasts until the scheduled pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted, and other ids return false. A value for id 1 that is not a
        // LanguageConst fails the cast.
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
        // The field is written outside the lock. The bit set next is what makes the pending pass
        // read the new value.
        this.mLang = Lang;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same lang id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing ever triggers a field-change rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setLang arriving mid-pass sets the
            // bit again and schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String langBUSINESSDETAILS = null;
        java.lang.String langPUBLICNAME = null;
        java.lang.String langCHANGECOVER = null;
        java.lang.String langUNAMETAKEN = null;
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langRECOMMENDATIONMSG = null;
        java.lang.String langCREATEUSERNAME = null;
        java.lang.String langBASICDETAILS = null;
        java.lang.String langCREATEBUSINESSACCOUNT = null;
        java.lang.String langBUSINESSNAMEEN = null;
        java.lang.String langBUSINESSEMAIL = null;
        java.lang.String langBUSINESSNAMEAR = null;
        java.lang.String langBUSINESSDESCRIPTIONAR = null;
        java.lang.String langBUSINESSDESCRIPTIONEN = null;

        // The mask 0x3 fires on either a new lang (0x1) or a full invalidation (0x2). For example,
        // the constructor leaves flags at 0x2, and 0x2 & 0x3 = 2, so all strings are read.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null lang every local stays null, which clears all texts and hints.
            if (lang != null) {
                // read lang.BUSINESS_DETAILS
                langBUSINESSDETAILS = lang.getBUSINESS_DETAILS();
                // read lang.PUBLIC_NAME
                langPUBLICNAME = lang.getPUBLIC_NAME();
                // read lang.CHANGE_COVER
                langCHANGECOVER = lang.getCHANGE_COVER();
                // read lang.UNAME_TAKEN
                langUNAMETAKEN = lang.getUNAME_TAKEN();
                // read lang.BASIC_DETAILS
                langBASICDETAILS = lang.getBASIC_DETAILS();
                // read lang.CREATE_USERNAME
                langCREATEUSERNAME = lang.getCREATE_USERNAME();
                // read lang.CREATE_BUSINESS_ACCOUNT
                langCREATEBUSINESSACCOUNT = lang.getCREATE_BUSINESS_ACCOUNT();
                // read lang.BUSINESS_NAME_EN
                langBUSINESSNAMEEN = lang.getBUSINESS_NAME_EN();
                // read lang.BUSINESS_EMAIL
                langBUSINESSEMAIL = lang.getBUSINESS_EMAIL();
                // read lang.BUSINESS_NAME_AR
                langBUSINESSNAMEAR = lang.getBUSINESS_NAME_AR();
                // read lang.BUSINESS_DESCRIPTION_AR
                langBUSINESSDESCRIPTIONAR = lang.getBUSINESS_DESCRIPTION_AR();
                // read lang.BUSINESS_DESCRIPTION_EN
                langBUSINESSDESCRIPTIONEN = lang.getBUSINESS_DESCRIPTION_EN();
                // read lang.RECOMMENDATION_MSG
                langRECOMMENDATIONMSG = lang.getRECOMMENDATION_MSG();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All 20 views are updated together even if only one string changed, because the only
            // dirty bits cover lang as a whole.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basicDetail, langBASICDETAILS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.businessAccount, langCREATEBUSINESSACCOUNT);
            // Input fields get the string as a hint rather than as text, so text the user has
            // typed is not replaced.
            this.businessDescription.setHint(langBUSINESSDESCRIPTIONEN);
            this.businessDescriptionAr.setHint(langBUSINESSDESCRIPTIONAR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.businessDetails, langBUSINESSDETAILS);
            this.businessEmail.setHint(langBUSINESSEMAIL);
            // The businessName hint and mboundView10's text share BUSINESS_NAME_EN. Description,
            // email and the Ar fields pair the same way with mboundView12, 14, 16 and 18.
            this.businessName.setHint(langBUSINESSNAMEEN);
            this.businessNameAr.setHint(langBUSINESSNAMEAR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changeCover, langCHANGECOVER);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, langBUSINESSNAMEEN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, langBUSINESSDESCRIPTIONEN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, langBUSINESSEMAIL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, langBUSINESSNAMEAR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, langBUSINESSDESCRIPTIONAR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, langRECOMMENDATIONMSG);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, langCREATEUSERNAME);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, langPUBLICNAME);
            // PUBLIC_NAME feeds both mboundView7's text and this hint, and CREATE_USERNAME
            // likewise feeds mboundView3 and the userName hint.
            this.name.setHint(langPUBLICNAME);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uNameUnavailable, langUNAMETAKEN);
            this.userName.setHint(langCREATEUSERNAME);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
