/*
 * Binds a list of Inventory items into home-feed rows and wires each row's save, like, image and
 * share taps. onBindViewHolder reads the language preference to choose the Arabic or default name,
 * then fills the image, like icon, like count, save label and featured tag. It then attaches click
 * listeners that capture the bound position. The login flag in Prefs gates saving and liking, and
 * liking also needs a network connection and a non-empty username in the local Room user record. A
 * one-time hint on the first row's save button depends on a Constant flag and a Prefs flag
 * together.
 */
package com.caldatec.app.ui.activities.parent.fragment.home

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.customView.CustomSnackbar
import com.caldatec.app.customView.CustomToast
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.firebase.DynamicLinkCreator
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.helper.UserInteractionHelper
import com.caldatec.app.model.Inventory
import com.caldatec.app.ui.activities.fullScreenView.FullScreenViewActivity
import com.caldatec.app.ui.activities.updateProfile.UpdateProfileActivity
import com.caldatec.app.ui.dialogs.login.LoginDialogFragment
import com.caldatec.app.ui.dialogs.saveInventory.SaveInventoryDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Constant
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.NumberFormatter
import com.caldatec.app.util.Prefs

/**
 * The list is read by index on every bind and in every click handler, so its contents and order
 * must match what the adapter was last notified about.
 */
class FeedAdapter(private val activity: FragmentActivity, private val list: List<Inventory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(activity).inflate(R.layout.layout_home_feed, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every holder is the nested ViewHolder, since onCreateViewHolder creates no other type; the
     * casts and holder fields below rely on that.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the exact value "arabic" picks itemNameAr; any other value, including a missing
        // one, shows the capitalized itemName.
        when (Prefs.getString("selectedLang")) {
            "arabic" -> {
                (holder as ViewHolder).itemName.text = list[position].itemNameAr
            }
            else -> {
                (holder as ViewHolder).itemName.text = Config.capitalize(list[position].itemName)
            }
        }


        // Show the save-button hint once, on the first item
        if (position == 0 && !Prefs.getBoolean("homeScreenHighlighted") && Constant.highLightView) {
            // Cleared at once so that later binds of position 0, including any within the 200 ms
            // delay, do not queue a second hint; the Prefs flag is set only in the hint's
            // callback.
            Constant.highLightView = false
            // Handler() binds to the looper of the thread running onBindViewHolder, so the hint
            // runs on that thread 200 ms later.
            Handler().postDelayed({
                    Config.highlightView(activity,
                        holder.save,
                        LanguageConst.SAVE,
                        LanguageConst.SAVE_MSG
                    ) {
                        // The persisted flag is written only when this callback runs, so it stays
                        // false if the callback never fires.
                        Prefs.putBoolean("homeScreenHighlighted", true)
                    }

            }, 200)
        }

        // Only the first entry of itemImg is loaded; an empty list skips loading altogether.
        if (list[position].itemImg.isNotEmpty()) {
            ImageLoadingHelper.loadImageWithBlurEffect(
                activity,
                holder.itemImage,
                list[position].itemImg[0]
            )
        }

        // Like state comes from UserInteractionHelper rather than from the Inventory item, and
        // picks the filled or outline icon.
        if (UserInteractionHelper.isItemLiked(activity, list[position].itemId))
        holder.like.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_liked))
        else
            holder.like.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_like))

        holder.save.text = LanguageConst.SAVE
        when (Prefs.getString("selectedLang")) {
            "arabic" -> {
                holder.save.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_save,  0)
            }
            else ->{
                holder.save.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save, 0, 0, 0)
            }
        }

        // The like handlers below format itemLikes again after updateLikeCount, so this text and
        // the list value stay in step.
        holder.likeCount.text = NumberFormatter.formatNumber(list[position].itemLikes)

        // This saved check sets the final label and icon: SAVED with the done icon, or SAVE with
        // the save icon, both on the start side.
        if (UserInteractionHelper.isItemSaved(list[position].itemId)){
            holder.save.text = LanguageConst.SAVED
            holder.save.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_primary, 0, 0, 0)

        } else {
            holder.save.text = LanguageConst.SAVE
            holder.save.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_save, 0, 0, 0)

        }

        // Only itemFeatured equal to 1 shows the tag; any other value hides it with GONE, so it
        // takes no layout space.
        if (list[position].itemFeatured == 1) {
            holder.featuredTag.visibility = View.VISIBLE
        } else {
            holder.featuredTag.visibility = View.GONE
        }

        holder.save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A logged-out user gets the login dialog. A logged-in user gets a snackbar if the
                // item is already saved, or SaveInventoryDialog if it is not.
                if (Prefs.getBoolean("isLoggedIn")) {
                    if (UserInteractionHelper.isItemSaved(list[position].itemId)) {
                            CustomSnackbar.make(
                                LanguageConst.ITEM_ALREADY_SAVED,
                                activity
                            )
                    } else {
                        Config.showDialogFragment(activity,
                            SaveInventoryDialog.getInstance(list[position].id, list[position].itemId, null),
                            "saveInventoryDialogFragment")
                    }
                } else {
                    Config.showDialogFragment(activity,
                        LoginDialogFragment().getInstance(true),
                        "authDialogFragment"
                    )
                }
            }
        })

        // Opens the full-screen view with the extra feedItems set to true and pos set to the
        // position captured when this row was bound.
        holder.itemImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(activity, FullScreenViewActivity::class.java)
                intent.putExtra("feedItems", true)
                intent.putExtra("pos", position)
                activity.startActivity(intent)
            }
        })

        holder.like.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Checks run in order: network, then login, then a non-empty username; each
                // failure ends with its own toast, dialog or snackbar.
                if (Config.checkInternetConnection(activity)) {
                    if (Prefs.getBoolean("isLoggedIn")) {
                        // Reads the stored user details on the click thread; a blank username
                        // shows a snackbar whose action opens UpdateProfileActivity.
                        if (CaldatecRoomDb.getAppDatabase(activity).caldatecRoomDao()
                                .getUserDetails().username.isNotEmpty()
                        ){
                            // The current like state decides the direction: a liked item is sent
                            // "Remove" and an unliked one "Add", and the icon is swapped before
                            // the call.
                            if (UserInteractionHelper.isItemLiked(activity, list[position].itemId)) {
                                holder.like.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        activity,
                                        R.drawable.ic_like
                                    )
                                )
                                UserInteractionHelper.updateLikeCount(
                                    activity,
                                    list[position].itemId,
                                    "like",
                                    "Remove"
                                )
                                // The shown count is updated locally right away, from the count
                                // updateLikeCount just lowered in the list (never below zero).
                                holder.likeCount.text = NumberFormatter.formatNumber(list[position].itemLikes)
                            } else {
                                holder.like.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        activity,
                                        R.drawable.ic_liked
                                    )
                                )
                                UserInteractionHelper.updateLikeCount(
                                    activity,
                                    list[position].itemId,
                                    "like",
                                    "Add"
                                )
                                // This shows the count updateLikeCount just raised in the list,
                                // without waiting for the server.
                                holder.likeCount.text = NumberFormatter.formatNumber(list[position].itemLikes)
                            }
                        } else {
                            CustomSnackbar.dynamicSnackbar(
                                LanguageConst.COMPLETE_YOUR_PROFILE,
                                activity,
                                LanguageConst.EDIT_PROFILE,
                                object : View.OnClickListener{
                                    override fun onClick(view: View) {

                                        activity.startActivity(Intent(activity, UpdateProfileActivity::class.java))
                                    }

                                }
                            )
                        }
                    } else
                        Config.showDialogFragment(activity,
                            LoginDialogFragment().getInstance(true),
                            "authDialogFragment"
                        )
                } else
                    CustomToast.getInstance().setCustomToast(activity, LanguageConst.NO_NETWORK)
            }
        })

        holder.share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Any exception while building the message or link, such as itemImg having no
                // first element, is caught and printed, so that tap then does nothing visible.
                try {

                    // The share text is CHECKOUT_THIS_CREATION, a newline, then the item name,
                    // chosen by the same language test as the row title but not capitalized.
                    val msg = when (Prefs.getString("selectedLang")) {
                        "arabic" -> {
                            "${LanguageConst.CHECKOUT_THIS_CREATION}\n${list[position].itemNameAr}"
                        }
                        else -> {
                            "${LanguageConst.CHECKOUT_THIS_CREATION}\n${list[position].itemName}"
                        }
                    }

                    DynamicLinkCreator.generateDynamicLink(
                        list[position].itemId,
                        list[position].itemImg[0],
                        activity,
                        "shareInventory",
                        msg
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }



    /**
     * Looks up every child view once, when the holder is created, so each bind reuses these
     * references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
       val itemImage: ImageView = itemView.findViewById(R.id.itemImage)
       val itemName: TextView = itemView.findViewById(R.id.itemName)
       val save: TextView = itemView.findViewById(R.id.save)
       val like: ImageView = itemView.findViewById(R.id.like)
       val share: ImageView = itemView.findViewById(R.id.share)
       val likeCount: TextView = itemView.findViewById(R.id.likeCount)
       val featuredTag: ImageView = itemView.findViewById(R.id.featuredTag)


    }

}
