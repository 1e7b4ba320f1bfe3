package com.caldatec.app.mvp

/**
 * Every presenter in the MVP architecture must extend this class .
 **/
open class BaseMvpPresenterImpl<V : BaseMvpView> : BaseMvpPresenter<V> {

     /**
      * Null before attachView and after detachView; only subclasses may assign it.
      */
     var mView: V? = null
        protected set

    /**
     * Get the view object of type [BaseMvpView].
     *
     *@return view
     */

    val mvpView: V
        get() = mView!!

    /**
     * Check if the view is attached or not.
     *
     * @return true or false based on whether the view is attached or not.
     */
    val isViewAttached: Boolean
        get() = mView != null

    /**
     * A second call replaces the earlier view without notice.
     */
    override fun attachView(view: V) {
        mView = view
    }

    override fun detachView() {
        mView = null
    }

    /**
     * Gives a named exception instead of the NullPointerException that reading mvpView would throw
     * while detached.
     */
    fun checkViewAttached() {
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    /**
     * The message is built by joining two literals into one sentence.
     */
    class MvpViewNotAttachedException : RuntimeException("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter")
}
