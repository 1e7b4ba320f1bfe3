/*
 * Presenter for the splash screen, using only inherited base MVP behaviour.
 */
package com.caldatec.app.ui.activities.splash

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class SplashPresenter : BaseMvpPresenterImpl<SplashContract.View>(), SplashContract.Presenter {


}
