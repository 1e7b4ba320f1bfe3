/*
 * Sets the email hint, the send button label and the success message of the forgot password form
 * from a LanguageConst object. The constructor maps four views, passes three of them to the base
 * class and calls invalidateAll so a first pass runs. setLang stores the object, sets bit 0x1 and
 * schedules a rebind. executeBindings takes and clears the bits under the lock, then reads three
 * strings and writes them to the views.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for R.layout.fragment_forgot_pswd. Bit 0x1 of mDirtyFlags marks a lang change
 * and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class FragmentForgotPswdBindingImpl extends FragmentForgotPswdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id-only views exist, so every slot is found by binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentForgotPswdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root 0, email 1, successMsg 2, sendMail 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPswdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order email, sendMail, successMsg, so the slots are taken
        // as 1, 3, 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendMail.setTag(null);
        this.successMsg.setTag(null);
        setRootTag(root);
        // Without this first pass the button and message would keep their layout text until
        // setLang is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1 bit, but 0x2 triggers the same writes.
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
        // Only id 1 is accepted, the same id setLang notifies; any other returns false.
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
        // Changes inside LanguageConst are not observed, so only setLang or invalidateAll
        // refreshes the texts.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setLang made during this pass schedule a new one.
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langENTEREMAIL = null;
        java.lang.String langSENDINGMAILMSG = null;
        java.lang.String langSENDEMAIL = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null lang leaves all three strings null, so the hint, label and message are
            // cleared.
            if (lang != null) {
                // read lang.ENTER_EMAIL
                langENTEREMAIL = lang.getENTER_EMAIL();
                // read lang.SENDING_MAIL_MSG
                langSENDINGMAILMSG = lang.getSENDING_MAIL_MSG();
                // read lang.SEND_EMAIL
                langSENDEMAIL = lang.getSEND_EMAIL();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.email.setHint(langENTEREMAIL);
            // The button label and the message use the adapter, which skips the write when the
            // text is unchanged; the email field gets only a hint.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendMail, langSENDEMAIL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.successMsg, langSENDINGMAILMSG);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
