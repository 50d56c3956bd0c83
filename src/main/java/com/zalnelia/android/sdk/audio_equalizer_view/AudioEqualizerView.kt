/*
 * Hosts a fixed row of seven slider containers inflated from one layout and styles them from XML
 * attributes. It exposes a percent getter and setter for each index and a single change listener.
 * Construction order matters, because Kotlin runs initializers in the order they appear. The
 * layout is inflated, the sliders are found and the attributes are read. Only then does init wire
 * each slider to report its own index, set its side margins and give it a band with blank
 * frequency labels. setFrequencyLabels later restyles every band with the caller's colors and text
 * for each index, but keeps the sizes read at construction.
 */
package com.zalnelia.android.sdk.audio_equalizer_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalnelia.android.sdk.audio_equalizer_view.internal.AudioEqualizerSliderContainerView
import com.zalnelia.android.sdk.audio_equalizer_view.internal.AudioEqualizerSliderView
import equalizer.R

@Suppress("unused")
class AudioEqualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the position, 0 to 6, in sliderContainers of the slider that reported a change.
     */
    interface Listener {
        fun onSliderValueChanged(index: Int)
    }

    private val rootView = inflate(context, R.layout.audio_equalizer_view, this)
    /**
     * The order of this list defines the public index: slider_0 is index 0 and slider_6 is index
     * 6. Each id must exist in the inflated layout, or findSliderView throws.
     */
    private val sliderContainers: List<AudioEqualizerSliderContainerView> = listOf(
        findSliderView(R.id.audio_equalizer_view_slider_0),
        findSliderView(R.id.audio_equalizer_view_slider_1),
        findSliderView(R.id.audio_equalizer_view_slider_2),
        findSliderView(R.id.audio_equalizer_view_slider_3),
        findSliderView(R.id.audio_equalizer_view_slider_4),
        findSliderView(R.id.audio_equalizer_view_slider_5),
        findSliderView(R.id.audio_equalizer_view_slider_6)
    )
    /**
     * Must stay declared after sliderContainers and before init, because init reads it and
     * initializers run in the order they are written.
     */
    private val attributes: Attributes = readAttributes(context, attrs, defStyleAttr)

    /**
     * Null until setListener is called; slider changes that arrive before then are not forwarded.
     */
    private var listener: Listener? = null

    init {
        sliderContainers.forEachIndexed { index, sliderContainer ->

            sliderContainer.setListener(object : AudioEqualizerSliderView.ValueChangeListener {
                override fun onValueChanged() {
                    // The index is captured separately for each slider, so the single outer
                    // listener can tell which band moved.
                    listener?.onSliderValueChanged(index = index)
                }
            })

            // Spacing between sliders
            sliderContainer.layoutParams = (sliderContainer.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    // The spacing goes on both sides, which doubles the gap between neighbours:
                    // with the 10 dp default, adjacent sliders sit 20 dp apart. The cast needs the
                    // parent layout to supply MarginLayoutParams.
                    marginStart = attributes.sliderSpacingDimensionPixel
                    marginEnd = attributes.sliderSpacingDimensionPixel
                }

            // The first band uses the attribute colors and empty frequency labels until
            // setFrequencyLabels supplies text.
            sliderContainer.setBand(
                attributes.sliderAndThumbRadiusDimensionPixel,
                attributes.thumbHeightDimensionPixel,
                attributes.indicatorOnColor,
                attributes.indicatorOffColor,
                attributes.percentTextColor,
                attributes.sliderColor,
                attributes.thumbColor,
                frequency = "",
                frequencyUnit = ""
            )
        }
    }

    /**
     * The non-null assertion throws NullPointerException if the id is absent from the inflated
     * layout.
     */
    private fun <T : View> findSliderView(id: Int): T = rootView.findViewById<T>(id)!!

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): Attributes {
        // Values set directly in XML take priority, then the style named by defStyleAttr. Each
        // getter below falls back to the default it is given when neither source sets the
        // attribute.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.AudioEqualizerView,
            defStyleAttr,
            0
        )
        // Pixel defaults come from dp values scaled by screen density and then truncated to Int.
        val sliderAndThumbRadiusDimensionPixel = ta.getDimensionPixelSize(
            R.styleable.AudioEqualizerView_sliderAndThumbRadius,
            dpToPx(6).toInt()
        )
        val sliderSpacingDimensionPixel = ta.getDimensionPixelSize(
            R.styleable.AudioEqualizerView_sliderSpacing,
            dpToPx(10).toInt()
        )
        val thumbHeightDimensionPixel = ta.getDimensionPixelSize(
            R.styleable.AudioEqualizerView_thumbHeight,
            dpToPx(38).toInt()
        )
        val indicatorOnColor = ta.getColor(
            R.styleable.AudioEqualizerView_indicatorOnColor,
            Color.DKGRAY
        )
        val indicatorOffColor = ta.getColor(
            R.styleable.AudioEqualizerView_indicatorOffColor,
            Color.LTGRAY
        )
        val percentTextColor = ta.getColor(
            R.styleable.AudioEqualizerView_percentTextColor,
            Color.LTGRAY
        )
        val sliderColor = ta.getColor(
            R.styleable.AudioEqualizerView_sliderColor,
            Color.LTGRAY
        )
        val thumbColor = ta.getColor(
            R.styleable.AudioEqualizerView_thumbColor,
            Color.GRAY
        )
        return Attributes(
            sliderAndThumbRadiusDimensionPixel = sliderAndThumbRadiusDimensionPixel,
            sliderSpacingDimensionPixel = sliderSpacingDimensionPixel,
            thumbHeightDimensionPixel = thumbHeightDimensionPixel,
            indicatorOnColor = indicatorOnColor,
            indicatorOffColor = indicatorOffColor,
            percentTextColor = percentTextColor,
            sliderColor = sliderColor,
            thumbColor = thumbColor
        )
    }

    /**
     * Always 7, the number of entries in sliderContainers.
     */
    val equalizerSize: Int
        get() = sliderContainers.size

    /**
     * Rejects any index outside 0 to equalizerSize - 1 with IllegalStateException, before the list
     * is indexed. For example, index 7 fails the second branch and -1 fails the first.
     */
    private fun getSliderContainer(index: Int): AudioEqualizerSliderContainerView = when {
        index < 0 -> {
            throw IllegalStateException("Index < 0. Index is: $index")
        }
        index >= equalizerSize -> {
            throw IllegalStateException(
                "Index > getEqualizerSize(). Index is: $index, getEqualizerSize() is $equalizerSize"
            )
        }
        else -> sliderContainers[index]
    }

    fun getValuePercent(index: Int): Float {
        return getSliderContainer(index).valuePercent
    }

    /**
     * Replaces every band's colors as well as its labels. The radius and thumb height still come
     * from the attributes read at construction. Each lambda is called once for each index from 0
     * to 6.
     */
    fun setFrequencyLabels(
        indicatorOnColor: Int,
        indicatorOffColor: Int,
        percentTextColor: Int,
        sliderColor: Int,
        thumbColor: Int,
        getFrequencyTextFromIndex: (index: Int) -> String,
        getFrequencyUnitTextFromIndex: (index: Int) -> String
    ) {
        sliderContainers.forEachIndexed { i, sliderContainer ->
            sliderContainer
                .setBand(
                    attributes.sliderAndThumbRadiusDimensionPixel,
                    attributes.thumbHeightDimensionPixel,
                    indicatorOnColor,
                    indicatorOffColor,
                    percentTextColor,
                    sliderColor,
                    thumbColor,
                    frequency = getFrequencyTextFromIndex(i),
                    frequencyUnit = getFrequencyUnitTextFromIndex(i)
                )
        }
    }

    /**
     * Returns this view so calls can be chained. The value is passed to the slider unchanged, with
     * no range check here.
     */
    fun setValuePercent(
        index: Int,
        value: Float
    ): FrameLayout {
        getSliderContainer(index).valuePercent = value
        return this
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * densityDpi divided by DENSITY_DEFAULT (160) gives the scale factor. On a 480 dpi screen,
     * dpToPx(6) = 6 * 480 / 160 = 18 px. The result is a Float.
     */
    private fun dpToPx(
        dp: Int
    ) = dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

    /**
     * Snapshot of the styled sizes and colors, read once at construction.
     */
    private data class Attributes(
        val sliderAndThumbRadiusDimensionPixel: Int,
        val sliderSpacingDimensionPixel: Int,
        val thumbHeightDimensionPixel: Int,
        val indicatorOnColor: Int,
        val indicatorOffColor: Int,
        val percentTextColor: Int,
        val sliderColor: Int,
        val thumbColor: Int
    ) {

        // Compares all eight fields in declaration order.
        @Suppress("RedundantIf")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Attributes) return false

            if (sliderAndThumbRadiusDimensionPixel != other.sliderAndThumbRadiusDimensionPixel) return false
            if (sliderSpacingDimensionPixel != other.sliderSpacingDimensionPixel) return false
            if (thumbHeightDimensionPixel != other.thumbHeightDimensionPixel) return false
            if (indicatorOnColor != other.indicatorOnColor) return false
            if (indicatorOffColor != other.indicatorOffColor) return false
            if (percentTextColor != other.percentTextColor) return false
            if (sliderColor != other.sliderColor) return false
            if (thumbColor != other.thumbColor) return false

            return true
        }

        // Folds the fields together in declaration order, multiplying by 31 at each step. It uses
        // the same fields as equals, so equal Attributes give equal hashes.
        override fun hashCode(): Int {
            var result = sliderAndThumbRadiusDimensionPixel
            result = 31 * result + sliderSpacingDimensionPixel
            result = 31 * result + thumbHeightDimensionPixel
            result = 31 * result + indicatorOnColor
            result = 31 * result + indicatorOffColor
            result = 31 * result + percentTextColor
            result = 31 * result + sliderColor
            result = 31 * result + thumbColor
            return result
        }
    }
}
