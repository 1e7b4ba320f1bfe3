// Stand-in for mreram's ShowCaseView GuideView (on JitPack, served nowhere here): an overlay added to
// the activity's decor view that dims the screen except the target view, and shows a title and a text
// in a box above or below the target with a line pointing at it; a touch dismisses it as its
// DismissType says, and then GuideListener.onDismiss gets the target view.
package smartdevelop.ir.eram.showcaseviewlib

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

/**
 * Works out the target's rectangle in onLayout from the window positions of the target and of this
 * overlay, then places the box from it. onDraw paints four dark rectangles around that rectangle
 * and a line from its edge to the box, so both use the values of the last layout pass. Builder
 * only keeps settings and copies them into the view in build(), which throws IllegalStateException
 * when no target view was set. show() casts the context to Activity, and every touch is consumed,
 * with only ACTION_DOWN able to dismiss.
 */
class GuideView private constructor(context: Context, private val target: View) : FrameLayout(context) {
    private val targetRect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val messageView = LinearLayout(context)
    private val titleView = TextView(context)
    private val contentView = TextView(context)
    private var gravity = Gravity.auto
    private var dismissType = DismissType.targetView
    private var listener: GuideListener? = null

    init {
        setWillNotDraw(false)
        val padding = dp(12f).toInt()
        messageView.orientation = LinearLayout.VERTICAL
        messageView.setBackgroundColor(Color.WHITE)
        messageView.setPadding(padding, padding, padding, padding)
        titleView.setTextColor(Color.BLACK)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        contentView.setTextColor(Color.DKGRAY)
        messageView.addView(titleView)
        messageView.addView(contentView)
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val targetAt = IntArray(2)
        val selfAt = IntArray(2)
        target.getLocationInWindow(targetAt)
        getLocationInWindow(selfAt)
        val x = (targetAt[0] - selfAt[0]).toFloat()
        val y = (targetAt[1] - selfAt[1]).toFloat()
        targetRect.set(x, y, x + target.width, y + target.height)
        // the box goes below a target in the upper half of the screen, above one in the lower half
        val gap = dp(40f)
        val boxX = if (gravity == Gravity.center) (width - messageView.width) / 2f else targetRect.centerX() - messageView.width / 2f
        messageView.x = boxX.coerceIn(0f, (width - messageView.width).coerceAtLeast(0).toFloat())
        messageView.y = if (targetRect.centerY() < height / 2f) targetRect.bottom + gap else targetRect.top - gap - messageView.height
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.argb(0xCC, 0, 0, 0)
        canvas.drawRect(0f, 0f, width.toFloat(), targetRect.top, paint)
        canvas.drawRect(0f, targetRect.bottom, width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, targetRect.top, targetRect.left, targetRect.bottom, paint)
        canvas.drawRect(targetRect.right, targetRect.top, width.toFloat(), targetRect.bottom, paint)
        paint.color = Color.WHITE
        paint.strokeWidth = dp(2f)
        val below = messageView.y > targetRect.bottom
        canvas.drawLine(targetRect.centerX(), if (below) targetRect.bottom else targetRect.top,
            targetRect.centerX(), if (below) messageView.y else messageView.y + messageView.height, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val inMessage = event.x >= messageView.x && event.x <= messageView.x + messageView.width &&
                    event.y >= messageView.y && event.y <= messageView.y + messageView.height
            when (dismissType) {
                DismissType.outside -> if (!inMessage) dismiss()
                DismissType.anywhere -> dismiss()
                DismissType.targetView -> if (targetRect.contains(event.x, event.y)) {
                    target.performClick()
                    dismiss()
                }
            }
        }
        return true
    }

    fun show() {
        ((context as Activity).window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        listener?.onDismiss(target)
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private var contentText: String? = null
        private var gravity = Gravity.auto
        private var dismissType = DismissType.targetView
        private var targetView: View? = null
        private var titleTextSize = 18
        private var contentTextSize = 14
        private var listener: GuideListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setContentText(contentText: String) = apply { this.contentText = contentText }

        fun setGravity(gravity: Gravity) = apply { this.gravity = gravity }

        fun setDismissType(dismissType: DismissType) = apply { this.dismissType = dismissType }

        fun setTargetView(view: View) = apply { targetView = view }

        fun setContentTextSize(size: Int) = apply { contentTextSize = size }

        fun setTitleTextSize(size: Int) = apply { titleTextSize = size }

        fun setGuideListener(listener: GuideListener) = apply { this.listener = listener }

        fun build(): GuideView {
            val guideView = GuideView(context, checkNotNull(targetView) { "setTargetView is required" })
            guideView.titleView.text = title
            guideView.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize.toFloat())
            guideView.contentView.text = contentText
            guideView.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize.toFloat())
            guideView.gravity = gravity
            guideView.dismissType = dismissType
            guideView.listener = listener
            return guideView
        }
    }
}
