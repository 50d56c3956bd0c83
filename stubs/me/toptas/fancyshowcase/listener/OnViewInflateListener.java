// Stand-in for FancyShowCaseView's custom view callback (me.toptas.fancyshowcase.listener.OnViewInflateListener),
// part of a small working stand-in for the FancyShowCaseView library, which no registry here serves.
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
