/*
 * Connects a SoundSettingsScreen to four sources: the equalizer's enabled flag, the player's app
 * volume, the system MUSIC stream volume, and the theme colors. onStart registers one listener per
 * source, then pushes all state. onStop removes the same four listeners. Each listener re-pushes
 * only its own part; both volume listeners re-push both volumes. User actions flow the other way:
 * they write to a source or change the screen directly, and never push state to the screen
 * themselves.
 */
package soundsettings;

import app.audio.api.Equalizer;
import app.audio.api.PlaybackParameters;

import app.audio2.AudioVolumeManager;

import theme.Theme;
import theme.ThemeManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SoundSettingsPresenter implements SoundSettingsUserAction {

    /**
     *
     * Variables
     *
     */

    @NotNull
    private final SoundSettingsScreen screen;
    @NotNull
    private final Equalizer effectProcessor;
    @NotNull
    private final PlaybackParameters parameters;
    @NotNull
    private final ThemeManager themeManager;
    @NotNull
    private final AudioVolumeManager audioVolumeSystemManager;

    /**
     * All four listeners are created once in the constructor. onStop can only remove what onStart
     * added because the same instances are reused.
     */
    @NotNull
    private final Equalizer.EqualizerListener effectListener;
    @NotNull
    private final PlaybackParameters.VolumeListener parametersListener;
    @NotNull
    private final ThemeManager.ThemeListener themeListener;
    @NotNull
    private final AudioVolumeManager.AudioVolumeListener systemVolumeListener;

    public SoundSettingsPresenter(@NotNull final SoundSettingsScreen screen,
                                  @NotNull final Equalizer effectProcessor,
                                  @NotNull final PlaybackParameters parameters,
                                  @NotNull final AudioVolumeManager audioVolumeSystemManager,
                                  @NotNull final ThemeManager themeManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(effectProcessor, "effectProcessor");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        Intrinsics.checkNotNullParameter(audioVolumeSystemManager, "audioVolumeSystemManager");
        Intrinsics.checkNotNullParameter(themeManager, "themeManager");
        this.screen = screen;
        this.effectProcessor = effectProcessor;
        this.parameters = parameters;
        this.audioVolumeSystemManager = audioVolumeSystemManager;
        this.themeManager = themeManager;
        this.effectListener = this.createEffectListener();
        this.parametersListener = this.createParametersListener();
        this.systemVolumeListener = this.createSystemVolumeListener();
        this.themeListener = this.createThemeListener();
    }

    @NotNull
    private final Equalizer.EqualizerListener createEffectListener() {
        return (Equalizer.EqualizerListener) (new Equalizer.EqualizerListener() {
            @Override
            public void onChanged() {
                onEffectProcessorChanged(SoundSettingsPresenter.this);
            }
        });
    }

    @NotNull
    private final PlaybackParameters.VolumeListener createParametersListener() {
        return (PlaybackParameters.VolumeListener)(new PlaybackParameters.VolumeListener() {
            @Override
            public void onVolumeChanged() {
                // The app volume and system volume listeners both end in pushVolumes, so a change
                // to either one refreshes both bars.
                SoundSettingsPresenter.onVolumeChanged(SoundSettingsPresenter.this);
            }
        });
    }

    @NotNull
    private final AudioVolumeManager.AudioVolumeListener createSystemVolumeListener() {
        return (AudioVolumeManager.AudioVolumeListener) (new AudioVolumeManager.AudioVolumeListener() {
            @Override
            public void onVolumeChanged() {
                SoundSettingsPresenter.onVolumeChanged(SoundSettingsPresenter.this);
            }
        });
    }

    @NotNull
    private final ThemeManager.ThemeListener createThemeListener() {
        return (ThemeManager.ThemeListener) (new ThemeManager.ThemeListener() {
            @Override
            public void onThemeChanged() {
                SoundSettingsPresenter.onThemeChanged(SoundSettingsPresenter.this);
            }
        });
    }

    private final void pushEffectState() {
        boolean enabled = this.effectProcessor.isEnabled();
        screen.setAudioProcessorEnabled(enabled);
    }

    private final void pushVolumes() {
        float appVolume = this.parameters.getVolume();
        screen.setAppVolume(appVolume);
        // Reads only the MUSIC stream, the same stream that setSystemVolume writes.
        float systemVolume = this.audioVolumeSystemManager.getVolume(AudioVolumeManager.AudioStreamType.MUSIC);
        screen.setSystemVolume(systemVolume);
    }

    private final void pushThemeColors() {
        Theme theme = this.themeManager.getTheme();
        screen.setCardBackgroundColor(theme.getCardBackgroundColor());
        screen.setPrimaryTextColor(theme.getPrimaryTextColor());
        // Secondary text uses the theme's seek bar color, the same color the bars get on the next
        // line.
        screen.setSecondaryTextColor(theme.getSeekBarColor());
        screen.setBarColor(theme.getSeekBarColor());
        screen.setBarBufferColor(theme.getSeekBarBufferColor());
    }

    /**
     * Order is effect state, then colors, then volumes. Each step reads its source fresh.
     */
    private final void pushAllState() {
        this.pushEffectState();
        this.pushThemeColors();
        this.pushVolumes();
    }

    @Override
    public void onStart() {
        this.effectProcessor.addListener(this.effectListener);
        this.parameters.addVolumeListener(this.parametersListener);
        this.audioVolumeSystemManager.addVolumeListener(this.systemVolumeListener);
        this.themeManager.addListener((ThemeManager.ThemeListener) this.themeListener);
        // Pushing after registration means a change that arrives between the two steps still
        // reaches the screen through its listener.
        this.pushAllState();
    }

    @Override
    public void onStop() {
        this.effectProcessor.removeListener(this.effectListener);
        this.parameters.removeVolumeListener(this.parametersListener);
        this.audioVolumeSystemManager.removeVolumeListener(this.systemVolumeListener);
        this.themeManager.removeListener((ThemeManager.ThemeListener) this.themeListener);
    }

    /**
     * Static entry points that forward to the private push methods of the given presenter. The
     * anonymous listeners above call these.
     */
    public static final void onEffectProcessorChanged(SoundSettingsPresenter arg0) {
        arg0.pushEffectState();
    }

    public static final void onThemeChanged(SoundSettingsPresenter arg0) {
        arg0.pushThemeColors();
    }

    public static final void onVolumeChanged(SoundSettingsPresenter arg0) {
        arg0.pushVolumes();
    }

    @Override
    public void setAppVolume(float displayableVolume) {
        this.parameters.setVolume(displayableVolume);
    }

    @Override
    public void onEqualizerClicked() {
        this.screen.openEqualizer();
    }

    @Override
    public void onVolumeRowClicked() {
        // Toggles the volume section. If the container is visible now it is hidden, and the other
        // way round.
        boolean isVisible = this.screen.isVolumeExpanded();
        this.screen.setVolumeExpanded(!isVisible);
    }

    @Override
    public void onAudioProcessorToggled(boolean enabled) {
        this.effectProcessor.setEnabled(enabled);
    }

    @Override
    public void onAudioProcessorRowClicked() {
        // Flips the value based on the switch's checked state, not the equalizer's own flag. A
        // checked switch leads to setEnabled(false). The switch is not changed here; it only moves
        // when the effect state is pushed back.
        boolean enabled = this.screen.isAudioProcessorEnabled();
        this.effectProcessor.setEnabled(!enabled);
    }

    @Override
    public void setSystemVolume(float volume) {
        this.audioVolumeSystemManager.setVolume((float)volume, AudioVolumeManager.AudioStreamType.MUSIC);
    }
}
