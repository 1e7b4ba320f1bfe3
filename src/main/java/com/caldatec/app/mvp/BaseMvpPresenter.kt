package com.caldatec.app.mvp

/**
 * Every presenter in the MVP architecture must implement this interface.
 */
interface BaseMvpPresenter<V : BaseMvpView> {
    /**
     * Attach the view to this [BaseMvpPresenter].
     *
     * @param view The view.
     */
    fun attachView(view: V)

    /**
     * Remove the view reference from this [BaseMvpPresenter].
     */
    fun detachView()

}
