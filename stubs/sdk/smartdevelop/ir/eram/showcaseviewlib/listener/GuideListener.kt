// Stand-in for ShowCaseView's GuideListener: told when the guide is dismissed, with its target view.
package smartdevelop.ir.eram.showcaseviewlib.listener

import android.view.View

interface GuideListener {
    fun onDismiss(view: View)
}
