package com.caldatec.app

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import kotlin.math.hypot
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Android's Geocoder for these tests (Robolectric's answers no name look-up on SDK 35): a few known
 * places, found by their name in the query, or the nearest one to a position.
 */
@Implements(Geocoder::class)
class ShadowGazetteer {
    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> = places.filter { name.contains(it.featureName, true) }.take(max)

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
        places.sortedBy { hypot(it.latitude - latitude, it.longitude - longitude) }.take(max)

    private val places = listOf(Triple("Marina Mall", "Kuwait", 29.3766 to 47.9912), Triple("Bab Al Bahrain", "Bahrain", 26.2361 to 50.5757),
        Triple("Muttrah Souq", "Oman", 23.6175 to 58.5656)).map { (name, country, at) ->
        Address(Locale.US).apply { featureName = name; countryName = country; latitude = at.first; longitude = at.second }
    }
}
