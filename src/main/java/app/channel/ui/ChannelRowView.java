/*
 * Horizontal scrolling row of cells: it inflates its layout, wires a RecyclerView to a delegate
 * adapter and forwards window attach and detach to a user-action object. That object is created
 * lazily on the first forwarded callback and renders through an inner screen that feeds the
 * adapter. In layout previews a no-op action is used instead, so no service lookups run.
 */
package app.channel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import app.valtavia.ValtaViaAdapter;
import app.factory.ServiceLocator;

import com.zalnelia.android.apps.music.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.util.RecyclerViewUtils;

public final class ChannelRowView extends FrameLayout {

    private final View rootView;
    private final RecyclerView recyclerView;
    private final CellsAdapter adapter;
    /**
     * Lazy, so the presenter and its service lookups are created on the first lifecycle callback
     * and not in the constructor.
     */
    private final Lazy<ChannelRowUserAction> userAction;

    public ChannelRowView(Context context) {
        // Rows built in code pass no attributes and default style 0.
        this(context, null, 0);
    }

    public ChannelRowView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        adapter = new CellsAdapter();

        // Init View
        rootView = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.main_activity_channel_row_view);
        recyclerView = findViewInRoot(R.id.main_activity_channel_row_view_recycler_view);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                )
        );
        recyclerView.setAdapter(adapter);

        // Init MVP
        final class UserActionProvider extends Lambda<ChannelRowUserAction> implements Function0<ChannelRowUserAction> {
            /**
             * The 0 is the function's arity, since invoke takes no arguments.
             */
            UserActionProvider() {
                super(0);
            }

            @NotNull
            @Override
            public final ChannelRowUserAction invoke() {
                return ChannelRowView.this.createUserAction();
            }
        }
        final UserActionProvider userActionProvider = new UserActionProvider();
        // Kotlin's lazy defaults to synchronized initialization, so the provider runs once even
        // when accessed from several threads.
        userAction = LazyKt.lazy(userActionProvider);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewInRoot(@IdRes int id) {
        // Unchecked cast: the type the caller expects must match the found view, or a
        // ClassCastException occurs at the assignment.
        return (T) rootView.findViewById(id);
    }

    private ChannelRowScreen createScreen() {
        return new ChannelRowImpl();
    }

    private ChannelRowUserAction createUserAction() {
        // isInEditMode is true in layout previews; there the row gets an action that does nothing
        // and never reaches the service locator.
        if (isInEditMode()) {
            return new NoOpChannelRowAction();
        }
        // Each call builds a new presenter with its own screen; the lazy holder makes this happen
        // once per view.
        return new ChannelRowPresenter(
                createScreen(),
                ServiceLocator.accessor.getChannelFavoriteManager()
        );
    }

    private ChannelRowUserAction getUserAction() {
        return userAction.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first, then the presenter registers its listener and renders the current
        // cells.
        getUserAction().onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getUserAction().onDetachedFromWindow();
    }

    private static final class CellsAdapter extends ListDelegationAdapter<List<? extends Object>> {

        @SuppressWarnings({"unchecked", "rawtypes"})
        CellsAdapter() {
            // The raw cast registers the ValtaViaAdapter delegate under this adapter's list type;
            // it is the only delegate added.
            delegatesManager.addDelegate((AdapterDelegate<List<? extends Object>>) (AdapterDelegate) new ValtaViaAdapter());
        }

        void submitCells(@NonNull List<? extends Object> list) {
            setItems(list);
            // Replaces the whole list and redraws every item, with no diffing.
            notifyDataSetChanged();
        }
    }

    private final class ChannelRowImpl implements ChannelRowScreen {

        @Override
        public void showCells(@NonNull List<? extends Object> cells) {
            adapter.submitCells(cells);
        }
    }
}
