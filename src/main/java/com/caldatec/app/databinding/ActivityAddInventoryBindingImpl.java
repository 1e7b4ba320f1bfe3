/*
 * Fills in the add-inventory binding. The constructor maps the inflated tree into a six-slot
 * array, takes its views by index, and schedules a first bind. setLang and invalidateAll set bits
 * in mDirtyFlags under the object lock and then request a rebind. executeBindings later takes
 * those bits, clears them, and when either bit is set copies the PREVIOUS, NEXT and SUBMIT strings
 * from the LanguageConst into the three buttons.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class ActivityAddInventoryBindingImpl extends ActivityAddInventoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression get fixed slots here, after the three
        // text views in slots 1 to 3.
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.addInventoryFrame, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ActivityAddInventoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 3 are the labelled buttons, and 4 and 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddInventoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: slot 2 is nextBtn and slot 1 is
        // previousBtn. Passing 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the marker tags that mapBindings used to find these views, which frees View tags
        // for app code.
        this.submitBtn.setTag(null);
        this.nextBtn.setTag(null);
        this.previousBtn.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so that a later bind or getBinding on that view returns
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the start value, where every bit is set, so a new object holds only
                // 0x2 until setLang adds 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a change has arrived that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the only id this binding accepts; any other id returns false and changes
            // nothing.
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
            // The OR keeps any bit that is already set, so a pending full invalidate is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells any listener registered on this binding that the lang property changed, before the
        // views catch up.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change made during the view
            // updates sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langPREVIOUS = null;
        java.lang.String langNEXT = null;
        java.lang.String langSUBMIT = null;

        // Either bit causes a pass. After setLang, 0x1 & 0x3 = 1; after invalidateAll, 0x2 & 0x3 =
        // 2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null lang, all three strings stay null and are passed as null to the
                // buttons.
                if (lang != null) {
                    // read lang.PREVIOUS
                    langPREVIOUS = lang.getPREVIOUS();
                    // read lang.NEXT
                    langNEXT = lang.getNEXT();
                    // read lang.SUBMIT
                    langSUBMIT = lang.getSUBMIT();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitBtn, langSUBMIT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextBtn, langNEXT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previousBtn, langPREVIOUS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
