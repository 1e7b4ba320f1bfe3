/*
 * Shows five editable social links, fills them from the locally stored user record, and copies
 * every edit into the user details object reached through UpdateProfileActivity. Once the view
 * exists, onViewCreated sets the heading, calls showLinks and loads the five icons. showLinks
 * fills the fields first and only then registers the fragment as their text watcher, so filling
 * them does not write back. One watcher serves all five fields, so a change in any one field
 * rewrites all five links on that shared object.
 */
package com.caldatec.app.ui.activities.updateProfile.fragment.editLinks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.databinding.FragmentEditLinksBinding
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.mvp.BaseMvpFragment
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.util.LanguageConst

class EditLinksFragment : BaseMvpFragment<EditLinksContract.View, EditLinksPresenter>(),
    EditLinksContract.View, TextWatcher {

    /**
     * Created together with the fragment; the presenter class adds nothing beyond its base class.
     */
    override var presenter: EditLinksPresenter = EditLinksPresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentEditLinksBinding>(
            inflater,
            R.layout.fragment_edit_links,
            container,
            false
        )
        binding.lang = LanguageConst
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.socialLinks).text =
            LanguageConst.SOCIAL_LINKS
        showLinks()

        // context!! depends on the fragment being attached, which holds while its view is being
        // created.
        ImageLoadingHelper.loadDrawable(
            context!!,
            requireView().findViewById(R.id.webIcon),
            R.drawable.ic_website_grey
        )
        ImageLoadingHelper.loadDrawable(
            context!!,
            requireView().findViewById(R.id.fbIcon),
            R.drawable.ic_facebook
        )
        ImageLoadingHelper.loadDrawable(
            context!!,
            requireView().findViewById(R.id.instaIcon),
            R.drawable.ic_instagram
        )
        ImageLoadingHelper.loadDrawable(
            context!!,
            requireView().findViewById(R.id.youtubeIcon),
            R.drawable.ic_youtube
        )
        ImageLoadingHelper.loadDrawable(
            context!!,
            requireView().findViewById(R.id.twitterIcon),
            R.drawable.ic_twitter
        )

    }

    /**
     * Reads the stored user row synchronously on the calling thread. If anything in the block
     * throws, the stack trace is printed, the remaining fields stay unfilled and no watchers are
     * attached, so later edits would not reach the shared user details.
     */
    override fun showLinks() {
        try {
            val userDetails =
                CaldatecRoomDb.getAppDatabase(context!!).caldatecRoomDao().getUserDetails()

            // trim turns a stored single-space value back into an empty field, for example " "
            // becomes "".
            requireView().findViewById<AppCompatEditText>(R.id.website)
                .setText(userDetails.webLink.trim())
            requireView().findViewById<AppCompatEditText>(R.id.facebook)
                .setText(userDetails.fbLink.trim())
            requireView().findViewById<AppCompatEditText>(R.id.instagram)
                .setText(userDetails.instagramLink.trim())
            requireView().findViewById<AppCompatEditText>(R.id.youtube)
                .setText(userDetails.youtubeLink.trim())
            requireView().findViewById<AppCompatEditText>(R.id.twitter)
                .setText(userDetails.twitterLink.trim())

            // Watchers are added after setText so that filling the fields does not trigger
            // afterTextChanged. Calling showLinks again would add the fragment a second time to
            // each field; afterTextChanged would then run more than once per edit but write the
            // same values.
            requireView().findViewById<AppCompatEditText>(R.id.website).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.facebook).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.instagram)
                .addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.youtube).addTextChangedListener(this)
            requireView().findViewById<AppCompatEditText>(R.id.twitter).addTextChangedListener(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Required by TextWatcher and left empty; all work happens in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    // Empty fields are stored as a single space.
    override fun afterTextChanged(s: Editable?) {
        // Ignores s and rereads all five fields on each change. Example: typing "a" into facebook
        // while the rest are empty sets fbLink to "a" and the other four links to " ". Input is
        // stored untrimmed, so a field holding only spaces is kept as typed.
        UpdateProfileActivity.userDetails.webLink =
            if (requireView().findViewById<AppCompatEditText>(R.id.website).text.toString()
                    .isNotEmpty()
            )
                requireView().findViewById<AppCompatEditText>(R.id.website).text.toString() else " "
        UpdateProfileActivity.userDetails.fbLink =
            if (requireView().findViewById<AppCompatEditText>(R.id.facebook).text.toString()
                    .isNotEmpty()
            )
                requireView().findViewById<AppCompatEditText>(R.id.facebook).text.toString() else " "
        UpdateProfileActivity.userDetails.instagramLink = if (requireView().findViewById<AppCompatEditText>(
                R.id.instagram
            )
                .text
                .toString()
                .isNotEmpty()
        )
            requireView().findViewById<AppCompatEditText>(R.id.instagram).text.toString() else " "
        UpdateProfileActivity.userDetails.youtubeLink =
            if (requireView().findViewById<AppCompatEditText>(R.id.youtube).text.toString()
                    .isNotEmpty()
            )
                requireView().findViewById<AppCompatEditText>(R.id.youtube).text.toString() else " "
        UpdateProfileActivity.userDetails.twitterLink =
            if (requireView().findViewById<AppCompatEditText>(R.id.twitter).text.toString()
                    .isNotEmpty()
            )
                requireView().findViewById<AppCompatEditText>(R.id.twitter).text.toString() else " "
    }
}
