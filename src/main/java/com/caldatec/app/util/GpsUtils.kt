package com.caldatec.app.util

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Asks the user to turn on location. With GPS already on, the listener hears true at once;
 * otherwise the settings check runs and, if it can be resolved, the resolution is started for
 * result with Constant.GPS_PERMISSION_INT, which the activity reads in onActivityResult.
 */
class GpsUtils(private val context: Context?) {

    fun interface onGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    fun turnGPSOn(onGpsListener: onGpsListener) {
        val locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onGpsListener.gpsStatus(true)
            return
        }
        val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build()
        LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest)
            .addOnSuccessListener(context as Activity) { onGpsListener.gpsStatus(true) }
            .addOnFailureListener(context) { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(context, Constant.GPS_PERMISSION_INT)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                    }
                }
            }
    }
}
