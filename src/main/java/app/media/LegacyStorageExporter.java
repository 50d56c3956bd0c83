/*
 * Exports a file by copying it into the Movies folder under the external storage root. FileCopier
 * does the byte transfer, and its progress is passed on to the export listener. The call blocks,
 * and on success the listener's onComplete receives the same absolute path that is returned.
 */
package app.media;

import android.os.Environment;

import kotlin.io.NoSuchFileException;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ixrenor.FileExporter;

public final class LegacyStorageExporter implements FileExporter {

    /**
     * Resolved on the first getMoviesDir call and reused after that. Kotlin's default lazy is
     * synchronized, so concurrent exports compute it only once.
     */
    private final Lazy<File> moviesDir = LazyKt.lazy(new Function0<File>() {
        @Override
        public File invoke() {
            return createMoviesDir();
        }
    });

    private File getMoviesDir() {
        return moviesDir.getValue();
    }

    private File createMoviesDir() {
        File dir = Environment.getExternalStorageDirectory();
        return new File(dir, Environment.DIRECTORY_MOVIES);
    }

    /**
     * Copia o arquivo para a pasta Movies, chamando o listener de progresso e de conclusão.
     * Função está bloqueando a thread, será recomendado
     * que ela seja chamada dentro de um escopo de thread alternativa á principal
     * */
    @Override
    public String exportSynchronous(
            File file, String fileName, String mimeType, ExportListener listener
    ) {
        try {
            Intrinsics.checkNotNullParameter(file, "internalFile");
            Intrinsics.checkNotNullParameter(fileName, "displayName");
            Intrinsics.checkNotNullParameter(mimeType, "mimeType");

            if (!file.exists())
                throw new NoSuchFileException(file, null, "The source file doesn't exist.");

            // The display name is used directly as the file name, so an existing file with that
            // name in Movies is replaced.
            File outputFile = new File(getMoviesDir(), fileName);

            if (!getMoviesDir().exists())
                getMoviesDir().mkdirs();

            if (outputFile.exists()) {
                outputFile.delete();
                outputFile.createNewFile();
            }

            // Adapter that passes the copier's progress to the export listener. With no listener,
            // the copier gets null and skips reporting.
            FileCopier.ProgressListener copierListener = (listener == null) ? null :
                    new FileCopier.ProgressListener() {
                @Override
                public void onProgress(long progress, long total) {
                    listener.onProgress(progress, total);
                }
            };

            FileCopier.instance.copyFile(file, outputFile, true, copierListener);

            String outputPath = outputFile.getAbsolutePath();

            if(listener != null) {
                Intrinsics.checkNotNullExpressionValue(outputPath, "outputPath");
                listener.onComplete(outputPath) ;
            }

            Intrinsics.checkNotNullExpressionValue(outputPath, "outputPath");
            return outputPath;
        } catch (Throwable th) {
            // Any failure, checked or unchecked, leaves this method as the original throwable
            // rather than a wrapper.
            throw sneakyThrow(th);
        }
    }

    // Relança exceções verificadas sem declará-las
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown as is. The RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
