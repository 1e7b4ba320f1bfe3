package com.caldatec.app.ui.activities.fullScreenView

import android.content.Context

import com.caldatec.app.model.Inventory
import com.caldatec.app.ui.activities.inventory.ProductAdapter

/**
 * The product tile for designs. A tap opens the dark full-screen view (isModifyView false) with
 * the whole list and the tapped position.
 */
class DesignAdapter(designs: List<Inventory>, context: Context) : ProductAdapter(designs, context, false)
