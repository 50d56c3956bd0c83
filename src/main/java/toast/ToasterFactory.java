package toast;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import context.ContextProvider;
import thread.handler.HandlerProvider;
import thread.handler.Scheduler;
import app.ui.toast.ToastPresenter;

/**
 * Creates Toaster instances.
 */
public final class ToasterFactory {
    private final ContextProvider contextProvider;
    private final HandlerProvider threadMainProvider;

    /**
     * Creates a new ToasterFactory instance.
     *
     * @param contextProvider The ContextProvider to provider host Context.
     * @param threadMainProvider The HandlerProvider to show toast messages.
     */
    public ToasterFactory(ContextProvider contextProvider, HandlerProvider threadMainProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        Intrinsics.checkNotNullParameter(threadMainProvider, "threadMainProvider");
        this.contextProvider = contextProvider;
        this.threadMainProvider = threadMainProvider;
    }

    /**
     * Creates new Toaster instance.
     *
     * @return New instance.
     */
    public Toaster create() {
        // The application context is used so a toaster does not hold on to a short-lived context.
        Context context = contextProvider.getContext().getApplicationContext();
        // The scheduler from the handler provider runs the toasts; the constructor's parameter
        // names it as the main-thread provider.
        Scheduler scheduler = threadMainProvider.getScheduler();
        return new ToastPresenter(context, scheduler);
    }
}
