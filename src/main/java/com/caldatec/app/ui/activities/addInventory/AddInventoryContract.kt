/*
 * Defines what the add-inventory screen and its presenter exchange. The presenter loads brands and
 * categories, creates, loads and updates inventory items and their images, updates the project,
 * and validates form input. Beyond the shared BaseMvpView messages, the view only has to show its
 * default fragment.
 */
package com.caldatec.app.ui.activities.addInventory

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.caldatec.app.model.ProjectInventory
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

/**
 * This specifies the contract between the view and presenter.
 */
object AddInventoryContract {
    interface View : BaseMvpView{
        fun showDefaultFragment()

    }


    interface Presenter : BaseMvpPresenter<View>{

        fun loadBrands( context: Context)

        fun loadInventoryCategories( context: Context)

        fun createInventory(context: FragmentActivity, inventory: ProjectInventory, itemImages: MutableList<String>)

        fun loadInventoryById(itemId:String,mentionedPeople:List<String>,context: Context)

        fun updateInventory(context: FragmentActivity, inventory: ProjectInventory, itemImages: MutableList<String>,pos:Int,optype:String )

        fun updateProject(context: FragmentActivity, optype: String, items: String)

        fun updateInventoryImages(context: FragmentActivity, images: MutableList<String>,itemId:String,optype: String)


        /**
         * Returns whether the given item type, project choice, title and category pass validation.
         */
        fun  validateInputs(activity: Activity, itemType:String,projectChosen:Boolean,title:String,category:String): Boolean
    }
}
