/*
 * Ties the change-user-type dialog layout to a LanguageConst. The constructor gathers the views
 * and queues a first pass, and setLang or invalidateAll mark mDirtyFlags and request a rebind.
 * executeBindings snapshots the flags under the lock on this and writes the message, cancel and
 * delete labels in one step.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.dialog_change_user_type. Bit 0x1 of mDirtyFlags marks a lang
 * change and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class DialogChangeUserTypeBindingImpl extends DialogChangeUserTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only progressBar is found by ID, in slot 4. Slots 1 to 3 are the three labels, found by
        // their binding tags, and slot 0 is the root, five slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogChangeUserTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogChangeUserTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // dialogMsg is slot 1, cancel slot 2 and delete slot 3; they are passed in the parent's
        // cancel, delete, dialogMsg order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Clears the binding tags on the views mapBindings found by tag: the three labels and the
        // root.
        this.cancel.setTag(null);
        this.delete.setTag(null);
        this.dialogMsg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because the queued pass writes all three labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock; a setLang that arrives meanwhile sets 0x1 afresh for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langREMOVEBUSINESSMSG = null;
        java.lang.String langCANCEL = null;
        java.lang.String langREMOVE = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // All three strings come from the same lang; with lang null every label is set to
            // null.
            if (lang != null) {
                // read lang.REMOVE_BUSINESS_MSG
                langREMOVEBUSINESSMSG = lang.getREMOVE_BUSINESS_MSG();
                // read lang.CANCEL
                langCANCEL = lang.getCANCEL();
                // read lang.DELETE_MY_ACCOUNT
                langREMOVE = lang.getDELETE_MY_ACCOUNT();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, langCANCEL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delete, langREMOVE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogMsg, langREMOVEBUSINESSMSG);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
