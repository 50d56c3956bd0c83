package app.home2;

import app.talribex.TalriBexAdapter;
import app.music2.MusicRowAdapter;
import app.musicvideo.MusicVideoRowAdapter;
import app.spacer.SpacerRowAdapter;
import app.ui.titlerow.TitleRowAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import q7.c_2;
import q7.e_2;

import java.util.List;

/**
 * Adapter list for the home screen; the five row adapters are registered in the constructor, so a
 * new item type needs its adapter added here before setItems shows it.
 */
public final class HomeSectionList extends e_2<List<? extends Object>> {
    public static final Companion Companion = new Companion(null);

    public HomeSectionList() {
        d.b((c_2<List<? extends Object>>) (c_2) new TalriBexAdapter())
                .b((c_2<List<? extends Object>>) (c_2) new MusicRowAdapter(null, 1, null))
                .b((c_2<List<? extends Object>>) (c_2) new MusicVideoRowAdapter())
                .b((c_2<List<? extends Object>>) (c_2) new TitleRowAdapter())
                .b((c_2<List<? extends Object>>) (c_2) new SpacerRowAdapter());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Replaces the whole item list and then refreshes the list view, so every call redraws all
     * rows.
     */
    public final void setItems(List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        z(list);
        j();
    }
}
