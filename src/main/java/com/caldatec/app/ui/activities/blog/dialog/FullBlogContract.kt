package com.caldatec.app.ui.activities.blog.dialog

import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

/**
 * Full Blog Contract allows to implement a presenter to its respective view {@link FullBlogDialog}
 */

object FullBlogContract {

    interface View : BaseMvpView {
        fun showBlog()
    }

    /**
     * The presenter declares no methods because the dialog renders only from its own arguments.
     */
    interface Presenter : BaseMvpPresenter<View> {

    }

}
