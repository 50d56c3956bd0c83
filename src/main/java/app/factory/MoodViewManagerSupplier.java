/*
 * Produces a MoodViewManager on each invoke by building a MoodViewManagerFactory and calling
 * createMoodViewManager; INSTANCE is shared and holds no state.
 */
package app.factory;

import app.branenia.MoodViewManager;
import app.branenia.MoodViewManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MoodViewManagerSupplier extends Lambda<MoodViewManager> implements Function0<MoodViewManager>
{
    public static final MoodViewManagerSupplier INSTANCE = new MoodViewManagerSupplier();

    MoodViewManagerSupplier()
    {
        // Zero arity, matching Function0.
        super(0);
    }

    @Override
    public final MoodViewManager invoke()
    {
        return new MoodViewManagerFactory().createMoodViewManager();
    }
}
