/*
 * Pairs a list position with a UserModel, and equality compares both fields.
 */
package com.caldatec.app.model

data class ReviewOpsEvent(val pos: Int, val business: UserModel)
