/*
 * Groups stateless Android helpers called from activities and fragments: fragment and dialog
 * transactions through the support fragment manager, connectivity and geocoder lookups, intents
 * for the dialer, mail, browser, maps and social apps, a showcase overlay, image download, and
 * country lookups parsed from the DialingCountryCode string array. The only shared inputs are that
 * array resource and the user_token preference read by getCountries. The social helpers return an
 * Intent instead of starting it, so the caller must pass it to startActivity.
 */
package com.caldatec.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import com.caldatec.app.R
import com.caldatec.app.data.remote.ApiClient
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.onError
import rx.schedulers.Schedulers
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

object Config {

    //fragments operations begin
    fun setFragment(activity: androidx.fragment.app.FragmentActivity, containerViewId: Int, fragment: androidx.fragment.app.Fragment, tag: String, animEnter: Int?, animExit: Int?) {
        // The tag check makes a repeat call with an existing tag do nothing, while a new tag
        // replaces whatever the container currently holds.
        if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            // Animations are applied only when both ids are given; if either is null, neither is
            // set.
            if (animEnter != null && animExit != null)
                fragmentTransaction.setCustomAnimations(animEnter, animExit)
            fragmentTransaction.replace(containerViewId, fragment, tag)
            // commit() schedules the transaction, so the fragment becomes findable by tag only
            // after it has run.
            fragmentTransaction.commit()
        }
    }
    //fragments operations end

    fun showDialogFragment(fragmentActivity: androidx.fragment.app.FragmentActivity, dialogFragment: androidx.fragment.app.DialogFragment, tag: String) {
        val ft = fragmentActivity.supportFragmentManager.beginTransaction()
        // The dialog fragment is placed in android.R.id.content as an ordinary fragment covering
        // the activity's content, and is put on the back stack so Back or dismissDialogFragment
        // can remove it.
        ft.setTransition(android.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        ft.replace(android.R.id.content, dialogFragment, tag)
                .addToBackStack(null).commit()
    }


    fun dismissDialogFragment(fragmentActivity: androidx.fragment.app.FragmentActivity, tag: String) {
        val prev = fragmentActivity.supportFragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            // The cast assumes the tagged fragment is a DialogFragment; any other type throws
            // ClassCastException.
            val df = prev as androidx.fragment.app.DialogFragment
            df.dismiss()
            // Pops the back-stack entry that showDialogFragment added along with the dialog.
            fragmentActivity.supportFragmentManager.popBackStack()
        }
    }


    fun checkInternetConnection(context: Context): Boolean {
        val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which yields false.
        return activeNetwork != null && activeNetwork.isConnected
    }

    fun viewToBitmap(view: android.view.View): Bitmap {
        // The bitmap takes the view's laid-out size, so a view with zero width or height, such as
        // one not yet laid out, makes createBitmap throw.
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }


    fun getAddressFromLoc(lattitude: Double, longitude: Double, context: Context): String? {
        var result: String?
        val gcd = Geocoder(context, Locale.getDefault())
        try {
            // Asks the geocoder for at most one match.
            val addresses = gcd.getFromLocation(lattitude, longitude, 1)
            if (addresses != null) {
                // An empty result list throws here and is caught below, giving null.
                val returnedAddress = addresses[0]
                val strReturnedAddress = StringBuilder("")

                // maxAddressLineIndex is inclusive: a value of 1 appends two lines, each ending in
                // a newline, and -1 gives an empty string.
                for (i in 0..returnedAddress.maxAddressLineIndex) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n")
                }
                result = strReturnedAddress.toString()
            } else {
                result = null
            }
        } catch (e: Exception) {
            // Any failure, including a geocoder I/O error, results in null rather than an
            // exception.
            result = null
            e.printStackTrace()
        }

        return result
    }

    fun getCountryName(context: Context, lattitude: Double, longitude: Double): String {

        val gcd = Geocoder(context)
        // The empty string is returned when there is no result or the lookup fails.
        var countryName = ""
        try {
            val addresses = gcd.getFromLocation(lattitude, longitude, 1)
            if (addresses != null) {
                countryName = addresses[0].countryName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return countryName
    }

    fun startCallIntent(activity: Activity, number: String) {

        if (number.isNotEmpty()) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
            activity.startActivity(intent)
        }
    }

    fun composeEmail(activity: Activity, addresses: Array<String>, subject: String) {

        val intent = Intent(Intent.ACTION_SENDTO)
        // The mailto: data with ACTION_SENDTO limits the chooser to email apps; the recipients
        // come from EXTRA_EMAIL.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)

        // The resolveActivity check skips the launch when no app can handle the intent.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    fun openUrl(context: Activity, url: String) {
        var link = url
        if (!link.startsWith("http"))
            link = "http://$link"

        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun openFacebook(context: Activity, username: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + username.replace("https://www.facebook.com/", "")))
    }


    fun openInstagram(context: Context, username: String): Intent {
        val uri = Uri.parse("http://instagram.com/_u/" + username.replace("http://instagram.com/_u/", ""))
        val likeIng = Intent(Intent.ACTION_VIEW, uri)

        // Pinning the package makes the intent open in the Instagram app only.
        likeIng.`package` = "com.instagram.android"

        // Fall back to a plain view intent when the Instagram app is not installed
        try {
            // getPackageInfo throws when the app is not installed; the catch then returns the same
            // URI without a package so any handler can open it.
            context.packageManager.getPackageInfo("com.instagram.android", 0)
            return likeIng
        } catch (e: Exception) {
            return Intent(Intent.ACTION_VIEW, uri)
        }

    }

    fun openYoutube(username: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/channel/" + username.replace("http://www.youtube.com/channel/", "")))
    }


    fun openTwitter(context: Activity, username: String): Intent {
        try {
            context.packageManager.getPackageInfo("com.twitter.android", 0)
            // Both branches build the same intent, so the result does not depend on whether the
            // app is installed.
            return Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + username.replace("https://twitter.com/", "")))
        } catch (e: Exception) {
            return Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + username.replace("https://twitter.com/", "")))
        }

    }


    fun openMap(context: Context, latitude: Double, longitude: Double) {
        // For example, 1.5 and 2.0 give "geo:1.5,2.0?q=1.5,2.0"; the q part asks for a marker at
        // the point.
        val uri = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude


        val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse(uri))
        intent.`package` = "com.google.android.apps.maps"
        // With the package pinned and no catch, a missing Maps app makes startActivity throw to
        // the caller.
        context.startActivity(intent)

    }


    fun highlightView(context: Context, view: View, title: String, body: String, callback: View.OnClickListener) {
        GuideView.Builder(context)
                .setTitle(title)
                .setContentText(body)
                .setGravity(Gravity.auto)
                .setDismissType(DismissType.anywhere)
                .setTargetView(view)
                .setContentTextSize(14)
                .setTitleTextSize(16)
                .setGuideListener(object : GuideListener {
                    // Runs the caller's callback once the guide is dismissed, which any touch can
                    // do.
                    override fun onDismiss(view: View) {
                        callback.onClick(view)
                    }
                })
                .build()
                .show()
    }

    fun getBitmapfromUrl(imageUrl: String?): Bitmap? {
        return try {
            // A null or malformed URL throws here and is turned into a null result below.
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            // use closes the stream; disconnect runs only after decoding completes. decodeStream
            // gives null for data it cannot decode.
            input.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() }

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun getCountryDialCode(context: Context): String {
        var contryCode: String?
        val telephonyMngr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SIM ISO code is upper-cased to match the array entries; with no SIM it is typically
        // empty and no entry matches.
        val countryCodeValue = telephonyMngr.simCountryIso.toUpperCase()

        val sepCountryList = context.resources.getStringArray(R.array.DialingCountryCode)

        for (CountryListSet in sepCountryList) {
            // Each entry is comma-separated: field 0 is returned as the dial code, field 1 is
            // compared with the ISO code, and field 2 is used as the country name. An entry with
            // fewer fields throws.
            val teleCode = CountryListSet.split(",")
            if (teleCode[1].trim() == countryCodeValue.trim()) {
                contryCode = teleCode[0]
                return contryCode!!
            }
        }
        return ""
    }

    fun getAllCountries(context: Context): List<String> {
        val isoListArray = ArrayList<String>()

        val sepCountryList = context.resources.getStringArray(R.array.DialingCountryCode)

        for (CountryListSet in sepCountryList) {
            val teleCode = CountryListSet.split(",")
            // Collects field 2 of every entry, in the array's order.
            isoListArray.add(teleCode[2])
        }

        return isoListArray
    }

    fun getCountries(): List<String> {
        val isoListArray = ArrayList<String>()

        // The request runs asynchronously, so this method returns the list right away, usually
        // still empty, and it is filled in later.
        val responseObservable = ApiClient().readCountry(Prefs.getString("user_token"))

        responseObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onError {
                    it.printStackTrace()
                }
                .subscribe({
                    // A response with success false only logs its message and adds nothing.
                    if (it.success) {
                        Log.d("Config", "readCountry: success")
                        if (it.details.size > 0) {
                            for (detail in it.details) {
                                isoListArray.add(detail.countryName)
                            }
                        }
                    } else {
                        Log.d("Config", "readCountry: failed ${it.message}")
                    }
                }, {
                    Log.d("Config", "readCountry: failed ---ERROR--")
                    it.printStackTrace()

                })

        return isoListArray
    }

    /**
     * Same lookup as getCountryDialCode but returns field 2, the country name, or an empty string
     * when nothing matches.
     */
    fun getCountryName(context: Context): String {
        var countryName: String?
        val telephonyMngr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCodeValue = telephonyMngr.simCountryIso.toUpperCase()

        val sepCountryList = context.resources.getStringArray(R.array.DialingCountryCode)

        for (CountryListSet in sepCountryList) {
            val teleCode = CountryListSet.split(",")
            if (teleCode[1].trim() == countryCodeValue.trim()) {
                countryName = teleCode[2]
                return countryName!!
            }
        }
        return ""
    }

    fun capitalize(word: String): String {
        if (word.isNotEmpty())
            // For example, "hello" becomes "Hello"; only the first character changes, using the
            // default locale.
            return StringBuilder().append(word.substring(0, 1).toUpperCase()).append(word.substring(1)).toString()

        return word
    }

}
