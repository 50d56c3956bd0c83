/*
 * Contract for anything that returns every local audio file in a single list.
 */
package app.audio;

import java.util.List;

public interface AudioLocalFileSource {
    List<AudioLocalFile> getAll();
}
