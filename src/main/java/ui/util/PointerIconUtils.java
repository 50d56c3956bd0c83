/*
 * Switches a view's mouse pointer to one of three system icons (grab, grabbing, hand). Each method
 * returns the same view so calls can be chained. Each does nothing in the layout editor's edit
 * mode, and does nothing below API 24, where PointerIcon does not exist.
 */
package ui.util;

import android.os.Build;
import android.view.PointerIcon;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PointerIconUtils {

    public static final PointerIconUtils INSTANCE = new PointerIconUtils();

    private PointerIconUtils() {
    }

    public final View setGrabPointer(View receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // The edit-mode check is made first, so previews never reach the PointerIcon calls.
        if (receiver.isInEditMode()) {
            return receiver;
        }

        // PointerIcon and setPointerIcon were added in API 24 (N), so older devices keep their
        // current pointer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PointerIcon system = PointerIcon.getSystemIcon(receiver.getContext(), PointerIcon.TYPE_GRAB);
            receiver.setPointerIcon(system);
        }

        return receiver;
    }

    public final View setGrabbingPointer(View receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (receiver.isInEditMode()) {
            return receiver;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PointerIcon system = PointerIcon.getSystemIcon(receiver.getContext(), PointerIcon.TYPE_GRABBING);
            receiver.setPointerIcon(system);
        }

        return receiver;
    }

    public final View setHandPointer(View receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (receiver.isInEditMode()) {
            return receiver;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PointerIcon system = PointerIcon.getSystemIcon(receiver.getContext(), PointerIcon.TYPE_HAND);
            receiver.setPointerIcon(system);
        }

        return receiver;
    }
}
