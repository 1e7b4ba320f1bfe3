/*
 * Presenter for the type-choice screen; it adds nothing to BaseMvpPresenterImpl.
 */
package com.caldatec.app.ui.activities.addInventory.fragments.chooseInventoryType

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class ChooseInventoryTypePresenter : BaseMvpPresenterImpl<ChooseInventoryTypeContract.View>(),
    ChooseInventoryTypeContract.Presenter
