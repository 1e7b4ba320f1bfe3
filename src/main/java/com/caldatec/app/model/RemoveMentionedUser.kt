/*
 * Posted sticky by MentionedPeopleAdapter with the chip's string and its adapter position at tap
 * time.
 */
package com.caldatec.app.model

data class RemoveMentionedUser(val userOid: String, val pos: Int)
