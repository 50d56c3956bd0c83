/*
 * Shows a card where the user types a new name for a playlist identified by UUID. The Starter puts
 * the UUID into the launching intent. onCreate wires the dim area, Cancel and OK to the presenter,
 * then passes it the UUID and whether this is a fresh start. The presenter is built lazily from a
 * view callback plus the playlist manager, theme manager and toaster. Through that callback it
 * reads the typed name and sets the title, colors, input text and focus.
 */
package com.zalnelia.android.apps.music.playlist_rename_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import java.util.Objects;

import keyboard.KeyboardUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import playlistrename.PlaylistRenamePresenter;
import playlistrename.PlaylistRenamePresenterImpl;
import playlistrename.PlaylistRenameView;

import ui.util.PointerIconUtils;

import app.ui.view.ActivityViews;

/**
 * Lets the user enter a new name for a playlist.
 */
public final class PlaylistRenameActivity extends AppCompatActivity {

    /**
     * Single shared launcher, reachable only as PlaylistRenameActivity.starter because its
     * constructor is private.
     */
    public static final Starter starter = new Starter();
    /**
     * Must match between start and onCreate; otherwise onCreate throws on a missing UUID.
     */
    private static final String INTENT_EXTRA_PLAYLIST_UUID = "PLAYLIST_UUID";

    public static final class Starter {
        private Starter() {
        }

        public final void start(
            final Context context,
            final String playlistUuid
        ) {
            final Intent intent = new Intent(context, PlaylistRenameActivity.class);
            // Outside of an activity, the screen has to be started in a new task.
            if (!(context instanceof Activity)) {
                // When the caller is an Activity, no flags are set and the new screen stacks onto
                // the caller's task.
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                );
            }
            intent.putExtra(
                INTENT_EXTRA_PLAYLIST_UUID,
                playlistUuid
            );
            context.startActivity(intent);
        }
    }

    /**
     * Lazy view references resolved through ActivityViews. A mismatch between a layout id and the
     * getter's cast throws ClassCastException on first access.
     */
    private final Lazy cardView = ActivityViews.INSTANCE.findView(this, R.id.playlist_rename_activity_card);
    private final Lazy dimView = ActivityViews.INSTANCE.findView(this, R.id.playlist_rename_activity_dim);
    private final Lazy titleView = ActivityViews.INSTANCE.findView(this, R.id.playlist_rename_activity_title);
    private final Lazy cancelButton = ActivityViews.INSTANCE.findView(this, R.id.playlist_rename_activity_cancel);
    private final Lazy okButton = ActivityViews.INSTANCE.findView(this, R.id.playlist_rename_activity_ok);
    private final Lazy nameEditText = ActivityViews.INSTANCE.findView(this, R.id.playlist_rename_activity_name);

    /**
     * Created on the first getPresenter call, after construction. One instance serves the activity
     * until it is destroyed.
     */
    private final Lazy presenter = LazyKt.lazy(new Function0<PlaylistRenamePresenter>() {
        @Override
        public PlaylistRenamePresenter invoke() {
            return createPresenter();
        }
    });

    private TextView getCancelButton() {
        return (TextView) cancelButton.getValue();
    }

    private CardView getCardView() {
        return (CardView) cardView.getValue();
    }

    private View getDimView() {
        return (View) dimView.getValue();
    }

    private EditText getNameEditText() {
        return (EditText) nameEditText.getValue();
    }

    private TextView getOkButton() {
        return (TextView) okButton.getValue();
    }

    private TextView getTitleView() {
        return (TextView) titleView.getValue();
    }

    private PlaylistRenamePresenter getPresenter() {
        return (PlaylistRenamePresenter) presenter.getValue();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_rename_activity);

        getDimView().setOnClickListener(
            (v) -> {
                getPresenter().onDimClicked();
            }
        );
        // The same helper gives both Cancel and OK a hand pointer, and it returns a view that then
        // receives the click listener.
        final PointerIconUtils pointerIconUtils = PointerIconUtils.INSTANCE;
        pointerIconUtils.setHandPointer(getCancelButton()).setOnClickListener(
            (v) -> {
                getPresenter().onCancelClicked();
            }
        );
        pointerIconUtils.setHandPointer(getOkButton()).setOnClickListener(
            (v) -> {
                getPresenter().onOkClicked();
            }
        );

        // Throws NullPointerException if the extras or the UUID are absent, so the presenter is
        // never started without a playlist.
        final Bundle bundle = getIntent().getExtras();
        Objects.requireNonNull(bundle);
        final String playlistUuid = bundle.getString(INTENT_EXTRA_PLAYLIST_UUID);
        Objects.requireNonNull(playlistUuid);
        // The first argument is true only on a first creation. It is false when the activity is
        // recreated from a saved state, for example after a rotation, so the presenter can tell
        // the two cases apart.
        getPresenter().onCreate(savedInstanceState == null, playlistUuid);
    }

    @Override
    protected void onDestroy() {
        // The presenter is notified first, while the activity and its views are still intact.
        getPresenter().onDestroy();
        super.onDestroy();
    }

    private PlaylistRenamePresenter createPresenter() {
        return new PlaylistRenamePresenterImpl(
            createViewListener(),
            ServiceLocator.accessor.getPlaylistManager(),
            ServiceLocator.accessor.getThemeManager(),
            ServiceLocator.accessor.getToaster()
        );
    }

    /**
     * Every change the presenter makes to the screen goes through this object, including reading
     * the typed name back.
     */
    private PlaylistRenameView createViewListener() {
        return new PlaylistRenameView() {

            @Override
            public void setTextPrimaryColor(
                final int firstItemDividerColor
            ) {
                // One color is applied to the title and to both button labels.
                getTitleView().setTextColor(firstItemDividerColor);
                getCancelButton().setTextColor(firstItemDividerColor);
                getOkButton().setTextColor(firstItemDividerColor);
            }

            @Override
            public void setTitleText(String text) {
                getTitleView().setText(text);
            }

            @Override
            public void quit() {
                finish();
            }

            @Override
            public void setCardBackgroundColor(int viewBackgroundColor) {
                getCardView().setCardBackgroundColor(viewBackgroundColor);
            }

            @Override
            public void setTextHintColor(int firstItemDecorationBackgroundColor) {
                getNameEditText().setHintTextColor(firstItemDecorationBackgroundColor);
            }

            @Override
            public void requestInputFocus() {
                // Delayed so that the keyboard opens once the screen is shown.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        final EditText editText = getNameEditText();
                        editText.requestFocus();
                        KeyboardUtils.INSTANCE.showKeyboard(editText);
                    }
                };
                // Posted on the edit text's own message queue, so the focus and keyboard calls run
                // on the UI thread 500 ms later.
                getNameEditText().postDelayed(runnable, 500);
            }

            @Override
            public void setInputTextColor(
                int firstItemDecorationBackgroundColor
            ) {
                getNameEditText().setTextColor(firstItemDecorationBackgroundColor);
            }

            @Override
            public String getInputText() {
                // Returns whatever is currently typed. An empty field yields an empty string,
                // never null.
                return getNameEditText().getText().toString();
            }

            @Override
            public void setInputText(String text) {
                // text must not be null, because its length is read on the next line.
                getNameEditText().setText(text);
                // Moves the cursor past the last character. For "Rock" the selection becomes 4, so
                // typing continues at the end of the name.
                getNameEditText().setSelection(text.length());
            }
        };
    }
}
