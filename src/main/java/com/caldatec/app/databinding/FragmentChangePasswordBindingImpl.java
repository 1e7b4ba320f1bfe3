/*
 * Keeps the change-password button label and both password hints in step with a LanguageConst. The
 * constructor maps five views, passes four to the parent and keeps the root. Setting lang marks
 * bit 0x1, and invalidateAll marks 0x2. executeBindings takes and clears the bits under the lock
 * and then writes the three strings. The typed password text is never read or written here.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.fragment_change_password. Bit 0x1 of mDirtyFlags marks a lang
 * change and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding  {

    /**
     * Null because the layout includes no other bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only email is looked up by id, at slot 4. Slots 0 to 3 come from binding tags.
        sViewsWithIds.put(R.id.email, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: 3 is the button, 4 is email, and 1 and
        // 2 are the password fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        // The tags are cleared only on the views that carry bindings and on the root. email keeps
        // its own state.
        this.changePassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password1.setTag(null);
        this.password2.setTag(null);
        setRootTag(root);
        // Swaps the all-ones initial flags for 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment. A pending 0x1 is covered by 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted. A wrong type fails the cast, and any other id returns false.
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
            // OR preserves a pending 0x2 while adding the lang bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because there are no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock means a setLang that arrives mid-pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langNEWPASSWORD = null;
        java.lang.String langCONFIRMPASSWORD = null;
        java.lang.String langCHANGEPASSWORD = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null lang leaves all three strings null, which blanks the label and both hints.
            if (lang != null) {
                // read lang.NEW_PASSWORD
                langNEWPASSWORD = lang.getNEW_PASSWORD();
                // read lang.CONFIRM_PASSWORD
                langCONFIRMPASSWORD = lang.getCONFIRM_PASSWORD();
                // read lang.CHANGE_PASSWORD
                langCHANGEPASSWORD = lang.getCHANGE_PASSWORD();
            }
        }
        // Both bits pass the 0x3 test. Flags of 0x1 give 0x1 & 0x3 = 1, so the label and the hints
        // are all rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changePassword, langCHANGEPASSWORD);
            this.password1.setHint(langNEWPASSWORD);
            this.password2.setHint(langCONFIRMPASSWORD);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
