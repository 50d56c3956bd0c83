package app.factory;

import app.audio2.AudioControllerFactory;
import app.audio2.AudioVolumeManager;

import ej.a_2;
import fj.s_2;

final class AudioVolumeManagerSupplier extends s_2<AudioVolumeManager> implements a_2<AudioVolumeManager>
{
    public static final AudioVolumeManagerSupplier INSTANCE = new AudioVolumeManagerSupplier();

    AudioVolumeManagerSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.resolver is read at call time, so it must be set before this runs.
     */
    @Override
    public final AudioVolumeManager d()
    {
        return new AudioControllerFactory(ServiceLocator.resolver).createAudioController();
    }
}
