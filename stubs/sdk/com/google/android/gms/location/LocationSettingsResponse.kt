// Stand-in for Play services' LocationSettingsResponse: the answer when the location settings suffice.
package com.google.android.gms.location

class LocationSettingsResponse internal constructor()
