package ui.theme2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.m0_2;

import com.google.android.material.internal.p_2;

import attributes.AttributeColors;
import color.ThemeColors;
import overlay.ThemeOverlay;

import res.AttrIds;
import res.StyleIds;
import res.StyleableIds;

public class MaterialThemeCheckBox extends m0_2 {
    /**
     * ColorStateList uses the first row that matches, so row order matters and each row pairs with
     * the same index in checkBoxColorsList.
     */
    private static final int[][] STATE_LIST =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    private static final int DEFAULT_STYLE = StyleIds.checkBoxDefaultStyle;

    private ColorStateList materialThemeColorsTintList;

    private boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.checkboxStyle);
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super runs, so the view keeps the overlay context;
        // getContext() then reads it back so the attributes below resolve against it.
        super(ThemeOverlay.wrap(context, attrs, defStyleAttr, DEFAULT_STYLE), attrs, defStyleAttr);
        context = getContext();
        TypedArray attributes =
                p_2.h(context, attrs, StyleableIds.checkBox, defStyleAttr, DEFAULT_STYLE);

        if (attributes.hasValue(StyleableIds.checkBoxButtonTint)) {
            androidx.core.widget.j_2.c(this, AttributeColors.getColorStateList(context, attributes, StyleableIds.checkBoxButtonTint));
        }
        useMaterialThemeColors = attributes.getBoolean(StyleableIds.checkBoxUseMaterialThemeColors, false);
        // Recycled only after the last read; reading from the array after this point is not
        // allowed.
        attributes.recycle();
    }

    /**
     * Built on first use and cached, so later changes to the theme colors are not picked up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeColorsTintList == null) {
            int controlActivatedColor = ThemeColors.getColor(this, AttrIds.colorControlActivated);
            int controlDefaultColor = ThemeColors.getColor(this, AttrIds.colorControlDefault);
            int materialSurfaceOverlay = ThemeColors.getColor(this, AttrIds.colorSurface);

            int[] checkBoxColorsList = new int[STATE_LIST.length];

            // Enabled and checked uses the activated color at 1f; every other state uses the
            // default color, at 0.54f when enabled and 0.38f when disabled, each layered on
            // colorSurface.
            checkBoxColorsList[0] = ThemeColors.layer(materialSurfaceOverlay, controlActivatedColor, 1f);
            checkBoxColorsList[1] = ThemeColors.layer(materialSurfaceOverlay, controlDefaultColor, 0.54f);
            checkBoxColorsList[2] = ThemeColors.layer(materialSurfaceOverlay, controlDefaultColor, 0.38f);
            checkBoxColorsList[3] = ThemeColors.layer(materialSurfaceOverlay, controlDefaultColor, 0.38f);

            materialThemeColorsTintList = new ColorStateList(STATE_LIST, checkBoxColorsList);
        }
        return materialThemeColorsTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint on attach only when the flag is set and j_2.b returns null for
        // this view.
        if (useMaterialThemeColors && androidx.core.widget.j_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false hands null to j_2.c; the earlier checkBoxButtonTint value is not put back.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        androidx.core.widget.j_2.c(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
