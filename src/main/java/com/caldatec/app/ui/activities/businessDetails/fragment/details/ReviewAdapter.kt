/*
 * Shows a business's reviews in a RecyclerView, one row for each entry of the given list. Binding
 * a row fills its rating and comment from the review, then starts a network lookup for the
 * reviewer's name and picture. The reviewer id is compared with the id of the user stored in the
 * local Room database. On a match the row shows an options menu whose only visible item opens a
 * RatingDialog to edit that review, given the business id, the review and its position.
 */
package com.caldatec.app.ui.activities.businessDetails.fragment.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RatingBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.R
import com.caldatec.app.data.local.room.CaldatecRoomDb
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.UserModel
import com.caldatec.app.ui.dialogs.rating.RatingDialog
import com.caldatec.app.util.LanguageConst
import com.caldatec.app.util.Prefs

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

class ReviewAdapter(
    private val context: FragmentActivity,
    private val userReviews: List<UserModel.UserReview>,
    private val businessId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row uses the same layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.layout_review,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return userReviews.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder class.
        with(holder as ViewHolder) {

            // Runs on each bind, so a recycled row drops the lookup for its previous review before
            // this one starts.
            loadUserDetails(userReviews[position].commentBy, context)

            rating.rating = userReviews[position].rating
            review.text = userReviews[position].comment


            // Only the logged-in user's own review gets the options menu
            if (userReviews[position].commentBy == CaldatecRoomDb.getAppDatabase(context)
                    .caldatecRoomDao().getUserDetails()._id
            ) {
                // Visibility is set in both branches because rows are recycled; without the GONE
                // branch, a row reused from the user's own review would keep showing the options.
                textViewOptions.visibility = View.VISIBLE
                textViewOptions.setOnClickListener {
                    val popup = PopupMenu(context, textViewOptions)
                    popup.inflate(R.menu.menu_project)
                    popup.menu.findItem(R.id.menu_edit).title = LanguageConst.EDIT
                    // The shared project menu is reused with its delete item hidden, so editing is
                    // the only choice offered.
                    popup.menu.findItem(R.id.menu_delete).isVisible = false

                    popup.setOnMenuItemClickListener {
                        when (it.itemId) {
                            R.id.menu_edit -> {
                                // show gives back Unit, so comparing the result with Unit yields
                                // true, and the click counts as handled once the dialog is shown.
                                return@setOnMenuItemClickListener RatingDialog.getInstance(
                                    businessId,
                                    userReviews[position],
                                    position
                                ).show(
                                    context.supportFragmentManager, ""
                                ) == Unit
                            }
                            else -> {
                                return@setOnMenuItemClickListener false
                            }
                        }
                    }
                    popup.show()
                }
            } else
                textViewOptions.visibility = View.GONE
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewOptions: TextView = itemView.findViewById(R.id.textViewOptions)
        val userDp = itemView.findViewById<ImageView>(R.id.userDp)
        val username = itemView.findViewById<TextView>(R.id.username)
        val rating = itemView.findViewById<RatingBar>(R.id.rating)
        val review = itemView.findViewById<TextView>(R.id.review)
        /**
         * Lookup handle for this row, kept so that the next bind of this holder can cancel it.
         */
        private var lookup: Subscription? = null


        /**
         * Looks up the reviewer's account by id. "Business" accounts show their logo and "General"
         * accounts their profile picture; any other type leaves the image unchanged. A lookup
         * still pending for the review this row showed before is dropped, and its name cleared.
         */
        fun loadUserDetails(_id: String, context: Context) {
            lookup?.unsubscribe()
            username.text = ""
            lookup = ApiClient().readBusinessByOid(
                _id,
                Prefs.getString("user_token")
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onError { it.printStackTrace() }
                .subscribe({ response ->
                    if (response.success) {
                        // The first user in the reply is the reviewer, and userType is matched
                        // against exact strings.
                        when (response.user[0].userType) {
                            "Business" -> {
                                ImageLoadingHelper.loadRound(
                                    context,
                                    userDp,
                                    response.user[0].logo
                                )
                            }
                            "General" -> {
                                ImageLoadingHelper.loadRound(context, userDp, response.user[0].userDp)
                            }
                        }
                        // The name is set for every successful reply, including account types
                        // whose image is left unchanged.
                        username.text = response.user[0].username
                    } else {
                        // An unsuccessful reply shows this fixed name, while a thrown error leaves
                        // the name blank as it was cleared above.
                        username.text = "Anonymous"
                    }
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                })
        }

    }

}
