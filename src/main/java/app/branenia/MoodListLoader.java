package app.branenia;

import app.music2.MusicRowAdapter;
import kotlin.jvm.internal.Intrinsics;
import q7.c_2;
import q7.e_2;

import java.util.List;

public final class MoodListLoader extends e_2<List<? extends Object>> {
    public MoodListLoader() {
        // The adapter is registered in the constructor so it exists before any moods are
        // submitted.
        d.b((c_2<List<? extends Object>>) (c_2) new MusicRowAdapter(null, 1, null));
    }

    public final void submitMoods(List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The list is stored first, and only then is the change signalled with j().
        z(list);
        j();
    }
}
