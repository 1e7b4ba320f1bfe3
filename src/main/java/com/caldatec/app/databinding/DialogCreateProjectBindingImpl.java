/*
 * Ties the create-project dialog layout to a LanguageConst. The constructor gathers the views and
 * queues a first pass, and setLang or invalidateAll mark mDirtyFlags and request a rebind.
 * executeBindings takes and clears the flags under the lock on this, then writes four hints. Each
 * hint comes from its own lang string.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.dialog_create_project. Bit 0x1 of mDirtyFlags marks a lang change
 * and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class DialogCreateProjectBindingImpl extends DialogCreateProjectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IDs take slots 5 to 9. The four text fields take slots 1 to 4 by tag (projectTitle 1,
        // projectTitleAr 2, projectDesc 3, projectDescAr 4), and the root takes slot 0, for 10
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.projectDialogTitle, 5);
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.isPrivate, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.createProject, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCreateProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogCreateProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order, so for example slot 6
        // (close) comes first and slot 9 (createProject) second.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags only on the four text fields, the views found by tag, plus the
        // root.
        this.projectDesc.setTag(null);
        this.projectDescAr.setTag(null);
        this.projectTitle.setTag(null);
        this.projectTitleAr.setTag(null);
        setRootTag(root);
        // Runs last, once all four text fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 is replaced, yet 0x2 still passes the 0x3
                // mask.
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
        // Only id 1 (lang) is accepted; other ids return false and leave the binding unchanged.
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
            // Read and clear under the lock; a setLang during this pass sets 0x1 again for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langPROJECTTITLE = null;
        java.lang.String langPROJECTTITLEAR = null;
        java.lang.String langDESCRIPTIONEN = null;
        java.lang.String langDESCRIPTIONAR = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With lang null all four hints are set to null, clearing any earlier hint.
            if (lang != null) {
                // read lang.PROJECT_TITLE
                langPROJECTTITLE = lang.getPROJECT_TITLE();
                // read lang.PROJECT_TITLE_AR
                langPROJECTTITLEAR = lang.getPROJECT_TITLE_AR();
                // read lang.DESCRIPTION_EN
                langDESCRIPTIONEN = lang.getDESCRIPTION_EN();
                // read lang.DESCRIPTION_AR
                langDESCRIPTIONAR = lang.getDESCRIPTION_AR();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each field gets its own string; for example, projectTitleAr shows
            // lang.getPROJECT_TITLE_AR(), not the plain title.
            this.projectDesc.setHint(langDESCRIPTIONEN);
            this.projectDescAr.setHint(langDESCRIPTIONAR);
            this.projectTitle.setHint(langPROJECTTITLE);
            this.projectTitleAr.setHint(langPROJECTTITLEAR);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
