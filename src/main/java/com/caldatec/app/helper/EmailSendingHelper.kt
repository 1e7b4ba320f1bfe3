/*
 * Sends a mail request through ApiClient.sendMail on the IO scheduler and only logs the outcome on
 * the main thread, so callers get no result back.
 */
package com.caldatec.app.helper

import android.util.Log

import com.caldatec.app.data.remote.ApiClient
import com.caldatec.app.util.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers

object EmailSendingHelper {
    /**
     * Evaluated once, when the object is first used: the saved selectedLang if it is non-empty,
     * otherwise english.
     */
    var lang =  if (Prefs.getString(	"selectedLang").length>0)
        Prefs.getString(	"selectedLang") else "english"

    fun send(
         email:String,
         username:String,
         subjectBody:String,
         type:String,
         _id:String
    ){

        ApiClient().sendMail(email,username,subjectBody,type,_id,lang)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onError {
                it.printStackTrace()
            }
            .subscribe({
                       Log.d("mailTag","Email sent")
            },{
                it.printStackTrace()
            })
    }
}
