/*
 * Ties the create-collection dialog layout to a LanguageConst. The constructor gathers the views,
 * including an unnamed heading label, and queues a first pass. setLang and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock
 * on this, then writes the heading text and both hints together.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.dialog_create_collection. Bit 0x1 of mDirtyFlags marks a lang
 * change and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class DialogCreateCollectionBindingImpl extends DialogCreateCollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IDs fill slots 4 to 7. Slots 1 to 3 (heading, name field, description field) are reached
        // by tag and slot 0 is the root, so mapBindings is given 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.publicCollection, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.createCollection, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Heading label with no ID, so it is held as a private field for slot 1 instead of a public
     * handle; its text comes from lang.getNEW_COLLECTION().
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public DialogCreateCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCreateCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // collectionName is slot 2 and collectionDesc slot 3; desc is passed first, in the
        // parent's order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        this.collectionDesc.setTag(null);
        this.collectionName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, so the queued pass finds both fields and the heading assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but the 0x2 left behind still passes the 0x3
                // mask, so the next pass rewrites everything.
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
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so no field change can need a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langNEWCOLLECTION = null;
        java.lang.String langENTERCOLLECTIONTITLE = null;
        java.lang.String langENTERDESCRIPTION = null;

        // For example, after setLang alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so all three
        // strings are read again.
        if ((dirtyFlags & 0x3L) != 0) {

            if (lang != null) {
                // read lang.NEW_COLLECTION
                langNEWCOLLECTION = lang.getNEW_COLLECTION();
                // read lang.ENTER_COLLECTION_TITLE
                langENTERCOLLECTIONTITLE = lang.getENTER_COLLECTION_TITLE();
                // read lang.ENTER_DESCRIPTION
                langENTERDESCRIPTION = lang.getENTER_DESCRIPTION();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With lang null all three values are null: both hints are cleared and the heading
            // text is set to null.
            this.collectionDesc.setHint(langENTERDESCRIPTION);
            this.collectionName.setHint(langENTERCOLLECTIONTITLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, langNEWCOLLECTION);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
