// Stand-in for Android's Geocoder, which answers no look-up under Robolectric on SDK 35: a gazetteer
// of the cities of stubs/server/stubserver/seed.json, each with its country and position, found by
// its name in the query or as the nearest one to a position. Robolectric puts it in force for every
// run of the app here (the shadows key of robolectric.properties).
package stubgeocoder

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import kotlin.math.hypot
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Geocoder::class)
class ShadowGazetteer {
    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> = places.filter { name.contains(it.featureName, true) }.take(max)

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
        places.sortedBy { hypot(it.latitude - latitude, it.longitude - longitude) }.take(max)

    private val places = listOf(
        Triple("Manama", "Bahrain", 26.2285 to 50.5860), Triple("Muharraq", "Bahrain", 26.2572 to 50.6119),
        Triple("Kuwait City", "Kuwait", 29.3759 to 47.9774), Triple("Muscat", "Oman", 23.5880 to 58.3829),
        Triple("Doha", "Qatar", 25.2854 to 51.5310), Triple("Riyadh", "Saudi Arabia", 24.7136 to 46.6753),
        Triple("Jeddah", "Saudi Arabia", 21.4858 to 39.1925), Triple("Dubai", "United Arab Emirates", 25.2048 to 55.2708),
        Triple("Abu Dhabi", "United Arab Emirates", 24.4539 to 54.3773)
    ).map { (city, country, at) ->
        Address(Locale.US).apply { featureName = city; countryName = country; latitude = at.first; longitude = at.second }
    }
}
