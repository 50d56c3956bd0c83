/*
 * Card view that inflates its layout, sends clicks on the card to a presenter, and lets that
 * presenter drive it through a MusicCardScreen it creates. setMusicUrl forwards the URL to the
 * presenter, which resolves a thumbnail URL and calls back loadThumbnail to fill the image with
 * Glide. A click calls back openMusicDetails with the stored URL. In the layout editor a no-op
 * presenter is used, so ServiceLocator is not consulted.
 */
package app.music.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.music_details_activity.MusicDetailsActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.factory.ServiceLocator;
import com.bumptech.glide.Glide;
import app.image.ImageSize;
import app.image.transform.ImageTransformation;
import ui.util.PointerIconUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A View that shows the thumbnail image of a music card and opens
 * the [MusicDetailsActivity] on click.
 */
public final class MusicVideoCardView extends FrameLayout {
    /**
     * Root returned by inflate. With this view as parent it is this view itself, and child lookups
     * go through it.
     */
    private final View inflatedView;
    private final CardView cardView;
    private final ImageView thumbnail;
    /**
     * Fixed at construction: either the thumbnail presenter or, in edit mode, the no-op one.
     */
    private final MusicCardPresenter presenter;

    public MusicVideoCardView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflatedView = inflate(context, R.layout.music_video_card_view, this);
        cardView = findView(R.id.music_video_card_view_card);
        thumbnail = findView(R.id.music_video_card_view_thumbnail);
        // Assigned before the click listener below, because that lambda reads presenter.
        presenter = createPresenter();
        // Lets the card child draw outside this frame's bounds.
        setClipChildren(false);
        // Every click on the card goes to the presenter, which opens details for the last bound
        // URL.
        PointerIconUtils.INSTANCE.setHandPointer(cardView).
                setOnClickListener((v) -> presenter.onClick());
    }

    // Default-argument constructor: mask bit 2 defaults attrs, bit 4 defaults defStyleAttr.
    public MusicVideoCardView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                              int defaultsMask, @Nullable DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private <T extends View> T findView(int id) {
        // Searches within the inflated layout. The generic return type is cast to whatever the
        // receiving field expects, so a mismatched id type fails with a ClassCastException at
        // runtime.
        return inflatedView.findViewById(id);
    }

    private MusicCardScreen createScreen() {
        return new MusicCardScreen() {
            @Override
            public void openMusicDetails(@NotNull String url) {
                MusicDetailsActivity.Companion companion = MusicDetailsActivity.Companion;
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                companion.start(context, url, true);
            }

            @Override
            public void loadThumbnail(@NotNull String thumbnailUrl) {
                // Loads into thumbnail, shows the placeholder until the load ends, and applies
                // ImageSize then ImageTransformation. Glide replaces an earlier request on the
                // same ImageView, so a recycled card ends up showing the newest thumbnail.
                Glide.with(getContext())
                        .load(thumbnailUrl)
                        .transform(
                                new ImageSize(480, 190, null, 4, null),
                                new ImageTransformation()
                        )
                        .placeholder(R.drawable.thumbnail_placeholder)
                        .into(thumbnail);
            }
        };
    }

    @NotNull
    private MusicCardPresenter createPresenter() {
        // The layout editor preview reports edit mode. There the no-op presenter avoids
        // ServiceLocator and the thumbnail manager.
        if (isInEditMode()) {
            return new EmptyMusicCardPresenter();
        } else {
            return new ThumbnailMusicCardPresenter(
                    createScreen(),
                    ServiceLocator.accessor.getThumbnailManager()
            );
        }
    }

    /**
     * Must be called before the card is clicked. Until a URL is bound, the thumbnail presenter's
     * onClick fails its null check.
     */
    public void setMusicUrl(@NotNull String musicUrl) {
        presenter.bindMusicUrl(musicUrl);
    }

    /**
     * No-op presenter for edit mode. Clicks and binding do nothing, so the preview shows only the
     * layout's static content.
     */
    public final static class EmptyMusicCardPresenter implements MusicCardPresenter {
        @Override
        public void onClick() { }

        @Override
        public void bindMusicUrl(@NotNull String musicUrl) { }
    }
}
