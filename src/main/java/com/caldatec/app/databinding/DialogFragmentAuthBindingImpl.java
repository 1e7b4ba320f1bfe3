/*
 * Concrete binding for the sign-in dialog. It looks up all views once, then tracks pending work in
 * a two-bit mask. setLang sets bit 0x1 and invalidateAll sets bit 0x2, and each then requests a
 * rebind. On the later pass, executeBindings reads five strings from mLang and writes them to the
 * progress text and four sign-in and tagline views. The remaining views are only exposed as fields
 * and get no values from here.
 */
package com.caldatec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class DialogFragmentAuthBindingImpl extends DialogFragmentAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound text take slots 6 to 12. The five text views with bound
     * strings take slots 1 to 5, and the root takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.fbLogin, 7);
        sViewsWithIds.put(R.id.auth_term, 8);
        sViewsWithIds.put(R.id.terms, 9);
        sViewsWithIds.put(R.id.privacy, 10);
        sViewsWithIds.put(R.id.close, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DialogFragmentAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots in total: root, five bound views and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogFragmentAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot map: tagline 1, signinGoogle 2, signinFacebook 3, signinEmail 4, progressTxt 5,
        // logo 6, fbLogin 7, authTerm 8, terms 9, privacy 10, close 11, progressBar 12. Swapping
        // arguments here would store a view in the wrong field or fail with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.facebook.login.widget.LoginButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Only the root and the five bound views (slots 0 to 5) carry lookup tags, so only they
        // are cleared.
        this.mboundView0.setTag(null);
        this.progressTxt.setTag(null);
        this.signinEmail.setTag(null);
        this.signinFacebook.setTag(null);
        this.signinGoogle.setTag(null);
        this.tagline.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the texts are written even without a setLang call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value so only the refresh bit remains.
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
            // Locked so the bit cannot be lost between the read and the clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a concurrent setLang set a new bit that causes another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String langLOGGING_IN = null;
        java.lang.String langSIGNINGOOGLE = null;
        java.lang.String langSIGNINEMAIL = null;
        java.lang.String langSIGNINFACEBOOK = null;
        java.lang.String langTAGLINE = null;
        com.caldatec.app.util.LanguageConst Lang = mLang;

        // Worked case: the mask is 0x2 after construction and 0x3 after setLang. Masking with 0x3
        // is non-zero, so all five texts are written and the mask returns to 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null language leaves all five strings null, and null is written to every bound
                // view.
                if (Lang != null) {
                    // read Lang.LOGGING_IN
                    langLOGGING_IN = Lang.getLOGGING_IN();
                    // read Lang.SIGNINGOOGLE
                    langSIGNINGOOGLE = Lang.getSIGNINGOOGLE();
                    // read Lang.SIGNINEMAIL
                    langSIGNINEMAIL = Lang.getSIGNINEMAIL();
                    // read Lang.SIGNINFACEBOOK
                    langSIGNINFACEBOOK = Lang.getSIGNINFACEBOOK();
                    // read Lang.TAGLINE
                    langTAGLINE = Lang.getTAGLINE();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Pairing: progressTxt gets LOGGING_IN, signinEmail SIGNINEMAIL, signinFacebook
            // SIGNINFACEBOOK, signinGoogle SIGNINGOOGLE and tagline TAGLINE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressTxt, langLOGGING_IN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signinEmail, langSIGNINEMAIL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signinFacebook, langSIGNINFACEBOOK);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signinGoogle, langSIGNINGOOGLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagline, langTAGLINE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Lang
        flag 1 (0x2L): null
    flag mapping end*/
}
