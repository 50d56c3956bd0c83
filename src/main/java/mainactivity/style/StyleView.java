/*
 * Renders one style card as a FrameLayout and passes everything it receives to a
 * MainActivityStylePresenter built from the ServiceLocator. The presenter pushes the title and
 * thumbnail back through the StyleScreen methods. The view only feeds it the style, clicks and
 * window attach and detach. In the layout editor no presenter exists, and all of those calls are
 * skipped.
 */
package mainactivity.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.factory.ServiceLocator;
import app.style.StyleInfo;
import com.zalnelia.android.apps.music.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One style card: thumbnail and title. A click applies the style. The presenter starts on window
 * attach and stops on detach.
 */
public final class StyleView extends FrameLayout implements StyleScreen {

    private final ImageView thumbnailView;

    private final TextView titleView;

    /**
     * Null in the layout editor, where ServiceLocator is never touched.
     */
    private final StyleController presenter;

    public StyleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates into this view itself, so the two children can only be found after this call.
        View.inflate(context, R.layout.main_activity_style_view, this);
        this.thumbnailView = findViewById(R.id.main_activity_style_view_thumbnail);
        this.titleView = findViewById(R.id.main_activity_style_view_title);
        if (isInEditMode()) {
            this.presenter = null;
        } else {
            final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
            // Passes itself as the screen, so the presenter can call setTitle and setColor back on
            // this view.
            this.presenter = new MainActivityStylePresenter(this, accessor.getAnalyticsEventManager(),
                    accessor.getPlaylistsView());
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.apply();
                }
            }
        });
    }

    /**
     * For example, mask 6 sets both bits and gives (context, null, 0), whatever attributeSet and
     * defStyleAttr were passed.
     */
    public StyleView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 in mask replaces attributeSet with null, and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Only passes the style to the presenter; in the layout editor the style is dropped.
     */
    public final void setMainActivityStyle(StyleInfo styleInfo) {
        Intrinsics.checkNotNullParameter(styleInfo, "style");
        if (presenter != null) {
            presenter.setStyle(styleInfo);
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The value is the style's thumbnail drawable resource, so it is shown as the image.
     */
    @Override
    public void setColor(int color) {
        thumbnailView.setImageResource(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts the presenter and each detach stops it, so a view that is detached
        // and attached again starts it again.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.stop();
        }
    }
}
