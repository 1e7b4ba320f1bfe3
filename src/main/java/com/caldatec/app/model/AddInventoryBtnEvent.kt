package com.caldatec.app.model

/**
 * States of the add wizard's bottom buttons for the step just shown.
 */
data class AddInventoryBtnEvent(
    val isNextActive: Boolean,
    val isPreviousActive: Boolean,
    val isNextDisable: Boolean,
    val isPreviousDisable: Boolean,
    val isSubmitShown: Boolean
)
