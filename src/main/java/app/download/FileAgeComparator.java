package app.download;

import java.io.File;
import java.util.Comparator;

// Orders files from oldest to newest modification time.
public final class FileAgeComparator<T> implements Comparator {
    /**
     * Compares by lastModified in milliseconds; equal times compare as 0.
     */
    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((File) a).lastModified(), ((File) b).lastModified());
    }
}
