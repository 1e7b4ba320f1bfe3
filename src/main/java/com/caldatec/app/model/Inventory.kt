/*
 * Serializable item record whose fields map to snake_case JSON keys through @SerializedName for
 * Gson. The class has a no-arg constructor, so keys missing from the JSON keep the defaults set
 * here: empty strings and lists, zero counts, and null for the nested objects.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Inventory : Serializable {

    /**
     * The record id comes from the "_id" key, separate from item_id.
     */
    @SerializedName("_id")       var id: String = ""
    @SerializedName("item_img")  var itemImg: ArrayList<String> = ArrayList()
    @SerializedName("item_id")   var itemId: String = ""
    @SerializedName("item_name") var itemName: String = ""
    @SerializedName("item_name_ar")                  var itemNameAr: String = ""
    @SerializedName("item_description") var itemDescription: String = ""
    @SerializedName("item_description_ar") var itemDescriptionAr: String = ""
    @SerializedName("item_type") var itemType: String = ""
    @SerializedName("item_tags") var itemTags: ArrayList<String> = ArrayList()
    @SerializedName("item_mentions") var itemMentions: ArrayList<MentionedUser> = ArrayList()
    @SerializedName("item_space") var itemSpace: String = ""
    @SerializedName("item_brand") var itemBrand: String = ""
    /**
     * The cost is kept as text, not as a number.
     */
    @SerializedName("item_cost") var itemCost: String = ""
    /**
     * Unlike the other strings, visibility defaults to "Public".
     */
    @SerializedName("item_visibility") var itemVisibility: String = "Public"
    @SerializedName("item_category") var itemCategory: InventoryCategory? = null
    @SerializedName("item_subcategory") var itemSubcategory: InventorySubcategory? = null
    @SerializedName("item_featured") var itemFeatured: Int = 0
    @SerializedName("item_comments") var itemComment: ArrayList<Comment> = ArrayList()
    /**
     * Likes use Long, while shares and featured use Int.
     */
    @SerializedName("item_likes") var itemLikes: Long = 0
    @SerializedName("item_shares") var itemShares: Int = 0
    @SerializedName("created_by") var createdBy: InventoryCreator? = null
}
