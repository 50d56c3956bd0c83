package com.zalnelia.android.apps.music.search_filter_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnelia.android.apps.music.R;

/**
 * Search filter panel of the main screen. Its close control quits the panel without asking for a
 * refresh; the owner decides what quitting does through the QuitListener.
 */
public final class SearchFilterView extends FrameLayout {

    /**
     * Told when the panel is quit; refresh is true when the results must be reloaded.
     */
    public interface QuitListener {

        void onQuit(boolean refresh);
    }

    private QuitListener quitListener;

    public SearchFilterView(Context context) {
        this(context, null);
    }

    public SearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.search_filter_view, this);
        findViewById(R.id.search_filter_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit(false);
            }
        });
    }

    public void setQuitListener(QuitListener quitListener) {
        this.quitListener = quitListener;
    }

    private void quit(boolean refresh) {
        if (quitListener != null) {
            quitListener.onQuit(refresh);
        }
    }
}
