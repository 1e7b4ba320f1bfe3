/*
 * Switches the texts held in LanguageConst between English and Arabic, according to the language
 * stored under the "selectedLang" preference. changeContentsOfApp is the single entry point. It
 * optionally shows a progress dialog on the given activity, reads the preference once, and runs
 * one of two blocks of plain field assignments. It then dismisses the dialog and starts
 * ParentActivity. LanguageConst is the only shared state, and code that reads its fields after the
 * call gets the chosen language. Whoever stores the choice must write the preference before
 * calling, because this method only reads it and never writes it.
 */
package com.caldatec.app.helper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.caldatec.app.ui.activities.parent.ParentActivity
import com.caldatec.app.ui.dialogs.ProgressDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

/**
 * Holds no state of its own; every value comes from the preference and the literals below. Calling
 * the method twice with the same stored language therefore leaves LanguageConst exactly as after
 * the first call.
 */
object LanguageController {


    /**
     * A null activity is allowed: the dialog and the navigation are skipped, but the LanguageConst
     * fields are still reassigned. A caller can refresh texts without any UI this way, for example
     * before the first screen is built.
     */
    fun changeContentsOfApp(activity:FragmentActivity?) {
         // The dialog is shown before any field changes and is looked up again by the same tag
         // string before navigation. If this tag is edited, the one passed to
         // dismissDialogFragment must change with it, or the dialog would not be found for
         // dismissal.
         activity?.let { Config.showDialogFragment(activity, ProgressDialog(), "progressDialogFragment") }
    // The preference is read once into a local, so every assignment in the call follows the same
    // decision. The key must match the one used wherever the language choice is saved; with any
    // other key the English block is taken.
    val selected_lang= Prefs.getString("selectedLang")

        // Only the exact, case-sensitive value "arabic" selects Arabic. For example, "arabic" runs
        // the else block, while "english", "Arabic" or any other stored value runs the English
        // block. Adding a third language means replacing this two-way test, since everything that
        // is not "arabic" ends up in English.
        if (selected_lang!="arabic") {
            /// texts in English.

            LanguageConst.TAGLINE = "Discover inspirational design ideas & finishings for your home."
            // The three sign-in button labels share the same lead-in wording. If their wording
            // changes, the Arabic versions, which likewise share a common opening word, should be
            // kept parallel.
            LanguageConst.SIGNINGOOGLE = "CONTINUE WITH GOOGLE"
            LanguageConst.SIGNINFACEBOOK = "CONTINUE WITH FACEBOOK"
            LanguageConst.SIGNINEMAIL = "CONTINUE WITH EMAIL"
            // The app name appears inside this legal text in lowercase Latin letters. The Arabic
            // counterpart and the welcome, rating and play store messages carry it too, so a
            // rename must touch every one of those literals in both blocks.
            LanguageConst.AUTH_TERM = "By signing up, signing in or continuing, You agree to caldatec's Terms of Use and Privacy Policy"

            // Within a block, no assignment reads another LanguageConst field, so the order of
            // statements does not affect the result. The Arabic block uses a different order
            // (YOUR_NAME sits right after BASIC_DETAILS there), so compare the two blocks by field
            // name, not by position.
            LanguageConst.BASIC_DETAILS = "Basic Details"
            LanguageConst.PHONE = "Phone"
            LanguageConst.LOCATION = "Location"
            LanguageConst.USE_CURRENT_LOCATION = "Use current location"
            LanguageConst.CREATE_BUSINESS_ACCOUNT = "Create business account"
            LanguageConst.BUSINESS_DETAILS = "Business Details"
            // Each _EN/_AR field is set in both blocks. A screen that shows both labels gets text
            // for each of them whichever language is active, and the label names the input
            // language rather than the UI language.
            LanguageConst.BUSINESS_NAME_EN = "Business name (English)"
            LanguageConst.BUSINESS_NAME_AR = "Business name (Arabic)"
            LanguageConst.BUSINESS_DESCRIPTION_EN = "Business description (English)"
            LanguageConst.BUSINESS_DESCRIPTION_AR = "Business description (Arabic)"
            LanguageConst.BUSINESS_CATEGORY = "Business category"
            LanguageConst.BUSINESS_CITY = "Business city"
            // ADDRESS holds text about the business location, while BUSINESS_ADDRESS_EN/_AR hold
            // the address labels. When changing a label, search for its visible text rather than
            // inferring the field from its name.
            LanguageConst.ADDRESS = "Business location"
            LanguageConst.BUSINESS_ADDRESS_EN = "Business address (english)"
            LanguageConst.BUSINESS_ADDRESS_AR = "Business address (arabic)"
            LanguageConst.BUSINESS_HOUR = "Business hours"
            LanguageConst.SOCIAL_LINKS = "Add social links"
            LanguageConst.BUSINESS_EMAIL = "Business email"
            LanguageConst.BUSINESS_SUB_CATEGORY = "Business subcategory"
            LanguageConst.LEISURE_HOURS = "Break hours"
            LanguageConst.HOME = "Home"
            LanguageConst.BUSINESS = "Business"
            LanguageConst.BUSINESSES = "Businesses"
            LanguageConst.COLLECTION = "Collection"
            // Wrapping the literal onto the next line is only formatting. The field receives one
            // string, and no newline is added unless the literal itself contains \n.
            LanguageConst.COLLECTION_MSG =
                "Find your created collections and saved items in collection section."
            LanguageConst.PROFILE = "Profile"
            LanguageConst.SAVE = "Save"
            LanguageConst.SAVE_MSG = "Save what you like to get it in no time in future."
            LanguageConst.SEARCH = "Search"
            LanguageConst.COMMENT_HERE = "Comment"
            LanguageConst.NEW_COLLECTION = "New collection"
            LanguageConst.COLLECTION_TITLE = "Collection title"
            LanguageConst.ENTER_COLLECTION_TITLE = "Enter collection title"
            LanguageConst.COLLECTION_DESC = "Collection description"
            LanguageConst.ENTER_DESCRIPTION = "Enter description"
            // The PROJECT fields carry texts about folders, and ADD_NEW_CREATION does as well.
            // Renaming the visible wording means editing these literals in both blocks; the field
            // names stay as they are, since other code refers to them.
            LanguageConst.CREATE_NEW_PROJECT = "Create new folder"
            LanguageConst.PROJECT_TITLE = "Folder title (english)"
            LanguageConst.PROJECT_TITLE_AR = "Folder title (arabic)"
            LanguageConst.CREATE_PROJECT = "Create folder"
            LanguageConst.UPDATE_PROJECT = "Update folder"
            LanguageConst.ADJUST_IMAGE_MSG = "Zoom in/Zoom out to adjust the image."
            // This message and DELETE_MY_ACCOUNT describe switching to a general account. The
            // Arabic block describes the same switch, so the pair must stay in step when the
            // account flow changes.
            LanguageConst.REMOVE_BUSINESS_MSG =
                "This will change your business account to a general account. Your details will be saved and you can restore it anytime by opting for a business account. Do you still want to proceed?"
            LanguageConst.DELETE_MY_ACCOUNT = "Switch to general account"
            LanguageConst.CANCEL = "Cancel"
            LanguageConst.DELETE_MSG = "Are you sure you want to delete?"
            LanguageConst.DELETE = "Delete"
            LanguageConst.REMOVE = "Remove"
            LanguageConst.SAME_FOR_ALL_DAY = "Same for all day"
            LanguageConst.LOGOUT = "Logout"
            LanguageConst.PRIVACY_POLICY = "Privacy Policy"
            LanguageConst.TERMS = "Terms of Use"
            LanguageConst.DATA_PROTECTION = "Data Protection"
            LanguageConst.LICENSES = "Licenses"
            LanguageConst.LOGOUT_MSG = "Are you sure you want to logout?"
            LanguageConst.RATE_US_MSG =
                "We hope you are enjoying caldatec. Would you like to rate this app?"
            LanguageConst.NOT_NOW = "Not now"
            // The store name is written in Latin script in both blocks, so editing it means
            // changing this literal and its Arabic counterpart.
            LanguageConst.PLAYSTORE = "Rate us on playstore"
            LanguageConst.PLAYSTORE_MSG =
                "Thank you for your feedback. Would you mind to support us on playstore to keep us growing?"
            LanguageConst.ADD_TO_COLLECTION = "Add to collection"
            LanguageConst.ADD_TO_EXISTING_COLLECTION = "Add to existing collection"
            LanguageConst.CREATE_NEW_COLLECTION = "Create new collection"
            LanguageConst.CHANGE_LANG = "Change language"
            LanguageConst.REMOVE_BUSINESS_ACCOUNT = "Remove business account"
            LanguageConst.SETTINGS = "Settings"
            LanguageConst.CHANGE_COVER = "Change cover"
            LanguageConst.CREATE_USERNAME = "Create a username (required)"
            LanguageConst.PUBLIC_NAME = "Your name"
            LanguageConst.ARABIC_BUSINESS_DETAILS = "Want to add business details in Arabic?"
            LanguageConst.WEBSITE = "Website"
            LanguageConst.FACEBOOK_UNAME = "Facebook username"
            LanguageConst.INSTAGRAM_UNAME = "Instagram username"
            LanguageConst.YOUTUBE_CHANNEL_LINK = "Youtube channel link"
            LanguageConst.TWITTER_UNAME = "Twitter username"
            LanguageConst.SELECT_UPLOAD_TYPE = "Select upload type"
            // The \n escapes become real line breaks, and the doubled \n\n leaves an empty line.
            // Traced through, the value displays as five lines: the Q line, the A line, a blank
            // line, the line about designers, and "design portfolio.". The Arabic version uses
            // single breaks only and displays as three lines.
            LanguageConst.UPLOAD_TYPE_INST =
                "Q. What should I upload? \nA. If you are a product manufacturer or supplier, upload your products. \n\nIf you are a designer/architect/builder,upload your\ndesign portfolio."
            LanguageConst.ADD_PICTURES = "Add pictures"
            LanguageConst.ADD_TO_PROJECT = "Add to folder"
            LanguageConst.ADD_TO_EXISTING_PROJECT = "Add to existing folder"
            LanguageConst.ADD_DETAILS = "Add details"
            LanguageConst.TITLE_EN = "Title (english)"
            // Even in the English block, TITLE_AR and DESCRIPTION_AR contain Arabic script inside
            // the parentheses. These values are therefore not plain ASCII, and any code that
            // processes them must handle Unicode text.
            LanguageConst.TITLE_AR = "Title (عربي)"
            LanguageConst.DESCRIPTION_EN = "Description (english)"
            LanguageConst.DESCRIPTION_AR = "Description (عربي)"
            LanguageConst.RECOMMENDATION_MSG =
                "Note : It is recommended to fill details in both languages to get more reach to the users."
            LanguageConst.SELECT_CATEGORY = "Select category"
            LanguageConst.SELECT_SUB_CATEGORY = "Select sub category"
            LanguageConst.ADD_BASIC_DETAILS = "Add basic details"
            LanguageConst.PRODUCT_COST = "Product cost"
            LanguageConst.BRAND = "Brand"
            LanguageConst.ADD_TAGS = "Add tags"
            LanguageConst.ADD_TAG_MSG =
                "Add your tag in tag field and tap on add button."
            LanguageConst.PREVIOUS = "Previous"
            LanguageConst.NEXT = "Next"
            LanguageConst.SUBMIT = "Submit"
            // YOUR_NAME and PUBLIC_NAME hold the same English text but are separate fields.
            // Rewording one leaves the other unchanged, and both must be assigned in each block.
            LanguageConst.YOUR_NAME = "Your name"
            LanguageConst.CALL = "Call"
            LanguageConst.EMAIL = "Email"
            LanguageConst.MAIL = "Mail"
            LanguageConst.MAP = "Map"
            LanguageConst.SHARE = "Share"
            LanguageConst.DETAILS = "Details"
            LanguageConst.PROJECTS = "Folders"
            LanguageConst.RATE_THIS_BUSINESS = "Rate this business"
            LanguageConst.DISCARD_MSG = "Do you really want to discard the changes you made?"
            LanguageConst.DISCARD = "Discard"
            LanguageConst.ENTER_EMAIL = "Enter email"
            LanguageConst.SENDING_MAIL_MSG =
                "We will send your password to your email entered above."
            LanguageConst.SEND_EMAIL = "Send email"
            LanguageConst.BUSINESS_COUNTRY = "Business country"
            LanguageConst.COUNTRY = "Country"
            LanguageConst.SENT_EMAIL_SUCCESS =
                "We have sent you an email. Kindly check it and follow the instructions."
            LanguageConst.NEW_PASSWORD = "New password"
            LanguageConst.CONFIRM_PASSWORD = "Confirm password"
            LanguageConst.CHANGE_PASSWORD = "Change password"
            LanguageConst.ENTER_PASSWORD = "Enter password"
            LanguageConst.FORGOT_PASSWORD = "Forgot password?"
            LanguageConst.LOGIN = "Login"
            // The trailing space is part of the stored value, as it is for ALREADY_HAVE_ACCOUNT.
            // Any text appended directly after it is separated by that space, so trimming the
            // literal would join the two words. Both Arabic counterparts keep the same trailing
            // space.
            LanguageConst.NOT_HAVING_ACCOUNT = "Don't have an account? "
            LanguageConst.CREATE_PASSWORD = "Create password"
            LanguageConst.SIGNUP = "Signup"
            LanguageConst.SIGNIN = "Sign in"
            LanguageConst.ALREADY_HAVE_ACCOUNT = "Already have an account? "
            LanguageConst.DESIGN = "Design"
            // ALL is assigned here in the English block but last in the Arabic block. Both
            // positions give the same outcome, because the order of assignment does not matter.
            LanguageConst.ALL = "All"
            LanguageConst.PRODUCT = "Product"
            LanguageConst.NO_COLLECTION_MSG =
                "Create collections, give them a name and start saving photos. You can create as many collections as you like."
            LanguageConst.NO_COLLECTION_FOUND = "No collection found"
            LanguageConst.COLLECTIONS = "Collections"
            LanguageConst.ADD_NEW_CREATION = "Add a new folder"
            LanguageConst.ADD_NEW_CREATION_MSG =
                "Upload your work and showcase it to your customers."
            LanguageConst.SAVED = "Saved"
            LanguageConst.NOTIFICATION = "Notification"
            LanguageConst.NOTIFICATIONS = "Notifications"
            LanguageConst.NOTIFICATION_MSG = "Your notifications will be available here."
            LanguageConst.NO_NOTIF_FOUND = "No notification found"
            // The leading space belongs to the value and is displayed wherever the field is shown
            // unchanged. The Arabic counterpart has no leading space, so layouts may differ
            // slightly between languages.
            LanguageConst.NO_NOTIF_YET = " No new notifications."
            LanguageConst.NO_NETWORK = "No internet connection"
            LanguageConst.NO_BUSINESS =
                "No business professional found for your search. Try with a different word or check your spelling."
            LanguageConst.NO_ITEM_FOUND = "No item found for your search."
            LanguageConst.NO_INVENTORY =
                "No item found for your search. Try with a different word or check your spelling."
            LanguageConst.NO_PROJECT = "No portfolio added by this professional."
            LanguageConst.CLEAR_NOTIFICATION = "Clear notification"
            LanguageConst.EDIT = "Edit"
            LanguageConst.IDEAS = "Ideas"
            // ITEM, ITEMS, CREATION and CREATIONS are four independent fields. In English, ITEMS
            // and CREATIONS happen to carry the same text, while in Arabic all four differ. Edit
            // each one separately instead of assuming one field mirrors another.
            LanguageConst.ITEM = "Idea"
            LanguageConst.ITEMS = "Items"
            LanguageConst.CREATION = "Item"
            LanguageConst.CREATIONS = "Items"
            LanguageConst.LOGIN_SUCCESS = "Successfully logged in"
            LanguageConst.LOGIN_FAIL = "Login failed. Please try again."
            LanguageConst.SHARING = "Sharing..."
            LanguageConst.SIGNUP_SUCCESS = "Sign up successfully"
            LanguageConst.DETAILS_UPDATED = "Details updated successfully"
            LanguageConst.FAILED_TO_SAVE = "Failed to save"
            LanguageConst.COMPLETE_YOUR_PROFILE = "Please complete your profile"
            LanguageConst.ITEM_CREATED = "Item created"
            LanguageConst.ITEM_ALREADY_SAVED = "Item already saved"
            LanguageConst.TITLE_MISSING = "Title is missing"
            LanguageConst.TRY_AGAIN = "Please try again"
            LanguageConst.ACCOUNT_NOT_EXIST = "Account with this email does not exist"
            LanguageConst.ENTER_VALID_EMAIL = "Please enter a valid email"
            LanguageConst.PASSWORD_MISMATCH = "Password didn't matched"
            LanguageConst.PASSWORD_CHANGED = "Password has been changed"
            LanguageConst.FEEDBACK_THANKS =
                "Would you like to share your app experience with us?"
            LanguageConst.WRITE_SOMETHING = "Please write something"
            LanguageConst.FAIL_TO_UPLOAD = "Failed to upload"
            LanguageConst.CHOOSE_ITEM_TYPE = "Please choose item type"
            LanguageConst.SELECT_PROJECT = "Please select project"
            LanguageConst.ENTER_NAME = "Please enter name"
            LanguageConst.PLEASE_ENTER_EMAIL = "Please enter email"
            LanguageConst.CREATE_VALID_UNAME = "Please create a valid username"
            LanguageConst.INVALID_UNAME = "Invalid username"
            LanguageConst.UNAME_TAKEN = "Username is already taken"
            LanguageConst.SELECT_PICTURE = "Select picture"
            LanguageConst.ENABLE_LOCATION = "Please enable your location"
            LanguageConst.FIELD_MISSING = "Fields are missing"
            LanguageConst.COMMENT_ADDED = "Comment added"
            LanguageConst.COMMENT_DELETED = "Comment deleted"
            LanguageConst.RATED = "Rated successfully"
            LanguageConst.CREATE_UNIQUE_UNAME = "Please create unique username"
            LanguageConst.NAME_IS_MISSING = "Name is missing"
            LanguageConst.BUSINESS_DEATILS_MISSING = "Business name or email missing"
            LanguageConst.ITEM_SAVED = "Item saved"
            LanguageConst.CREATE_FAILED = "Failed to create"
            LanguageConst.FAILED_TO_DELETE = "Failed to delete"
            LanguageConst.FAILED_TO_SEND = "Failed to send"
            LanguageConst.FAILED_TO_UPDATE = "Failed to update"
            LanguageConst.FAILED_TO_RATE = "Failed to rate"
            LanguageConst.OK = "OK"
            LanguageConst.RATING_REVIEW = "Ratings and reviews"
            LanguageConst.REVIEW_HINT = "Add a review (optional)"
            LanguageConst.TAG_PEOPLE_MSG =
                "Tag people (You can tag suppliers to help others know where to find products)"
            LanguageConst.SEARCH_PEOPLE = "Search user"
            // NO_DATA_FOUND is separate from NO_ITEM, NO_ITEM_FOUND and NO_INVENTORY. Each
            // empty-result message has its own field and its own text in both blocks.
            LanguageConst.NO_DATA_FOUND = "Item is empty"
            LanguageConst.INVALID_START_TIME = "Invalid time selection"
            LanguageConst.MENTIONED_USER = "Tagged Users"
            LanguageConst.EDIT_PROFILE = "Edit profile"
            LanguageConst.YOUR_BUSINESS_PROFILE = "Your business profile"
            LanguageConst.BUSINESS_PROFILE_MSG =
                "You can access your business profile by clicking here."
            LanguageConst.EDIT_PROFILE_MSG =
                "Update your personal details, business details. You can also upgrade your profile to business profile from here."
            LanguageConst.FILTERS = "Filters"
            LanguageConst.INVENTORY_CATEGORY = "Inventory Category"
            LanguageConst.INVENTORY_SUBCATEGORY = "Inventory Subcategory"
            LanguageConst.CITY = "City"
            LanguageConst.ARE_YOU_PROFESSIONAL_USER = "Are you a business owner?"
            LanguageConst.FROM = "From"
            LanguageConst.TO = "To"
            LanguageConst.DELETE_PROJECT =
                "Deleting a folder will delete all its content. Do you still want to delete this folder?"
            LanguageConst.MAKE_CURRENT_LOC = "Make current location as your business location"
            LanguageConst.UPLOAD_SOME_IMAGE = "Please upload at least one image"
            LanguageConst.ENTER_TITLE = "Please enter title"
            LanguageConst.SIGNUP_FIRST = "Kindly sign up first before logging in."
            LanguageConst.CURRENCY = "Currency"
            LanguageConst.CHECKOUT_THIS_CREATION = "Check this out... "
            LanguageConst.REVIEW = "Review"
            LanguageConst.REVIEWS = "Reviews"
            LanguageConst.BUSINESS_PROFESSIONAL = "Business professional"
            LanguageConst.SEE_BUSINESS_PRO = "Tap to see the details of business"
            LanguageConst.APPLY_FILTER = "Tap to apply filters"
            LanguageConst.SEND_EMAIL_TO_PRO = "Get in touch with any business professional."
            LanguageConst.BUSINESS_CONTACTS = "Contact details"
            LanguageConst.FIND_BUSINESS =
                "Find business professionals near you."
            LanguageConst.RETRY = "Retry"
            LanguageConst.PORTFOLIO = "Portfolio"
            LanguageConst.NO_ITEM = "No item available"
            LanguageConst.NO_CATEGORY_SELECTED = "Please select category first"
            LanguageConst.LOGGING_IN = "Logging in, please wait..."
            // This is the last English assignment. Once the block ends, LanguageConst holds
            // English text for every field assigned above. A field assigned in only one of the two
            // blocks keeps whatever value it had before this call.
            LanguageConst.WELCOME_TO_CALDATEC = "Welcome to caldatec"

        } else {

            // The else block runs only for the exact value "arabic". It assigns the same kind of
            // fields as the English block, with Arabic text.
            LanguageConst.TAGLINE = "إكتشف عالَماً من الصور و التصاميم المُلهِمة لتصميم و تشطيب بيتك."
            LanguageConst.SIGNINGOOGLE = "تابع مع Google"
            LanguageConst.SIGNINFACEBOOK = "تابع مع الفيسبوك"
            LanguageConst.SIGNINEMAIL = "تابع مع البريد الإلكتروني"
            // The Arabic legal text still contains the app name in Latin letters. Text mixing
            // right-to-left and left-to-right scripts is laid out by the Unicode bidirectional
            // algorithm, so the Latin run keeps its own direction inside the Arabic sentence.
            LanguageConst.AUTH_TERM = "بالتسجيل أو تسجيل الدخول أو المتابعة ، أوافق على شروط الاستخدام وسياسة الخصوصية لـ caldatec"
            LanguageConst.BASIC_DETAILS = "تفاصيل أساسية"
            LanguageConst.YOUR_NAME = "اسمك"
            LanguageConst.PHONE = "هاتف"
            LanguageConst.LOCATION = "موقعك"
            LanguageConst.USE_CURRENT_LOCATION = "استخدام الموقع الحالي"
            LanguageConst.CREATE_BUSINESS_ACCOUNT = "إنشاء حساب الأعمال"
            LanguageConst.BUSINESS_DETAILS = "تفاصيل العمل"
            // Latin-script tags such as "(English)" inside these Arabic labels name the input
            // language. They appear in Latin letters so the field's expected language stays
            // recognisable.
            LanguageConst.BUSINESS_NAME_EN = "الاسم التجاري (English)"
            LanguageConst.BUSINESS_NAME_AR = "الاسم التجاري (عربي)"
            LanguageConst.BUSINESS_CATEGORY = "التصنيف"
            LanguageConst.BUSINESS_CITY = "المدينة"
            LanguageConst.ADDRESS = "موقع عملك"
            LanguageConst.BUSINESS_COUNTRY = "بلد العمل"
            LanguageConst.COUNTRY = "بلد"
            LanguageConst.BUSINESS_SUB_CATEGORY = "التصنيف الفرعي"
            LanguageConst.BUSINESS_ADDRESS_EN = "عنوان العمل (english)"
            LanguageConst.BUSINESS_ADDRESS_AR = "عنوان العمل (باللغة العربية)"
            // In a Kotlin string, "\\" is a single backslash, so the displayed label contains one
            // backslash between the two Arabic words. The value also starts with a space, which is
            // kept as part of the text.
            LanguageConst.BUSINESS_DESCRIPTION_EN = " نبذة عن العمل\\الشركة (English)"
            LanguageConst.BUSINESS_DESCRIPTION_AR = " نبذة عن العمل\\الشركة (العربية)"
            LanguageConst.BUSINESS_HOUR = "ساعات العمل"
            LanguageConst.SOCIAL_LINKS = "إضافة صفحات التواصل الاجتماعي"
            LanguageConst.BUSINESS_EMAIL = "البريد الالكتروني"
            LanguageConst.LEISURE_HOURS = "إستراحة"
            LanguageConst.HOME = "الصفحة الرئيسية"
            LanguageConst.BUSINESS = "الأعمال"
            LanguageConst.BUSINESSES = "مكاتب ومحلات"
            LanguageConst.COLLECTION = "مجموعة"
            LanguageConst.COLLECTION_MSG =
                "المجموعات يمكن اعتبارها بمثابة المُفضلة الخاصة بك. يمكنك إنشاء ملفات و مجموعات لحفظ صور تعجبك للرجوع إليها في المستقبل."
            LanguageConst.PROFILE = "الملف الشخصي"
            LanguageConst.SAVE = "حفظ"
            LanguageConst.SAVE_MSG = "حفظ ما تريد الحصول عليه في أي وقت من الأوقات في المستقبل."
            LanguageConst.SEARCH = "بحث"
            LanguageConst.COMMENT_HERE = "تعليق"
            LanguageConst.NEW_COLLECTION = "مجموعة جديدة"
            LanguageConst.COLLECTION_TITLE = "عنوان المجموعة"
            LanguageConst.ENTER_COLLECTION_TITLE = "أدخل عنوان المجموعة"
            LanguageConst.COLLECTION_DESC = "وصف المجموعة"
            LanguageConst.ENTER_DESCRIPTION = "أدخل الوصف"
            LanguageConst.CREATE_NEW_PROJECT = "إنشاء مجلد جديد"
            LanguageConst.PROJECT_TITLE = "عنوان المجلد (english)"
            LanguageConst.PROJECT_TITLE_AR = "عنوان المجلد (باللغة العربية)"
            LanguageConst.CREATE_PROJECT = "أنشئ مجلد"
            LanguageConst.UPDATE_PROJECT = "تحديث المجلد"
            LanguageConst.ADJUST_IMAGE_MSG = "تكبير / تصغير لضبط الصورة."
            LanguageConst.REMOVE_BUSINESS_MSG =
                "سيؤدي هذا إلى تغيير حساب عملك إلى حساب عام. سيتم حفظ التفاصيل الخاصة بك ويمكنك استعادتها في أي وقت عن طريق اختيار حساب تجاري. هل ما زلت تريد المتابعة؟"
            LanguageConst.DELETE_MY_ACCOUNT = "التبديل إلى الحساب العام"
            LanguageConst.CANCEL = "إلغاء"
            LanguageConst.DELETE_MSG = "تأكيد الحذف؟"
            LanguageConst.DELETE = "حذف"
            LanguageConst.REMOVE = "إزالة"
            // The leading space is kept in the displayed value. The same holds for CHANGE_LANG and
            // TITLE_EN in this block, so removing those spaces changes how the labels line up.
            LanguageConst.SAME_FOR_ALL_DAY = " نفس التوقيت طوال الأسبوع"
            LanguageConst.LOGOUT = "تسجيل خروج"
            LanguageConst.PRIVACY_POLICY = "سياسة الخصوصية"
            LanguageConst.DATA_PROTECTION = "حماية البيانات"
            LanguageConst.TERMS = "شروط الاستخدام"
            LanguageConst.LICENSES = "تراخيص"
            LanguageConst.LOGOUT_MSG = "هل أنت متأكد أنك تريد تسجيل الخروج؟"
            LanguageConst.RATE_US_MSG =
                "نتمنى يكون عجبك التطبيق و فيه فائدة و نسعد بمعرفة رأيك و تقييمك. هل ترغب بإضافة تقييم؟"
            LanguageConst.NOT_NOW = "ليس الان"
            LanguageConst.PLAYSTORE = "معدل لنا على playstore"
            LanguageConst.PLAYSTORE_MSG =
                "شكرا لك على ملاحظاتك. هل لديك مانع لدعمنا في playstore للحفاظ على النمو؟"
            LanguageConst.ADD_TO_COLLECTION = "أضف إلى المجموعة"
            LanguageConst.ADD_TO_EXISTING_COLLECTION = "أضف إلى المجموعة الحالية"
            LanguageConst.CREATE_NEW_COLLECTION = "إنشاء مجموعة جديدة"
            LanguageConst.CHANGE_LANG = " تغيير اللغة"
            LanguageConst.REMOVE_BUSINESS_ACCOUNT = "إزالة حساب العمل"
            LanguageConst.SETTINGS = "الإعدادات"
            LanguageConst.CHANGE_COVER = "تبديل الغطاء"
            LanguageConst.CREATE_USERNAME = "إختيار إسم مستخدم (مطلوب)"
            LanguageConst.PUBLIC_NAME = "اسمك"
            LanguageConst.ARABIC_BUSINESS_DETAILS = "هل تريد إضافة تفاصيل العمل باللغة العربية؟"
            LanguageConst.WEBSITE = "الموقع الالكتروني"
            LanguageConst.FACEBOOK_UNAME = "اسم مستخدم Facebook"
            LanguageConst.INSTAGRAM_UNAME = "اسم مستخدم Instagram"
            LanguageConst.YOUTUBE_CHANNEL_LINK = "رابط قناة يوتيوب"
            LanguageConst.TWITTER_UNAME = "اسم مستخدم التويتر"
            LanguageConst.SELECT_UPLOAD_TYPE = "اختر نوع الاضافة"
            // The two \n escapes split this text into three displayed lines, and each "\\" shows a
            // single backslash between the listed roles. This differs from the English version's
            // five-line layout with a blank line, so a layout sized for one language may not fit
            // the other.
            LanguageConst.UPLOAD_TYPE_INST =
                "كيف أختار نوع الاضافة؟\nاذا كنت مُصَنِّع أو مُوَرِّد منتجات و تشطيبات, يرجى إختيار إضافة مُنتَج\nاذا كنت استشاري\\ مُصَمِّم\\ مقاول, يرجى إختيار إضافة صور"
            LanguageConst.ADD_PICTURES = "إضافة صور"
            LanguageConst.ADD_TO_PROJECT = "إضافة إلى المجلد"
            LanguageConst.ADD_TO_EXISTING_PROJECT = "إضافة إلى المجلد الحالي"
            LanguageConst.ADD_DETAILS = "إضافة تفاصيل"
            LanguageConst.TITLE_EN = " عنوان (الإنجليزية)"
            LanguageConst.TITLE_AR = "العنوان (عربي)"
            LanguageConst.DESCRIPTION_EN = "وصف (الإنجليزية)"
            LanguageConst.DESCRIPTION_AR = "وصف (عربي)"
            LanguageConst.RECOMMENDATION_MSG =
                "ملاحظة: يوصى بملء التفاصيل باللغتين للوصول لمستخدمين أكثر عند البحث"
            LanguageConst.SELECT_CATEGORY = "التصنيف"
            LanguageConst.SELECT_SUB_CATEGORY = "تصنيف فرعي"
            LanguageConst.ADD_BASIC_DETAILS = "إضافة التفاصيل الأساسية"
            LanguageConst.PRODUCT_COST = "تكلفة المنتج"
            LanguageConst.BRAND = "علامة تجارية"
            LanguageConst.ADD_TAGS = "إضافة وسم"
            LanguageConst.ADD_TAG_MSG =
                "أضف وسم للمساعدة على ظهور الصورة في نتائج البحث ككلمات دلالية ثم اضغط على زر الاضافة"
            LanguageConst.PREVIOUS = "السابق"
            LanguageConst.NEXT = "التالي"
            LanguageConst.SUBMIT = "إضافة"
            LanguageConst.CALL = "مكالمة"
            LanguageConst.EMAIL = "البريد الإلكتروني"
            LanguageConst.MAIL = "بريد"
            LanguageConst.MAP = "خريطة"
            LanguageConst.SHARE = "شارك"
            LanguageConst.DETAILS = "تفاصيل"
            LanguageConst.PROJECTS = "مجلد"
            LanguageConst.RATE_THIS_BUSINESS = "إضافة تقييم"
            LanguageConst.DISCARD = "تجاهل"
            LanguageConst.DISCARD_MSG = "هل ترغب في تجاهل التغييرات التي أجريتها؟"
            LanguageConst.ENTER_EMAIL = "أدخل البريد الإلكتروني"
            LanguageConst.SENDING_MAIL_MSG =
                "سوف نرسل كلمة المرور الخاصة بك على بريدك الإلكتروني الذي تم إدخاله أعلاه."
            LanguageConst.SEND_EMAIL = "ارسل بريد الكتروني"
            LanguageConst.SENT_EMAIL_SUCCESS =
                "لقد أرسلنا لك رسالة بريد إلكتروني. يرجى التحقق من ذلك واتبع التعليمات."
            LanguageConst.NEW_PASSWORD = "كلمة سر جديدة"
            LanguageConst.CONFIRM_PASSWORD = "تأكيد كلمة المرور"
            LanguageConst.CHANGE_PASSWORD = "تغيير كلمة المرور"
            LanguageConst.ENTER_PASSWORD = "أدخل كلمة المرور"
            LanguageConst.FORGOT_PASSWORD = "هل نسيت كلمة المرور؟"
            LanguageConst.LOGIN = "تسجيل الدخول"
            LanguageConst.NOT_HAVING_ACCOUNT = "ليس لديك حساب؟ "
            LanguageConst.CREATE_PASSWORD = "إنشاء كلمة مرور"
            LanguageConst.SIGNUP = "سجل"
            LanguageConst.ALREADY_HAVE_ACCOUNT = "هل لديك حساب؟ "
            LanguageConst.DESIGN = "التصميم"
            LanguageConst.PRODUCT = "المنتج"
            // The final \n adds a line break after the last sentence, so the text ends with an
            // empty line when displayed. The English counterpart has no such break.
            LanguageConst.NO_COLLECTION_MSG =
                "يمكنك إنشاء ملفات مختلفة لحفظ الصور التي تعجبك للرجوع إليها في المستقبل. نقترح إعطاء كل ملف إسما مناسبا ليسهل معرفة محتواه\n"
            LanguageConst.NO_COLLECTION_FOUND = "لم يتم العثور على مجموعة"
            LanguageConst.COLLECTIONS = "مجموعات"
            LanguageConst.ADD_NEW_CREATION = "إضافة مجلد جديد"
            LanguageConst.ADD_NEW_CREATION_MSG = "فم بتحميل أعمالك و عرضها على زبائنك."
            LanguageConst.SAVED = "تم الحفظ"
            LanguageConst.NOTIFICATION = "تنبيه"
            LanguageConst.NOTIFICATIONS = "اشعارات"
            LanguageConst.NOTIFICATION_MSG = "الإخطارات الخاصة بك ستكون متاحة هنا"
            LanguageConst.NO_NOTIF_FOUND = "لم يتم العثور على إخطار"
            LanguageConst.NO_NOTIF_YET = "لا توجد اشعارات جديدة"
            LanguageConst.NO_NETWORK = "لا يوجد اتصال بالإنترنت"
            LanguageConst.NO_BUSINESS =
                "نعتذر, لم يتم العثور على نتائج بحث تطابق الكلمات المستخدمة. يرجى المحاولة بإستخدام كلمة أخرى"
            LanguageConst.NO_ITEM_FOUND = "لا يوجد عنصر للبحث الخاص بك."
            LanguageConst.NO_INVENTORY =
                "نعتذر, لم يتم العثور على نتائج بحث تطابق الكلمات المستخدمة. يرجى المحاولة بإستخدام كلمة أخرى"
            LanguageConst.NO_PROJECT = "لا توجد محفظة أضيفت بواسطة هذا المحترف."
            LanguageConst.CLEAR_NOTIFICATION = "إخفاء الاشعارات"
            LanguageConst.EDIT = "تعديل"
            LanguageConst.IDEAS = "أفكار"
            LanguageConst.SIGNIN = "تسجيل الدخول"
            LanguageConst.ITEM = "فكرة"
            LanguageConst.ITEMS = "العناصر"
            LanguageConst.LOGIN_SUCCESS = "تم تسجيل الدخول بنجاح"
            LanguageConst.CREATION = "صورة"
            LanguageConst.CREATIONS = "صور"
            LanguageConst.LOGIN_FAIL = "فشل تسجيل الدخول. حاول مرة اخرى."
            LanguageConst.SHARING = "مشاركة..."
            LanguageConst.SIGNUP_SUCCESS = "اشترك بنجاح"
            LanguageConst.DETAILS_UPDATED = "تم تحديث التفاصيل بنجاح"
            LanguageConst.FAILED_TO_SAVE = "فشلت في انقاذ"
            LanguageConst.COMPLETE_YOUR_PROFILE = "يرجى استكمال ملف التعريف الخاص بك"
            LanguageConst.ITEM_CREATED = "تم إنشاء العنصر"
            LanguageConst.ITEM_ALREADY_SAVED = "تم حفظ العنصر بالفعل"
            LanguageConst.TITLE_MISSING = "العنوان مفقود"
            LanguageConst.TRY_AGAIN = "حاول مرة أخرى"
            LanguageConst.ACCOUNT_NOT_EXIST = "الحساب مع هذا البريد الإلكتروني غير موجود"
            LanguageConst.ENTER_VALID_EMAIL = "يرجى إدخال البريد الإلكتروني الصحيح"
            LanguageConst.PASSWORD_MISMATCH = "كلمة المرور غير متطابقة"
            LanguageConst.PASSWORD_CHANGED = "تم تغيير كلمة المرور"
            LanguageConst.FEEDBACK_THANKS = "هل ترغب في مشاركة تجربة تطبيقك معنا؟"
            LanguageConst.WRITE_SOMETHING = "من فضلك اكتب شيا"
            LanguageConst.FAIL_TO_UPLOAD = "فشل التحميل"
            LanguageConst.CHOOSE_ITEM_TYPE = "يرجى اختيار نوع العنصر"
            LanguageConst.SELECT_PROJECT = "يرجى اختيار المشروع"
            LanguageConst.ENTER_NAME = "من فضلك ادخل الاسم"
            LanguageConst.PLEASE_ENTER_EMAIL = "الرجاء إدخال البريد الإلكتروني"
            LanguageConst.CREATE_VALID_UNAME = "يرجى إنشاء اسم مستخدم صالح"
            LanguageConst.INVALID_UNAME = "اسم المستخدم غير صحيح"
            LanguageConst.UNAME_TAKEN = "اسم المستخدم مسجل بالفعل"
            LanguageConst.SELECT_PICTURE = "اختر صورة"
            LanguageConst.ENABLE_LOCATION = "يرجى تمكين موقعك"
            LanguageConst.FIELD_MISSING = "الحقول مفقودة"
            LanguageConst.COMMENT_ADDED = "تم إضافة التعليق"
            LanguageConst.COMMENT_DELETED = "التعليق المحذوفة"
            LanguageConst.RATED = "تم التقييم بنجاح"
            LanguageConst.CREATE_UNIQUE_UNAME = "يرجى إنشاء اسم مستخدم فريد"
            LanguageConst.NAME_IS_MISSING = "الاسم مفقود"
            LanguageConst.BUSINESS_DEATILS_MISSING = "اسم النشاط التجاري أو البريد الإلكتروني مفقود"
            LanguageConst.ITEM_SAVED = "تم حفظ العنصر"
            LanguageConst.CREATE_FAILED = "فشل في انشاء"
            LanguageConst.FAILED_TO_DELETE = "فشل في الحذف"
            LanguageConst.FAILED_TO_SEND = "فشل فى الارسال"
            LanguageConst.FAILED_TO_UPDATE = "فشل في تحديث"
            LanguageConst.FAILED_TO_RATE = "فشل في التقييم"
            LanguageConst.OK = "حسنا"
            LanguageConst.RATING_REVIEW = "التقييمات والمراجعات"
            LanguageConst.REVIEW_HINT = "إضافة تقييم من تجربتك (إختياري)"
            // Each "\\" here becomes one visible backslash in the displayed hint. Three occur in
            // this value, separating alternative words.
            LanguageConst.TAG_PEOPLE_MSG =
                "إشارة لمستخدمين آخرين: (يمكنك إقتراح\\ إضافة\\ إشارة لموردين لمساعدة المستخدمين لايجاد التشطيبات\\المنتجات في الصور)"
            LanguageConst.SEARCH_PEOPLE = "بحث عن طريق اسم المستخدم"
            LanguageConst.NO_DATA_FOUND = "العنصر فارغ"
            LanguageConst.INVALID_START_TIME = "اختيار وقت غير صالح"
            LanguageConst.MENTIONED_USER = "المستخدمين المذكورين"
            LanguageConst.EDIT_PROFILE = "تعديل الملف الشخصي"
            LanguageConst.YOUR_BUSINESS_PROFILE = "صفحة نشاطك التجاري"
            LanguageConst.BUSINESS_PROFILE_MSG =
                "يمكنك الوصول لصفحة و تفاصيل نشاطك التجاري بالضغط هنا."
            LanguageConst.EDIT_PROFILE_MSG =
                "تحديث التفاصيل الخاصة بك و تفاصيل العمل. يمكنك أيضا تبديل حسابك الى حساب عام بدلا من حساب أصحاب الأعمال"
            LanguageConst.FILTERS = "التصفية حسب"
            LanguageConst.INVENTORY_CATEGORY = "المخزون تصنيف"
            LanguageConst.INVENTORY_SUBCATEGORY = "المخزون تصنيف فرعي"
            LanguageConst.CITY = "المدينة"
            LanguageConst.ARE_YOU_PROFESSIONAL_USER = "هل تملك نشاطا تجاريا؟"
            LanguageConst.FROM = "من عند"
            LanguageConst.TO = "إلى"
            LanguageConst.DELETE_PROJECT =
                "سيؤدي حذف مجلد إلى حذف جميع محتوياته. هل ما زلت تريد حذف هذا مجلد؟"
            LanguageConst.MAKE_CURRENT_LOC = "اجعل الموقع الحالي هو موقع عملك"
            LanguageConst.UPLOAD_SOME_IMAGE = "يجب إضافة صورة واحدة على الأقل"
            LanguageConst.ENTER_TITLE = "الرجاء إدخال العنوان"
            LanguageConst.SIGNUP_FIRST = "يرجى التسجيل أولاً قبل تسجيل الدخول."
            LanguageConst.CURRENCY = "العملة"
            LanguageConst.CHECKOUT_THIS_CREATION = "ايش رأيك؟... "
            LanguageConst.REVIEW = "مراجعة"
            LanguageConst.REVIEWS = "مراجعات"
            LanguageConst.BUSINESS_PROFESSIONAL = "عمل احترافي"
            LanguageConst.SEE_BUSINESS_PRO = "انقر لمعرفة تفاصيل الأعمال المهنية"
            LanguageConst.APPLY_FILTER = "اضغط لتطبيق المرشحات"
            LanguageConst.SEND_EMAIL_TO_PRO = "الحصول على اتصال مع أي محترف الأعمال."
            LanguageConst.BUSINESS_CONTACTS = "بيانات المتصل"
            LanguageConst.FIND_BUSINESS =
                "يمكنك البحث عن مكاتب استشارات هندسية و مصممين و محلات تشطيبات"
            LanguageConst.RETRY = "إعادة المحاولة"
            LanguageConst.PORTFOLIO = "معرض الصور "
            LanguageConst.NO_ITEM = "لا يوجد عنصر متاح"
            LanguageConst.NO_CATEGORY_SELECTED = "يرجى اختيار الفئة الأولى"
            LanguageConst.LOGGING_IN = "تسجيل الدخول ، يرجى الانتظار ..."
            // Together with the app name in the legal text, this literal must change if the app
            // name changes.
            LanguageConst.WELCOME_TO_CALDATEC = "مرحبا بكم في caldatec"
            // ALL comes last in this block but first among its neighbours in the English block.
            // Because no assignment depends on another, its position does not matter; only its
            // presence in both blocks does.
            LanguageConst.ALL = "الكل"
        }

        // Inside this block, activity is smart-cast to non-null because it is a read-only
        // parameter. The null case skips both dismissal and navigation, mirroring the skipped
        // dialog at the start.
        activity?.let {
            // The dialog is dismissed with the same tag it was shown with, and before the new
            // activity starts, so it is not left attached to the calling activity. The dismissal
            // runs after every assignment, whichever block ran.
            Config.dismissDialogFragment(activity, "progressDialogFragment")

            // ParentActivity is started only after all fields are reassigned, so anything it reads
            // from LanguageConst during creation gets the chosen language. The Intent carries no
            // flags, and this method does not finish the calling activity.
            activity.startActivity(Intent(activity, ParentActivity::class.java))
        }
    }
}
