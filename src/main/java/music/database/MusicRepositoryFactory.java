/*
 * Builds music repositories wired to a Room database and to one background thread. The add-on it
 * creates posts work to a Handler on the Looper of a HandlerThread named music_repository. Both
 * live in lazy fields, so the thread starts on the first post and every later post reuses it. The
 * add-on also resolves alternative urls through the service locator's url manager.
 */
package music.database;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalnelia.android.apps.music.music_repository.MusicDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.factory.ServiceLocator;

public final class MusicRepositoryFactory {

    private final Lazy handlerThread;
    private final Lazy handler;

    public MusicRepositoryFactory() {
        // Assignment order is irrelevant: nothing runs until handler is first read, and its
        // initializer then forces handlerThread, which starts the thread once.
        handlerThread = LazyKt.lazy(new HandlerThreadInitializer());
        handler = LazyKt.lazy(new HandlerInitializer());
    }

    /**
     * Starts a new thread on each call; it is reached only through the lazy initializer, which
     * runs at most once per factory.
     */
    public static final HandlerThread threadOf(MusicRepositoryFactory factory) {
        return factory.newThread();
    }

    public static final Handler handlerOf(MusicRepositoryFactory factory) {
        return factory.getHandler();
    }

    public static final HandlerThread lazyThreadOf(MusicRepositoryFactory factory) {
        return factory.getThread();
    }

    private final HandlerThread newThread() {
        HandlerThread thread = new HandlerThread("music_repository");
        thread.start();
        return thread;
    }

    /**
     * Builds a new Room database instance on every call, backed by the file music_database.db.
     */
    private final MusicDao createDao() {
        RoomDatabase db = Room.databaseBuilder(
                ServiceLocator.accessor.getContext(),
                MusicDatabase.class,
                "music_database.db").build();
        Intrinsics.checkNotNullExpressionValue(db, "databaseBuilder(\n       \u2026ase.db\"\n        ).build()");
        return ((MusicDatabase) db).musicDao();
    }

    private final MusicRepositoryImpl.MusicRepositoryAddOn createAddOn() {
        return new MusicRepositoryImpl.MusicRepositoryAddOn() {
            @Override
            public void post(Runnable runnable) {
                Intrinsics.checkNotNullParameter(runnable, "runnable");
                // The first post through any add-on from this factory creates the handler and
                // starts the thread.
                MusicRepositoryFactory.handlerOf(MusicRepositoryFactory.this).post(runnable);
            }

            @Override
            public Set<String> getAlternativeUrls(String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                return ServiceLocator.accessor.getYoutubeUrlManager().getAllUrlVariants(url);
            }
        };
    }

    private final Handler getHandler() {
        return (Handler) handler.getValue();
    }

    private final HandlerThread getThread() {
        return (HandlerThread) handlerThread.getValue();
    }

    /**
     * Each call creates another database and repository, but all repositories from one factory
     * share the same background handler.
     */
    public final MusicRepository createRepository() {
        return new MusicRepositoryImpl(
                ServiceLocator.accessor.getScheduler(),
                createDao(),
                createAddOn());
    }

    private final class HandlerThreadInitializer extends Lambda<HandlerThread> implements Function0<HandlerThread> {

        HandlerThreadInitializer() {
            super(0);
        }

        @Override
        public final HandlerThread invoke() {
            return MusicRepositoryFactory.threadOf(MusicRepositoryFactory.this);
        }
    }

    private final class HandlerInitializer extends Lambda<Handler> implements Function0<Handler> {

        HandlerInitializer() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            // HandlerThread.getLooper waits until the started thread has prepared its looper, so
            // runnables then execute on that thread in posting order.
            return new Handler(MusicRepositoryFactory.lazyThreadOf(MusicRepositoryFactory.this).getLooper());
        }
    }
}
