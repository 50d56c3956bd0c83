/*
 * Answers each capability check by reading a boolean Android resource through the held context, so
 * every capability is identified by its resource id.
 */
package pe;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.capability.CapabilityChecker;

public final class ResourceFlags
  implements CapabilityChecker
{
  private final Context context;

  public ResourceFlags(Context paramContext)
  {
    Intrinsics.checkNotNullParameter(paramContext, "context");
    context = paramContext;
  }

  @Override
  public boolean isAvailable(int paramInt)
  {
    return context.getResources().getBoolean(paramInt);
  }
}
