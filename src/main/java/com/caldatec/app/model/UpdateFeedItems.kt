package com.caldatec.app.model

/**
 * Tells the home feed that the rows listed in Constant.modifiedFeedItems changed.
 */
data class UpdateFeedItems(val isModified: Boolean)
