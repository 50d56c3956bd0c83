/*
 * Wraps one slider together with a percent label, frequency labels and three indicator icons that
 * mark the top, middle and bottom of the range. Each slider change refreshes the percent text and
 * icon tints first and only then notifies the single outer listener, so the listener sees a
 * display that is already updated. setBand restyles the labels, indicator colors, slider and icon
 * margins in one call. valuePercent reads from and writes to the slider directly.
 */
package com.zalnelia.android.sdk.audio_equalizer_view.internal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import equalizer.R

internal class AudioEqualizerSliderContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rootView = inflate(context, R.layout.audio_equalizer_slider_container_view, this)
    private val slider: AudioEqualizerSliderView = findView(R.id.audio_equalizer_slider_container_view_slider)
    private val topIcon = findView<ImageView>(R.id.audio_equalizer_slider_container_view_top_icon)
    private val middleIcon = findView<ImageView>(R.id.audio_equalizer_slider_container_view_middle_icon)
    private val bottomIcon = findView<ImageView>(R.id.audio_equalizer_slider_container_view_bottom_icon)
    private val percentText = findView<TextView>(R.id.audio_equalizer_slider_container_view_percent_text)
    private val frequencyText = findView<TextView>(R.id.audio_equalizer_slider_container_view_frequency_text)
    private val frequencyUnitText = findView<TextView>(R.id.audio_equalizer_slider_container_view_frequency_unit_text)

    private var listener: AudioEqualizerSliderView.ValueChangeListener? = null

    /**
     * These tints are used by updateIconColors and replaced by setBand. They are declared above
     * init so they already hold values when init runs its first update.
     */
    private var onColor: Int = Color.DKGRAY
    private var offColor: Int = Color.LTGRAY

    init {
        slider.setListener(object : AudioEqualizerSliderView.ValueChangeListener {
            override fun onValueChanged() {
                updateAll()
                listener?.onValueChanged()
            }
        })
        // Fills in the percent text and tints once, so the view is consistent before the slider
        // reports any change.
        updateAll()
    }

    private fun <T : View> findView(id: Int): T = rootView.findViewById<T>(id)!!

    /**
     * Writes go straight to the slider. The labels here refresh only when the slider reports a
     * change through its listener, or through the tint update in setBand.
     */
    internal var valuePercent: Float
        get() = slider.valuePercent
        set(value) {
            slider.valuePercent = value
        }

    internal fun setListener(listener: AudioEqualizerSliderView.ValueChangeListener) {
        this.listener = listener
    }

    private fun updateIconMargins(
        thumbHeightDimensionPixel: Int
    ) {
        // Margin Top
        topIcon.layoutParams = (topIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Centers the top icon on the thumb at the top end. With a 38 px thumb and a 24 px
            // icon, the margin is (38 - 24) / 2 = 7 px. Here height is the layout-params height,
            // so the result relies on the icon having a fixed size in the layout.
            topMargin = ((
                thumbHeightDimensionPixel.toFloat()
                    - height.toFloat()
                ) / 2F
            ).toInt()
        }

        // Margin Bottom
        bottomIcon.layoutParams = (bottomIcon.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                // Same centering for the bottom icon at the low end of the slider.
                bottomMargin = (
                    (thumbHeightDimensionPixel.toFloat()
                        - height.toFloat()
                    ) / 2F
                ).toInt()
            }
    }

    /**
     * The top icon lights at 0.999 or above and the bottom icon at 0.001 or below, which allows
     * for float error. The middle icon lights only at exactly 0.5, with no tolerance.
     */
    private fun updateIconColors() {
        val valuePercent = valuePercent
        topIcon.setColorFilter(
            if (valuePercent >= 1 - MAX_DIFF_MARGIN_ERROR) onColor else offColor
        )
        middleIcon.setColorFilter(
            if (valuePercent == 0.5f) onColor else offColor
        )
        bottomIcon.setColorFilter(
            if (valuePercent <= MAX_DIFF_MARGIN_ERROR) onColor else offColor
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updatePercentText() {
        // Truncates rather than rounds, so 0.756 is shown as 75%.
        percentText.text = "${(valuePercent * 100).toInt()}%"
    }

    private fun updateAll() {
        updatePercentText()
        updateIconColors()
    }

    /**
     * The new colors are stored before updateIconColors runs, so the tints use the new pair. The
     * frequency labels share percentTextColor.
     */
    fun setBand(
        sliderAndThumbRadiusDimensionPixel: Int,
        thumbHeightDimensionPixel: Int,
        indicatorOnColor: Int,
        indicatorOffColor: Int,
        percentTextColor: Int,
        sliderColor: Int,
        thumbColor: Int,
        frequency: String,
        frequencyUnit: String
    ) {
        this.percentText.setTextColor(percentTextColor)

        this.frequencyText.setTextColor(percentTextColor)
        this.frequencyUnitText.setTextColor(percentTextColor)
        this.frequencyText.text = frequency
        this.frequencyUnitText.text = frequencyUnit

        this.onColor = indicatorOnColor
        this.offColor = indicatorOffColor
        updateIconColors()

        slider.applyStyle(
            sliderAndThumbRadiusDimensionPixel,
            thumbHeightDimensionPixel,
            sliderColor,
            thumbColor
        )

        updateIconMargins(thumbHeightDimensionPixel)
    }

    companion object {

        /**
         * Tolerance for treating a value as the top or bottom end; 0.001 is one tenth of a
         * displayed percent.
         */
        private const val MAX_DIFF_MARGIN_ERROR = 0.001f
    }
}
