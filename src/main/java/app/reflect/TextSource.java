/*
 * Declares a source whose observeText call yields text asynchronously as a Google Play services
 * Task.
 */
package app.reflect;

import com.google.android.gms.tasks.Task;

public interface TextSource {
    Task<String> observeText();
}
