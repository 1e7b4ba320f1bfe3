/*
 * An event that names an image only by its URL string, the sole key a listener gets.
 */
package com.caldatec.app.model

data class RemoveImageEvent(val url: String)
