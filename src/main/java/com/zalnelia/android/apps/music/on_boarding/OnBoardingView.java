/*
 * Drives a three-page on-boarding in a ViewPager and acts as the MainScreen its presenter drives:
 * the presenter calls back here to switch pages, swap the next and finish buttons, show or hide
 * back, enable finish and style the dots. The presenter is built on first use, and window attach
 * hands it the hosting Activity. onResume and onPause are forwarded to it, and leaving hands
 * control back through the close listener. getContext() is cast to Activity in several places, so
 * this view must be inflated with an Activity context.
 */
package com.zalnelia.android.apps.music.on_boarding;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnelia.android.apps.music.R;

import java.util.ArrayList;
import java.util.List;

import app.factory.ServiceLocator;
import app.onboarding.OnBoardingPage1View;
import app.onboarding.OnBoardingPage3View;
import app.ui.limits.OnBoardingPage2View;
import app.ui.view2.OverlayLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

import mainactivity.MainActivityPresenter;
import mainactivity.MainPresenterImpl;
import mainactivity.MainScreen;

/**
 * The on-boarding pages in a pager, with back, next and finish buttons that its presenter shows.
 * Each page is an OverlayLayout whose offset follows the scroll: 1 when it fills the pager, 0 when
 * it is off screen. The skip button, the finish button or a swipe past the last page end the
 * on-boarding through the presenter, then tell the close listener.
 */
public final class OnBoardingView extends FrameLayout implements MainScreen {

    /**
     * Told when the user leaves the on-boarding.
     */
    public interface OnBoardingListener {
        void onClose();
    }

    private final OnBoardingViewPager viewPager;
    private final OnBoardingPageIndicatorView indicatorView;
    private final View backView;
    private final View nextView;
    private final View finishView;
    /**
     * The list order is the page order: the adapter, the offsets and getPageCount all index into
     * it, and the constructor fills it once with three pages.
     */
    private final List<OverlayLayout> pages = new ArrayList<>();
    /**
     * Built on the first getValue(), at the latest when the view attaches, so
     * ServiceLocator.accessor must be ready by then; it receives this view as its screen.
     */
    private final Lazy<MainActivityPresenter> presenter = LazyKt.lazy(this::createPresenter);
    /**
     * May stay null when no listener is set; close() checks for that.
     */
    private OnBoardingListener closeOnBoardingAction;

    public OnBoardingView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating comes first because every findViewById below looks for a child from this
        // layout.
        View.inflate(context, R.layout.on_boarding_view, this);
        viewPager = findViewById(R.id.on_boarding_view_view_pager);
        indicatorView = findViewById(R.id.on_boarding_view_indicator);
        backView = findViewById(R.id.on_boarding_view_back);
        nextView = findViewById(R.id.on_boarding_view_next);
        finishView = findViewById(R.id.on_boarding_view_finish);
        // The order of these adds gives the pages positions 0, 1 and 2.
        pages.add(new OnBoardingPage1View(context));
        pages.add(new OnBoardingPage2View(context));
        pages.add(new OnBoardingPage3View(context));
        // The adapter is set only after the pages exist, because getCount reads pages.size().
        viewPager.setAdapter(new PagesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                updateOffsets(position, positionOffset);
            }

            @Override
            public void onPageSelected(final int position) {
                // The refresh runs after every selection, swipes included, not only after the next
                // button.
                presenter.getValue().refreshPage();
            }
        });
        viewPager.setSwipeOutAtEndListener(new OnBoardingViewPager.SwipeOutAtEndListener() {
            @Override
            public void onSwipedOutAtEnd() {
                close();
            }
        });
        indicatorView.setViewPager(viewPager);
        findViewById(R.id.on_boarding_view_close).setOnClickListener(v -> close());
        // Back changes the page directly, bypassing the presenter; once the page changes,
        // onPageSelected still triggers the presenter's refresh.
        backView.setOnClickListener(v -> setCurrentPage(getCurrentPage() - 1));
        // Next goes through the presenter, which picks the page and calls setCurrentPage back.
        nextView.setOnClickListener(v -> presenter.getValue().onNextPage());
        finishView.setOnClickListener(v -> close());
        // Before any scroll is reported, the first page gets offset 1 and the others 0.
        updateOffsets(0, 0F);
    }

    public OnBoardingView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnBoardingView(final Context context) {
        this(context, null, 0);
    }

    public void setCloseOnBoardingAction(final OnBoardingListener listener) {
        closeOnBoardingAction = listener;
    }

    /**
     * Shows the current page at full size again, since no scroll is reported while paused.
     */
    public void onResume() {
        // An offset of 0 gives the current page 1 and every other page 0.
        updateOffsets(viewPager.getCurrentItem(), 0F);
        presenter.getValue().onResume();
    }

    public void onPause() {
        presenter.getValue().onPause();
    }

    private MainActivityPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new MainPresenterImpl(this, accessor.getFullVersionManager(), accessor.getOnBoardingManager(),
                accessor.getPurchaseStore(), accessor.getAppConfig(), accessor.getNavigationActions(),
                accessor.getThemeManager());
    }

    /**
     * The presenter marks the on-boarding done, opens the main screen and closes this one.
     */
    private void close() {
        presenter.getValue().detachIfAttached();
        if (closeOnBoardingAction != null) {
            closeOnBoardingAction.onClose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This throws ClassCastException unless the context is an Activity. If nothing has used
        // the presenter yet, it is created here.
        presenter.getValue().attachActivity((Activity) getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving by Back ends the on-boarding too; a screen rebuilt after a rotation does not.
        if (((Activity) getContext()).isFinishing()) {
            presenter.getValue().detachIfAttached();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The presenter ends the on-boarding through this, which finishes the whole hosting activity.
     */
    @Override
    public void dismiss() {
        ((Activity) getContext()).finish();
    }

    @Override
    public void setNavigationBarColor(final int navigationBarColor) {
        ((Activity) getContext()).getWindow().setNavigationBarColor(navigationBarColor);
    }

    @Override
    public void setCurrentPage(final int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setFinishEnabled(final boolean isLastPage) {
        // Enabled only when the presenter passes true.
        finishView.setEnabled(isLastPage);
    }

    @Override
    public void hideBackButton() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        backView.setVisibility(INVISIBLE);
    }

    @Override
    public void showBackButton() {
        backView.setVisibility(VISIBLE);
    }

    @Override
    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    @Override
    public int getPageCount() {
        return pages.size();
    }

    @Override
    public void showNextButton() {
        // Next and finish swap places, so at most one of them shows after either call.
        nextView.setVisibility(VISIBLE);
        finishView.setVisibility(GONE);
    }

    @Override
    public void showFinishButton() {
        finishView.setVisibility(VISIBLE);
        nextView.setVisibility(GONE);
    }

    @Override
    public void setDarkTheme(final boolean isDarkTheme) {
        indicatorView.setDarkTheme(isDarkTheme);
    }

    /**
     * The page at position gets 1 - positionOffset, the next one positionOffset, all others 0.
     */
    private void updateOffsets(final int position, final float positionOffset) {
        for (int i = 0; i < pages.size(); i++) {
            final float offset;
            // Example: position 0 with positionOffset 0.25 gives page 0 0.75, page 1 0.25 and page
            // 2 0. On the last page, position + 1 matches no index, so only that page gets a
            // non-zero value.
            if (i == position) {
                offset = 1F - positionOffset;
            } else if (i == position + 1) {
                offset = positionOffset;
            } else {
                offset = 0F;
            }
            pages.get(i).setOffset(offset);
        }
    }

    /**
     * Hands out the same three page views every time instead of creating new ones. Each view is
     * also its own key, which isViewFromObject compares by identity.
     */
    private final class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // Only detaches the view; it stays in pages, ready to be added again.
            container.removeView((View) object);
        }
    }
}
