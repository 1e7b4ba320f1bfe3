/*
 * Holds app-wide state and keys in one singleton object: mutable lists that cache model data,
 * in-memory boolean flags and coordinates, and string and Int constants used as tags, keys, mode
 * values and request codes. The lists and flags are plain vars, so every reader and writer shares
 * the same instances for the life of the process, and nothing here persists them. The constants
 * have no behaviour of their own. Their values matter only where other code compares or stores
 * them, so editing a value changes what those matches see.
 */
package com.caldatec.app.util

import com.caldatec.app.model.BusinessCategory
import com.caldatec.app.model.BusinessSubCategory
import com.caldatec.app.model.Collection
import com.caldatec.app.model.Filter
import com.caldatec.app.model.Inventory
import com.caldatec.app.model.InventoryCategory
import com.caldatec.app.model.InventorySubcategory
import com.caldatec.app.model.Project

/**
 * As a Kotlin object it is created once on first access, and its fields keep their values until
 * the process ends.
 */
object Constant {
    /**
     * Reassigning any of these var lists replaces the shared instance, so code that kept a
     * reference to the old list will not see later changes.
     */
    var collectionList:ArrayList<Collection> = ArrayList()
    var highLightView = false
    var projectList:ArrayList<Project> = ArrayList()
    var businessFilters:ArrayList<Filter> = ArrayList()
    var brands:ArrayList<Filter> = ArrayList()
    var businessCities:ArrayList<Filter> = ArrayList()
    var feedItems:ArrayList<Inventory> = ArrayList()
    /**
     * Being val, this list reference cannot be swapped, only cleared or edited in place, so it
     * lasts as long as the object does.
     */
    val modifiedFeedItems:ArrayList<Int> = ArrayList()
    const val SEARCH_TYPE = "searchType"
    const val SEARCH_GLOBAL = "in all"
    const val SEARCH_PRODUCT = "in product"
    const val SEARCH_BUSINESS = "in business"
    const val SEARCH_DESIGN = "in design"
    const val HOME_FRAGMENT = "homeFragment"
    const val COLLECTIONS_FRAGMENT = "collectionsFragment"
    const val EXPLORE_FRAGMENT = "exploreFragment"
    const val PROFILE_FRAGMENT = "profileFragment"
    const val SIGNIN_FRAGMENT = "siginFragment"
    const val SIGNUP_FRAGMENT = "signupFragment"
    const val AUTH_DIALOG_FRAGMENT = "authDialogFragment"
    const val ADD_PROJECT_DETAILS_FRAGMENT = "addProjectDetailsFragment"
    const val UPLOAD_IMAGE_FRAGMENT = "uploadImageFragment"
    const val INVENTORY_DETAILS_FRAGMENT = "inventoryDetailsFragment"
    const val COMMON_DETAILS_FRAGMENT = "commonDetailsFragment"

    const val CHANGE_PSWD_FRAGMENT = "changePswdFragment"

    var businessCategoryList = ArrayList<BusinessCategory>()
    var businessSubCategoryList = ArrayList<BusinessSubCategory>()
    var inventoryCategoryList = ArrayList<InventoryCategory>()
    var inventorySubcategory = ArrayList<InventorySubcategory>()
    const val FORGOT_PSWD_FRAGMENT = "forgotPswdFragment"
    /**
     * Written in hex, these equal 104, 145 and 105 in decimal, which differ from each other and
     * from the permission codes 1000, 1001, 1414 and 1415 further down.
     */
    const val REQUEST_COVER_IMAGE = 0x68
    const val REQUEST_INVENTORY_IMAGE = 0x91
    const val REQUEST_USER_DP = 0x69
    const val SHOW_COMMENTS =  "showComments"
    /**
     * Unlike the neighbouring keys, this and IS_CHANGE_PSWD are var, so their text can be
     * reassigned at runtime and every later use reads the new value.
     */
    var USER_OID = "userOid"
    const val IS_LOCATION_PROMPTED = "isLocationPrompted"
    var IS_CHANGE_PSWD = "isChangePswd"
    const val SELECTED_LANG = "selectedLang"
    const val IS_NEW_INSTALL = "isNewInstall"
    const val LOGIN_METHOD = "loginMethod"
    const val LOGIN_EMAIL = "loginEmail"
    const val LOGIN_GOOGLE = "loginGoogle"
    const val LOGIN_FACEBOOK = "loginFacebook"
    const val IS_LOGGED_IN = "isLoggedIn"

    /**
     * These flags start false and live only in memory, so a process restart resets them whatever
     * was set before.
     */
    var isAuthStateChanged = false
    var isFeedModified = false
    var isProjectModified = false
    var isProfileUpdated = false
    // Session
    const val RATE_COUNT = "rateCount"
    const val IS_RATED = "isRated"
    const val IS_NOTIF_AVAILABLE = "isNotifAvailable"

    const val COLLECTION_ADD = "collectionAdd"
    const val COLLECTION_EDIT = "collectionEdit"
    const val COLLECTION_REMOVE = "collectionRemove"
    const val COMMENT_ADD = "commentAdd"
    const val COMMENT_REMOVE = "commentRemove"
    const val INVENTORY_ADD = "inventoryAdd"
    const val INVENTORY_EDIT = "inventoryEdit"
    const val INVENTORY_REMOVE = "inventoryRemove"
    const val PROJECT_ADD = "projectAdd"
    const val PROJECT_EDIT = "projectEdit"
    const val PROJECT_REMOVE = "projectRemove"
    const val PROJECT_CHOSEN = "projectChosen"
    const val COLLECTION_ADD_INVENTORY = "collectionAddInventory"
    const val INVENTORY_OTHER_DETAILS_FRAGMENT = "inventoryOtherDetailsFragment"
    const val EDIT_LINKS_FRAGMENT = "editLinksFragment"
    const val CHOOSE_INVENTORY_TYPE_FRAGMENT = "chooseInventoryTypeFragment"
    const val DELETE_ACCOUNT_DIALOG_FRAGMENT = "deleteAccountDialogFragment"
    const val BYPASS_LOGIN = "bypassLogin"
    const val LOGOUT_DIALOG_FRAGMENT = "logoutDialogFragment"
    const val CROP_IMAGE_DIALOG_FRAGMENT = "cropImageDialogFragment"
    const val DELETE_DIALOG_FRAGMENT = "deleteDialogFragment"
    const val FEED_ITEMS = "feedItems"
    var isPasswordChanged = false
    const val PROGRESS_DIALOG_FRAGMENT = "progressDialogFragment"
    const val CREATE_PROJECT_DIALOG_FRAGMENT = "createProjectDialogFragment"
    const val RATE_APP_DIALOG_FRAGMENT: String = "rateAppDialogFragment"
    const val CREATE_COLLECTION_DIALOG_FRAGMENT: String = "createCollectionDialogFragment"
    const val UPLOAD_IMAGE_DIALOG_FRAGMENT: String = "uploadImageDialogFragment"
    const val SAVE_INVENTORY_DIALOG_FRAGMENT: String = "saveInventoryDialogFragment"
    const val ADD_COMMENT_DIALOG_FRAGMENT: String = "addCommentDialogFragment"
    const val GALLERY_VIEW_DIALOG_FRAGMENT: String = "galleryViewDialogFragment"
    const val FULL_BLOG_DIALOG_FRAGMENT: String = "fullBlogDialogFragment"
    const val BUSINESS_HOUR_DIALOG_FRAGMENT: String = "businessHourDialogFragment"
    const val SEARCH_DIALOG_FRAGMENT: String = "searchDialogFragment"
    const val BUSINESS_DETAILS_FRAGMENT: String = "businessDetailsFragment"

    const val BUSINESS_CATEGORY_DIALOG: String = "businessCategoryDialog"
    const val BUSINESS_CITY_DIALOG = "businessCityDialog"
    const val BUSINESS_SUBCATEGORY_DIALOG: String = "businessSubcategoryDialog"
    const val BUSINESS_FILTER: String = "businessFilter"
    const val DESIGN_FILTER: String = "designFilter"
    const val PRODUCT_FILTER: String = "productFilter"
    const val READ_PERMISSION_INT: Int = 1000
    const val STORAGE_PERMISSION_INT: Int = 1001
    const val COARSE_PERMISSION_INT: Int = 1414
    const val GPS_PERMISSION_INT: Int = 1415
    const val ENGLISH: String = "english"
    const val ARABIC: String= "arabic"
    val countryCodes = listOf("+968", "+971", "+966",
       "+965", "+974", "+973")
    /**
     * Currency codes are in alphabetical order, so their positions do not line up with the country
     * codes above.
     */
    val currencyList: List<String> = listOf("BHD", "KWD", "OMR",
        "QAR","SAR","AED")
    var isGpsEnabled: Boolean = false
    const val EMAIL_HIGHLIGHTED = "emailHighlight"
    const val HOME_SCREEN_HIGHLIGHTED = "homeScreenHighlighted"
    const val BUSINESS_OPTION_HIGHLIGHTED = "businessOptionsHighlighted"
    const val ADD_TAG_HIGHLIGHTED = "addTagHighlighted"
    const val PROFILE_HIGHLIGHTED = "profileHighlighted"

    var isCollectionModified = false
    /**
     * The 0.0 defaults form a real coordinate, so a reading of 0.0, 0.0 alone cannot show whether
     * a location was ever stored.
     */
    var currentLat = 0.0;
    var currentLong = 0.0;
    var isCreationHighlight = false

    /**
     * Each quote embeds a newline before its dash-prefixed attribution, so the author appears on
     * its own line when the text is shown as is.
     */
    val quotesArr = listOf("“Recognizing the need is the primary condition for design.” " +
            "\n– Charles Eames", "“Good design is obvious. Great design is transparent.” " +
            "\n– Joe Sparano", "“If you think good design is expensive, you should look at the cost of bad " +
            "design.” \n– Ralf Speth")

}
