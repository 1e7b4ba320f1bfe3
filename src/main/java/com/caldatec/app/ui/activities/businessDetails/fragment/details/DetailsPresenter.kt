/*
 * Presenter for the details fragment that adds nothing to its base.
 */
package com.caldatec.app.ui.activities.businessDetails.fragment.details

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class DetailsPresenter: BaseMvpPresenterImpl<DetailsContract.View>(),DetailsContract.Presenter{
}
