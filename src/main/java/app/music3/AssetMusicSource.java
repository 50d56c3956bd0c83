/*
 * Loads the bundled music catalogue from the musics.json asset, stores the parsed entries in
 * MusicRepository and returns their URLs.
 */
package app.music3;

import music.Music;
import music.database.MusicRepository;

import app.assets.AssetReader;

import java.util.List;

import org.json.JSONArray;
import lombok.SneakyThrows;

public final class AssetMusicSource implements MusicSource {

    private final AssetReader assetsManager;
    private final MusicRepository musicRepository;

    public AssetMusicSource(AssetReader assetsManager, MusicRepository musicRepository) {
        this.assetsManager = assetsManager;
        this.musicRepository = musicRepository;
    }

    /**
     * SneakyThrows lets a JSON parse failure propagate unchecked instead of being declared.
     */
    @SneakyThrows
    @Override
    public List<String> loadMusicUrls() {
        String json = assetsManager.readText("musics.json");
        List<Music> musics = Music.Companion.parseArray(new JSONArray(json));
        // Insertion runs on every call, before the URLs are returned.
        musicRepository.insertAll(musics);
        return Music.Companion.toUrls(musics);
    }
}
