/*
 * Lays out playlist items in a linear list and shrinks each child by its distance from a point one
 * third across the width. Scaling is reapplied after every layout pass and every horizontal scroll
 * step, so sizes follow the children as they move. When scrolling settles, the child with the
 * largest vertical scale is reported to the optional centered-item listener.
 */
package com.zalnelia.android.apps.music.playlist_section_row_view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSectionRowLayoutManager extends LinearLayoutManager {

    public final static class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    public interface OnItemCenteredListener {
        void onItemCentered(@Nullable final View view);
    }

    /**
     * Negative, so the scale falls from 1 at the reference point to 1 - 0.3 = 0.7 at the cap
     * distance.
     */
    private static final float ITEM_SCALE_FACTOR = -0.3f;

    @Nullable
    private OnItemCenteredListener centerListener;

    protected PlaylistSectionRowLayoutManager() {
        super(null);
    }

    // Shrinks each child by up to 30% with its horizontal distance from a third of the width.
    private void scaleChildrenByCenterDistance() {
        final float center = (float) p0AsWidth() / 3f;
        // Cap distance. With a width of 900, center is 300 and scaleDistance is 840. A child
        // centered at 720 is 420 away and gets 1 - 0.3 × 420/840 = 0.85. A child centered at 1200
        // is 900 away, capped to 840, and gets 0.7.
        final float scaleDistance = center * 2.8f;

        for (int i = 0, size = getChildCount(); i < size; i++) {
            final View child = getChildAt(i);
            Intrinsics.checkNotNull(child);

            final float childCenter = (child.getLeft() + child.getRight()) / 2f;
            final float distanceFromCenter = Math.min(scaleDistance, Math.abs(center - childCenter));
            final float scaleFactor =
                    (distanceFromCenter * ITEM_SCALE_FACTOR / scaleDistance) + 1f;

            child.setScaleX(scaleFactor);
            child.setScaleY(scaleFactor);
        }
    }

    private int p0AsWidth() {
        return getWidth();
    }

    @Override
    public void onLayoutChildren(@NonNull final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state) {
        // Scales after the superclass has positioned the children, because the distance uses their
        // final left and right edges.
        super.onLayoutChildren(recycler, state);
        scaleChildrenByCenterDistance();
    }

    @Override
    public void onScrollStateChanged(final int state) {
        super.onScrollStateChanged(state);

        // Once scrolling stops, reports the largest (closest to center) child.
        if (state == RecyclerView.SCROLL_STATE_IDLE && (centerListener != null)) {
            // Starts at index 0 with scale 0. Only a strictly larger scale moves the choice, so
            // ties keep the earlier child.
            int centerPosition = 0;
            float currentMaxScale = 0f;

            for (int i = 0, size = getChildCount(); i < size; i++) {
                final View child = getChildAt(i);
                Intrinsics.checkNotNull(child);

                if (currentMaxScale < child.getScaleY()) {
                    currentMaxScale = getChildAt(i).getScaleY();
                    centerPosition = i;
                }
            }
            centerListener .onItemCentered(getChildAt(centerPosition));
        }
    }

    @Override
    public int scrollHorizontallyBy(final int dx,
                  @NonNull final RecyclerView.Recycler recycler,
                  @NonNull final RecyclerView.State state) {
        int result = 0;

        // In vertical orientation nothing scrolls, 0 is returned and children are not rescaled.
        if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
            result = super.scrollHorizontallyBy(dx, recycler, state);
            scaleChildrenByCenterDistance();
        }
        return result;
    }
}
