/*
 * Pairs the blog screen's four result callbacks with the presenter's single request, loadBlogs,
 * which takes a page offset, a loadMore flag and the search text.
 */
package com.caldatec.app.ui.activities.blog

import android.content.Context
import com.caldatec.app.model.Blog
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object BlogContract {
    interface View : BaseMvpView {
        fun showBlogs(blogs: List<Blog>)
        fun updateList(blogs: List<Blog>)
        fun noItemFound()
        fun noInternet()
    }

    interface Presenter : BaseMvpPresenter<View> {
        fun loadBlogs(context: Context, offset: Int, loadMore: Boolean, searchTerm: String)
    }
}
