/*
 * Shows a full-screen offer with buy and close buttons and hands both clicks to a presenter that
 * is built during construction from the service locator. The presenter is given a Screen whose
 * show() finishes this activity with no transition, so the presenter decides when the screen goes
 * away. The views are looked up lazily and are first read in onCreate, after setContentView has
 * installed their layout. The back key is ignored, so only the two buttons lead anywhere from
 * here.
 */
package com.zalnelia.android.apps.music.store_splash_activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalnelia.android.apps.music.R
import app.factory.ServiceLocator
import splash.FullVersionPresenter
import splash.Presenter
import splash.Screen
import app.ui.view.ActivityViews

class StoreSplashActivity : AppCompatActivity() {

    private val gradientView: Lazy<View> = ActivityViews.INSTANCE.findView(this, R.id.store_splash_activity_content_gradient)
    private val closeView: Lazy<View> = ActivityViews.INSTANCE.findView(this, R.id.store_splash_activity_content_close)
    private val buyView: Lazy<View> = ActivityViews.INSTANCE.findView(this, R.id.store_splash_activity_content_buy)

    /**
     * Built as a property initializer, before onCreate runs; createPresenter reads only the
     * service locator and builds the callback object, so no view is touched this early.
     */
    private val presenter: Presenter = createPresenter()

    /**
     * Screen handed to the presenter: calling show() closes this activity.
     */
    private fun createFinishCallback() = object : Screen {
        override fun show() {
            this@StoreSplashActivity.finish()

            // No animation when leaving.
            overridePendingTransition(0, 0);
        }
    }

    private fun createPresenter(): Presenter {
        val serviceLocator = ServiceLocator.accessor
        return FullVersionPresenter(
            createFinishCallback(),
            serviceLocator.getAnalyticsEventManager(),
            serviceLocator.getFullVersionManager()
        )
    }

    private fun getCloseView() = closeView.value
    private fun getGradientView() = gradientView.value
    /**
     * The cast means the buy element in the layout must be a TextView or a subclass, or the first
     * access throws ClassCastException.
     */
    private fun getBuyView() = buyView.value as TextView

    private fun onBuyClicked(view: View) {
        presenter.purchase(this)
    }

    private fun onCloseClicked(view: View) {
        presenter.onSkip()
    }

    override fun onBackPressed() {
        // Disable BackPressed.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_splash_activity)
        // The lazy views are first read here, after setContentView has installed the layout they
        // belong to.
        getBuyView().setOnClickListener(this::onBuyClicked)
        getCloseView().setOnClickListener(this::onCloseClicked)

        // The gradient view's background must be an AnimationDrawable or this cast throws. Each
        // frame switches in with no fade-in and fades out over 4000 ms.
        val gradientDrawable = getGradientView().background as AnimationDrawable
        gradientDrawable.setEnterFadeDuration(0)
        gradientDrawable.setExitFadeDuration(4000)
        gradientDrawable.start()

        // Passes true only on a fresh start, and false when the activity is recreated from saved
        // state.
        presenter.onPurchaseResult(savedInstanceState == null)
    }

    override fun onDestroy() {
        presenter.register()
        super.onDestroy()
    }

    companion object {

        /**
         * A non-Activity context has no task to join, so NEW_TASK is required there. CLEAR_TOP
         * clears any activities above an existing instance in that task.
         */
        fun start(
            context: Context
        ) {
            val intent = Intent(context, StoreSplashActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }
}
