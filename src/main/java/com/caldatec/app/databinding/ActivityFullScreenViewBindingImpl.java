/*
 * Fills in the full-screen-view binding, where only the details text view takes a value from
 * LanguageConst. The constructor maps eight slots, passes seven views to the superclass, and
 * schedules a first bind. setLang and invalidateAll mark dirty bits under the object lock.
 * executeBindings takes those bits, clears them, and writes DETAILS into the details view when
 * either bit is set.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class ActivityFullScreenViewBindingImpl extends ActivityFullScreenViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is left for details, the only view with an expression, so the id-only views start
        // at slot 2.
        sViewsWithIds.put(R.id.fullScreenViewPager, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.bottomTools, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.like, 6);
        sViewsWithIds.put(R.id.comment, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ActivityFullScreenViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 is details, and 2 to 7 are listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFullScreenViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is alphabetical by field name, so slots are picked out of order:
        // bottomTools is slot 4 and toolbar is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Only details and the root carried marker tags, so only those two are cleared.
        this.details.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor ends with a full invalidate, so the first frame shows the DETAILS text
        // once lang is set, or null if it is not.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full refresh that does not depend on lang.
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
            // Returns true only for id 1; a caller can use false to detect a variable this layout
            // does not define.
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
            // Marks bit 0 before the property-change notice and rebind request, so a rebind
            // triggered by them sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock makes each set of changes apply once, and later changes
            // start a new pass.
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langDETAILS = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null lang leaves langDETAILS null, which is then written to the details view.
                if (lang != null) {
                    // read lang.DETAILS
                    langDETAILS = lang.getDETAILS();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for 0x1, 0x2 or both; for example, flags of 0x3 still cause a single write.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.details, langDETAILS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
