package com.caldatec.app.helper

import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * Pinch to zoom and drag to pan an ImageView through its image matrix. On the first touch the
 * matrix of the current scale type is taken over, so the image does not jump.
 */
class ZoomingHelper {
    private val matrix = Matrix()
    private val last = PointF()

    fun enableZooming(imageView: ImageView) {
        val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                matrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
                imageView.imageMatrix = matrix
                return true
            }
        })
        imageView.setOnTouchListener { _, event ->
            if (imageView.scaleType != ImageView.ScaleType.MATRIX) {
                matrix.set(imageView.imageMatrix)
                imageView.scaleType = ImageView.ScaleType.MATRIX
                imageView.imageMatrix = matrix
            }
            scaleDetector.onTouchEvent(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> last.set(event.x, event.y)
                MotionEvent.ACTION_POINTER_UP -> {
                    // Panning goes on from the finger that stays down.
                    val index = if (event.actionIndex == 0) 1 else 0
                    last.set(event.getX(index), event.getY(index))
                }
                MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                    matrix.postTranslate(event.x - last.x, event.y - last.y)
                    imageView.imageMatrix = matrix
                    last.set(event.x, event.y)
                }
            }
            true
        }
    }
}
