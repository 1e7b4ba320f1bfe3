/*
 * Binds the base presenter implementation to this screen's view contract, adding nothing.
 */
package com.caldatec.app.ui.activities.updateProfile.fragment.editLinks

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class EditLinksPresenter : BaseMvpPresenterImpl<EditLinksContract.View>(), EditLinksContract.Presenter {

}
