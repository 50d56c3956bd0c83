package app.factory;

import app.branenia.MoodViewManager;
import app.branenia.MoodViewManagerFactory;

import ej.a_2;
import fj.s_2;

final class MoodViewManagerSupplier extends s_2<MoodViewManager> implements a_2<MoodViewManager>
{
    public static final MoodViewManagerSupplier INSTANCE = new MoodViewManagerSupplier();

    MoodViewManagerSupplier()
    {
        super(0);
    }

    /**
     * A new MoodViewManagerFactory is made per call; sharing depends on createMoodViewManager.
     */
    @Override
    public final MoodViewManager d()
    {
        return new MoodViewManagerFactory().createMoodViewManager();
    }
}
