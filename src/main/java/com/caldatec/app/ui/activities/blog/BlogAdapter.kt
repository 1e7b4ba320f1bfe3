/*
 * Binds each Blog in the shared list to a layout_blog row: a cover image loaded from
 * ApiClient.baseUrl plus the item's image path, a title chosen by the stored language preference,
 * and a reformatted creation date. Tapping a row opens FullBlogDialog for that item. The list is
 * read live, so its owner must notify after changing it.
 */
package com.caldatec.app.ui.activities.blog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.caldatec.app.R
import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.helper.ImageLoadingHelper
import com.caldatec.app.model.Blog
import com.caldatec.app.ui.activities.blog.dialog.FullBlogDialog
import com.caldatec.app.util.Config
import com.caldatec.app.util.Prefs
import java.text.SimpleDateFormat

class BlogAdapter(
    private val list: List<Blog>, private val context: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(
                R.layout.layout_blog,
                parent, false
            )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        ImageLoadingHelper.loadCoverImage(
            context,
            holder.blogImage, ApiClient.baseUrl + list[position].blogImg
        )
         // The Arabic title is used only when the stored "selectedLang" equals "arabic"; any other
         // value falls back to blogTitle.
         if(Prefs.getString("selectedLang")=="arabic"){
             holder.blogTitle.text = list[position].blogTitleAr
         }else{
             holder.blogTitle.text = list[position].blogTitle
         }

        // Only the first ten characters of createdAt are parsed, so they must be in yyyy-MM-dd
        // form. A shorter string makes substring throw, and a differently shaped one makes parse
        // throw. Both formats use the default locale, so month names follow the device.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = inputFormat.parse(list[position].createdAt.substring(0,10))
        val outputFormat = SimpleDateFormat("dd MMM yyyy")
        holder.blogCreated.text = outputFormat.format(date)

        // The listener is set on every bind, replacing the one a recycled row still carries.
        holder.blogCard.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                Config.showDialogFragment(
                    context,
                    FullBlogDialog.getInstance(list[position]),
                    "fullBlogDialogFragment"
                )
            }

        })
    }

    /**
     * Looks up the four views once, when a row is inflated, so binding a row needs no findViewById
     * calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val blogImage: ImageView
        val blogTitle: TextView
        val blogCreated: TextView
        val blogCard: LinearLayout

        init {
            blogCard = itemView.findViewById(R.id.blog_card)
            blogImage = itemView.findViewById(R.id.blog_image)
            blogTitle = itemView.findViewById(R.id.blogTitle)
            blogCreated = itemView.findViewById(R.id.blogCreated)
        }
    }
}
