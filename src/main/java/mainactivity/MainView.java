/*
 * A ViewPager page-change listener that also accepts a dark-theme setting.
 */
package mainactivity;

import androidx.viewpager.widget.ViewPager;

public interface MainView extends ViewPager.OnPageChangeListener {

    void setDarkTheme(boolean isDarkTheme);

    void setViewPager(ViewPager viewPager);
}
