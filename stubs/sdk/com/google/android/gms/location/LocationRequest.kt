// Stand-in for Play services' LocationRequest: the accuracy a caller wants location updates at.
package com.google.android.gms.location

class LocationRequest private constructor() {
    private var priority = PRIORITY_BALANCED_POWER_ACCURACY

    fun setPriority(priority: Int) = apply { this.priority = priority }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create() = LocationRequest()
    }
}
