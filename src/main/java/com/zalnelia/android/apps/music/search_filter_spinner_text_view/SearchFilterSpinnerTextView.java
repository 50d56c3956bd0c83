/*
 * Text view that builds one controller when constructed and forwards window attach and detach
 * events to it. Outside edit mode the controller is a SearchFilterSpinnerPresenter. It gets a
 * color callback that sets this view's text and background colors, plus the theme manager from
 * ServiceLocator. Attach is forwarded after super runs, and detach before it.
 */
package com.zalnelia.android.apps.music.search_filter_spinner_text_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.factory.ServiceLocator;

public final class SearchFilterSpinnerTextView extends AppCompatTextView {

    /**
     * Chosen once in the constructor and final, so whether the view was in edit mode at
     * construction fixes the controller for the view's lifetime.
     */
    private final SearchFilterSpinnerUserAction animator;

    public SearchFilterSpinnerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.animator = createController();
    }

    public SearchFilterSpinnerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Anonymous callback that sends each color to this view's own setTextColor or
     * setBackgroundColor.
     */
    private SearchFilterSpinnerScreen createColorListener() {
        return new SearchFilterSpinnerScreen() {
            @Override
            public void showTextColor(int color) {
                setTextColor(color);
            }

            @Override
            public void showBackgroundColor(int backgroundColor) {
                setBackgroundColor(backgroundColor);
            }
        };
    }

    private SearchFilterSpinnerUserAction createController() {
        // The layout editor has no application graph, so it gets a controller that does nothing.
        if (isInEditMode()) {
            return new NoOpController();
        }
        return new SearchFilterSpinnerPresenter(
                createColorListener(),
                ServiceLocator.accessor.getThemeManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The controller is told first here, mirroring attach, where it is told last, so its
        // attached span sits inside the framework's.
        animator.onDetached();
        super.onDetachedFromWindow();
    }
}
