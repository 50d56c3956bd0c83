/*
 * Runs the Play in-app review in two asynchronous steps and reports the outcome to every
 * registered listener. requestReview only registers a listener. launchReviewFlow records a start
 * time and asks Play for review info. When that task completes, a failed request or an unready
 * host activity is reported as an error; otherwise the review UI is launched on the host's
 * activity. When the launch completes, listeners get a finish or REVIEW_FLOW_FAILED, so they must
 * be registered before launching to hear the result.
 */
package pf;

import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import app.review.ActivityHost;

import com.google.android.play.core.review.ReviewManager;

public final class ReviewFlow
  implements app.review.ReviewManager
{
  /**
   * Filled by requestReview and never emptied here; every outcome of every launch goes to all of
   * them.
   */
  private final ArrayList<app.review.ReviewManager.ReviewListener> listeners;
  private final ReviewManager reviewManager;

  public ReviewFlow(ReviewManager paramReviewManager)
  {
    Intrinsics.checkNotNullParameter(paramReviewManager, "reviewManager");
    reviewManager = paramReviewManager;
    listeners = new ArrayList();
  }

  private final long now()
  {
    return System.currentTimeMillis();
  }

  private static final void onReviewFlowRequested(ReviewFlow paramReviewFlow, ActivityHost paramActivityHost, long paramLong, Task paramReviewTask)
  {
    Intrinsics.checkNotNullParameter(paramReviewFlow, "this$0");
    Intrinsics.checkNotNullParameter(paramActivityHost, "$reviewActivityContainer");
    Intrinsics.checkNotNullParameter(paramReviewTask, "requestTask");
    boolean bool = paramReviewTask.isSuccessful();
    Iterator<app.review.ReviewManager.ReviewListener> iterator = paramReviewFlow.listeners.iterator();
    // A failed request is reported before the host is checked, and getResult is read only when
    // both checks pass, since getResult on a failed Task throws.
    if (!bool)
    {
      while (iterator.hasNext())
        iterator.next().onReviewFailed(app.review.ReviewManager.ReviewError.REQUEST_REVIEW_FLOW_FAILED);
    }
    else if (!paramActivityHost.isReady())
    {
      while (iterator.hasNext())
        iterator.next().onReviewFailed(app.review.ReviewManager.ReviewError.ACTIVITY_NOT_READY);
    }
    else
    {
      Object localObject = paramReviewTask.getResult();
      Intrinsics.checkNotNullExpressionValue(localObject, "requestTask.result");
      paramReviewFlow.reviewManager.launchReviewFlow(paramActivityHost.getActivity(), (ReviewInfo)localObject).addOnCompleteListener(launchTask -> onReviewFlowLaunched(paramReviewFlow, paramLong, launchTask));
    }
  }

  private static final void onReviewFlowLaunched(ReviewFlow paramReviewFlow, long paramLong, Task paramReviewTask)
  {
    Intrinsics.checkNotNullParameter(paramReviewFlow, "this$0");
    Intrinsics.checkNotNullParameter(paramReviewTask, "launchTask");
    // Counts as finished only when the flow took longer than 400 ms and succeeded
    boolean bool;
    // The start time comes from launchReviewFlow; e.g. start at 1000 ms and completion at 1300 ms
    // gives 300, not above 400, so even a successful task reports REVIEW_FLOW_FAILED.
    if ((Math.abs(paramLong - paramReviewFlow.now()) > 400L) && (paramReviewTask.isSuccessful()))
      bool = true;
    else
      bool = false;
    Iterator<app.review.ReviewManager.ReviewListener> iterator = paramReviewFlow.listeners.iterator();
    if (bool)
      while (iterator.hasNext())
        iterator.next().onReviewFinished();
    else
      while (iterator.hasNext())
        iterator.next().onReviewFailed(app.review.ReviewManager.ReviewError.REVIEW_FLOW_FAILED);
  }

  @Override
  public void requestReview(app.review.ReviewManager.ReviewListener paramReviewListener)
  {
    Intrinsics.checkNotNullParameter(paramReviewListener, "listener");
    // Only registers the listener and skips a duplicate; nothing is asked of Play until
    // launchReviewFlow runs.
    if (listeners.contains(paramReviewListener))
      return;
    listeners.add(paramReviewListener);
  }

  @Override
  public void launchReviewFlow(ActivityHost paramActivityHost)
  {
    Intrinsics.checkNotNullParameter(paramActivityHost, "reviewActivityContainer");
    // Taken before the request, so the measured time spans both the request and the launch.
    long l = now();
    reviewManager.requestReviewFlow().addOnCompleteListener(requestTask -> onReviewFlowRequested(this, paramActivityHost, l, requestTask));
  }
}
