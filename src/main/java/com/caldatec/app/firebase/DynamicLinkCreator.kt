/*
 * Builds share links for inventory items, business profiles and blog articles and hands them to
 * the system share sheet. generateDynamicLink picks one of three long-link builders by item type
 * and asks Firebase Dynamic Links to shorten the result. It then sends the message and the short
 * link through an ACTION_SEND intent, or the long link if shortening fails. The path names written
 * here are the constants DynamicLinkHandler matches, so changing them affects both ends.
 */
package com.caldatec.app.firebase

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.helper.UserInteractionHelper
import com.caldatec.app.util.LanguageConst

object DynamicLinkCreator {
    /**
     * Item types accepted by generateDynamicLink; any other value matches no branch and leaves the
     * link empty.
     */
    const val SHARE_INVENTORY = "shareInventory"
    const val SHARE_BUSINESS = "shareBusiness"
    const val SHARE_BLOG = "shareBlog"

    const val INVENTORY = "inventory"
    const val BUSINESS = "business"
    const val BLOG = "article"

    /**
     * Path names that only the handler matches; none of the builders here produces them.
     */
    const val FORGOT_PASSWORD = "forgotpassword"
    const val NEW_BUSINESS_USER = "newbusinessuser"

    /**
     * Shortening is asynchronous, so this returns before any share intent starts, and the context
     * must still be able to start an activity when a listener fires.
     */
    fun generateDynamicLink(itemId: String, imageUri: String?, context: Context, itemType: String, message: String) {
        var dynamicLink = ""

        when (itemType) {
            SHARE_INVENTORY -> {
                dynamicLink = inventoryDynamicLink(itemId, imageUri, context)
                // Only inventory shares update the share count, and they do so before the link is
                // shortened.
                UserInteractionHelper.updateShareCount(context, itemId)
            }
            SHARE_BUSINESS -> {
                dynamicLink = businessDynamicLink(itemId, imageUri, context)
            }
            SHARE_BLOG -> {
                dynamicLink = blogDynamicLink(itemId, imageUri, context)
            }
        }

        //share dynamic link
        CustomToast.getInstance().setCustomToast(context, LanguageConst.SHARING)
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(dynamicLink))
                .buildShortDynamicLink()
                .addOnSuccessListener { shortDynamicLink ->
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    // The shared text is the message, one newline, then the short link.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message + "\n" + shortDynamicLink.shortLink)
                    sendIntent.type = "text/plain"
                    context.startActivity(sendIntent)
                }
                .addOnFailureListener { e ->
                    // fall back to sharing the long link
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    // The fallback text puts a blank line between the message and the full long
                    // link.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + Uri.parse(dynamicLink))
                    sendIntent.type = "text/plain"
                    context.startActivity(sendIntent)
                }
    }

    /**
     * The deep link path is the INVENTORY segment followed by the id, the package name goes in
     * apn, and a null imageUri becomes an empty, URL-encoded si value.
     */
    fun inventoryDynamicLink(itemId: String, imageUri: String?, context: Context): String {
        return "https://links.example/?link=https://www.store.example/$INVENTORY/$itemId&apn=${context.packageName}&st=examplestore&si=${Uri.encode(imageUri.orEmpty())}&utm_source=AndroidApp"
    }

    fun businessDynamicLink(userId: String, imageUri: String?, context: Context): String {
        return "https://links.example/?link=https://www.store.example/$BUSINESS/$userId&apn=${context.packageName}&st=examplestore&si=${Uri.encode(imageUri.orEmpty())}&utm_source=AndroidApp"
    }

    fun blogDynamicLink(blogId: String, imageUri: String?, context: Context): String {
        return "https://links.example/?link=https://www.store.example/$BLOG/$blogId&apn=${context.packageName}&st=examplestore&si=${Uri.encode(imageUri.orEmpty())}&utm_source=AndroidApp"
    }
}
