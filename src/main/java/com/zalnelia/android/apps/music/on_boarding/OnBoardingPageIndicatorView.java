/*
 * Draws a row of square dots, one per pager page, all in one color, with the selected page's dot
 * fully opaque and the rest at 30% alpha. setViewPager builds the dots and registers this view for
 * the pager's page changes. onPageSelected recolors every dot, and setDarkTheme swaps the color
 * and reapplies the last remembered page.
 */
package com.zalnelia.android.apps.music.on_boarding;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import mainactivity.MainView;

/**
 * One dot per on-boarding page; the current page's dot is opaque, the others faded.
 */
public final class OnBoardingPageIndicatorView extends LinearLayout implements MainView {

    private int dotColor = Color.BLACK;
    /**
     * Last selected page, kept so that a theme change can redraw the dots without asking the
     * pager.
     */
    private int currentPage;

    public OnBoardingPageIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        // Drops the dots of an earlier call so that the count matches the current adapter.
        removeAllViews();
        // Dots are 8dp square; at density 2.0 that is 16 px, with 8 px side margins, so
        // neighbouring dots sit 16 px apart.
        final int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        // Colors the new dots at once; until then they have no background.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void setDarkTheme(final boolean isDarkTheme) {
        dotColor = isDarkTheme ? Color.WHITE : Color.BLACK;
        onPageSelected(currentPage);
    }

    @Override
    public void onPageSelected(final int position) {
        currentPage = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(dotColor);
            // A position outside the dot range leaves every dot at 0.3 alpha.
            getChildAt(i).setAlpha(i == position ? 1F : 0.3F);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
