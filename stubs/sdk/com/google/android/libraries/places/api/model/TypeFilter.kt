// Stand-in for Google Places' TypeFilter: the kind of place an autocomplete search is limited to.
package com.google.android.libraries.places.api.model

enum class TypeFilter { ESTABLISHMENT }
