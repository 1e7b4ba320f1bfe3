/*
 * Turns a free-text address into latitude and longitude on a new background thread and reports the
 * outcome through the nested LocationCallback interface. The class also extends the Play services
 * LocationCallback, but its onLocationResult only defers to the superclass.
 */
package com.caldatec.app.helper

import android.content.Context
import android.location.Geocoder
import android.util.Log

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.SettingsClient

import java.util.Locale

class LocationTrackingHelper: com.google.android.gms.location.LocationCallback() {
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var settingsClient: SettingsClient? = null
    /**
     * The name is fully qualified because inside this class the plain name LocationCallback
     * resolves to the nested interface.
     */
    private var locationCallback: com.google.android.gms.location.LocationCallback? = null

    fun getLocationUsingAddress(context: Context,
                                address:String,
                                callback: LocationCallback
    ){
        // Geocoder lookups block, so the work runs off the calling thread, and both callbacks are
        // invoked on this worker thread.
        object:Thread(){
            override fun run() {
                try {
                        val coder = Geocoder(context, Locale.getDefault())
                        val addressList =
                            coder.getFromLocationName(address, 1)

                        // Only the first match is used. An empty result list throws on index 0,
                        // which is caught below and reported as onDetectionFailed.
                        callback.onLocationDetected(addressList[0].latitude, addressList[0].longitude)

                } catch (e: Exception) {
                    Log.d("latLong",e.message.toString())
                    callback.onDetectionFailed()
                    e.printStackTrace()
                }
            }
        }.start()
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

    }

    interface LocationCallback{
        fun onLocationDetected(lat:Double, long:Double)
        fun onDetectionFailed()
    }
}
