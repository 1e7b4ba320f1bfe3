/*
 * Shows one blog post in a dialog fragment. getInstance packs a Blog into the arguments, and
 * onViewCreated reads it back and calls showBlog. showBlog fills the cover image, title, HTML body
 * and publish date, then attaches this fragment as the click listener of the share and close
 * buttons. The "selectedLang" preference decides between the Arabic and default text, both on
 * screen and in the shared link. showBlog needs both the inflated view and a set blog, which is
 * why it runs only from onViewCreated.
 */
package com.caldatec.app.ui.activities.blog.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldatec.app.R
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.firebase.DynamicLinkCreator
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.helper.WebViewClientHelper
import com.caldatec.app.model.Blog
import com.caldatec.app.mvp.BaseMvpDialogFragment
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs
import java.text.SimpleDateFormat

/**
 * This is the FullBlogDialog view implementation to read the blogs
 */

class FullBlogDialog : BaseMvpDialogFragment<FullBlogContract.View, FullBlogPresenter>(),
    FullBlogContract.View, View.OnClickListener {

    private var blog: Blog? = null
    override var presenter = FullBlogPresenter()

    companion object {
        // The blog is stored as a Serializable under the key "blog", the key onViewCreated reads
        // back. A dialog built without getInstance has no arguments and shows nothing.
        fun getInstance(blog: Blog): FullBlogDialog {
            val dialog = FullBlogDialog()
            val bundle = Bundle()
            bundle.putSerializable("blog", blog)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_full_blog, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, blog stays null and showBlog is skipped, so the buttons get no
        // listener.
        if (arguments != null) {
            blog = arguments!!.getSerializable("blog") as Blog
            showBlog()
        }
    }

    override fun showBlog() {
        ImageLoadingHelper.loadCoverImage(
            context!!,
            requireView().findViewById<AppCompatImageView>(R.id.image),
            ApiClient.baseUrl + blog!!.blogImg
        )
        // Any value other than "arabic", including an unset preference, falls back to the default
        // title and body.
        when (Prefs.getString("selectedLang")) {
            "arabic" -> {
                requireView().findViewById<AppCompatTextView>(R.id.heading).text =
                    blog!!.blogTitleAr
                WebViewClientHelper.loadHtml(
                    activity!!,
                    requireView().findViewById<WebView>(R.id.bodyLayout),
                    blog!!.blogBodyAr
                )
            }
            else -> {
                requireView().findViewById<AppCompatTextView>(R.id.heading).text =
                    blog!!.blogTitle
                WebViewClientHelper.loadHtml(
                    activity!!,
                    requireView().findViewById<WebView>(R.id.bodyLayout),
                    blog!!.blogBody
                )
            }
        }

        // Only the first ten characters of createdAt are parsed, as yyyy-MM-dd, so any time part
        // after them is dropped. The date is then shown as day, short month name and year in the
        // default locale.
        val date = SimpleDateFormat("yyyy-MM-dd").parse(blog!!.createdAt!!.substring(0, 10))
        requireView().findViewById<AppCompatTextView>(R.id.publishDate).text =
            SimpleDateFormat("dd MMM yyyy").format(date)

        requireView().findViewById<FloatingActionButton>(R.id.share).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Only share and close are given this listener, in showBlog, so other ids fall through
        // with no action.
        when (v!!.id) {
            R.id.share -> {
                val title: String = if (Prefs.getString("selectedLang") == "arabic") {
                    blog!!.blogTitleAr
                } else {
                    blog!!.blogTitle
                }

                // The link is built from the blog id and image, the "shareBlog" type and the title
                // in the current language.
                DynamicLinkCreator.generateDynamicLink(
                    blog!!.blogId,
                    blog!!.blogImg,
                    context!!,
                    "shareBlog",
                    title
                )
            }
            // Dismissal goes through Config with the tag "fullBlogDialogFragment" rather than
            // through this fragment directly.
            R.id.close -> Config.dismissDialogFragment(activity!!, "fullBlogDialogFragment")
        }
    }

}
