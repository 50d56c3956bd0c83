/*
 * Finds an attached showcase overlay by its tag, searching from the view two parent levels above
 * the activity's content container.
 */
package app.showcase

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import me.toptas.fancyshowcase.FancyShowCaseView

fun Activity.attachedShowCase(): FancyShowCaseView? {
    return rootView().findViewWithTag("ShowCaseViewTag")
}

fun Activity.rootView(): ViewGroup {
    val androidContent = findViewById<View>(android.R.id.content) as ViewGroup
    return androidContent.parent.parent as ViewGroup
}
