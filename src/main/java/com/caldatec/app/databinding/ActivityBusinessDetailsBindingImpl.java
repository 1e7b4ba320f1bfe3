/*
 * Fills in the business-details binding. The constructor maps the inflated tree into 21 slots,
 * hands fifteen id-bearing views to the superclass, and keeps five private text views for the
 * labels. setLang and invalidateAll record dirty bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings then takes and clears those bits, reads SHARE, WEBSITE, CALL,
 * MAIL and MAP from the LanguageConst, and writes them into the five private text views in that
 * order.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

public class ActivityBusinessDetailsBindingImpl extends ActivityBusinessDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 20 hold views that have ids but no expressions, so each one is placed by its
        // id alone.
        sViewsWithIds.put(R.id.appbarLayout, 6);
        sViewsWithIds.put(R.id.businessCover, 7);
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.businessName, 9);
        sViewsWithIds.put(R.id.rating, 10);
        sViewsWithIds.put(R.id.reviewCount, 11);
        sViewsWithIds.put(R.id.share, 12);
        sViewsWithIds.put(R.id.website, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
        sViewsWithIds.put(R.id.viewPager, 16);
        sViewsWithIds.put(R.id.communication, 17);
        sViewsWithIds.put(R.id.call, 18);
        sViewsWithIds.put(R.id.email, 19);
        sViewsWithIds.put(R.id.map, 20);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * These five labels have no id, so code outside this class reaches them only through the text
     * bound from lang.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public ActivityBusinessDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: 0 is the root, 1 to 5 are the labels, and 6 to 20 are the id views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order: businessName is
        // slot 9 and call is slot 18.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RatingBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Each label is cast by its slot index, so a change to the layout that moves these views
        // must keep slots 1 to 5 as text views.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        // Only labelled views and the root have their marker tags cleared; views found by id carry
        // no marker tag.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because the rebind it schedules writes into
        // mboundView1 to mboundView5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, which replaces the all-ones start value; bit 0 is added later
                // by setLang.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setLang or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 1 is accepted. The cast throws ClassCastException if another type is passed
            // for that id.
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
            // Setting bit 0 alone is enough, since executeBindings treats either low bit as a
            // reason to refresh all five labels.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Calls the superclass directly, so it schedules through the base class path.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so there is nothing to observe here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and then zeroing them in one lock lets setLang run on another
            // thread without losing bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langSHARE = null;
        java.lang.String langWEBSITE = null;
        java.lang.String langCALL = null;
        java.lang.String langMAIL = null;
        java.lang.String langMAP = null;

        // The label strings are recomputed only when a dirty bit is set; a pass with zero flags
        // leaves them null and skips the view updates below.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null lang leaves all five strings null, and those nulls are written to the
                // labels.
                if (lang != null) {
                    // read lang.SHARE
                    langSHARE = lang.getSHARE();
                    // read lang.WEBSITE
                    langWEBSITE = lang.getWEBSITE();
                    // read lang.CALL
                    langCALL = lang.getCALL();
                    // read lang.MAIL
                    langMAIL = lang.getMAIL();
                    // read lang.MAP
                    langMAP = lang.getMAP();
                }
        }
        // The same mask guards the writes, so views change only on the pass that read the new
        // strings.
        if ((dirtyFlags & 0x3L) != 0) {

            // Mapping: 1 gets SHARE, 2 WEBSITE, 3 CALL, 4 MAIL and 5 MAP; changing these pairs
            // changes what each label shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, langSHARE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, langWEBSITE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, langCALL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, langMAIL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, langMAP);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
