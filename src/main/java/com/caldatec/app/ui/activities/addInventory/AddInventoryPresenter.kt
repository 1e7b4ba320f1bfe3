/*
 * Backs the add and edit inventory screen by sending inventory data to the remote API through
 * RxJava observables, which do network work on the io scheduler and deliver results on the main
 * thread. Results reach other code through the nullable mView, static fields of
 * AddInventoryActivity, sticky EventBus events and shared lists in Constant. Creating an item is a
 * chain of calls: createInventory posts the item, then updateInventoryImages runs if images were
 * given, then updateProject links the item to AddInventoryActivity.project and finishes the
 * activity. The progress dialog is shown and dismissed under the tag "progressDialogFragment".
 * Category and brand lookups fill the Constant caches only while those caches are empty.
 */
package com.caldatec.app.ui.activities.addInventory

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.NotificationSendingHelper
import com.caldatec.app.model.InventoryOpsEvent
import com.caldatec.app.model.Project
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.model.ProjectOpsEvent
import com.caldatec.app.mvp.BaseMvpPresenterImpl
import com.caldatec.app.ui.dialogs.ProgressDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

/**
 * Every call on the view uses mView?, so when no view is attached the messages are dropped without
 * error.
 */
class AddInventoryPresenter : BaseMvpPresenterImpl<AddInventoryContract.View>(),AddInventoryContract.Presenter{
    override fun loadInventoryCategories(context: Context) {
        if (Config.checkInternetConnection(context)) {
            // The categories are fetched only while the shared list is empty. If a request fails
            // or returns success=false, the list stays empty and the next call tries again.
            if (Constant.inventoryCategoryList.isEmpty()) {
                val observable = ApiClient()
                    .readInventoryCategories(Prefs.getString("user_token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                observable
                    .onError { it.printStackTrace() }
                    .subscribe({
                        if (it.success) {
                            // Only a successful response fills the cache. On failure the stack
                            // trace is printed and the view is not told.
                            Constant.inventoryCategoryList.addAll(it.details)
                        }
                    },
                        {
                            it.printStackTrace()
                        }
                    )
            }
        } else  mView?.showNoInternet()
    }

    override fun createInventory(
        context: FragmentActivity,
        inventory: ProjectInventory, itemImages: MutableList<String>
    ) {

        if(Config.checkInternetConnection(context)){
            // Tagging notifications are sent before the create request, so they go out whatever
            // the request's later outcome.
            for(i in 0 until  inventory.userMentions.size){
                NotificationSendingHelper.userTaggingNotification(inventory.userMentions[i],
                    inventory.itemType,inventory.itemId,context,"notif_todo_user_tagged")
            }
            // The tag must match the one used by every dismissDialogFragment call in the chain, or
            // the dialog stays on screen.
            Config.showDialogFragment(context, ProgressDialog(), "progressDialogFragment")
            val jsonObject = JsonObject()


            // The trim is used only for the emptiness check and the untrimmed name is what gets
            // sent. A blank name leaves the key out of the JSON.
            if (inventory.itemName.trim().isNotEmpty()) {
                jsonObject.addProperty("item_name", inventory.itemName)
            }
            if(inventory.itemNameAr.trim().isNotEmpty()){
                jsonObject.addProperty("item_name_ar", inventory.itemNameAr)
            }
            // The creator id comes from the user details stored in the local Room database, and it
            // is read on the calling thread.
            jsonObject.addProperty("created_by", CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id)
            if(inventory.item_description.trim().isNotEmpty()){
                jsonObject.addProperty("item_description",inventory.item_description)
            }
            if(inventory.item_description_ar.trim().isNotEmpty()){
                jsonObject.addProperty("item_description_ar",inventory.item_description_ar)
            }
            if (inventory.itemCategory.isNotEmpty()) {
                jsonObject.addProperty("item_category", inventory.itemCategory)
            }
            if(inventory.itemSubcategory.isNotEmpty()){
                jsonObject.addProperty("item_subcategory", inventory.itemSubcategory)
            }
            jsonObject.addProperty("item_type", inventory.itemType)
            // Brand and cost are sent only for the "Product" type. For any other type they are
            // left out even when filled.
            if(inventory.itemType=="Product"){ //send in case of product
                if(inventory.itemBrand.isNotEmpty()){
                    jsonObject.addProperty("item_brand", inventory.itemBrand)
                }
                if(inventory.itemCost.isNotEmpty()){
                    jsonObject.addProperty("item_cost", inventory.itemCost)
                }
            }
            jsonObject.addProperty("item_visibility", inventory.itemVisibility)
            // Joining an empty list gives "", so the key is left out when there are no tags.
            // Example: tags ["a","b"] are sent as "a,b".
            if(TextUtils.join(",", inventory.itemTags).isNotEmpty()){
                jsonObject.addProperty("item_tags", TextUtils.join(",", inventory.itemTags))
            }
            if(TextUtils.join(",", inventory.userMentions).isNotEmpty()){
                jsonObject.addProperty("item_mentions", TextUtils.join(",", inventory.userMentions))
            }
            // "Add" is set when there is at least one mention or at least one tag. Example: no
            // mentions and tags ["x"] gives optype "Add". With neither mentions nor tags, no
            // optype is sent.
            if (TextUtils.join(",", inventory.userMentions).isEmpty()){
                if(TextUtils.join(",", inventory.itemTags).isNotEmpty()){
                    jsonObject.addProperty("optype", "Add")
                }}else{
                jsonObject.addProperty("optype", "Add")
            }

            val observable = ApiClient()
                .createInventory(jsonObject, Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable
                .onError { it.printStackTrace() }
                .subscribe({
                    // On success the dialog is closed before the next step. The image call uses
                    // details.itemId, while the project call uses details.id.
                    if (it.success) {
                        Constant.isFeedModified = true
                        Config.dismissDialogFragment(context,"progressDialogFragment")
                        if(itemImages.isNotEmpty()){
                            updateInventoryImages(context, itemImages, it.details.itemId, "Add")
                        }else{
                            updateProject(context, "Add", it.details.id)
                        }
                    }else{
                        Config.dismissDialogFragment(context,"progressDialogFragment")
                        mView?.showSnackbar(context, LanguageConst.FAIL_TO_UPLOAD)
                    }
                },
                    {
                        Config.dismissDialogFragment(context,"progressDialogFragment")
                        it.printStackTrace()
                    }
                )
        }else{
            mView?.showNoInternet()
        }

    }



    override fun updateInventoryImages(
        context: FragmentActivity,
        images: MutableList<String>,
        itemId: String,
        optype: String
    ) {
        if(Config.checkInternetConnection(context)){
            // Builds a comma-separated string of the trimmed URLs with no trailing comma. Example:
            // [" a ", "b"] becomes "a,b".
            var imageUrls = ""
            for(i in 0 until images.size){
                imageUrls += images[i].trim()
                if (i != (images.size - 1)) {
                    imageUrls += ","
                }
            }
            val observable = ApiClient()
                .updateInventoryImages(itemId,CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id, imageUrls ,optype,
                    Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable
                .onError { it.printStackTrace() }
                .subscribe({
                    if (it.success) {
                        // The chain continues with the id from this response's details and passes
                        // "Add" rather than the optype parameter.
                        updateProject(context, "Add", it.details.id)
                    }else{
                        // On failure the dialog is dismissed and the view is not told.
                        Config.dismissDialogFragment(context,"progressDialogFragment")
                    }
                },
                    {
                        Config.dismissDialogFragment(context,"progressDialogFragment")
                        it.printStackTrace()
                    }
                )
        }else mView?.showNoInternet()
    }

    override fun updateInventory(
        context: FragmentActivity,
        inventory: ProjectInventory,
        itemImages: MutableList<String>,
        pos: Int,
        optype: String
    ) {

        if(Config.checkInternetConnection(context)){
            Config.showDialogFragment(context, ProgressDialog(), "progressDialogFragment")

            // Creates an empty list, because a size of 0 means the initializer never runs.
            val mentionedUsers = MutableList<String>(0){ "" }

            // Keeps only the mentions that are absent from AddInventoryActivity.mentionedUser, so
            // only those users are notified after a successful update.
            for(i in 0 until  inventory.userMentions.size){
                if(!AddInventoryActivity.mentionedUser.contains(inventory.userMentions[i])){
                    mentionedUsers.add(inventory.userMentions[i])
                }
            }
            // Sends the literal "Add" instead of the optype parameter. The images are joined
            // without trimming. The mentions are taken from AddInventoryActivity.projectInventory,
            // not from the inventory parameter.
            val observable = ApiClient()
                .updateInventory(inventory, CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id,
                    TextUtils.join(",", itemImages), "Add", Prefs.getString("user_token"),
                    TextUtils.join(",", AddInventoryActivity.projectInventory.userMentions)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable
                .onError { it.printStackTrace() }
                .subscribe({
                    if (it.success) {

                        for(i in 0 until  mentionedUsers.size){//send mentions only to newly added users
                            NotificationSendingHelper.userTaggingNotification(mentionedUsers[i],
                                it.details.itemType, it.details.itemId, context,
                                "notif_todo_user_tagged")
                        }

                        // The event is sticky, so a subscriber that registers after this activity
                        // finishes still receives the edited position.
                        EventBus.getDefault().postSticky(InventoryOpsEvent(pos, null, "inventoryEdit"))

                        // The feed is marked as modified only when the edited item's id is found
                        // in the cached Constant.feedItems.
                        val feedItem = Constant.feedItems.find {feed-> feed.id == it.details.id }
                        if (feedItem != null) {
                            Constant.isFeedModified = true
                        }
                        context.finish()
                    }
                    // Runs for both outcomes. On failure the activity stays open and no message is
                    // shown.
                    Config.dismissDialogFragment(context,"progressDialogFragment")
                },
                    {
                        Config.dismissDialogFragment(context,"progressDialogFragment")
                        it.printStackTrace()
                    }
                )

        }else mView?.showNoInternet()
    }

    override fun updateProject(
        context: FragmentActivity,
        optype: String,
        items: String
    ) {
        // Relies on AddInventoryActivity.project having been set before the chain reaches this
        // call.
        if (Config.checkInternetConnection(context)) {
            val observable = ApiClient()
                .updateProject(AddInventoryActivity.project.projectId, optype, items,
                    CaldatecRoomDb.getAppDatabase(context).caldatecRoomDao().getUserDetails()._id, null,
                    Prefs.getString("user_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable
                .onError { it.printStackTrace() }
                .subscribe({
                        if (it.success){
                            // Clears the static project-chosen flag once the item is linked to the
                            // project.
                            AddInventoryActivity.isProjectChosen = false
                            // Copies only the id, projectId, name and description from the
                            // response into the Project that is posted as the sticky "projectEdit"
                            // event.
                            val projectData = Project()

                            projectData.id = it.project._id
                            projectData.projectId = it.project.projectId
                            projectData.projectName = it.project.projectName
                            projectData.projectDescription = it.project.projectDesc

                            EventBus.getDefault().postSticky(ProjectOpsEvent(projectData, null, "projectEdit"))
                            // The snackbar is made after finish() is called, using the same
                            // context.
                            context.finish()
                            CustomSnackbar.make(LanguageConst.ITEM_CREATED, context)
                        }},
                    {
                        it.printStackTrace()
                    }
                )
        }else mView?.showNoInternet()
    }


    override fun loadInventoryById(
        itemId: String,
        mentionedPeople: List<String>,
        context: Context
    ) {

        // Unlike the other loaders there is no connectivity check, so an offline failure reaches
        // only the error callback, which prints the trace.
        val observable = ApiClient()
            .readInventoryById(itemId, Prefs.getString("user_token"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable
            .onError { it.printStackTrace() }
            .subscribe({ readinventory ->
                if(readinventory.success){
                    // Each mentioned person who is missing from the first returned item's
                    // itemMentions, matched by _id, is notified. Anyone already present is only
                    // logged. Example: mentionedPeople [u1,u2] with itemMentions [u1] notifies
                    // only u2.
                    for(i in 0 until  mentionedPeople.size){

                        if(!readinventory.details[0].itemMentions.any { it._id == mentionedPeople[i] }) {
                            NotificationSendingHelper.userTaggingNotification(mentionedPeople[i],
                                readinventory.details[0].itemType,
                                readinventory.details[0].itemId,
                                context,
                                "notif_todo_user_tagged")
                        }else  Log.d("mentionTag", "looped "+mentionedPeople[i])

                    }

                }

            },
                {
                    it.printStackTrace()
                }
            )
    }

    override fun validateInputs(
        activity: Activity,
        itemType: String,
        projectChosen: Boolean,
        title: String,
        category: String
    ): Boolean {
        // The checks run in order and stop at the first that fails, so only one snackbar appears.
        // Example: an empty type and no chosen project shows only CHOOSE_ITEM_TYPE.
        return when {
            itemType.isEmpty() -> {
                mView?.showSnackbar(activity, LanguageConst.CHOOSE_ITEM_TYPE)
                false
            }
            !projectChosen -> {
                mView?.showSnackbar(activity, LanguageConst.SELECT_PROJECT)
                false
            }
            title.isEmpty() -> {
                mView?.showSnackbar(activity, LanguageConst.ENTER_NAME)
                false
            }
            else -> {
                true
            }

        }
    }

    override fun loadBrands(context: Context) {
        if (Config.checkInternetConnection(context)) {
            // Fetches only while the cache is empty. The body sent is
            // {"filters":{"status":"approved","filter_name":"brand"}}.
            if (Constant.brands.isEmpty()) {
                val filterJson = JsonObject()
                filterJson.addProperty("status", "approved")
                filterJson.addProperty("filter_name", "brand")

                val jsonObject = JsonObject()
                jsonObject.add("filters", filterJson)
                val observable =
                    ApiClient().readInventoryFilters(jsonObject, Prefs.getString("user_token"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                observable
                    .onError { it.printStackTrace() }
                    .subscribe({
                        if (it.success) {
                            // The brands are cached sorted by filterName, so readers of
                            // Constant.brands get them in name order.
                            Constant.brands.addAll(it.details.sortedBy { sort->sort.filterName })
                        }
                    },
                        {
                            it.printStackTrace()
                        }
                    )
            }
        } else mView?.showNoInternet()
    }
}
