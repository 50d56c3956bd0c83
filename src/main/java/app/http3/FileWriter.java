/*
 * Writes bytes into one file, whose File is resolved once from the supplied function and then
 * reused. Calls must go open, then any number of write calls, then close. Open replaces any
 * existing file with an empty one, and close drops the stream so that a later open starts the file
 * afresh. Exceptions from the file calls escape unchecked through sneakyThrow.
 */
package app.http3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class FileWriter {
    /**
     * The file comes from the constructor's function, called on the first open.
     */
    private Lazy file;
    private FileOutputStream outputStream;

    public FileWriter(Function0<? extends File> file) {
        this.file = LazyKt.lazy(file);
    }

    private File getFile() {
        return (File) this.file.getValue();
    }

    public final void open() {
        try {
            // A second open while a stream is held does nothing, so it neither truncates the file
            // nor opens another stream.
            if (this.outputStream == null) {
                File parentFile = getFile().getParentFile();
                // Fails with a NullPointerException when the path has no parent directory, as with
                // a bare file name.
                Intrinsics.checkNotNull(parentFile);
                parentFile.mkdirs();
                // Deleting and then creating leaves an empty file, so earlier contents are lost on
                // every fresh open.
                getFile().delete();
                getFile().createNewFile();
                this.outputStream = new FileOutputStream(getFile());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void write(byte[] byteArray) {
        try {
            Intrinsics.checkNotNullParameter(byteArray, "byteArray");
            FileOutputStream fileOutputStream = this.outputStream;
            // Throws a NullPointerException when open has not been called, or when close already
            // has.
            Intrinsics.checkNotNull(fileOutputStream);
            fileOutputStream.write(byteArray);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void close() {
        try {
            OutputStream outputStream = this.outputStream;
            Intrinsics.checkNotNull(outputStream);
            outputStream.flush();
            FileOutputStream fileOutputStream = this.outputStream;
            Intrinsics.checkNotNull(fileOutputStream);
            fileOutputStream.close();
            // Clearing the field lets the next open create a new stream.
            this.outputStream = null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
