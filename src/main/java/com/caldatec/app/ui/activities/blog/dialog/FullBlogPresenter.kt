package com.caldatec.app.ui.activities.blog.dialog

import com.caldatec.app.mvp.BaseMvpPresenterImpl

/**
 * This is the presenter class for {@link FullBlogContract} which provides all the necessary methods
 * to its view {@link FullBlogDialog}
 */

class FullBlogPresenter : BaseMvpPresenterImpl<FullBlogContract.View>(), FullBlogContract.Presenter {

}
