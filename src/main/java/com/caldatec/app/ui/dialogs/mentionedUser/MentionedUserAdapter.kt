/*
 * Binds UserModel entries into rows that show a round logo, an @-prefixed username and a business
 * name picked by the saved language. Tapping a row opens BusinessDetailsActivity for that user.
 * The adapter keeps a reference to the list it is given, so items the owner appends appear once
 * the owner calls a notify method.
 */
package com.caldatec.app.ui.dialogs.mentionedUser

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.UserModel
import com.caldatec.app.ui.activities.businessDetails.BusinessDetailsActivity
import com.caldatec.app.util.Prefs

open class MentionedUserAdapter(private val users: MutableList<UserModel>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_people_suggestion, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ImageLoadingHelper.loadRound(context, (holder as ViewHolder).logo, users[position].logo)
        holder.username.text = "@"+users[position].username

        // With "arabic" selected, the Arabic business name is shown unless it is empty; for
        // example, an empty businessNameArabic falls back to businessNameEnglish. Every other
        // language value shows the English name.
        when(Prefs.getString("selectedLang")){
            "arabic" -> {
                if(users[position].businessNameArabic.isNotEmpty()){
                    holder.businessName.text = users[position].businessNameArabic
                }else{
                    holder.businessName.text = users[position].businessNameEnglish
                }
            }
            else ->  holder.businessName.text = users[position].businessNameEnglish
        }

        // A new listener is set on each bind, replacing any listener left on a recycled row from
        // its previous item.
        holder.mentionedPeople.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Hands the whole UserModel to BusinessDetailsActivity under "businessUserData".
                context.startActivity(Intent(context, BusinessDetailsActivity::class.java).apply { this.putExtra("businessUserData", users[position]) })
            }
        })
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val logo = itemView.findViewById<ImageView>(R.id.logo)
        val businessName = itemView.findViewById<TextView>(R.id.businessName)
        val username = itemView.findViewById<TextView>(R.id.userName)
        val mentionedPeople = itemView.findViewById<LinearLayout>(R.id.mentionedPeople)
    }
}
