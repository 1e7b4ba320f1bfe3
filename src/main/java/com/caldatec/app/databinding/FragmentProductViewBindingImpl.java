/*
 * Binds one string, the comment prompt taken from LanguageConst, into a single text view of the
 * product view layout; every other view is only located and handed to the base class. The
 * constructor maps seventeen slots, keeps slot 1 as its own field and calls invalidateAll so the
 * prompt is written on the first frame. setLang stores the object, sets bit 0x1 and schedules a
 * rebind. executeBindings takes and clears the bits under the lock and sets the prompt text.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.fragment_product_view. Bit 0x1 of mDirtyFlags marks a lang change
 * and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class FragmentProductViewBindingImpl extends FragmentProductViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen views with ids but no expressions fill slots 2 to 16; only slots 0 and 1 come
        // from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImage, 2);
        sViewsWithIds.put(R.id.businessIcon, 3);
        sViewsWithIds.put(R.id.businessName, 4);
        sViewsWithIds.put(R.id.inventoryDesc, 5);
        sViewsWithIds.put(R.id.inventoryCategory, 6);
        sViewsWithIds.put(R.id.inventorySubcategory, 7);
        sViewsWithIds.put(R.id.brand, 8);
        sViewsWithIds.put(R.id.cost, 9);
        sViewsWithIds.put(R.id.like, 10);
        sViewsWithIds.put(R.id.addComment, 11);
        sViewsWithIds.put(R.id.saveProduct, 12);
        sViewsWithIds.put(R.id.saveTxt, 13);
        sViewsWithIds.put(R.id.moreImages, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.comments, 16);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public FragmentProductViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 17 is the two tagged slots plus the fifteen id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentProductViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other layouts, the root at slot 0 is passed to the base class, as a
        // CoordinatorLayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.designBottomSheet.setTag(null);
        // Slot 1 is the only view with an expression and has no public field, so it is reachable
        // only inside this class.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs a first pass so the prompt is set, to null if lang has not been given yet.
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
        // Only id 1 is accepted, matching the id setLang notifies.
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
        // No fields are observed, so a changed prompt inside LanguageConst needs a new setLang
        // call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a setLang made during the pass from being lost.
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langCOMMENTHERE = null;

        // Set by either 0x1 from setLang or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null lang leaves the prompt null, which clears the text.
            if (lang != null) {
                // read lang.COMMENT_HERE
                langCOMMENTHERE = lang.getCOMMENT_HERE();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, langCOMMENTHERE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
