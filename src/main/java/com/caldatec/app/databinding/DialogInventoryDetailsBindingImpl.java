/*
 * Keeps the comment prompt and the save label of the inventory details sheet in step with lang.
 * setLang and invalidateAll set bits in mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings then takes and clears the bits and, when a bit under the 0x3 mask is set, reads
 * both strings from lang and writes them to mboundView1 and saveTxt. A single mapBindings array
 * supplies every view: seventeen slots go to the superclass constructor and slot 1 stays here as
 * mboundView1.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.dialog_inventory_details. Bit 0x1 of mDirtyFlags marks a lang
 * change and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class DialogInventoryDetailsBindingImpl extends DialogInventoryDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 17 come from view ids. Slots 0, 1 and 2 have no entry here and are located by
        // binding tags; the constructor clears the tags of the three views it holds by those
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImage, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.businessIcon, 5);
        sViewsWithIds.put(R.id.businessName, 6);
        sViewsWithIds.put(R.id.inventoryDesc, 7);
        sViewsWithIds.put(R.id.inventoryCategory, 8);
        sViewsWithIds.put(R.id.inventorySubcategory, 9);
        sViewsWithIds.put(R.id.brand, 10);
        sViewsWithIds.put(R.id.cost, 11);
        sViewsWithIds.put(R.id.like, 12);
        sViewsWithIds.put(R.id.addComment, 13);
        sViewsWithIds.put(R.id.saveProduct, 14);
        sViewsWithIds.put(R.id.moreImages, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
        sViewsWithIds.put(R.id.comments, 17);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public DialogInventoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the length of the bindings array, covering slots 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogInventoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the superclass constructor's parameter order, which is why the
        // slot numbers jump around. Moving one line hands a view to the wrong parameter or fails
        // the cast.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.designBottomSheet.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.saveTxt.setTag(null);
        // Links this binding to the root view, so binding the same root again can reuse this
        // instance.
        setRootTag(root);
        // Called only after every view field is set, so the first pass can write to mboundView1
        // and saveTxt; it overwrites the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of 0x2 is enough, because executeBindings treats 0x1 and 0x2
                // alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setLang or invalidateAll until executeBindings has taken and
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is lang, the id also passed to notifyPropertyChanged in setLang. A value of the
        // wrong type throws ClassCastException, and other ids return false without changing
        // anything.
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
        // The field is written before the bit is raised, so the pass that clears bit 0x1 sees the
        // new value; null is accepted and later blanks both texts.
        this.mLang = Lang;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 hear of the change before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got a local field count of 0, so no observed field exists whose change
        // could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a setLang that arrives mid-pass
            // raises a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langCOMMENTHERE = null;
        java.lang.String langSAVE = null;

        // Example: after invalidateAll, dirtyFlags is 0x2 and 0x2 & 0x3 = 0x2, so both strings are
        // read again even if lang did not change.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both reads share this null check, so with no lang both strings stay null and both
            // views receive null.
            if (lang != null) {
                // read lang.COMMENT_HERE
                langCOMMENTHERE = lang.getCOMMENT_HERE();
                // read lang.SAVE
                langSAVE = lang.getSAVE();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // There is no separate bit for each string, so any qualifying pass rewrites both views
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, langCOMMENTHERE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveTxt, langSAVE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
