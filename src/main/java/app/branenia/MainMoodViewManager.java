/*
 * Holds which mood is selected and turns it into the music URLs of the matching mood item from the
 * mood manager's playlists. It registers its own section listener at construction and clears the
 * selection when the section leaves MOOD. Each change of selection is pushed to registered
 * listeners, who then read getMoodLabels and getSelectedMood again.
 */
package app.branenia;

import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import mood.Mood;
import mood.MoodItem;
import mood.MoodManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MainMoodViewManager implements MoodViewManager {
    private final SectionNavigator sectionManager;
    private final SectionNavigator.SectionListener sectionListener;
    private final MoodManager moodManager;
    private Mood selectedMood;
    /**
     * Registration order is notify order, and addListener keeps out duplicates by equals.
     */
    private final ArrayList<MoodViewManager.Listener> listeners;

    public MainMoodViewManager(SectionNavigator mainActivitySectionManager, MoodManager mainActivityMoodManager) {
        Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
        Intrinsics.checkNotNullParameter(mainActivityMoodManager, "mainActivityMoodManager");
        this.sectionManager = mainActivitySectionManager;
        this.moodManager = mainActivityMoodManager;
        this.listeners = new ArrayList();
        this.sectionListener = createSectionListener();
        // Registered here rather than by callers, so the clearing rule holds from creation without
        // an attach step.
        mainActivitySectionManager.addListener(this.sectionListener);
    }

    private SectionNavigator.SectionListener createSectionListener() {
        return new SectionNavigator.SectionListener() {
            @Override // app.navigation2.SectionNavigator.SectionListener
            public void onSameSectionSelected() {
                SectionNavigator.SectionListener.DefaultImpls.onSameSectionSelected(this);
            }

            @Override // app.navigation2.SectionNavigator.SectionListener
            public void onSectionChanged() {
                // Leaving MOOD drops the selection; through setSelectedMood this notifies
                // listeners only if a mood was selected.
                if (MainMoodViewManager.this.sectionManager.getSection() != MainActivitySection.MOOD) {
                    MainMoodViewManager.this.setSelectedMood(null);
                }
            }
        };
    }

    /**
     * Example: with mood X selected and playlists of types Y then X, the loop stops at the first X
     * item and returns its music URLs. With no selection, or no item of that type, the result is
     * an empty list. Types are compared by reference.
     */
    @Override // app.branenia.MoodViewManager
    public List<String> getMoodLabels() {
        Mood selectedMood = getSelectedMood();
        if (selectedMood == null) {
            return CollectionsKt.emptyList();
        }
        Object obj = null;
        Iterator<MoodItem> it = this.moodManager.getPlaylists().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((MoodItem) next).getType() == selectedMood) {
                obj = next;
                break;
            }
        }
        MoodItem moodItem = (MoodItem) obj;
        if (moodItem != null) {
            return moodItem.getMusicUrls();
        }
        return CollectionsKt.emptyList();
    }

    @Override // app.branenia.MoodViewManager
    public Mood getSelectedMood() {
        return this.selectedMood;
    }

    @Override // app.branenia.MoodViewManager
    public void setSelectedMood(Mood mood) {
        // The same reference as before means nothing changed, so listeners are not called; setting
        // null twice notifies at most once.
        if (this.selectedMood == mood) {
            return;
        }
        this.selectedMood = mood;
        // Listeners run after the field is updated, so they see the new mood. They must not add or
        // remove listeners inside onChanged, because this list's iterator fails on changes made
        // during the loop.
        Iterator<MoodViewManager.Listener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onChanged();
        }
    }

    @Override // app.branenia.MoodViewManager
    public void addListener(MoodViewManager.Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override // app.branenia.MoodViewManager
    public void removeListener(MoodViewManager.Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }
}
