/*
 * Equalizer widget that inflates a card holding an AudioEqualizerView and wires it to an
 * EqualizerPresenter in both directions. Slider moves go to the presenter's setBandLevel; the
 * presenter answers through an EqualizerListener whose callbacks set slider values, frequency
 * labels and colours, and the card background. The presenter is made on first need, at window
 * attach or a slider change, and follows the view's attach and detach. Companion.show opens the
 * widget in a standalone dialog.
 */
package equalizer;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.sdk.audio_equalizer_view.AudioEqualizerView;

import equalizerpercent.EqualizerPercentManager;

import app.context2.ColorManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import theme.ThemeManager;

import ui.util.RecyclerViewUtils;

import app.factory.ServiceLocator;

public final class EqualizerView extends FrameLayout {

    private final View root;
    private final CardView cardView;
    private final AudioEqualizerView audioEqualizerView;

    /**
     * Created on the first getValue by PresenterInitializer and reused for the rest of this view's
     * life.
     */
    private final Lazy<EqualizerPresenter> userActionLazy;

    public EqualizerView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        // root is what inflateView returns, and findView searches under it.
        root = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.settings_sound_equalizer_view);
        cardView = findView(R.id.settings_sound_equalizer_view_card);
        audioEqualizerView = findView(R.id.settings_sound_equalizer_view_audio_equalizer_view);
        // Deferring creation keeps the constructor from reaching ServiceLocator; the presenter is
        // built when first asked for.
        userActionLazy = LazyKt.lazy(new PresenterInitializer());
        audioEqualizerView.setListener(createBandListener());
    }

    @NonNull
    private <T extends View> T findView(int id) {
        //noinspection unchecked
        return (T) root.findViewById(id);
    }

    @NonNull
    private AudioEqualizerView.Listener createBandListener() {
        return new AudioEqualizerView.Listener() {
            @Override
            public void onSliderValueChanged(int band) {
                // Reads the slider's current position as a percent and forwards it, so the stored
                // level follows each user change.
                final float percent = audioEqualizerView.getValuePercent(band);
                getUserAction().setBandLevel(band, percent);
            }
        };
    }

    @NonNull
    private EqualizerListener createEqualizerListener() {
        return new EqualizerListener() {
            @Override
            public void onBandLevelChanged(int band, float percent) {
                audioEqualizerView.setValuePercent(band, percent);
            }

            @Override
            public void onCurveChanged(
                    int color,
                    int bandBorderColor,
                    int descriptionColor,
                    int bandBackgroundColor,
                    int bandColorBackgroundIcon,
                    int equalizerSliderBackgroundColor
            ) {
                // The sixth colour (the accent) goes first, then the fifth, third, fourth and
                // second; the fixed formatters supply each band's number and unit.
                audioEqualizerView.setFrequencyLabels(
                        equalizerSliderBackgroundColor,
                        bandColorBackgroundIcon,
                        descriptionColor,
                        bandBackgroundColor,
                        bandBorderColor,
                        FrequencyLabelFormatter.instance,
                        FrequencyUnitFormatter.instance);
            }

            @Override
            public void onBackgroundColorChanged(int color) {
                cardView.setCardBackgroundColor(color);
            }
        };
    }

    @NonNull
    private EqualizerPresenter getUserAction() {
        return userActionLazy.getValue();
    }

    @NonNull
    private EqualizerPresenter createPresenter() {
        final EqualizerPresenter userAction;
        // Edit mode is the layout editor's preview, so the no-op presenter is used and
        // ServiceLocator is not touched.
        if (isInEditMode()) {
            userAction = new EmptyEqualizerPresenter();
        } else {
            final ColorManager colorManager = ServiceLocator.accessor.getColorManager();
            final EqualizerPercentManager equalizerPercentManager = ServiceLocator.accessor.getEqualizerPercentManager();
            final ThemeManager themeManager = ServiceLocator.accessor.getThemeManager();
            userAction = new EqualizerPresenterImpl(
                    createEqualizerListener(),
                    colorManager,
                    equalizerPercentManager,
                    themeManager);
        }
        return userAction;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting after super pushes band levels and theme colours once attached; the first call
        // here also creates the presenter.
        getUserAction().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        getUserAction().stop();
        super.onDetachedFromWindow();
    }


    /**
     * Kotlin function object handed to LazyKt.lazy; the 0 passed up is its arity, and invoke
     * builds the presenter through createPresenter.
     */
    private final class PresenterInitializer extends Lambda<EqualizerPresenter> implements Function0<EqualizerPresenter> {

        PresenterInitializer() {
            super(0);
        }

        @Override
        public final EqualizerPresenter invoke() {
            return createPresenter();
        }
    }

    public static final class Companion {

        private Companion() {

        }

        @NonNull
        private RecyclerView.LayoutParams createRecyclerLayoutParams() {
            return new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public void show(@NonNull Context context) {
            final RecyclerView.LayoutParams layoutParams = createRecyclerLayoutParams();
            final Dialog dialog = new Dialog(context);
            // A fresh EqualizerView with no attributes fills the dialog; its presenter starts when
            // the dialog attaches it on show.
            dialog.addContentView(new EqualizerView(context, null, 0), layoutParams);
            final Window window = dialog.getWindow();
            // Transparent window background so only the card's own colour shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }

    }

    public static final Companion Companion = new Companion();

}
