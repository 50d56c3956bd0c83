/*
 * Shows the sound settings card: a collapsible volume section with app and system seek bars and
 * percentages, an audio processor switch, and an equalizer row. It implements SoundSettingsScreen
 * through the anonymous object from createScreen. Every click, switch change and bar move goes to
 * a SoundSettingsUserAction that is created lazily: the presenter, or the no-op version in edit
 * mode. Attaching the view starts that action and detaching stops it. When the presenter writes
 * values back, the view first detaches the matching listener, so a value set by code is not
 * reported back as a user action.
 */
package soundsettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.seek_bar.SeekBar;

import kotlin.jvm.functions.Function0;

import equalizer.EqualizerView;

import app.factory.ServiceLocator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.audio3.Player;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.util.PointerIconUtils;
import ui.util.RecyclerViewUtils;
import ui.util.ViewUtils;

public final class SoundSettingsRowView extends FrameLayout {


    /**
     *
     * Variables
     *
     */

    @NotNull private final Lazy userAction$delegate;

    /**
     * Field initializers run in declaration order right after super(). The layout must be inflated
     * here, before every findChildView below, or those lookups would search a null root.
     */
    @NotNull private final View rootView = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.settings_sound_row_view);
    @NotNull private final CardView cardView = findChildView(R.id.settings_sound_row_view_card);
    @NotNull private final TextView labelView = findChildView(R.id.settings_sound_row_view_label);

    @NotNull private final View volumeRow = findChildView(R.id.settings_sound_row_view_volume_row);
    @NotNull private final TextView volumeTitle = findChildView(R.id.settings_sound_row_view_volume_title);
    @NotNull private final TextView volumeSubtitle = findChildView(R.id.settings_sound_row_view_volume_subtitle);

    /**
     * This container's visibility is the volume section's expanded state.
     */
    @NotNull private final View volumeContainer = findChildView(R.id.settings_sound_row_view_volume_container);

    @NotNull private final TextView appVolumeTitle = findChildView(R.id.settings_sound_row_view_volume_app_title);
    @NotNull private final TextView appVolumeSubtitle = findChildView(R.id.settings_sound_row_view_volume_app_subtitle);
    @NotNull private final TextView appVolumePercent = findChildView(R.id.settings_sound_row_view_volume_app_percent);
    @NotNull private final SeekBar appVolumeSeekBar = findChildView(R.id.settings_sound_row_view_volume_app_seek_bar);
    /**
     * The bar listeners are created before the constructor body assigns the lazy. That works
     * because they read getUserAction only when they fire.
     */
    @NotNull private final SeekBar.SeekBarListener appVolumeListener = createVolumeAppListener();

    @NotNull private final TextView systemVolumeTitle = findChildView(R.id.settings_sound_row_view_volume_system_title);
    @NotNull private final TextView systemVolumeSubtitle = findChildView(R.id.settings_sound_row_view_volume_system_subtitle);
    @NotNull private final TextView systemVolumePercent = findChildView(R.id.settings_sound_row_view_volume_system_percent);
    @NotNull private final SeekBar systemVolumeSeekBar = findChildView(R.id.settings_sound_row_view_volume_system_seek_bar);
    @NotNull private final SeekBar.SeekBarListener systemVolumeListener = createVolumeSystemListener();

    @NotNull private final View audioProcessorRow = findChildView(R.id.settings_sound_row_view_audio_processor_row);
    @NotNull private final TextView audioProcessorTitle = findChildView(R.id.settings_sound_row_view_audio_processor_title);
    @NotNull private final TextView audioProcessorSubtitle = findChildView(R.id.settings_sound_row_view_audio_processor_subtitle);
    @NotNull private final SwitchCompat audioProcessorSwitch = findChildView(R.id.settings_sound_row_view_audio_processor_switch);
    /**
     * Kept in a field so setAudioProcessorEnabled can detach and reattach this exact listener.
     */
    @NotNull private final CompoundButton.OnCheckedChangeListener audioProcessorListener = createAudioProcessorListener();

    @NotNull private final View equalizerRow = findChildView(R.id.settings_sound_row_view_equalizer_row);
    @NotNull private final TextView equalizerTitle = findChildView(R.id.settings_sound_row_view_equalizer_title);
    @NotNull private final TextView equalizerSubtitle = findChildView(R.id.settings_sound_row_view_equalizer_subtitle);

    /**
     *
     * Initialize
     *
     */

    public SoundSettingsRowView(@NotNull final Context context,
                                @Nullable final AttributeSet attrs,
                                final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // By this point the layout is inflated and every child field is set, because field
        // initializers ran after super().
        Intrinsics.checkNotNullParameter(context, "context");

        // Adapts provideUserAction to the Function0 interface that LazyKt.lazy expects.
        final class UserActionInitializer extends Lambda<SoundSettingsUserAction> implements Function0<SoundSettingsUserAction> {
            UserActionInitializer() {
                super(0);
            }

            @NotNull
            @Override
            public final SoundSettingsUserAction invoke() {
                return provideUserAction(SoundSettingsRowView.this);
            }
        }
        // Creation is deferred, so no presenter or ServiceLocator call happens while the view is
        // being constructed. The first use is normally onAttachedToWindow.
        final Lazy threadSafetyMode = LazyKt.lazy(new UserActionInitializer());
        this.userAction$delegate = threadSafetyMode;

        // Children may draw outside this layout's bounds.
        this.setClipChildren(false);

        // A volume row click goes to the action, and the presenter responds by toggling the volume
        // container's visibility.
        PointerIconUtils.INSTANCE.setHandPointer(volumeRow).setOnClickListener(
                view -> onVolumeRowClicked(this, view)
        );

        // Volume app
        appVolumeSeekBar.setListener(appVolumeListener);

        // Volume system
        systemVolumeSeekBar.setListener(systemVolumeListener);

        PointerIconUtils.INSTANCE.setHandPointer(audioProcessorRow).setOnClickListener(
                view -> onAudioProcessorRowClicked(this, view)
        );
        // The switch reports both user taps and code changes. setAudioProcessorEnabled removes
        // this listener around its own setChecked call.
        audioProcessorSwitch.setOnCheckedChangeListener(audioProcessorListener);

        PointerIconUtils.INSTANCE.setHandPointer(equalizerRow).setOnClickListener(
                view -> onEqualizerRowClicked(this, view)
        );
    }

    /**
     * Each call builds a new screen bound to this view. createUserAction calls it once, for the
     * single presenter.
     */
    @NotNull
    private final SoundSettingsScreen createScreen() {
        return (SoundSettingsScreen)(new SoundSettingsScreen() {
            @Override
            public void setPrimaryTextColor(@ColorInt int color) {
                SoundSettingsRowView.this.volumeTitle.setTextColor(color);
                SoundSettingsRowView.this.appVolumeTitle.setTextColor(color);
                SoundSettingsRowView.this.appVolumePercent.setTextColor(color);
                SoundSettingsRowView.this.systemVolumeTitle.setTextColor(color);
                SoundSettingsRowView.this.systemVolumePercent.setTextColor(color);
                SoundSettingsRowView.this.audioProcessorTitle.setTextColor(color);
                SoundSettingsRowView.this.equalizerTitle.setTextColor(color);
            }

            @Override
            public void setSecondaryTextColor(@ColorInt int color) {
                SoundSettingsRowView.this.labelView.setTextColor(color);
                SoundSettingsRowView.this.volumeSubtitle.setTextColor(color);
                SoundSettingsRowView.this.appVolumeSubtitle.setTextColor(color);
                SoundSettingsRowView.this.systemVolumeSubtitle.setTextColor(color);
                SoundSettingsRowView.this.audioProcessorSubtitle.setTextColor(color);
                SoundSettingsRowView.this.equalizerSubtitle.setTextColor(color);
            }

            @Override
            public void setCardBackgroundColor(@ColorInt int color) {
                SoundSettingsRowView.this.cardView.setCardBackgroundColor(color);
            }

            @Override
            public boolean isVolumeExpanded() {
                // Visibility 0 is View.VISIBLE. GONE and INVISIBLE both count as collapsed.
                return SoundSettingsRowView.this.volumeContainer.getVisibility() == 0;
            }

            @Override
            public void setVolumeExpanded(boolean expanded) {
                SoundSettingsRowView.this.volumeContainer.setVisibility(ViewUtils.INSTANCE.toVisibility(expanded));
            }

            @Override
            public void setAppVolume(float volume) {
                // Detach the listener so that updating the bar does not report back a user change
                SoundSettingsRowView.this.appVolumeSeekBar.setListener((SeekBar.SeekBarListener)(null));
                // The cast truncates. For example, 0.567 gives 56.7, which becomes 56.
                int percent = (int)(volume * (float) 100);
                // setValue is called only when the bar's value differs from the incoming one.
                boolean sameValue = SoundSettingsRowView.this.appVolumeSeekBar.getValue() == (float)volume;
                if (!sameValue) {
                    SoundSettingsRowView.this.appVolumeSeekBar.setValue((float)volume);
                }

                SoundSettingsRowView.this.appVolumePercent.setText(percent + "%");
                // Reattaching here means later drags are reported again.
                SoundSettingsRowView.this.appVolumeSeekBar.setListener(SoundSettingsRowView.this.appVolumeListener);
            }

            @Override
            public void setBarColor(@ColorInt int color) {
                SoundSettingsRowView.this.appVolumeSeekBar.setBarColor(color);
                SoundSettingsRowView.this.systemVolumeSeekBar.setBarColor(color);
            }

            @Override
            public boolean isAudioProcessorEnabled() {
                return SoundSettingsRowView.this.audioProcessorSwitch.isChecked();
            }

            @Override
            public void setAudioProcessorEnabled(boolean enabled) {
                // Without detaching, this pushed value would reach onAudioProcessorToggled and
                // write the same state back to the equalizer.
                SoundSettingsRowView.this.audioProcessorSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
                SoundSettingsRowView.this.audioProcessorSwitch.setChecked(enabled);
                SoundSettingsRowView.this.audioProcessorSwitch.setOnCheckedChangeListener(SoundSettingsRowView.this.audioProcessorListener);
            }

            @Override
            public void openEqualizer() {
                // Opens the equalizer through EqualizerView's companion, using this view's
                // context.
                EqualizerView.Companion companion = EqualizerView.Companion;
                Context context = SoundSettingsRowView.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                companion.show(context);
            }

            @Override
            public void setSystemVolume(float volume) {
                // Mirrors setAppVolume for the system bar: detach, update only if different, write
                // the percent, reattach.
                SoundSettingsRowView.this.systemVolumeSeekBar.setListener((SeekBar.SeekBarListener)(null));
                int percent = (int)(volume * (float)100);
                if (SoundSettingsRowView.this.systemVolumeSeekBar.getValue() != (float)volume) {
                    SoundSettingsRowView.this.systemVolumeSeekBar.setValue((float)volume);
                }

                SoundSettingsRowView.this.systemVolumePercent.setText(percent + "%");
                SoundSettingsRowView.this.systemVolumeSeekBar.setListener(SoundSettingsRowView.this.systemVolumeListener);
            }

            @Override
            public void setBarBufferColor(@ColorInt int color) {
                SoundSettingsRowView.this.appVolumeSeekBar.setBarBufferColor(color);
                SoundSettingsRowView.this.systemVolumeSeekBar.setBarBufferColor(color);
            }
        });
    }

    @NotNull
    private final SoundSettingsUserAction createUserAction() {
        // In edit mode there are no services to reach, so the no-op action stands in.
        if (this.isInEditMode()) {
            return (SoundSettingsUserAction)(new EmptySoundSettingsUserAction());
        } else {
            ServiceLocator.Accessor sl = ServiceLocator.accessor;
            // The current player's PlaybackParameters supply the app volume. The other sources
            // come straight from ServiceLocator.
            Player parameters = sl.getPlayerProvider().getPlayer();
            return (SoundSettingsUserAction)(new SoundSettingsPresenter(this.createScreen(), sl.getEqualizer(), parameters.getParameters(), sl.getAudioVolumeManager(), sl.getThemeManager()));
        }
    }

    /**
     * The press state is ignored; only value changes are forwarded.
     */
    private final SeekBar.SeekBarListener createVolumeAppListener() {
        return new SeekBar.SeekBarListener() {
            @Override
            public void onValueChanged(@NotNull SeekBar view, float value) {
                Intrinsics.checkNotNullParameter(view, "view");
                SoundSettingsUserAction userAction = SoundSettingsRowView.this.getUserAction();
                userAction.setAppVolume(value);
            }

            @Override
            public void onPressedChanged(@NotNull SeekBar view, boolean isPressed) {
                Intrinsics.checkNotNullParameter(view, "view");
            }
        };
    }

    private final SeekBar.SeekBarListener createVolumeSystemListener() {
        return new SeekBar.SeekBarListener() {
            @Override
            public void onValueChanged(@NotNull SeekBar view, float value) {
                Intrinsics.checkNotNullParameter(view, "view");
                SoundSettingsUserAction userAction = SoundSettingsRowView.this.getUserAction();
                userAction.setSystemVolume(value);
            }

            @Override
            public void onPressedChanged(@NotNull SeekBar view, boolean isPressed) {
                Intrinsics.checkNotNullParameter(view, "view");
            }
        };
    }

    @NotNull
    private final CompoundButton.OnCheckedChangeListener createAudioProcessorListener() {
        return (CompoundButton.OnCheckedChangeListener)(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean b) {
                // Forwards the new checked state. Because the listener is detached during code
                // updates, this runs only for user changes.
                onAudioProcessorChecked(SoundSettingsRowView.this, button, b);
            }
        });
    }



    /**
     *
     * Utils GUI
     *
     */

    private static final void onVolumeRowClicked(SoundSettingsRowView this$0, View it) {
        // Static bodies for the click lambdas set up in the constructor. Each one resolves the
        // lazy action and forwards a single call.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getUserAction().onVolumeRowClicked();
    }

    private static final void onAudioProcessorRowClicked(SoundSettingsRowView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getUserAction().onAudioProcessorRowClicked();
    }

    private static final void onAudioProcessorChecked(SoundSettingsRowView this$0, CompoundButton compoundButton, boolean checked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getUserAction().onAudioProcessorToggled(checked);
    }

    private static final void onEqualizerRowClicked(SoundSettingsRowView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getUserAction().onEqualizerClicked();
    }

    /**
     *
     * Utils
     *
     */

    private final <T extends View> T findChildView(@IdRes int id) {
        // Throws if the id is not in the inflated layout. The cast to T is unchecked, so a wrong
        // view type fails with ClassCastException when the result is assigned to a field.
        View view = this.rootView.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(view, "view.findViewById(id)");
        return (T)view;
    }

    @NotNull
    private final SoundSettingsUserAction getUserAction() {
        // The first call creates the action through createUserAction.
        Lazy delegate = this.userAction$delegate;
        return (SoundSettingsUserAction)delegate.getValue();
    }

    /**
     * A public bridge that UserActionInitializer uses to reach the private createUserAction.
     */
    public static final SoundSettingsUserAction provideUserAction(SoundSettingsRowView $this) {
        return $this.createUserAction();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onStart registers listeners and pushes all state, so the row is filled in each time it
        // is attached.
        this.getUserAction().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the action before the framework detach, mirroring the order used in attach.
        this.getUserAction().onStop();
        super.onDetachedFromWindow();
    }

    // Bits 2 and 4 of the mask replace the attribute set and the style with their defaults
    public SoundSettingsRowView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 is 2 | 4, so both the attribute set and the style are dropped and this
        // becomes (context, null, 0), as SoundSettingsAdapterDelegate calls it.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Static accessors that return a given row's private children, listeners or action to a caller
     * holding that row.
     */
    public static final TextView getVolumeTitle(SoundSettingsRowView arg0) {
        return arg0.volumeTitle;
    }

    public static final TextView getVolumeAppTitle(SoundSettingsRowView arg0) {
        return arg0.appVolumeTitle;
    }

    public static final TextView getVolumeAppPercent(SoundSettingsRowView arg0) {
        return arg0.appVolumePercent;
    }

    public static final TextView getSystemVolumeTitle(SoundSettingsRowView arg0) {
        return arg0.systemVolumeTitle;
    }

    public static final TextView getSystemVolumePercent(SoundSettingsRowView arg0) {
        return arg0.systemVolumePercent;
    }

    public static final TextView getAudioProcessorTitle(SoundSettingsRowView arg0) {
        return arg0.audioProcessorTitle;
    }

    public static final TextView getEqualizerTitle(SoundSettingsRowView arg0) {
        return arg0.equalizerTitle;
    }

    public static final TextView getLabelView(SoundSettingsRowView arg0) {
        return arg0.labelView;
    }

    public static final TextView getVolumeSubtitle(SoundSettingsRowView arg0) {
        return arg0.volumeSubtitle;
    }

    public static final TextView getVolumeAppSubtitle(SoundSettingsRowView arg0) {
        return arg0.appVolumeSubtitle;
    }

    public static final TextView getSystemVolumeSubtitle(SoundSettingsRowView arg0) {
        return arg0.systemVolumeSubtitle;
    }

    public static final TextView getAudioProcessorSubtitle(SoundSettingsRowView arg0) {
        return arg0.audioProcessorSubtitle;
    }

    public static final TextView getEqualizerSubtitle(SoundSettingsRowView arg0) {
        return arg0.equalizerSubtitle;
    }

    public static final CardView getCardView(SoundSettingsRowView arg0) {
        return arg0.cardView;
    }

    public static final View getVolumeContainer(SoundSettingsRowView arg0) {
        return arg0.volumeContainer;
    }

    public static final SeekBar getVolumeAppSeekBar(SoundSettingsRowView arg0) {
        return arg0.appVolumeSeekBar;
    }

    public static final SeekBar getSystemVolumeSeekBar(SoundSettingsRowView arg0) {
        return arg0.systemVolumeSeekBar;
    }

    /**
     * Goes through the lazy, so calling it creates the action if it does not exist yet.
     */
    public static final SoundSettingsUserAction getUserActionFor(SoundSettingsRowView arg0) {
        return arg0.getUserAction();
    }

    public static final SeekBar.SeekBarListener getVolumeAppListener(SoundSettingsRowView arg0) {
        return arg0.appVolumeListener;
    }

    public static final SeekBar.SeekBarListener getSystemVolumeListener(SoundSettingsRowView arg0) {
        return arg0.systemVolumeListener;
    }

    public static final SwitchCompat getAudioProcessorSwitch(SoundSettingsRowView arg0) {
        return arg0.audioProcessorSwitch;
    }

    public static final CompoundButton.OnCheckedChangeListener getAudioProcessorListener(SoundSettingsRowView arg0) {
        return arg0.audioProcessorListener;
    }
}
