// Stand-in for Google Places' Place: a found place, with the fields that were asked for.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place internal constructor(val name: String?, val latLng: LatLng?) {

    enum class Field { LAT_LNG, NAME }
}
