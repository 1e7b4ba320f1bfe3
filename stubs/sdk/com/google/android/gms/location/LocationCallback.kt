// Stand-in for Play services' LocationCallback: receives location updates.
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}
