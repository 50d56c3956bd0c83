/*
 * Check box that can tint its button with colors taken from the current Material theme. The
 * constructor wraps the context with the Material theme overlay, reads the MaterialCheckBox styled
 * attributes, applies an explicit buttonTint if one is given, and records the
 * useMaterialThemeColors flag. The theme tint list is built from three theme colors on first use
 * and then cached. It is applied either by setUseMaterialThemeColors or on attach when the flag is
 * set.
 */
package ui.theme2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.R;

public class MaterialThemeCheckBox extends AppCompatCheckBox {
    /**
     * Rows match the colors built in getMaterialThemeColorsTintList by index: enabled checked,
     * enabled unchecked, disabled checked, disabled unchecked. A negated attribute means that
     * state must be absent.
     */
    private static final int[][] STATE_LIST =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    /**
     * Fallback style used both for the theme overlay and when reading attributes.
     */
    private static final int DEFAULT_STYLE = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    private ColorStateList materialThemeColorsTintList;

    private boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        // Uses the Material library's checkboxStyle as the default style attribute.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEFAULT_STYLE), attrs, defStyleAttr);
        // Switches to the overlay-wrapped context held by the superclass, so attributes and colors
        // resolve against the overlay theme.
        context = getContext();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialCheckBox, defStyleAttr, DEFAULT_STYLE);

        // Only an explicit buttonTint is applied here; otherwise the tint stays as the superclass
        // left it.
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Placed after the last read, because the TypedArray must not be used once it is recycled.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Theme colors are read on the first call, and the cached list is reused afterward.
        if (materialThemeColorsTintList == null) {
            int controlActivatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int controlDefaultColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int materialSurfaceOverlay = MaterialColors.getColor(this, R.attr.colorSurface);

            int[] checkBoxColorsList = new int[STATE_LIST.length];

            // Each color is the theme color laid over colorSurface at an alpha: 1 for enabled
            // checked, 0.54 for enabled unchecked and 0.38 for both disabled states.
            checkBoxColorsList[0] = MaterialColors.layer(materialSurfaceOverlay, controlActivatedColor, 1f);
            checkBoxColorsList[1] = MaterialColors.layer(materialSurfaceOverlay, controlDefaultColor, 0.54f);
            checkBoxColorsList[2] = MaterialColors.layer(materialSurfaceOverlay, controlDefaultColor, 0.38f);
            checkBoxColorsList[3] = MaterialColors.layer(materialSurfaceOverlay, controlDefaultColor, 0.38f);

            materialThemeColorsTintList = new ColorStateList(STATE_LIST, checkBoxColorsList);
        }
        return materialThemeColorsTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint on attach only when the flag is set and getButtonTintList returns null for
        // this view.
        if (useMaterialThemeColors && androidx.core.widget.CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false hands null to setButtonTintList; the earlier checkBoxButtonTint value is not put back.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        androidx.core.widget.CompoundButtonCompat.setButtonTintList(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
