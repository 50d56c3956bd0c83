/*
 * Card showing theme options, inflated from a layout, whose clicks go to a lazily created
 * ThemeUserAction. The presenter is built on first use, from a click or from attach. It drives the
 * row through a ThemeScreen implemented here: text and icon colors, shop icon and loader
 * visibility, and background. Selections it applies are reported back through the optional
 * Delegate. Window attach and detach are forwarded, so the presenter adds and removes its
 * listeners with the view's window lifetime. In edit mode a no-op action replaces the presenter,
 * so ServiceLocator is not used.
 */
package app.settings.theme;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import ui.util.PointerIconUtils;
import ui.util.RecyclerViewUtils;
import ui.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThemeRowSelectionView extends CardView {

    @NonNull
    private final View root;

    /**
     * Takes the theme's card background color.
     */
    @NonNull
    private final View wrapper;

    @NonNull
    private final View systemOption;
    @NonNull
    private final TextView systemText;

    @NonNull
    private final View lightOption;
    @NonNull
    private final TextView lightText;

    @NonNull
    private final View darkOption;
    @NonNull
    private final TextView darkText;

    @NonNull
    private final View darkNeonOption;
    @NonNull
    private final TextView darkNeonText;
    /**
     * Shop icon for a paid option. It is visible while a purchase is offered and tinted with the
     * text color; the other three shop fields work the same way.
     */
    @NonNull
    private final ImageView darkNeonShop;
    /**
     * Loader beside the shop icon. The shown presenter only ever hides it, as with the other three
     * loaders.
     */
    @NonNull
    private final View darkNeonShopLoader;

    @NonNull
    private final View lightRedOption;
    @NonNull
    private final TextView lightRedText;
    @NonNull
    private final ImageView lightRedShop;
    @NonNull
    private final View lightRedShopLoader;

    @NonNull
    private final View darkRedOption;
    @NonNull
    private final TextView darkRedText;
    @NonNull
    private final ImageView darkRedShop;
    @NonNull
    private final View darkRedShopLoader;

    @NonNull
    private final View trulyDarkOption;
    @NonNull
    private final TextView trulyDarkText;
    @NonNull
    private final ImageView trulyDarkShop;
    @NonNull
    private final View trulyDarkShopLoader;

    /**
     * Optional. Without a delegate, applied selections are not reported outside this view.
     */
    @Nullable
    private Delegate delegate;

    /**
     * Built on the first getUserAction call and then reused. Attach, detach and clicks therefore
     * reach the one presenter instance that holds the registered listeners.
     */
    @NonNull
    private final Lazy<ThemeUserAction> userActionLazy = LazyKt.lazy(new Function0<ThemeUserAction>() {
        @Override
        public ThemeUserAction invoke() {
            return createUserAction();
        }
    });

    /**
     * Called after a theme is applied. It is not called for a click that starts a purchase.
     */
    public interface Delegate {
        void onThemeChanged();
    }

    /**
     * Used by the layout inflater (settings_theme_row_view).
     */
    public ThemeRowSelectionView(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so only attrs and the theme's defaults style the card.
        this(context, attrs, 0);
    }

    public ThemeRowSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before any findView call, since every lookup searches root.
        root = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.settings_theme_row_selection_view);

        wrapper = findView(R.id.settings_theme_row_selection_view_wrapper);

        systemOption = findView(R.id.settings_theme_row_selection_view_system);
        systemText = findTextView(R.id.settings_theme_row_selection_view_system_text);

        lightOption = findView(R.id.settings_theme_row_selection_view_light);
        lightText = findTextView(R.id.settings_theme_row_selection_view_light_text);

        darkOption = findView(R.id.settings_theme_row_selection_view_dark);
        darkText = findTextView(R.id.settings_theme_row_selection_view_dark_text);

        darkNeonOption = findView(R.id.settings_theme_row_selection_view_dark_neon);
        darkNeonText = findTextView(R.id.settings_theme_row_selection_view_dark_neon_text);
        darkNeonShop = findImageView(R.id.settings_theme_row_selection_view_dark_neon_shop);
        darkNeonShopLoader = findView(R.id.settings_theme_row_selection_view_dark_neon_shop_loader);

        lightRedOption = findView(R.id.settings_theme_row_selection_view_light_red);
        lightRedText = findTextView(R.id.settings_theme_row_selection_view_light_red_text);
        lightRedShop = findImageView(R.id.settings_theme_row_selection_view_light_red_shop);
        lightRedShopLoader = findView(R.id.settings_theme_row_selection_view_light_red_shop_loader);

        darkRedOption = findView(R.id.settings_theme_row_selection_view_dark_red);
        darkRedText = findTextView(R.id.settings_theme_row_selection_view_dark_red_text);
        darkRedShop = findImageView(R.id.settings_theme_row_selection_view_dark_red_shop);
        darkRedShopLoader = findView(R.id.settings_theme_row_selection_view_dark_red_shop_loader);

        trulyDarkOption = findView(R.id.settings_theme_row_selection_view_truly_dark);
        trulyDarkText = findTextView(R.id.settings_theme_row_selection_view_truly_dark_text);
        trulyDarkShop = findImageView(R.id.settings_theme_row_selection_view_truly_dark_shop);
        trulyDarkShopLoader = findView(R.id.settings_theme_row_selection_view_truly_dark_shop_loader);

        // Radius and elevation come from dimension resources. setElevation exists only from
        // Lollipop (API 21), so older devices keep CardView's default.
        setRadius(
                getResources().getDimensionPixelSize(R.dimen.settings_theme_row_selection_view_radius)
        );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(
                    getResources().getDimensionPixelSize(R.dimen.settings_theme_row_selection_view_elevation)
            );
        }

        // Each click fetches the action lazily, so the first click may create the presenter.
        PointerIconUtils.INSTANCE.setHandPointer(systemOption)
                .setOnClickListener((v) -> getUserAction().onSystemSelected());
        PointerIconUtils.INSTANCE.setHandPointer(lightOption)
                .setOnClickListener((v) -> getUserAction().onLightSelected());
        PointerIconUtils.INSTANCE.setHandPointer(darkOption)
                .setOnClickListener((v) -> getUserAction().onDarkSelected());
        // Paid options cast the context to Activity for the purchase flow. If the view was
        // inflated with a non-Activity context, the click throws ClassCastException.
        PointerIconUtils.INSTANCE.setHandPointer(darkNeonOption)
                .setOnClickListener((v) -> getUserAction().onDarkNeonSelected((Activity) context));
        PointerIconUtils.INSTANCE.setHandPointer(lightRedOption)
                .setOnClickListener((v) -> getUserAction().onLightRedSelected((Activity) context));
        PointerIconUtils.INSTANCE.setHandPointer(darkRedOption)
                .setOnClickListener((v) -> getUserAction().onDarkRedSelected((Activity) context));
        PointerIconUtils.INSTANCE.setHandPointer(trulyDarkOption)
                .setOnClickListener((v) -> getUserAction().onTrulyDarkSelected((Activity) context));
    }

    // Default-argument constructor: mask bit 2 defaults attrs, bit 4 defaults defStyleAttr.
    public ThemeRowSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
                                 DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Generic lookup. The typed wrappers below fix the result type, so each field assignment
     * checks its view class at runtime.
     */
    private <T extends View> T findInRoot(int id) {
        return root.findViewById(id);
    }

    private ImageView findImageView(int id) {
        return findInRoot(id);
    }

    private TextView findTextView(int id) {
        return findInRoot(id);
    }

    private View findView(int id) {
        return findInRoot(id);
    }

    @NonNull
    private ThemeScreen createScreen() {
        return new ThemeScreen() {
            @Override
            public void setTextColor(int textColor) {
                // The text color also tints every shop icon, so the icons match the labels in each
                // theme.
                systemText.setTextColor(textColor);
                lightText.setTextColor(textColor);
                darkText.setTextColor(textColor);
                darkNeonText.setTextColor(textColor);
                darkNeonShop.setColorFilter(textColor);
                lightRedText.setTextColor(textColor);
                lightRedShop.setColorFilter(textColor);
                darkRedText.setTextColor(textColor);
                darkRedShop.setColorFilter(textColor);
                trulyDarkText.setTextColor(textColor);
                trulyDarkShop.setColorFilter(textColor);
            }

            @Override
            public void setLoaderVisible(boolean visible) {
                // The same visibility value applies to all four paid options' loaders.
                final int visibility = ViewUtils.INSTANCE.toVisibility(visible);
                darkNeonShopLoader.setVisibility(visibility);
                lightRedShopLoader.setVisibility(visibility);
                darkRedShopLoader.setVisibility(visibility);
                trulyDarkShopLoader.setVisibility(visibility);
            }

            @Override
            public void setWrapperColor(int wrapperColor) {
                wrapper.setBackgroundColor(wrapperColor);
            }

            @Override
            public void setShopVisible(boolean visible) {
                // The same visibility value applies to all four paid options' shop icons.
                final int visibility = ViewUtils.INSTANCE.toVisibility(visible);
                darkNeonShop.setVisibility(visibility);
                lightRedShop.setVisibility(visibility);
                darkRedShop.setVisibility(visibility);
                trulyDarkShop.setVisibility(visibility);
            }

            @Override
            public void onSelectionChanged() {
                // Read into a local once, so the null check and the call see the same delegate.
                final Delegate currentDelegate = delegate;
                if (currentDelegate != null) {
                    currentDelegate.onThemeChanged();
                }
            }
        };
    }

    @NonNull
    private ThemeUserAction createUserAction() {
        // Edit mode gets the no-op action, so the preview does not reach ServiceLocator.
        if (isInEditMode()) {
            return new EmptyThemeUserAction();
        } else {
            return new ThemePresenter(
                    createScreen(),
                    ServiceLocator.accessor.getAnalyticsEventManager(),
                    ServiceLocator.accessor.getFullVersionManager(),
                    ServiceLocator.accessor.getThemeManager(),
                    ServiceLocator.accessor.getThemeSelectionManager()
            );
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Calls super first, then lets the presenter register its listeners and refresh the row.
        super.onAttachedToWindow();
        getUserAction().onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listeners before super, the reverse of the attach order.
        getUserAction().onDetached();
        super.onDetachedFromWindow();
    }

    @NonNull
    private ThemeUserAction getUserAction() {
        return userActionLazy.getValue();
    }

    /**
     * Can be set at any time; onSelectionChanged reads it only when called.
     */
    public void setDelegate(@NonNull Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * No-op action for edit mode; attach, detach and every option click are ignored.
     */
    public final static class EmptyThemeUserAction implements ThemeUserAction {

        @Override
        public void onAttached() { }

        @Override
        public void onDetached() { }

        @Override
        public void onSystemSelected() { }

        @Override
        public void onLightSelected() { }

        @Override
        public void onLightRedSelected(Activity activity) { }

        @Override
        public void onDarkSelected() { }

        @Override
        public void onDarkNeonSelected(Activity activity) { }

        @Override
        public void onDarkRedSelected(Activity activity) { }

        @Override
        public void onTrulyDarkSelected(Activity activity) { }
    }
}
