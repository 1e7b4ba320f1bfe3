package com.caldatec.app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id of an item the signed-in user liked; equal ids are equal likes.
 */
@Entity(tableName = "userLikes")
data class UserLikes(@PrimaryKey var itemId: String)
