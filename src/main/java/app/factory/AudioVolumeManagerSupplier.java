package app.factory;

import app.audio2.AudioControllerFactory;
import app.audio2.AudioVolumeManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AudioVolumeManagerSupplier extends Lambda<AudioVolumeManager> implements Function0<AudioVolumeManager>
{
    public static final AudioVolumeManagerSupplier INSTANCE = new AudioVolumeManagerSupplier();

    AudioVolumeManagerSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.accessor is read at call time, so it must be set before this runs.
     */
    @Override
    public final AudioVolumeManager invoke()
    {
        return new AudioControllerFactory(ServiceLocator.accessor).createAudioController();
    }
}
