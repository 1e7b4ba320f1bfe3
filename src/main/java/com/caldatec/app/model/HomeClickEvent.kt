/*
 * Event value carrying a single onScroll flag for a home click.
 */
package com.caldatec.app.model

data class HomeClickEvent(val onScroll : Boolean)
