/*
 * Binds the business-details layout to a LanguageConst and writes two of its texts from it. The
 * constructor maps thirteen views, passes twelve to the parent in its parameter order and keeps
 * the scroll root. setLang sets bit 0x1, and invalidateAll sets 0x2. executeBindings consumes the
 * flags under the lock and sets the rate and reviewTitle texts. Every other view is left for
 * outside code.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.fragment_business_details. Bit 0x1 of mDirtyFlags marks a lang
 * change and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class FragmentBusinessDetailsBindingImpl extends FragmentBusinessDetailsBinding  {

    /**
     * Null because the layout has no included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ten views found by id fill slots 3 to 12. Slots 0 to 2 come from the binding tags on the
        // root, rate and reviewTitle.
        sViewsWithIds.put(R.id.businessDescription, 3);
        sViewsWithIds.put(R.id.businessCategory, 4);
        sViewsWithIds.put(R.id.businessAddress, 5);
        sViewsWithIds.put(R.id.timing, 6);
        sViewsWithIds.put(R.id.leisureHours, 7);
        sViewsWithIds.put(R.id.facebook, 8);
        sViewsWithIds.put(R.id.instagram, 9);
        sViewsWithIds.put(R.id.youtube, 10);
        sViewsWithIds.put(R.id.twitter, 11);
        sViewsWithIds.put(R.id.reviews, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentBusinessDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's alphabetical parameter list. For example,
        // slot 5 is businessAddress, slot 4 is businessCategory and slot 3 is businessDescription.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Only rate and reviewTitle carry bindings, so only their tags and the root's tag are
        // cleared.
        this.rate.setTag(null);
        this.reviewTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Direct assignment. A pending 0x1 is absorbed because 0x2 causes the same writes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is lang. A value of another type throws from the cast, and any other id returns
        // false.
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
            // The bit is set under the lock, then observers of property 1 are told and a rebind is
            // queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags atomically, so a setLang during this pass schedules one
            // more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langRATETHISBUSINESS = null;
        java.lang.String langRATINGREVIEW = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // If lang is null, both strings stay null and the two texts are cleared.
            if (lang != null) {
                // read lang.RATE_THIS_BUSINESS
                langRATETHISBUSINESS = lang.getRATE_THIS_BUSINESS();
                // read lang.RATING_REVIEW
                langRATINGREVIEW = lang.getRATING_REVIEW();
            }
        }
        // The mask 0x3 matches either bit. Flags of 0x2 after invalidateAll give 0x2 & 0x3 = 2, so
        // both texts are set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rate, langRATETHISBUSINESS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTitle, langRATINGREVIEW);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
