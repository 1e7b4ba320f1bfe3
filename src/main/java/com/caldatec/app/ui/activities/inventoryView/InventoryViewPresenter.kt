/*
 * Presenter for the inventory view contract, adding nothing to its base implementation.
 */
package com.caldatec.app.ui.activities.inventoryView

import com.caldatec.app.mvp.BaseMvpPresenterImpl

class InventoryViewPresenter : BaseMvpPresenterImpl<InventoryViewContract.View>(), InventoryViewContract.Presenter
