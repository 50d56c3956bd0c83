package com.zalnelia.android.apps.music.on_boarding;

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

import app.ui.limits.OnBoardingPage2View;
import app.ui.view2.OverlayLayout;

/**
 * The on-boarding pages in a pager. Each page is an OverlayLayout whose offset follows the
 * scroll: 1 when it fills the pager, 0 when it is off screen. The close button, or a swipe past
 * the last page, tells the close listener.
 */
public final class OnBoardingView extends FrameLayout {

    /**
     * Told when the user leaves the on-boarding.
     */
    public interface OnBoardingListener {
        void onClose();
    }

    private final OnBoardingViewPager viewPager;
    private final List<OverlayLayout> pages = new ArrayList<>();
    private OnBoardingListener closeOnBoardingAction;

    public OnBoardingView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.on_boarding_view, this);
        viewPager = findViewById(R.id.on_boarding_view_view_pager);
        pages.add(new OnBoardingPage2View(context));
        viewPager.setAdapter(new PagesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                updateOffsets(position, positionOffset);
            }
        });
        viewPager.setSwipeOutAtEndListener(new OnBoardingViewPager.SwipeOutAtEndListener() {
            @Override
            public void onSwipedOutAtEnd() {
                close();
            }
        });
        findViewById(R.id.on_boarding_view_close).setOnClickListener(v -> close());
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
        updateOffsets(viewPager.getCurrentItem(), 0F);
    }

    private void close() {
        if (closeOnBoardingAction != null) {
            closeOnBoardingAction.onClose();
        }
    }

    /**
     * The page at position gets 1 - positionOffset, the next one positionOffset, all others 0.
     */
    private void updateOffsets(final int position, final float positionOffset) {
        for (int i = 0; i < pages.size(); i++) {
            final float offset;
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
            container.removeView((View) object);
        }
    }
}
