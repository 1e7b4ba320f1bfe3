// Stand-in for Google Places' AutocompleteSupportFragment: a search field; the name typed in is looked
// up (PlacesClient, through Android's Geocoder) when the user presses search or enter, and the listener
// gets onPlaceSelected with the place found or onError.
package com.google.android.libraries.places.widget

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import java.io.IOException

class AutocompleteSupportFragment : Fragment() {
    private var placeFields: List<Place.Field> = emptyList()
    private var listener: PlaceSelectionListener? = null

    // Geocoder tells no kinds of place apart, so there is nothing to filter by
    fun setTypeFilter(typeFilter: TypeFilter?) = this

    fun setPlaceFields(placeFields: List<Place.Field>) = apply { this.placeFields = placeFields }

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener) = apply { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditText(inflater.context).apply {
            hint = "Search"
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { view, _, event ->
                if (event?.action != KeyEvent.ACTION_DOWN) search(view.text.toString())
                true
            }
        }

    private fun search(query: String) {
        val client = Places.createClient(requireContext())
        val fields = placeFields
        val mainThread = Handler(Looper.getMainLooper())
        Thread {
            val answer: Any = try {
                client.findPlace(query, fields) ?: Status(CommonStatusCodes.ERROR, "No place found for \"$query\"")
            } catch (e: IOException) {
                Status(CommonStatusCodes.NETWORK_ERROR, e.message)
            }
            mainThread.post { if (answer is Place) listener?.onPlaceSelected(answer) else listener?.onError(answer as Status) }
        }.start()
    }
}
