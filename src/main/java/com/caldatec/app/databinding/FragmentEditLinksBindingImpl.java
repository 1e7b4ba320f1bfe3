/*
 * Puts localized hints on the five social link fields from a LanguageConst object. The constructor
 * maps the view tree into a twelve-slot array, passes the views to the base class and calls
 * invalidateAll so a first pass runs. setLang stores the object, sets bit 0x1 and schedules a
 * rebind. executeBindings takes and clears the bits under the lock and, if either bit was set,
 * writes all five hints. No other input reaches the views.
 */
package com.caldatec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.R;

/**
 * Concrete binding for R.layout.fragment_edit_links. Bit 0x1 of mDirtyFlags marks a lang change
 * and bit 0x2 a full invalidation; either one resets every text taken from lang.
 */
public class FragmentEditLinksBindingImpl extends FragmentEditLinksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The heading and the five icons have ids but no expressions, so they are found by id into
        // slots 6 to 11; slots 0 to 5 hold the root and the five fields, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.socialLinks, 6);
        sViewsWithIds.put(R.id.webIcon, 7);
        sViewsWithIds.put(R.id.fbIcon, 8);
        sViewsWithIds.put(R.id.instaIcon, 9);
        sViewsWithIds.put(R.id.youtubeIcon, 10);
        sViewsWithIds.put(R.id.twitterIcon, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentEditLinksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: six tagged views (root, website 1, facebook 2, instagram 3, youtube 4, twitter
        // 5) and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEditLinksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameters, so the slots appear out of order:
        // facebook comes from slot 2, fbIcon from 8, instaIcon from 9 and so on, ending with
        // youtubeIcon from 10.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[10]
            );
        this.facebook.setTag(null);
        this.instagram.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.twitter.setTag(null);
        this.website.setTag(null);
        this.youtube.setTag(null);
        setRootTag(root);
        // Ensures the hints are written on the first frame even when setLang is never called.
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
        // Id 1 is the only variable accepted and matches the id setLang notifies; other ids return
        // false with no change.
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
        // The hints are not touched here; they change when the scheduled pass runs
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so edits inside the LanguageConst object need a new setLang call
        // to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock keeps a setLang made during the pass from being lost; it
            // sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatec.app.util.LanguageConst lang = mLang;
        java.lang.String langWEBSITE = null;
        java.lang.String langFACEBOOKUNAME = null;
        java.lang.String langINSTAGRAMUNAME = null;
        java.lang.String langYOUTUBECHANNELLINK = null;
        java.lang.String langTWITTERUNAME = null;

        // Both 0x1 from setLang and 0x2 from invalidateAll pass this mask, so the two cases do the
        // same work.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null lang leaves all five strings null, and the block below then clears the hints.
            if (lang != null) {
                // read lang.WEBSITE
                langWEBSITE = lang.getWEBSITE();
                // read lang.FACEBOOK_UNAME
                langFACEBOOKUNAME = lang.getFACEBOOK_UNAME();
                // read lang.INSTAGRAM_UNAME
                langINSTAGRAMUNAME = lang.getINSTAGRAM_UNAME();
                // read lang.YOUTUBE_CHANNEL_LINK
                langYOUTUBECHANNELLINK = lang.getYOUTUBE_CHANNEL_LINK();
                // read lang.TWITTER_UNAME
                langTWITTERUNAME = lang.getTWITTER_UNAME();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only hints are set, so text the user has typed into the fields is left as is.
            this.facebook.setHint(langFACEBOOKUNAME);
            this.instagram.setHint(langINSTAGRAMUNAME);
            this.twitter.setHint(langTWITTERUNAME);
            this.website.setHint(langWEBSITE);
            this.youtube.setHint(langYOUTUBECHANNELLINK);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lang
        flag 1 (0x2L): null
    flag mapping end*/
}
