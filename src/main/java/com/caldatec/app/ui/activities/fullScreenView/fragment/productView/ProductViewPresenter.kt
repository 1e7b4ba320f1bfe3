package com.caldatec.app.ui.activities.fullScreenView.fragment.productView

import com.caldatec.app.ui.activities.designDetails.DesignDetailsPresenter

/**
 * The product page needs the same three loads as the design details screen.
 */
typealias ProductViewPresenter = DesignDetailsPresenter
