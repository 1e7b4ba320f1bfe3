/*
 * Event payload that carries a search page number.
 */
package com.caldatec.app.model

data class ChangeSearchPageEvent(val page:Int)
