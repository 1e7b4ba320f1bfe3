/*
 * Holds the Gson-mapped shape of a business registration reply: a top-level object with a message,
 * a success flag, a token and a list of user details, each detail nesting its category, its
 * subcategory and a coordinates/type pair. Gson matches each JSON key to a property through its
 * @SerializedName string. Kotlin property names can therefore change freely, but the annotation
 * strings must match the server keys exactly. Gson fills these classes by reflection without
 * calling the constructor, so a key missing from the JSON leaves a non-null property holding null
 * instead of failing.
 */
package com.caldatec.app.model

import com.google.gson.annotations.SerializedName

/**
 * This is the top-level reply. userDetails is a list, so code that reads a single registered
 * business must handle the list being empty.
 */
data class RegisterBusinessResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("user_details")
    val userDetails: List<UserDetail>,
    @SerializedName("user_token")
    val userToken: String
) {
    /**
     * Holds one user and business record. userPermissions and userReviews are typed List<Any>, so
     * Gson builds their elements as generic values: a JSON object becomes a map, and a JSON number
     * such as 3 arrives as the Double 3.0. locationLat and locationLong stay Strings and must be
     * parsed before they are used as numbers. The random property binds to the Random declared at
     * the end of this class.
     */
    data class UserDetail(
        @SerializedName("business_category")
        val businessCategory: BusinessCategory,
        @SerializedName("business_city")
        val businessCity: String,
        @SerializedName("business_description_arabic")
        val businessDescriptionArabic: String,
        @SerializedName("business_email")
        val businessEmail: String,
        @SerializedName("business_featured")
        val businessFeatured: Int,
        @SerializedName("business_hours")
        val businessHours: String,
        @SerializedName("business_name_english")
        val businessNameEnglish: String,
        @SerializedName("business_subcategory")
        val businessSubcategory: BusinessSubcategory,
        @SerializedName("cover_image")
        val coverImage: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("deals_in")
        val dealsIn: List<String>,
        @SerializedName("fb_link")
        val fbLink: String,
        @SerializedName("_id")
        val id: String,
        @SerializedName("instagram_link")
        val instagramLink: String,
        @SerializedName("leisure_hours")
        val leisureHours: String,
        @SerializedName("location_lat")
        val locationLat: String,
        @SerializedName("location_long")
        val locationLong: String,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("noofquotes")
        val noofquotes: Int,
        @SerializedName("random")
        val random: Random,
        @SerializedName("ratings")
        val ratings: Int,
        @SerializedName("twitter_link")
        val twitterLink: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("user_country")
        val userCountry: String,
        @SerializedName("user_email")
        val userEmail: String,
        @SerializedName("user_fcm")
        val userFcm: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("user_likes")
        val userLikes: List<String>,
        @SerializedName("user_name")
        val userName: String,
        @SerializedName("user_permissions")
        val userPermissions: List<Any>,
        @SerializedName("user_phone")
        val userPhone: String,
        @SerializedName("user_reviews")
        val userReviews: List<Any>,
        @SerializedName("user_status")
        val userStatus: String,
        @SerializedName("user_type")
        val userType: String,
        @SerializedName("__v")
        val v: Int
    ) {
        // Holds the category record embedded in a detail. Its random property resolves to the
        // Random nested just below, not to the one in UserDetail.
        data class BusinessCategory(
            @SerializedName("business_category_id")
            val businessCategoryId: String,
            @SerializedName("business_category_name")
            val businessCategoryName: String,
            @SerializedName("business_category_name_ar")
            val businessCategoryNameAr: String,
            @SerializedName("created_at")
            val createdAt: String,
            @SerializedName("created_by")
            val createdBy: String,
            @SerializedName("_id")
            val id: String,
            @SerializedName("random")
            val random: Random,
            @SerializedName("status")
            val status: String,
            @SerializedName("updated_at")
            val updatedAt: String,
            @SerializedName("__v")
            val v: Int
        ) {
            /**
             * Has the same two keys as the other Random classes but is a distinct type, so values
             * cannot be passed between them without copying fields.
             */
            data class Random(
                @SerializedName("coordinates")
                val coordinates: List<Double>,
                @SerializedName("type")
                val type: String
            )
        }

        // Holds the subcategory record. businessCategoryOid refers to a category only as text,
        // apart from the sibling businessCategory object.
        data class BusinessSubcategory(
            @SerializedName("business_category_name")
            val businessCategoryName: String,
            @SerializedName("business_category_oid")
            val businessCategoryOid: String,
            @SerializedName("business_subcategory_id")
            val businessSubcategoryId: String,
            @SerializedName("business_subcategory_name")
            val businessSubcategoryName: String,
            @SerializedName("business_subcategory_name_ar")
            val businessSubcategoryNameAr: String,
            @SerializedName("created_at")
            val createdAt: String,
            @SerializedName("created_by")
            val createdBy: String,
            @SerializedName("_id")
            val id: String,
            @SerializedName("random")
            val random: Random,
            @SerializedName("status")
            val status: String,
            @SerializedName("updated_at")
            val updatedAt: String,
            @SerializedName("__v")
            val v: Int
        ) {
            /**
             * Bound by the random property of BusinessSubcategory.
             */
            data class Random(
                @SerializedName("coordinates")
                val coordinates: List<Double>,
                @SerializedName("type")
                val type: String
            )
        }

        // Bound by UserDetail.random. coordinates may hold any number of values, since Gson does
        // not enforce a list size.
        data class Random(
            @SerializedName("coordinates")
            val coordinates: List<Double>,
            @SerializedName("type")
            val type: String
        )
    }
}
