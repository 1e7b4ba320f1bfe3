/*
 * Presenter for the settings screen, using only inherited base MVP behaviour.
 */
package com.caldatec.app.ui.activities.settings

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class SettingsPresenter : BaseMvpPresenterImpl<SettingsContract.View>(), SettingsContract.Presenter {
}
