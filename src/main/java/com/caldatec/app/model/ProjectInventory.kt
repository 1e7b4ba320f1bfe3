/*
 * One item inside a Project, filled by Gson from JSON with SerializedName mapping each snake_case
 * key onto a mutable field. Keys missing from the JSON keep the defaults: zero counts, empty
 * strings and empty lists.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProjectInventory: Serializable {

    @SerializedName("item_likes")
    var itemLikes = 0

    @SerializedName("item_shares")
    var itemShares = 0

    @SerializedName("_id")
    var id = ""

    @SerializedName("item_img")
    var itemImg = arrayListOf<String>()

    @SerializedName("item_id")
    var itemId = ""

    @SerializedName("item_name")
    var itemName = ""

    @SerializedName("item_name_ar")
    var itemNameAr = ""

    @SerializedName("item_description")
    var item_description = ""

    @SerializedName("item_description_ar")
    var item_description_ar = ""

    @SerializedName("item_type")
    var itemType = ""

    @SerializedName("item_tags")
    var itemTags = arrayListOf<String>()

    @SerializedName("item_mentions")
    var userMentions = arrayListOf<String>()

    @SerializedName("item_category")
    var itemCategory = ""

    @SerializedName("item_subcategory")
    var itemSubcategory = ""

    @SerializedName("item_space")
    var itemSpace = ""

    @SerializedName("item_brand")
    var itemBrand = ""

    @SerializedName("item_cost")
    var itemCost = ""

    @SerializedName("created_by")
    var createdBy = ""

    /**
     * Unlike the other strings, this one defaults to "Public" when item_visibility is absent.
     */
    @SerializedName("item_visibility")
    var itemVisibility = "Public"

    /**
     * Java serialization of an item also serializes these Comment objects, so Comment must be
     * Serializable too.
     */
    @SerializedName("item_comments")
    var itemComment = arrayListOf<Comment>()

}
