/*
 * Shows a circular spotlight over the `more` view, with a custom layout whose skip button calls
 * the listener given to setListener. The overlay is built on the first show and reused until
 * dismiss hides and clears it, so the next show builds a new one.
 */
package app.music2

import android.app.Activity
import android.view.View
import com.zalnelia.android.apps.music.R
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class BottomBarTutorial(private val musicRow: View, private val more: View) {

    /**
     * musicRow's context must itself be an Activity, or the cast throws.
     */
    private val activity: Activity by lazy(
        initializer = { musicRow.context as Activity }
    )

    private var tutorial: FancyShowCaseView? = null
    /**
     * Null until setListener runs, so earlier skip clicks do nothing.
     */
    private var listener: (() -> Unit)? = null

    private val builtTutorial: FancyShowCaseView
        get() {
            if (null == tutorial) {
                tutorial = FancyShowCaseView.Builder(activity)
                    .focusOn(more)
                    .enableTouchOnFocusedView(false)
                    .closeOnTouch(true)
                    .focusShape(FocusShape.CIRCLE)
                    .customView(R.layout.tutorial_3_bottom_bar_search, object : OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            val skip = view.findViewById<View>(R.id.tutorial_3_bottom_bar_search_skip)
                            // Wired once the custom layout inflates.
                            skip.setOnClickListener { this@BottomBarTutorial.onSkipClicked(it) }
                        }
                    })
                    .build()
            }

            return tutorial!!
        }

    private fun onSkipClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The listener is read at click time, so a later setListener still applies.
        listener?.invoke()
    }

    fun dismiss() {
        // Does nothing before show or after an earlier dismiss.
        val tutorial = this.tutorial ?: return
        tutorial.hide()
        this.tutorial = null
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun show() {
        builtTutorial.show()
    }
}
