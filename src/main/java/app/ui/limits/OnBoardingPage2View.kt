/*
 * Shows an onboarding page that displays a download size limit and a playlist size limit, and runs
 * a looping animated gradient behind a card. When the view is attached, a presenter is created on
 * first use, given a callback that writes text into the two limit fields, and told to start. In
 * the layout editor, a do-nothing action is used instead. The pager drives the card's scale and
 * transparency through setOffset.
 */
package app.ui.limits

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.factory.ServiceLocator
import app.ui.view2.OverlayLayout
import com.zalnelia.android.apps.music.R
import ui.util.RecyclerViewUtils

class OnBoardingPage2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OverlayLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above the bind calls, because property initializers run in declaration order and
     * each bind looks inside root.
     */
    private val root = RecyclerViewUtils.INSTANCE.inflateView(
        this,
        R.layout.on_boarding_page_2_view
    )

    private val cardView: CardView = bind(R.id.on_boarding_page_2_view_card)

    private val gradientView: View = bind(R.id.on_boarding_page_2_view_gradient)

    private val downloadSizeLimitView: TextView = bind(
        R.id.on_boarding_page_2_view_download_size_limit
    )

    private val playlistSizeLimitView: TextView = bind(
        R.id.on_boarding_page_2_view_playlist_size_limit
    )

    /**
     * Lazy, so ServiceLocator is first read on attach, not while the view is being built.
     */
    private val userAction: UserAction by lazy {
        createUserAction()
    }

    init {
        // The layout must give the gradient view an AnimationDrawable background; the 8000 ms exit
        // fade makes each frame blend slowly into the next.
        val animationDrawable = gradientView.background as AnimationDrawable
        animationDrawable.setEnterFadeDuration(0)
        animationDrawable.setExitFadeDuration(8000)
        animationDrawable.start()
    }

    /**
     * The !! throws if the id is absent from the inflated layout.
     */
    private fun <T : View> bind(id: Int): T = root.findViewById<T>(id)!!

    private fun createTextUpdater(): LimitScreen = object : LimitScreen {

        override fun setDownloadLimit(text: String) {
            downloadSizeLimitView.text = text
        }

        override fun setPlaylistLimit(text: String) {
            playlistSizeLimitView.text = text
        }
    }

    private fun createUserAction(): UserAction = when {
        // The editor preview has no ServiceLocator setup, so it gets the no-op.
        isInEditMode -> NoOpUserAction()
        else -> ServiceLocator.accessor.let { accessor ->
            LimitPresenter(
                createTextUpdater(),
                accessor.badgeCounter,
                accessor.counter,
                accessor.stringManager
            )
        }
    }

    override fun setOffset(offset: Float) {
        // At offset 0 the card is 0.94 by 0.85 of full size with alpha 0.98; at offset 1 it is
        // full size and opaque.
        cardView.scaleX = 0.94F + 0.06F * offset
        cardView.scaleY = 0.85F + 0.15F * offset
        cardView.alpha = 0.98F + 0.02F * offset
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttached()
    }

    private class NoOpUserAction : UserAction {
        override fun onAttached() = Unit
    }
}
