/*
 * Shows a business profile screen, taking a serialized UserModel from the intent or, without one,
 * asking the presenter to load the business by its user_oid. showData stores the model in
 * businessUserData, and the click handlers, the collapsing-toolbar logic and the pager all read
 * it, so it must run before any of them. showData reveals each contact button only when its field
 * has a value and registers this activity as both the click listener and the app-bar offset
 * listener. Collapsing the app bar swaps the toolbar icon tint and title.
 */
package com.caldatec.app.ui.activities.businessDetails

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.appbar.AppBarLayout
import com.caldatec.app.R
import com.caldatec.app.databinding.ActivityBusinessDetailsBinding
import com.caldatec.app.firebase.DynamicLinkCreator
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.helper.ToolbarHelper
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpActivity
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import kotlinx.android.synthetic.main.activity_business_details.*

class BusinessDetailsActivity : BaseMvpActivity<BusinessDetailsContract.View, BusinessDetailsPresenter>(), BusinessDetailsContract.View, AppBarLayout.OnOffsetChangedListener, View.OnClickListener
{
    override var presenter: BusinessDetailsPresenter = BusinessDetailsPresenter()
    // True while the collapsed-state title is shown, so the expanded branch resets the toolbar
    // only once per transition.
    private var isShow = false
    // -1 means not measured yet; the real range is cached on the first offset callback.
    private var scrollRange = -1
    // lateinit, so reading it before showData throws UninitializedPropertyAccessException.
    private lateinit var businessUserData: UserModel
    // Passed to DetailsFragment through the pager adapter; stays 0 when the data is loaded by id
    // or the extra is absent.
    private var pos = 0

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val binding: ActivityBusinessDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_business_details)
        binding.lang = LanguageConst
        // Guards against attaching the same view twice.
        if (!presenter.isViewAttached)
            presenter.attachView(this)
        if (intent != null)
        {
            // A passed model takes precedence; only without it is the business looked up by id.
            if (intent.getSerializableExtra("businessUserData") != null)
            {
                pos = intent.getIntExtra("pos", 0)
                val userModel = intent.getSerializableExtra("businessUserData") as UserModel
                showData(userModel)
            }
            else
            {
                // The `!!` throws if user_oid is missing as well.
                presenter.loadUserData(this, intent.getStringExtra("user_oid")!!)
            }
        }

    }

    // Shows the contacts hint only once
    override fun highlightView()
    {
        // The flag is written before the delayed post, so the hint appears at most once even if
        // the screen closes within the 200 ms.
        if (!Prefs.getBoolean("emailHighlight")) {
            Prefs.putBoolean("emailHighlight",true)
            Handler().postDelayed({
                Config.highlightView(
                    this,
                    communication,
                    LanguageConst.BUSINESS_CONTACTS,
                    LanguageConst.SEND_EMAIL_TO_PRO
                ) { }
            }, 200)
        }

    }

    override fun showData(user: UserModel)
    {
        businessUserData = user
        ToolbarHelper.setToolbar(this, "", true)
        // White suits the expanded cover image; onOffsetChanged switches it to grey_500 when the
        // bar is collapsed.
        toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)

        // Registered here rather than in onCreate because onOffsetChanged reads businessUserData.
        appbarLayout.addOnOffsetChangedListener(this)

        ImageLoadingHelper.loadImageWithBlurEffect(this, businessCover, user.coverImage)
        ImageLoadingHelper.loadRound(this, logo, user.logo)
        // Any language other than "arabic" shows the English name; for Arabic, an empty Arabic
        // name falls back to English.
        if (Prefs.getString("selectedLang") != "arabic")
        {
            businessName.text = user.businessNameEnglish
        }
        else
        {
            if (user.businessNameArabic.isNotEmpty())
                businessName.text = user.businessNameArabic
            else
                businessName.text = user.businessNameEnglish
        }
        if (user.ratings.isNotEmpty())
        {
            rating.visibility = View.VISIBLE
            // The value goes through toFloat, so "4.5" shows four and a half stars.
            rating.rating = user.ratings.toFloat()
        }
        // Trimmed so that a link or phone number of only spaces keeps its button hidden.
        if (user.webLink.trim().isNotEmpty())
        {
            website.visibility = View.VISIBLE
            website.setOnClickListener(this)
        }
        if (user.phoneNumber.trim().isNotEmpty())
        {
            call.visibility = View.VISIBLE
            call.setOnClickListener(this)
        }

        if (user.businessEmail.isNotEmpty())
        {
            email.visibility = View.VISIBLE
            email.setOnClickListener(this)
            // The hint only runs when the email button it points at is visible.
            highlightView()
        }

        // Both coordinates must be strictly positive, so (24.7, -3.0) or (0.0, 0.0) keeps the map
        // button hidden.
        if (user.locationLat > 0.0 && user.locationLong > 0.0)
        {
            map.visibility = View.VISIBLE
            map.setOnClickListener(this)
        }

        if (user.userReviews.isNotEmpty())
        {
            reviewCount.visibility = View.VISIBLE
            // One review reads "1 " plus REVIEW; three read "3 " plus REVIEWS.
            if (user.userReviews.size == 1)
                reviewCount.text = "${user.userReviews.size} " + LanguageConst.REVIEW
            else
                reviewCount.text = "${user.userReviews.size} " + LanguageConst.REVIEWS

        }

        // Built last because the adapter takes businessUserData, which is assigned at the top of
        // this method.
        showViewPager()
        share.setOnClickListener(this)
    }

    override fun updateRating(user: UserModel)
    {
        rating.rating = user.ratings.toFloat()
    }

    // Shows the business name in the toolbar once the app bar is fully collapsed
    override fun onOffsetChanged(p0: AppBarLayout?, verticalOffset: Int)
    {
        if (scrollRange == -1)
        {
            scrollRange = appbarLayout.totalScrollRange
        }
        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed; with a
        // range of 300, an offset of -300 sums to 0, so only the fully collapsed state enters
        // here.
        if (scrollRange + verticalOffset == 0)
        {
            toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(this, R.color.grey_500), PorterDuff.Mode.SRC_ATOP)
            if (Prefs.getString("selectedLang") != "arabic")
            {
                toolbar.title = businessUserData.businessNameEnglish
            }
            else
            {
                // Falls back to the English name when the Arabic one is empty, as the header does.
                toolbar.title = businessUserData.businessNameArabic.ifEmpty { businessUserData.businessNameEnglish }

            }
            isShow = true
        }
        else if (isShow)
        {
            // Runs only on the first offset after leaving the collapsed state, restoring the white
            // icon and clearing the title.
            toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
            toolbar.title = " "
            isShow = false
        }


    }

    override fun showViewPager()
    {
        // pos reaches only the first tab's fragment.
        viewPager.adapter = BusinessDetailsPagerAdapter(supportFragmentManager, businessUserData, pos)
        tabLayout.setupWithViewPager(viewPager)
        viewPager.offscreenPageLimit = 2
    }

    override fun onClick(view: View?)
    {
        // Only the five views registered in showData reach here; any other id falls through with
        // no action.
        when (view!!.id)
        {
            R.id.call ->
            {
                Config.startCallIntent(this, businessUserData.phoneNumber.trim())
            }
            R.id.email ->
            {
                val addresses = arrayOf(businessUserData.businessEmail)
                Config.composeEmail(this, addresses, "caldatec - query/استفسار")
            }

            R.id.map ->
            {
                Config.openMap(this, businessUserData.locationLat, businessUserData.locationLong)
            }
            R.id.share ->
            {
                // Arabic users share the bare Arabic name; everyone else shares an English
                // sentence built around the English name.
                DynamicLinkCreator.generateDynamicLink(businessUserData._id, businessUserData.logo, this, "shareBusiness", if (Prefs.getString("selectedLang") == "arabic") businessUserData.businessNameArabic else "Find ${businessUserData.businessNameEnglish} on Caldatec\n")
            }
            R.id.website ->
            {
                // Unlike the phone number, the link is passed untrimmed.
                Config.openUrl(this, businessUserData.webLink)

            }
        }
    }

}
