/*
 * Exposes a MultipartThrottle as a ProgressRequestBody listener. Cancellation checks and progress
 * are forwarded unchanged, so all the throttling happens in MultipartThrottle.
 */
package app.http;

import app.http2.ProgressRequestBody;

public final class ThrottledProgressAdapter implements ProgressRequestBody.ProgressListener {
    final MultipartRequest.MultipartThrottle throttle;

    @Override
    public boolean isCancelled() {
        return this.throttle.isCancelled();
    }

    @Override
    public void onProgress(long progress, long total) {
        this.throttle.onProgress(progress, total);
    }

    /**
     * Package-private constructor; MultipartFactory.wrap creates the instance.
     */
    ThrottledProgressAdapter(MultipartRequest.MultipartThrottle multipartThrottle) {
        this.throttle = multipartThrottle;
    }

}
