/*
 * Holds the app's user-facing text as English strings in one singleton, and translates day names
 * through `convertDay`. Screens read these strings by key. Every entry is a `var`, so any code can
 * reassign it at runtime, and everything that reads it afterwards sees the new value. `convertDay`
 * works on its own: it looks up `HourModel`'s parallel English and Arabic day arrays, then checks
 * the saved language preference in `Prefs` to choose which one to return.
 */
package com.caldatec.app.util

import com.caldatec.app.model.HourModel

object LanguageConst {

    //welcome screen
    var TAGLINE = "Discover inspirational design ideas & finishings for your home."

    //sign up screenS
    var SIGNINGOOGLE = "CONTINUE WITH GOOGLE"
    var SIGNINFACEBOOK = "CONTINUE WITH FACEBOOK"
    var SIGNINEMAIL = "CONTINUE WITH EMAIL"
    /**
     * The brand name appears in lowercase here and in `RATE_US_MSG` and `WELCOME_TO_CALDATEC`, so
     * a rename has to touch all three.
     */
    var AUTH_TERM = "By signing up, signing in or continuing, You agree to caldatec's Terms of Use and Privacy Policy"
    var BASIC_DETAILS = "Basic Details"
    var PHONE = "Phone"
    var LOCATION = "Location"
    var USE_CURRENT_LOCATION = "Use current location"
    var CREATE_BUSINESS_ACCOUNT = "Create business account"
    var BUSINESS_DETAILS = "Business Details"
    /**
     * The English and Arabic business fields come in pairs with `_EN` and `_AR` suffixes; the
     * Arabic-side labels themselves are English text.
     */
    var BUSINESS_NAME_EN = "Business name (English)"
    var BUSINESS_NAME_AR = "Business name (Arabic)"
    var BUSINESS_DESCRIPTION_EN = "Business description (English)"
    var BUSINESS_DESCRIPTION_AR = "Business description (Arabic)"
    var BUSINESS_CATEGORY = "Business category"
    var BUSINESS_CITY = "Business city"
    var ADDRESS = "Business location"
    var BUSINESS_COUNTRY = "Business country"
    var COUNTRY = "Country"
    var BUSINESS_ADDRESS_EN = "Business address (english)"
    var BUSINESS_ADDRESS_AR = "Business address (arabic)"
    var BUSINESS_HOUR = "Business hours"
    var SOCIAL_LINKS = "Add social links"
    var BUSINESS_EMAIL = "Business email"
    var BUSINESS_SUB_CATEGORY = "Business subcategory"
    /**
     * The key says leisure, but the visible text is "Break hours"; look strings up by key, not by
     * wording.
     */
    var LEISURE_HOURS = "Break hours"

    //tab names
    var HOME = "Home"
    var BUSINESS = "Business"
    var BUSINESSES = "Businesses"
    var COLLECTION = "Collection"
    var COLLECTION_MSG = "Find your created collections and saved items in collection section."
    var PROFILE = "Profile"
    var SAVE = "Save"
    var SAVE_MSG = "Save what you like to get it in no time in future."
    var SEARCH = "Search"

    //dialog box headings
    var COMMENT_HERE = "Comment"
    var NEW_COLLECTION = "New collection"
    var COLLECTION_TITLE = "Collection title"
    var ENTER_COLLECTION_TITLE = "Enter collection title"
    var COLLECTION_DESC = "Collection description"
    var ENTER_DESCRIPTION = "Enter description"
    /**
     * The `PROJECT` keys in this group and in `ADD_TO_PROJECT`, `PROJECTS` and `DELETE_PROJECT`
     * all show the word "folder" to users. Changing the wording does not require renaming the
     * keys.
     */
    var CREATE_NEW_PROJECT = "Create new folder"
    var PROJECT_TITLE = "Folder title (english)"
    var PROJECT_TITLE_AR = "Folder title (arabic)"
    var CREATE_PROJECT = "Create folder"
    var UPDATE_PROJECT = "Update folder"
    var ADJUST_IMAGE_MSG = "Zoom in/Zoom out to adjust the image."

    //settings screen
    var REMOVE_BUSINESS_MSG = "This will change your business account to a general account. Your details will be saved and you can restore it anytime by opting for a business account. Do you still want to proceed?"
    var DELETE_MY_ACCOUNT = "Switch to general account"
    var CANCEL = "Cancel"
    var DELETE_MSG = "Are you sure you want to delete?"
    var DELETE = "Delete"
    var REMOVE = "Remove"
    var SAME_FOR_ALL_DAY = "Same for all day"
    var LOGOUT = "Logout"
    var PRIVACY_POLICY = "Privacy Policy"
    var DATA_PROTECTION = "Data Protection"
    var TERMS = "Terms of Use"
    var LICENSES = "Licenses"
    var LOGOUT_MSG = "Are you sure you want to logout?"
    var RATE_US_MSG = "We hope you are enjoying caldatec. Would you like to rate this app?"
    var NOT_NOW = "Not now"
    var PLAYSTORE = "Rate us on playstore"
    /**
     * Split across two lines only for length; it is a single literal with no line breaks.
     */
    var PLAYSTORE_MSG =
        "Thank you for your feedback. Would you mind to support us on playstore to keep us growing?"
    var ADD_TO_COLLECTION = "Add to collection"
    var ADD_TO_EXISTING_COLLECTION = "Add to existing collection"
    var CREATE_NEW_COLLECTION = "Create new collection"
    var CHANGE_LANG = "Change language"
    var REMOVE_BUSINESS_ACCOUNT = "Remove business account"
    var SETTINGS = "Settings"
    var CHANGE_COVER = "Change cover"

    //create new idea screen
    var CREATE_USERNAME = "Create a username"
    var PUBLIC_NAME = "Your name"
    var ARABIC_BUSINESS_DETAILS = "Want to add business details in Arabic?"
    var WEBSITE = "Website"
    var FACEBOOK_UNAME = "Facebook username"
    var INSTAGRAM_UNAME = "Instagram username"
    var YOUTUBE_CHANNEL_LINK = "Youtube channel link"
    var TWITTER_UNAME = "Twitter username"
    var SELECT_UPLOAD_TYPE = "Select upload type"
    /**
     * Built by concatenation, so the embedded `\n` characters produce real line breaks in the
     * displayed text. The doubled `\n\n` leaves one blank line between the answer's two
     * paragraphs.
     */
    var UPLOAD_TYPE_INST =
        "Q. What should I upload? \n" +
                "A. If you are a product manufacturer or supplier, upload your products. \n\n" +
                "If you are a designer/architect/builder,upload your\n" +
                "design portfolio."
    var ADD_PICTURES = "Add pictures"
    var ADD_TO_PROJECT = "Add to folder"
    var ADD_TO_EXISTING_PROJECT = "Add to existing folder"
    var ADD_DETAILS = "Add details"
    var TITLE_EN = "Title (english)"
    /**
     * Mixes Latin and Arabic script in one label, unlike the `_AR` keys above, which are English
     * only.
     */
    var TITLE_AR = "Title (عربي)"
    var DESCRIPTION_EN = "Description (english)"
    var DESCRIPTION_AR = "Description (عربي)"
    /**
     * Split only for source length; the leading "Note :" keeps its space before the colon.
     */
    var RECOMMENDATION_MSG =
        "Note : It is recommended to fill details in both languages to get more reach to the users."
    var SELECT_CATEGORY = "Select category"
    var SELECT_SUB_CATEGORY =  "Select sub category"
    var ADD_BASIC_DETAILS = "Add basic details"
    var PRODUCT_COST = "Product cost"
    var BRAND = "Brand"
    var ADD_TAGS = "Add tags"
    var ADD_TAG_MSG = "Add your tag in tag field and tap on add button."
    var PREVIOUS = "Previous"
    var NEXT = "Next"
    var SUBMIT = "Submit"

    //idea details screen
    var YOUR_NAME = "Your name"
    var CALL = "Call"
    var EMAIL = "Email"
    var MAIL = "Mail"
    var MAP = "Map"
    var SHARE = "Share"
    var DETAILS = "Details"
    var PROJECTS = "Folders"
    var RATE_THIS_BUSINESS = "Rate this business"
    var DISCARD_MSG = "Do you really want to discard the changes you made?"
    var DISCARD = "Discard"

    //forgot password screen
    var ENTER_EMAIL = "Enter email"
    /**
     * The text promises the password itself will be emailed; `SENT_EMAIL_SUCCESS` below is the
     * follow-up message.
     */
    var SENDING_MAIL_MSG = "We will send your password to your email entered above."
    var SEND_EMAIL = "Send email"
    var SENT_EMAIL_SUCCESS =
        "We have sent you an email. Kindly check it and follow the instructions."

    //change password
    var NEW_PASSWORD = "New password"
    var CONFIRM_PASSWORD = "Confirm password"
    var CHANGE_PASSWORD = "Change password"

    //login
    var ENTER_PASSWORD = "Enter password"
    var FORGOT_PASSWORD = "Forgot password?"
    var LOGIN = "Login"
    /**
     * Ends with a space, so any text appended directly after it stays separated by one space.
     */
    var NOT_HAVING_ACCOUNT = "Don't have an account? "

    //signup
    var CREATE_PASSWORD = "Create password"
    var SIGNUP = "Signup"
    var SIGNIN = "Sign in"
    /**
     * Same trailing space as `NOT_HAVING_ACCOUNT`, for the same reason.
     */
    var ALREADY_HAVE_ACCOUNT = "Already have an account? "

    //home
    var DESIGN = "Design"
    var ALL = "All"
    var PRODUCT = "Product"

    //collection
    var NO_COLLECTION_MSG =
        "Create collections, give them a name and start saving photos. You can create as many collections as you like."
    var NO_COLLECTION_FOUND = "No collection found"
    var COLLECTIONS = "Collections"
    var ADD_NEW_CREATION = "Add a new folder"
    var ADD_NEW_CREATION_MSG = "Upload your work and showcase it to your customers."
    var SAVED = "Saved"

    //notification
    var NOTIFICATION = "Notification"
    var NOTIFICATIONS = "Notifications"
    var NOTIFICATION_MSG = "Your notifications will be available here."
    var NO_NOTIF_FOUND = "No notification found"
    /**
     * Begins with a space, unlike `NO_NOTIF_FOUND`, so concatenating it onto other text adds a
     * separator.
     */
    var NO_NOTIF_YET = " No new notifications."

    //others
    var NO_NETWORK = "No internet connection"
    var NO_BUSINESS =
        "No business professional found for your search. Try with a different word or check your spelling."
    var NO_ITEM_FOUND = "No item found for your search."
    var NO_INVENTORY =
        "No item found for your search. Try with a different word or check your spelling."
    var NO_PROJECT = "No portfolio added by this professional."
    var CLEAR_NOTIFICATION = "Clear notification"
    var EDIT = "Edit"
    var IDEAS = "Ideas"
    /**
     * `ITEM` shows "Idea" while `CREATION` shows "Item", and `ITEMS` and `CREATIONS` show the same
     * plural. Pick by key when changing these labels.
     */
    var ITEM = "Idea"
    var ITEMS = "Items"
    var CREATION = "Item"
    var CREATIONS = "Items"

    //toast
    var LOGIN_SUCCESS = "Successfully logged in"
    var LOGIN_FAIL = "Login failed. Please try again."
    var SHARING = "Sharing..."
    var SIGNUP_SUCCESS = "Sign up successfully"
    var DETAILS_UPDATED = "Details updated successfully"
    var FAILED_TO_SAVE = "Failed to save"
    var COMPLETE_YOUR_PROFILE = "Please complete your profile"
    var ITEM_CREATED = "Item created"
    var ITEM_ALREADY_SAVED = "Item already saved"
    var TITLE_MISSING = "Title is missing"
    var TRY_AGAIN = "Please try again"
    var ACCOUNT_NOT_EXIST = "Account with this email does not exist"
    var ENTER_VALID_EMAIL = "Please enter a valid email"
    /**
     * The wording is user-visible, so editing it changes what users read in this message.
     */
    var PASSWORD_MISMATCH = "Password didn't matched"
    var PASSWORD_CHANGED = "Password has been changed"
    var FEEDBACK_THANKS = "Would you like to share your app experience with us?"
    var WRITE_SOMETHING = "Please write something"
    var FAIL_TO_UPLOAD = "Failed to upload"
    var CHOOSE_ITEM_TYPE = "Please choose item type"
    var SELECT_PROJECT = "Please select project"
    var ENTER_NAME = "Please enter name"
    var PLEASE_ENTER_EMAIL = "Please enter email"
    var CREATE_VALID_UNAME = "Please create a valid username"
    var INVALID_UNAME = "Invalid username"
    var UNAME_TAKEN = "Username is already taken"
    var SELECT_PICTURE = "Select picture"
    var ENABLE_LOCATION = "Please enable your location"
    var FIELD_MISSING = "Fields are missing"
    var COMMENT_ADDED = "Comment added"
    var COMMENT_DELETED = "Comment deleted"
    var RATED = "Rated successfully"
    var CREATE_UNIQUE_UNAME = "Please create unique username"
    var NAME_IS_MISSING = "Name is missing"
    var BUSINESS_DEATILS_MISSING = "Business name or email missing"
    var ITEM_SAVED = "Item saved"
    var CREATE_FAILED = "Failed to create"
    var FAILED_TO_DELETE = "Failed to delete"
    var FAILED_TO_SEND = "Failed to send"
    var FAILED_TO_UPDATE = "Failed to update"
    var FAILED_TO_RATE = "Failed to rate"

    /**
     * Strings from here to the end are not grouped under any heading.
     */
    var OK = "OK"
    var RATING_REVIEW = "Ratings and reviews"
    var REVIEW_HINT = "Add a review (optional)"
    var TAG_PEOPLE_MSG =
        "Tag people (You can tag suppliers to help others know where to find products)"
    var SEARCH_PEOPLE = "Search user"
    var NO_DATA_FOUND = "Item is empty"
    /**
     * The text is generic even though the key refers to the start time.
     */
    var INVALID_START_TIME = "Invalid time selection"
    var MENTIONED_USER = "Tagged Users"
    var EDIT_PROFILE = "Edit profile"
    var YOUR_BUSINESS_PROFILE = "Your business profile"
    var BUSINESS_PROFILE_MSG = "You can access your business profile by clicking here."
    var EDIT_PROFILE_MSG =
        "Update your personal details, business details. You can also upgrade your profile to business profile from here."
    var FILTERS = "Filters"
    var INVENTORY_CATEGORY = "Inventory Category"
    var INVENTORY_SUBCATEGORY = "Inventory Subcategory"
    var CITY = "City"
    var ARE_YOU_PROFESSIONAL_USER = "Are you a business owner?"
    var FROM = "From"
    var TO = "To"
    var DELETE_PROJECT =
        "Deleting a folder will delete all its content. Do you still want to delete this folder?"
    var MAKE_CURRENT_LOC = "Make current location as your business location"
    var UPLOAD_SOME_IMAGE = "Please upload at least one image"
    var ENTER_TITLE = "Please enter title"
    var SIGNUP_FIRST = "Kindly sign up first before logging in."
    var CURRENCY = "Currency"
    /**
     * Ends with "... " and a trailing space, so shared content appended after it is separated by
     * one space.
     */
    var CHECKOUT_THIS_CREATION = "Check this out... "
    var REVIEW = "Review"
    var REVIEWS = "Reviews"
    var BUSINESS_PROFESSIONAL = "Business professional"
    var SEE_BUSINESS_PRO = "Tap to see the details of business"
    var APPLY_FILTER = "Tap to apply filters"
    var SEND_EMAIL_TO_PRO = "Get in touch with any business professional."
    var BUSINESS_CONTACTS = "Contact details"
    var FIND_BUSINESS = "Find business professionals near you."
    var RETRY = "Retry"
    var PORTFOLIO = "Portfolio"
    var NO_ITEM = "No item available"
    var NO_CATEGORY_SELECTED = "Please select category first"
    var LOGGING_IN = "Logging in, please wait..."
    var WELCOME_TO_CALDATEC = "Welcome to caldatec"

    // Translates an English day name to the selected language; unknown names come back unchanged.
    fun convertDay(dayEn: String): String {
        // Walks the indices of `HourModel.days` from 0 to size − 1. If `days` is empty, `0..-1` is
        // an empty range, the loop never runs, and the input is returned unchanged.
        for (i in 0..HourModel.days.size.minus(1)) {
            // Exact, case-sensitive `String` equality. A differently cased or padded name never
            // matches and falls through to the final return. If the array held a name twice, the
            // first index would win.
            if (HourModel.days[i] == dayEn) {
                // Reads the preference on every match, so a language change takes effect on the
                // next call without any caching. Only the exact value "arabic" selects Arabic; any
                // other stored value gives the English entry. For example, if `dayEn` equals
                // `days[3]` and the preference is "arabic", the result is `daysAr[3]`. The two
                // arrays must therefore stay index-aligned, and `daysAr` must be at least as long
                // as `days`.
                return if (Prefs.getString("selectedLang") == "arabic") {
                    (HourModel.daysAr[i])

                } else {
                    (HourModel.days[i])
                }
            }
        }
        // Reached when no entry in `days` matched, so callers get their own input back instead of
        // an error or an empty string.
        return dayEn
    }
}
