// Stand-in for Play services maps' LatLng: a position in degrees.
package com.google.android.gms.maps.model

class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) {

    override fun toString() = "lat/lng: ($latitude,$longitude)"
}
