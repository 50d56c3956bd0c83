/*
 * Contract for posting, delaying and removing Runnable tasks, plus a check of whether the
 * scheduler is active.
 */
package thread.handler;

public interface Scheduler {

    boolean post(Runnable runnable);

    boolean isActive();

    boolean postDelayed(
            long delay,
            Runnable runnable
    );

    void remove(Runnable runnable);
}
