/*
 * Describes one user or business account both as a Room row in the userDetails table and as the
 * JSON object Gson reads and writes. Each property is mapped to its JSON key through
 * SerializedName. Every property has a default, so a new instance, or one filled from JSON that
 * lacks some keys, keeps those defaults. The class and both nested types implement Serializable,
 * so a whole instance can go through Java serialization.
 */
package com.caldatec.app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity(tableName = "userDetails")
class UserModel : Serializable {

    @SerializedName("business_featured")
    var businessFeatured: Int = 0

    @SerializedName("location_lat")
    var locationLat: Double = 0.0

    @SerializedName("location_long")
    var locationLong: Double = 0.0

    /**
     * Room primary key, so each stored row needs a distinct value here. It is read from the JSON
     * key _id, the same key name UserReview uses for its own id.
     */
    @PrimaryKey
    @SerializedName("_id")
    var _id: String = ""

    @SerializedName("user_email")
    var userEmail: String = ""

    @SerializedName("user_name")
    var username: String = ""

    @SerializedName("user_public_name")
    var userPublicName: String = ""

    /**
     * Holds "General" whenever the JSON has no user_type key.
     */
    @SerializedName("user_type")
    var userType: String = "General"

    @SerializedName("user_country")
    var userCountry: String = ""

    @SerializedName("user_dp")
    var userDp: String = ""

    @SerializedName("user_fcm")
    var userFcm: String = ""

    @SerializedName("cover_image")
    var coverImage: String = ""

    @SerializedName("user_phone")
    var phoneNumber: String = ""

    @SerializedName("user_id")
    var userId: String = ""

    @SerializedName("user_gid")
    var userGid: String = ""

    /**
     * A list of coordinate pairs kept apart from the single locationLat and locationLong pair
     * above.
     */
    @SerializedName("location")
    var location: List<Location> = listOf()

    @SerializedName("user_reviews")
    var userReviews: List<UserReview> = listOf()

    @SerializedName("user_likes")
    var userLikes: List<String> = listOf()

    /**
     * Unlike the other lists this one is declared nullable, so readers must handle null as well as
     * an empty list.
     */
    @SerializedName("deals_in")
    var dealsIn: List<String>? = listOf()

    @SerializedName("business_city")
    var businessCity: String = ""

    /**
     * Every constructor parameter has a default, so Kotlin also generates a no-argument
     * constructor and a Location can be built with no arguments.
     */
    data class Location(
        @SerializedName("latitude")
        var latitude: Double = 0.0,
        @SerializedName("longitude")
        var longitude: Double = 0.0
    ) : Serializable

    /**
     * commentBy is a plain string, not a nested UserModel, and rating is a Float that starts at
     * 0.0f.
     */
    data class UserReview(
        @SerializedName("rating")
        var rating: Float = 0.0f,
        @SerializedName("comment")
        var comment: String = "",
        @SerializedName("_id")
        var _id: String = "",
        @SerializedName("comment_by")
        var commentBy: String = ""
    ) : Serializable

    @SerializedName("business_name_english")
    var businessNameEnglish: String = ""

    @SerializedName("business_name_arabic")
    var businessNameArabic: String = ""

    @SerializedName("business_description_english")
    var businessDescriptionEnglish: String = ""

    @SerializedName("business_description_arabic")
    var businessDescriptionArabic: String = ""

    /**
     * Nested objects start as fresh instances rather than null, so business_category stays
     * non-null when that key is absent from the JSON.
     */
    @SerializedName("business_category")
    var businessCategory: BusinessCategory = BusinessCategory()

    @SerializedName("business_subcategory")
    var businessSubCategory: BusinessSubCategory = BusinessSubCategory()

    @SerializedName("address")
    var address: String = ""

    @SerializedName("address_ar")
    var addressAr: String = ""

    @SerializedName("business_email")
    var businessEmail: String = ""

    @SerializedName("business_hours")
    var businessHours: String = ""

    @SerializedName("leisure_hours")
    var leisureHours: String = ""

    @SerializedName("logo")
    var logo: String = ""

    /**
     * Kept as text, unlike the Float rating in UserReview, so numeric use needs parsing.
     */
    @SerializedName("ratings")
    var ratings: String = ""

    @SerializedName("web_link")
    var webLink: String = ""

    @SerializedName("fb_link")
    var fbLink: String = ""

    @SerializedName("instagram_link")
    var instagramLink: String = ""

    @SerializedName("youtube_link")
    var youtubeLink: String = ""

    @SerializedName("twitter_link")
    var twitterLink: String = ""
}
