/*
 * Shows the app-rating prompt and forwards its outcomes (rate now, remind later, never) to a
 * RatingPresenter built from ServiceLocator managers. onCreate sets the layout, wires the OK and
 * close buttons with a hand pointer, and tells the presenter whether this is a fresh prompt or a
 * recreated one. The presenter closes the activity through the RatingScreen dismiss callback. When
 * the user chooses to rate, it receives the activity through an ActivityContainer.
 */
package com.zalnelia.android.apps.music.rating_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.rating.ActivityContainer;
import app.rating.RatingPresenter;
import app.rating.RatingPresenterContract;
import app.rating.RatingScreen;

import ui.util.PointerIconUtils;

import app.ui.view.ActivityViews;

public final class RatingActivity extends androidx.appcompat.app.AppCompatActivity {

    public final static class Companion {

        private Companion() {

        }

        public final void start(@NonNull final Context context) {
            final Intent intent = new Intent(context, RatingActivity.class);
            // A context that is not an activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP finishes activities above an existing instance of
            // this activity rather than stacking a second copy.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Resolved on first access, which happens in onCreate after setContentView, so the lookup
     * finds the inflated button.
     */
    private final Lazy<View> okButton = ActivityViews.INSTANCE.findView(this,
            R.id.rating_activity_ok);
    private final Lazy<View> closeButton =
            ActivityViews.INSTANCE.findView(this, R.id.rating_activity_close);

    @NonNull
    private final Lazy<RatingPresenterContract> presenter = LazyKt.lazy(new Function0<RatingPresenterContract>() {
        @NonNull
        @Override
        public RatingPresenterContract invoke() {
            return createPresenter();
        }
    });

    @NonNull
    private ActivityContainer createView() {
        return new ActivityContainer() {
            @NonNull
            @Override
            public RatingActivity getActivity() {
                return RatingActivity.this;
            }
        };
    }

    @NonNull
    private RatingScreen createFinishCallback() {
        return new RatingScreen() {
            @Override
            public void dismiss() {
                finish();
                // Passing 0 for both animations closes the screen with no transition.
                overridePendingTransition(0, 0);
            }
        };
    }

    @NonNull
    private RatingPresenterContract createPresenter() {
        return new RatingPresenter(createFinishCallback(),
                ServiceLocator.accessor.getAnalyticsEventManager(),
                ServiceLocator.accessor.getRatingManager());
    }

    @NonNull
    private View getCloseButton() {
        return closeButton.getValue();
    }

    @NonNull
    private View getOkButton() {
        return okButton.getValue();
    }

    @NonNull
    private RatingPresenterContract getPresenter() {
        return presenter.getValue();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the screen by itself. It counts as declining
        // for good, and the presenter decides whether to dismiss.
        getPresenter().onRateNever();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_activity);

        PointerIconUtils.INSTANCE
                .setHandPointer(getOkButton())
                .setOnClickListener(this::onOkClicked);
        PointerIconUtils.INSTANCE
                .setHandPointer(getCloseButton())
                .setOnClickListener(this::onCloseClicked);

        // savedInstanceState is null only on first creation. After recreation, such as a rotation,
        // the value false marks the screen as a restored one.
        final boolean isNewScreen = savedInstanceState == null;
        getPresenter().onRatingPromptChanged(isNewScreen);
    }

    private void onOkClicked(@NonNull final View view) {
        // Wraps this activity in a new ActivityContainer for the presenter to use when the user
        // chooses to rate.
        getPresenter().onRateNow(createView());
    }

    private void onCloseClicked(@NonNull final View view) {
        getPresenter().onRemindLater();
    }
}
