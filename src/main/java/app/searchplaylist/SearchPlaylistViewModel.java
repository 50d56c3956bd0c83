/*
 * Immutable list item holding a single search playlist id. SearchPlaylistDelegate recognises it by
 * type and passes the id to its row view, and a null id is rejected at construction.
 */
package app.searchplaylist;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPlaylistViewModel {

    @NonNull
    private final String searchPlaylistId;

    public SearchPlaylistViewModel(@NonNull String searchPlaylistId) {
        Intrinsics.checkNotNullParameter(searchPlaylistId, "searchPlaylistId");
        this.searchPlaylistId = searchPlaylistId;
    }

    @NonNull
    public String getSearchPlaylistId() {
        return searchPlaylistId;
    }
}
