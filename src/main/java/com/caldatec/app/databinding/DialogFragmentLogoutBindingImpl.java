/*
 * Concrete binding for the logout dialog. It looks up the views once, then tracks pending work in
 * a two-bit mask. setLang sets bit 0x1 and invalidateAll sets bit 0x2, and each then requests a
 * rebind. executeBindings later reads the cancel, discard and logout strings from mLang and writes
 * them to the three matching text views. dialogMsg gets no text from here.
 */
package com.caldatec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class DialogFragmentLogoutBindingImpl extends DialogFragmentLogoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialogMsg, 4);
    }

    public DialogFragmentLogoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root outsideLayout 0, cancel 1, logout 2, discard 3, dialogMsg 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must match the base constructor's order: cancel, dialogMsg, discard, logout,
        // outsideLayout. Swapping them stores the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.cancel.setTag(null);
        this.discard.setTag(null);
        this.logout.setTag(null);
        // outsideLayout is the root, so its tag is cleared here and then set again by setRootTag.
        this.outsideLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass so the three labels are written even without setLang.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value, leaving only the refresh bit.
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
        // 1 is the id of the lang variable
        if (1 == variableId) {
            // Throws ClassCastException if variable is not a LanguageConst.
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
            // Set under the same lock that executeBindings uses to read and clear the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, since the count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together lets a setLang that arrives during the pass set a new
            // bit for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String langCANCEL = null;
        com.caldatec.app.util.LanguageConst Lang = mLang;
        java.lang.String langLOGOUT = null;
        java.lang.String langDISCARD = null;

        // Worked case: 0x2 after construction, 0x3 after setLang, and 0x3 & 0x3 is non-zero. All
        // three labels are written and the mask ends at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null language leaves the three strings null, and null is written to the views.
                if (Lang != null) {
                    // read Lang.CANCEL
                    langCANCEL = Lang.getCANCEL();
                    // read Lang.LOGOUT
                    langLOGOUT = Lang.getLOGOUT();
                    // read Lang.DISCARD
                    langDISCARD = Lang.getDISCARD();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, langCANCEL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discard, langDISCARD);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logout, langLOGOUT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Lang
        flag 1 (0x2L): null
    flag mapping end*/
}
