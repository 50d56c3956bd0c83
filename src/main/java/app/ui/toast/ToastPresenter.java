/*
 * Shows Android toasts through the Toaster interface. Each call goes through a Scheduler, and the
 * toast is built only when that scheduler reports itself active.
 */
package app.ui.toast;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import thread.handler.Scheduler;

import toast.Toaster;

public final class ToastPresenter implements Toaster {

    private final Context context;
    private final Scheduler mainThreadPost;

    public ToastPresenter(Context context, Scheduler mainThreadPost) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mainThreadPost, "threadMainPost");
        this.context = context;
        this.mainThreadPost = mainThreadPost;
    }

    @Override
    public void toast(final String message, final boolean longDuration) {
        Intrinsics.checkNotNullParameter(message, "message");

        // When the scheduler is not active, the call is posted to it and re-entered later with the
        // same message and duration. The re-entered call checks isActive again.
        if (!this.mainThreadPost.isActive()) {

            final ToastPresenter presenter = this;
            this.mainThreadPost.post(
                    () -> {
                        Intrinsics.checkNotNullParameter(presenter, "this$0");
                        Intrinsics.checkNotNullParameter(message, "$message");
                        ToastPresenter.this.toast(message, longDuration);
                    }
            );
            return;
        }

        // longDuration true selects LENGTH_LONG, and false selects LENGTH_SHORT.
        Toast.makeText(this.context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
