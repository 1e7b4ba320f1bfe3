/*
 * Concrete binding for the delete dialog. It looks up the views once, then keeps a bit mask of
 * pending changes. setLang and invalidateAll set bits in the mask, and executeBindings consumes
 * them. A change only records a bit and asks for a rebind; the later pass reads mLang and copies
 * its cancel and delete strings into the two text views. Bit 0x1 marks a new language object and
 * bit 0x2 marks a full refresh, and either one is enough to rewrite both texts.
 */
package com.caldatec.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class DialogDeleteBindingImpl extends DialogDeleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have an id but no bound expression, keyed to their slots in the
     * bindings array. Slots 1 and 2 (cancel and delete) are found through tags in the layout
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.discardMsg, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills a 5-slot array: slot 0 is the root, 1 and 2 are the
        // bound text views, and 3 and 4 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (ProgressBar) bindings[4]
            );
        // Clears the lookup tags on the bound views. The root's tag is set separately by
        // setRootTag.
        this.cancel.setTag(null);
        this.delete.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so both texts are written even if setLang is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops the all-ones start value and leaves only
                // the refresh bit set.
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
            // Sets the bit under the same monitor that executeBindings uses to read and clear the
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so no observable field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setLang arriving during
            // this pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String langCANCEL = null;
        com.caldatec.app.util.LanguageConst Lang = mLang;
        java.lang.String langDELETE = null;

        // Worked case: the constructor leaves 0x2, setLang makes it 0x3, and 0x3 & 0x3 is
        // non-zero. Both texts are rewritten and the mask ends at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null language both strings stay null, so null text is written to both
                // views.
                if (Lang != null) {
                    // read Lang.CANCEL
                    langCANCEL = Lang.getCANCEL();
                    // read Lang.DELETE
                    langDELETE = Lang.getDELETE();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, langCANCEL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.delete, langDELETE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Lang
        flag 1 (0x2L): null
    flag mapping end*/
}
