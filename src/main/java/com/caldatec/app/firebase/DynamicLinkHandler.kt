/*
 * Routes an incoming Firebase dynamic link to the screen it names. handle asks Firebase for the
 * link carried by the activity's intent, splits it on slashes and switches on the path segment
 * after the host. Inventory and business links open their detail activities, and the two
 * password-related types open the email auth screen. Blog ids are fetched from the API by
 * loadBlogById and shown in a dialog. Links that are too short or carry an unknown type are
 * ignored.
 */
package com.caldatec.app.firebase

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.JsonObject
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.ui.activities.blog.dialog.FullBlogDialog
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.activities.emailAuth.EmailAuthActivity
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.dialogs.ProgressDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

object DynamicLinkHandler {

    /**
     * Call this with the activity whose intent may carry the link; the result arrives later on the
     * Task listeners, so no screen is opened before this returns.
     */
    fun handle(activity: FragmentActivity) {
        if (activity.intent != null) {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(activity.intent)
                    .addOnSuccessListener { pendingDynamicLinkData ->
                        if (pendingDynamicLinkData != null && pendingDynamicLinkData.link != null) {
                            val deepLink = pendingDynamicLinkData.link!!.toString()
                            // path segments: [scheme, "", host, type, id]
                            val segments = deepLink.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val intent: Intent
                            // At least five pieces are needed to read both indexes. Deeper path
                            // pieces after the id are ignored, but a query string stays attached
                            // to the id.
                            if (segments.size > 4) when (segments[3]) {
                                DynamicLinkCreator.INVENTORY -> {
                                    intent = Intent(activity, FullScreenViewActivity::class.java)
                                    intent.putExtra("item_id", segments[4])
                                    activity.startActivity(intent)
                                }
                                DynamicLinkCreator.BUSINESS -> {
                                    intent = Intent(activity, BusinessDetailsActivity::class.java)
                                    intent.putExtra("user_oid", segments[4])
                                    activity.startActivity(intent)
                                }
                                // Blog links carry only an id, so the article is fetched before
                                // anything is shown.
                                DynamicLinkCreator.BLOG -> loadBlogById(activity, segments[4])
                                DynamicLinkCreator.FORGOT_PASSWORD -> {
                                    intent = Intent(activity, EmailAuthActivity::class.java)
                                    intent.putExtra(Constant.IS_CHANGE_PSWD, true)
                                    intent.putExtra(Constant.USER_OID, segments[4])
                                    activity.startActivity(intent)
                                }
                                // Opens the same screen with the same extras as FORGOT_PASSWORD,
                                // plus a bypassLogin flag.
                                DynamicLinkCreator.NEW_BUSINESS_USER -> {
                                    intent = Intent(activity, EmailAuthActivity::class.java)
                                    intent.putExtra(Constant.IS_CHANGE_PSWD, true)
                                    intent.putExtra(Constant.USER_OID, segments[4])
                                    intent.putExtra("bypassLogin", true)
                                    activity.startActivity(intent)
                                }
                            }
                        }
                    }
                    .addOnFailureListener { e ->
                        e.printStackTrace()
                        Log.d("error", Unit.toString())
                    }
        }
    }

    /**
     * Needs a FragmentActivity because both the progress dialog and the blog dialog are shown on
     * it as dialog fragments. Without a connection, only a toast is shown and no request is made.
     */
    private fun loadBlogById(context: FragmentActivity, itemId: String?) {
        if (Config.checkInternetConnection(context)) {
            val dialog = ProgressDialog()
            Config.showDialogFragment(context, dialog, "progressDialogFragment")

            // The request asks for approved posts matching the blog id, starting at offset zero,
            // which is sent as the string "0".
            val details = JsonObject()
            details.addProperty("blog_id", itemId)
            details.addProperty("status", "approved")

            val params = JsonObject()
            params.addProperty("offset", 0.toString())
            params.add("details", details)

            // The call runs on the IO scheduler and its results come back on the main thread,
            // where the dialogs are touched; the stored user token goes with the request.
            ApiClient().readBlogAll(params, Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onError { it.printStackTrace() }
                    .subscribe({ blogJsonPojo ->
                        Config.dismissDialogFragment(context, "progressDialogFragment")
                        // Only the first returned post is shown; an unsuccessful response just
                        // closes the progress dialog.
                        if (blogJsonPojo.success) {
                            Config.showDialogFragment(context, FullBlogDialog.getInstance(blogJsonPojo.details[0]), "fullBlogDialogFragment")
                        }
                    }, { e ->
                        Config.dismissDialogFragment(context, "progressDialogFragment")
                        e.printStackTrace()
                    })
        } else
            CustomToast.getInstance().setCustomToast(context, LanguageConst.NO_NETWORK)
    }
}
