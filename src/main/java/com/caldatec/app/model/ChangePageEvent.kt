/*
 * Event payload that carries the target page as an Int pos.
 */
package com.caldatec.app.model

data class ChangePageEvent(val pos:Int)
