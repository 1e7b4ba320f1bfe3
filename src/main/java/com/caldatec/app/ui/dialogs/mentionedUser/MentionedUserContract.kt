/*
 * Defines how the mentioned-users dialog and its presenter talk: the presenter loads details for a
 * list of userOid strings and reports results through a callback that takes a single UserModel.
 */
package com.caldatec.app.ui.dialogs.mentionedUser

import android.content.Context
import android.widget.ProgressBar
import com.caldatec.app.model.UserModel
import com.caldatec.app.mvp.BaseMvpPresenter
import com.caldatec.app.mvp.BaseMvpView

object MentionedUserContract {

    interface View : BaseMvpView{
        fun updateUserList(user: UserModel)
    }

    interface Presenter : BaseMvpPresenter<View>{
        fun loadUserDetails(context: Context, userOid : ArrayList<String>, progressBar: ProgressBar)
    }
}
