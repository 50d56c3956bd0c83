/*
 * Opens an address by handing a view intent to whichever app the system picks, using the context
 * the provider returns at that moment. A missing handler is swallowed, so the caller sees no
 * failure.
 */
package browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import context.ContextProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts an ACTION_VIEW intent for the address. The context is read at each call; it is the
 * application context, hence the new-task flag.
 */
public final class IntentUrlOpenManager implements UrlOpenManager {

    private final ContextProvider contextProvider;

    public IntentUrlOpenManager(ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    @Override
    public void openUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // The context is fetched on every call rather than stored, so the manager holds no context
        // of its own.
        final Context context = contextProvider.getContext();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Only ActivityNotFoundException is caught; any other exception from startActivity
            // reaches the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser or store app is installed; the click is ignored.
        }
    }
}
