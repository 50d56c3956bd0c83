/*
 * Exports a file into the device's video collection through MediaStore. A pending entry is
 * inserted, its file descriptor is opened for writing, the bytes are streamed in with progress
 * reports, and the entry is then marked as not pending. The call blocks and returns the new
 * entry's content URI as a string rather than a file path.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;

import kotlin.io.CloseableKt;

import ixrenor.FileExporter;

public final class ScopedStorageExporter implements FileExporter {

    private final ContentResolver contentResolver;

    public ScopedStorageExporter(ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        this.contentResolver = contentResolver;
    }

    /**
     * Streams the source in 4 KB chunks and reports cumulative bytes against the source length
     * read before copying starts. The descriptor is closed here on both success and failure, so
     * callers must not use it afterwards.
     */
    private void copyToDescriptor(
            File srcFile, ParcelFileDescriptor descriptor, ExportListener listener

    ) throws IOException{
        byte[] bytes;
        int count;
        long written;
        long srcLen;
        try {
            srcLen = srcFile.length();
            FileOutputStream output = new FileOutputStream(descriptor.getFileDescriptor());
            bytes = new byte[4096];
            written = 0L;
            FileInputStream fileReader = new FileInputStream(srcFile);
            while (true) {
                count = fileReader.read(bytes);
                if (count != -1) {
                    output.write(bytes, 0, count);
                    written += (long) count;
                    if (listener != null)
                        listener.onProgress(written, srcLen);
                } else {
                    output.flush();
                    fileReader.close();
                    output.close();
                    Unit unit = Unit.INSTANCE;
                    break;
                }
            }
        } catch (Throwable th) {
            // closeFinally closes the descriptor; if that close also fails, its exception is
            // attached to th as suppressed, and th is then rethrown.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(descriptor, th);
            }
        }
        CloseableKt.closeFinally(descriptor, null);
    }

    /**
     * Copia o arquivo para a coleção de vídeos da galeria, chamando o listener de progresso
     * e de conclusão. Função está bloqueando a thread.
     * */
    @Override
    @SuppressLint("MissingPermission")
    public String exportSynchronous(
            File file, String fileName, String mimeType, ExportListener listener
    ) {
        try {
            Intrinsics.checkNotNullParameter(file, "internalFile");
            Intrinsics.checkNotNullParameter(fileName, "displayName");
            Intrinsics.checkNotNullParameter(mimeType, "mimeType");
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put("mime_type", mimeType);
            // While is_pending is 1, MediaStore hides the entry from other apps, so a half-written
            // video is not exposed.
            values.put("is_pending", 1);
            Uri uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri fileUri = this.contentResolver.insert(uri, values);
            // insert can return null, and this check turns that into a NullPointerException, which
            // is caught and rethrown below.
            Intrinsics.checkNotNull(fileUri);
            ParcelFileDescriptor descriptor = this.contentResolver.openFileDescriptor(fileUri, "w", null);
            Intrinsics.checkNotNull(descriptor);
            // If copying throws, the update that clears is_pending is skipped and the exception
            // reaches the caller unchanged.
            copyToDescriptor(file, descriptor, listener);
            // The values are cleared so the update changes only is_pending and does not rewrite
            // the name and type.
            values.clear();
            values.put("is_pending", 0);
            this.contentResolver.update(fileUri, values, null, null);
            String path = fileUri.toString();
            Intrinsics.checkNotNullExpressionValue(path, "uri.toString()");
            if (listener != null) {
                listener.onComplete(path);
            }
            return path;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Relança exceções verificadas sem declará-las
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
