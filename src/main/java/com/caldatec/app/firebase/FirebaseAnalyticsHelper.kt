/*
 * Names the app's analytics items and logs them to Firebase. Callers pass these constants as the
 * item id, item name or content type of logEvent. logEvent looks up the FirebaseAnalytics instance
 * for the given context on every call, puts the three strings in a Bundle and records them as one
 * select_content event. No state is kept between calls.
 */
package com.caldatec.app.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHelper {


    /**
     * These values are sent to analytics unchanged. Renaming one changes the name under which
     * events are reported, so existing data would fall under the old name.
     */
    const val HOME = "Home"
    const val SEARCH = "Search"
    const val BLOG_TOP = "Blog_Top"
    const val PRODUCTS_TOP = "Products_Top"
    const val PHOTOS_TOP = "Photos_Top"
    const val BUSINESS_TOP = "Business_Top"
    const val ADD_CREATION = "Add_Creation"
    const val SETTINGS = "Settings"

    const val PROJECT = "Project"
    const val COLLECTION = "Collection"
    const val BUSINESS = "Business"

    const val EDIT_PROJECT = "Edit_Project"
    const val DELETE_PROJECT = "Delete_Project"

    /*Bottom navigation*/
    const val BOTTOM_NAVIGATION = "Bottom Navigation"
    const val NOTIFICATION = "Notification"

    /*Business Badge*/
    const val BUSINESS_BADGE = "Business_Badge"

    /*Related to authentication*/
    const val SWITCH_TO_GEN_ACC = "Switch_To_General_Account"
    const val CANCEL_TO_GEN_ACC = "Cancel_To_General_Account"
    const val CONFIRM_TO_GEN_ACC = "Confirm_To_General_Account"

    /*settings module*/
    const val REMOVE_COUNTRY = "Remove_Country"
    const val CHANGE_LANG = "Change_Language"

    /*collections*/
    const val CREATE_COLL_FAB = "Create_Collection_Fab"
    const val CREATE_COLL_TICK = "Create_Collection_Tick"
    const val COLLECTION_ITEM = "Collection_Item"
    const val COLLECTION_EDIT = "Collection_Edit"
    const val COLLECTION_DELETE = "Collection_Delete"

    /*Profile*/
    const val PROFILE = "Profile"
    const val EDIT_PROFILE = "Edit_Profile"

    /*Logout*/
    const val LOGOUT = "Logout"
    const val LOGOUT_CONFIRM = "Logout_Confirm"
    const val LOGOUT_CANCEL = "Logout_Cancel"

    /*Filters*/
    const val FILTER_CATEGORY = "Filter_category"
    const val FILTER_SUBCATEGORY = "Filter_subcategory"
    const val FILTER_CITY = "Filter_city"
    const val FILTER_DISTANCE = "Filter_distance"

    /*Create business profile*/
    const val CREATE_BUSINESS_PROFILE = "Create_Business_Profile"

    /*Screen analytics*/
    const val HOME_SCREEN = "Home Screen"
    const val BUSINESS_SCREEN = "Business Screen"


    /**
     * Always returns true; the result says nothing about whether Firebase recorded the event.
     */
    fun logEvent(context: Context, itemId: String, itemName: String, contentType: String): Boolean {
        // Logs a select_content event carrying the item id, name and content type
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        // Because this is the predefined select_content event, the three values land in Firebase's
        // standard item and content parameters.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        return true
    }
}
