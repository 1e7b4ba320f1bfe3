// Stand-in for Google Places' PlacesClient: finds a place by its name through Android's Geocoder,
// filling in only the fields asked for.
package com.google.android.libraries.places.api.net

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import java.util.Locale

class PlacesClient internal constructor(private val context: Context) {

    // blocks: call it off the main thread
    internal fun findPlace(query: String, fields: List<Place.Field>): Place? {
        val address = Geocoder(context, Locale.getDefault()).getFromLocationName(query, 1)?.firstOrNull() ?: return null
        return Place(if (Place.Field.NAME in fields) address.featureName ?: query else null,
            if (Place.Field.LAT_LNG in fields) LatLng(address.latitude, address.longitude) else null)
    }
}
