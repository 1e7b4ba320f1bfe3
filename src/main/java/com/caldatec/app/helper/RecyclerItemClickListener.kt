/*
 * Reports taps and long presses on RecyclerView rows by passing each touch event over a row to a
 * GestureDetector. A tap is recognised in onInterceptTouchEvent when the detector accepts the
 * event, and that event is consumed. A long press is reported from the detector's own callback.
 * Both report the row view and its adapter position.
 */
package com.caldatec.app.helper

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports taps and long presses on the rows of a RecyclerView, with the row's adapter position.
 */
class RecyclerItemClickListener(context: Context, recyclerView: RecyclerView, private val listener: OnItemClickListener) :
    RecyclerView.OnItemTouchListener {

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)

        fun onLongItemClick(view: View?, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            // The event passed in carries the down coordinates, so the reported row is the one
            // first pressed.
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            if (child != null) listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child))
        }
    })

    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        val child = view.findChildViewUnder(e.x, e.y)
        // Only onSingleTapUp returns true, so only the ACTION_UP that ends a tap passes this test.
        // Scrolls and long presses never fire onItemClick.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child))
            return true
        }
        return false
    }

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
