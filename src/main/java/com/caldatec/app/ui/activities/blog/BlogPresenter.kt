package com.caldatec.app.ui.activities.blog

import android.content.Context
import com.google.gson.JsonObject
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

/**
 * Blog Presenter has implemented all the methods to provide the data to its views
 */

class BlogPresenter : BaseMvpPresenterImpl<BlogContract.View>(), BlogContract.Presenter {

    /**
     * This methods passed the data to the view for getting list of blogs
     */
    override fun loadBlogs(context: Context, offset: Int, loadMore: Boolean, searchTerm: String) {
        // Without a connection no request is sent and the view only receives noInternet.
        if (Config.checkInternetConnection(context)) {
            val details = JsonObject()
            details.addProperty("status", "approved")
            val jsonObject = JsonObject()
            jsonObject.addProperty("offset", offset.toString())
            jsonObject.add("details", details)
            // An empty search term leaves blog_title out, so every approved blog at this offset is
            // requested; details limits results to the approved status.
            if (searchTerm.isNotEmpty()) {
                jsonObject.addProperty("blog_title", searchTerm)
            }
            ApiClient().readBlogAll(jsonObject, Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { throwable ->
                    throwable.printStackTrace()
                }
                .subscribe({
                    // A response with success false (an empty page) is shown as noItemFound.
                    if (it.success) {
                        // Only blogs with both a title and a body in the selected language are shown
                        when (Prefs.getString("selectedLang")) {
                            "arabic" -> {
                                // A first load replaces the list through showBlogs, while loadMore
                                // sends the page to updateList. Filtering runs per page, so a page
                                // can hold fewer blogs than the server returned.
                                if (!loadMore) mView?.showBlogs(it.details.filter { i -> (i.blogTitleAr.isNotEmpty()) && i.blogBodyAr.isNotEmpty() }.toMutableList()) else mView?.updateList(it.details.filter { i -> i.blogTitleAr.isNotEmpty() && i.blogBodyAr.isNotEmpty() }.toMutableList())
                            }
                            else -> {
                                if (!loadMore) mView?.showBlogs(it.details.filter { i -> (i.blogTitle.isNotEmpty()) && i.blogBody.isNotEmpty() }.toMutableList()) else mView?.updateList(it.details.filter { i -> i.blogTitle.isNotEmpty() && i.blogBody.isNotEmpty() }.toMutableList())
                            }
                        }
                    } else {
                        mView?.noItemFound()
                    }
                }, {
                    // A failed request is shown as a lost connection, not as the end of the list.
                    mView?.noInternet()
                    it.printStackTrace()
                })
        } else {
            mView?.noInternet()
        }
    }

}
