package com.caldatec.app.ui.activities.addInventory.fragments.addProjectDetails

import com.caldatec.app.mvp.BaseMvpPresenterImpl

/**
 * This is the presenter class for the add project details screen.
 * It extends the Base Presenter class and implements presenter interface specified in contract.
 **/
class AddProjectDetailsPresenter : BaseMvpPresenterImpl<AddProjectDetailsContract.View>(),
    AddProjectDetailsContract.Presenter
