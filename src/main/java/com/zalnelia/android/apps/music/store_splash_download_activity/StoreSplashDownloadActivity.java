/*
 * Shows a download screen for the video id passed as the YOUTUBE_ID extra. Views are looked up
 * lazily through ActivityViews, and a DownloadPresenter is built lazily from ServiceLocator
 * services together with a DownloadScreen callback. That callback maps each presenter call onto
 * those views or onto finish(). onCreate sets the layout, wires the buy button to
 * purchaseFullVersion, and hands the id to setupDownload. Launcher.start builds the Intent that
 * carries the id.
 */
package com.zalnelia.android.apps.music.store_splash_download_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnelia.android.apps.music.R;

import app.ui.download.DownloadActions;
import app.ui.download.DownloadPresenter;
import app.ui.download.DownloadScreen;
import app.factory.ServiceLocator;
import com.bumptech.glide.Glide;
import app.ui.view.ActivityViews;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreSplashDownloadActivity extends AppCompatActivity {

    public static final Launcher launcher = new Launcher(null);

    /**
     * These lazies resolve their views on first getValue(), so none may be read before
     * setContentView in onCreate.
     */
    private final Lazy contentCard;
    private final Lazy headerImage;
    private final Lazy headerTitle;
    private final Lazy contentTitle;
    private final Lazy subscriptionSubtitle;
    private final Lazy buyButton;
    private final Lazy presenter;

    public StoreSplashDownloadActivity() {
        final ActivityViews w = ActivityViews.INSTANCE;
        contentCard = w.findView(this, R.id.store_splash_download_activity_content_store_card);
        headerImage = w.findView(this, R.id.store_splash_download_activity_header_image_view);
        headerTitle = w.findTextView(this, R.id.store_splash_download_activity_header_title);
        contentTitle = w.findTextView(this, R.id.store_splash_download_activity_content_title);
        subscriptionSubtitle = w.findTextView(this, R.id.store_splash_download_activity_content_subscription_subtitle);
        buyButton = w.findPlainView(this, R.id.store_splash_download_activity_content_subscription_buy_button);
        final class PresenterInitializer extends Lambda<DownloadActions> implements Function0<DownloadActions> {
            PresenterInitializer() {
                super(0);
            }

            @Override
            public final DownloadActions invoke() {
                return presenterOf(StoreSplashDownloadActivity.this);
            }
        }
        presenter = LazyKt.lazy(new PresenterInitializer());
    }

    /**
     * Static bridges let the anonymous callback and the local initializer reach the private
     * getters and createPresenter.
     */
    public static final DownloadActions presenterOf(final StoreSplashDownloadActivity activity) {
        return activity.createPresenter();
    }

    public static final View contentCardOf(final StoreSplashDownloadActivity activity) {
        return activity.getContentCard();
    }

    public static final ImageView headerImageOf(final StoreSplashDownloadActivity activity) {
        return activity.getHeaderImage();
    }

    public static final TextView headerTitleOf(final StoreSplashDownloadActivity activity) {
        return activity.getHeaderTitle();
    }

    public static final TextView subscriptionSubtitleOf(final StoreSplashDownloadActivity activity) {
        return activity.getSubscriptionSubtitle();
    }

    public static final TextView contentTitleOf(final StoreSplashDownloadActivity activity) {
        return activity.getContentTitle();
    }

    private final DownloadScreen createCallback() {
        return new DownloadScreen() {

            @Override
            public void setTitleRes(int textColor) {
                contentTitleOf(StoreSplashDownloadActivity.this).setTextColor(textColor);
            }

            // Likewise sets the subscription subtitle's text colour from the int passed in.
            @Override
            public void setDescriptionRes(int textColor) {
                subscriptionSubtitleOf(StoreSplashDownloadActivity.this).setTextColor(textColor);
            }

            @Override
            public void setIconRes(int iconRes) {
                // Do nothing
            }

            @Override
            public void setSubtitle(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                // The subtitle text lands in the header title view, and setSelected(true) lets a
                // marquee-ellipsized TextView start scrolling.
                StoreSplashDownloadActivity.this.getHeaderTitle().setText(text);
                StoreSplashDownloadActivity.this.getHeaderTitle().setSelected(true);
            }

            @Override
            public void showLoading() {
                // showLoading ends the activity instead of showing any loading state.
                finish();
            }

            @Override
            public void setThumbnailUrl(String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                // Glide ties the request to this activity; the placeholder shows until the image
                // at the URL has loaded.
                Glide.with(StoreSplashDownloadActivity.this)
                        .load(url)
                        .fitCenter()
                        .placeholder(R.drawable.thumbnail_placeholder)
                        .into(StoreSplashDownloadActivity.this.getHeaderImage());
            }

            @Override
            public void setProgress(int progress) {
                // The progress value is applied directly as the content card's background colour.
                StoreSplashDownloadActivity.this.getContentCard().setBackgroundColor(progress);
            }
        };
    }

    /**
     * Each dependency is fetched from ServiceLocator only when the presenter is first built.
     */
    private final DownloadActions createPresenter() {
        final ServiceLocator.Accessor acc = ServiceLocator.accessor;
        return new DownloadPresenter(
                createCallback(),
                acc.getAnalyticsEventManager(),
                acc.getDownloadManager(),
                acc.getMusicRepository(),
                acc.getFullVersionManager(),
                acc.getThemeManager(),
                acc.getThumbnailManager(),
                acc.getYoutubeUrlManager());
    }

    private final View getBuyButton() {
        return (View) buyButton.getValue();
    }

    private final View getContentCard() {
        return (View) contentCard.getValue();
    }

    private final ImageView getHeaderImage() {
        return (ImageView) headerImage.getValue();
    }

    private final TextView getHeaderTitle() {
        return (TextView) headerTitle.getValue();
    }

    private final TextView getSubscriptionSubtitle() {
        return (TextView) subscriptionSubtitle.getValue();
    }

    private final TextView getContentTitle() {
        return (TextView) contentTitle.getValue();
    }

    private final DownloadActions getPresenter() {
        return (DownloadActions) presenter.getValue();
    }

    private static final void onBuyClick(final StoreSplashDownloadActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Passes the activity itself, so the presenter can start a purchase flow from it.
        activity.getPresenter().purchaseFullVersion(activity);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        supportRequestWindowFeature(1);
        setContentView(R.layout.store_splash_download_activity);
        StoreSplashDownloadActivity activity = this;
        // The button lookup is safe here because the layout has just been set.
        this.getBuyButton().setOnClickListener(view -> onBuyClick(activity, view));
        final Bundle extras = this.getIntent().getExtras();
        // Throws if the Intent has no extras or no YOUTUBE_ID string, so the activity must be
        // started through Launcher.start.
        Intrinsics.checkNotNull(extras);
        final String youtubeId = extras.getString("YOUTUBE_ID");
        Intrinsics.checkNotNull(youtubeId);
        // The flag is true only on first creation and false when the activity is recreated from
        // saved state.
        this.getPresenter().setupDownload(savedInstanceState == null, youtubeId);
    }

    @Override
    protected void onDestroy() {
        // Calls the presenter's onStart before super.onDestroy().
        this.getPresenter().onStart();
        super.onDestroy();
    }

    public static final class Launcher {

        private Launcher() {
            // Do nothing
        }

        public Launcher(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Requires a non-null context and id; a non-Activity context gets NEW_TASK and CLEAR_TOP
         * flags.
         */
        public final void start(final Context context, final String youtubeId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
            final Intent intent = new Intent(context, StoreSplashDownloadActivity.class);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // The key must match the one read in onCreate, or startup fails there.
            intent.putExtra("YOUTUBE_ID", youtubeId);
            context.startActivity(intent);
        }

    }
}
