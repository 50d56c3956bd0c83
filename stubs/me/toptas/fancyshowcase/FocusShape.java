// Stand-in for FancyShowCaseView's focus shapes (me.toptas.fancyshowcase.FocusShape), part of a small
// working stand-in for the FancyShowCaseView library, which no registry here serves.
package me.toptas.fancyshowcase;

public enum FocusShape {
    /**
     * The real enum also has ROUNDED_RECTANGLE.
     */
    CIRCLE
}
