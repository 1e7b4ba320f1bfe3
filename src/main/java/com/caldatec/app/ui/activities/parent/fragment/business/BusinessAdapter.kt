package com.caldatec.app.ui.activities.parent.fragment.business

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.caldatec.app.model.UserModel
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.ui.dialogs.mentionedUser.MentionedUserAdapter

/**
 * The mentioned-user row, whose tap also hands over the row's position, so the BusinessUpdateEvent
 * that BusinessDetailsActivity later posts replaces this very row.
 */
class BusinessAdapter(private val businesses: MutableList<UserModel>, private val activity: FragmentActivity) :
    MentionedUserAdapter(businesses, activity) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as MentionedUserAdapter.ViewHolder).mentionedPeople.setOnClickListener {
            val intent = Intent(activity, BusinessDetailsActivity::class.java)
            intent.putExtra("businessUserData", businesses[position])
            intent.putExtra("pos", position)
            activity.startActivity(intent)
        }
    }
}
