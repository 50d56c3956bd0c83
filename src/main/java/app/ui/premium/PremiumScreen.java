/*
 * View contract for the three values that set the premium card's icon, description and title.
 */
package app.ui.premium;

public interface PremiumScreen {
    void setIconRes(int iconRes);
    void setDescription(int descriptionRes);
    void setTitle(int titleRes);
}
