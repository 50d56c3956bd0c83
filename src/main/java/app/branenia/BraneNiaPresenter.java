/*
 * Keeps a mood screen in step with the selected mood and the current app section. Between
 * onAttached and onDetached it listens to the section navigator and the mood view manager. A mood
 * change redraws both the row list and the selected flag, while a section change redraws only the
 * flag. The flag is true only when the section is MOOD and a mood is chosen. onAttached both
 * registers the listeners and pushes the current state once, so the screen is filled even if
 * nothing changes afterwards.
 */
package app.branenia;

import app.music2.MusicRowViewModel;
import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class BraneNiaPresenter implements BraneNiaLifecycle {
    private final BraneNiaScreen braneNiaScreen;
    private final SectionNavigator sectionManager;
    private final MoodViewManager.Listener moodListener;
    private final SectionNavigator.SectionListener sectionListener;
    private final MoodViewManager moodView;

    /**
     * Listeners are built after the fields are set so each one can reach this presenter's
     * collaborators; none is registered until onAttached.
     */
    public BraneNiaPresenter(BraneNiaScreen screen, SectionNavigator mainActivitySectionManager, MoodViewManager moodViewManager) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
        Intrinsics.checkNotNullParameter(moodViewManager, "moodViewManager");
        this.braneNiaScreen = screen;
        this.sectionManager = mainActivitySectionManager;
        this.moodView = moodViewManager;
        this.sectionListener = createSectionListener();
        this.moodListener = createMoodListener();
    }

    private final SectionNavigator.SectionListener createSectionListener() {
        return new SectionNavigator.SectionListener() {
            @Override
            public void onSameSectionSelected() {
                SectionNavigator.SectionListener.DefaultImpls.onSameSectionSelected(this);
            }

            @Override
            public void onSectionChanged() {
                BraneNiaPresenter.this.refreshSelection();
            }
        };
    }

    /**
     * A mood change can alter both the rows and whether anything is selected, so both are redrawn,
     * rows first.
     */
    private final MoodViewManager.Listener createMoodListener() {
        return new MoodViewManager.Listener() {
            @Override
            public void onChanged() {
                BraneNiaPresenter.this.refreshMoods();
                BraneNiaPresenter.this.refreshSelection();
            }
        };
    }

    /**
     * Example: section MOOD with no mood chosen gives false, and any other section gives false
     * even if a mood is still held.
     */
    private final boolean hasSelectedMood() {
        if (this.sectionManager.getSection() != MainActivitySection.MOOD) {
            return false;
        }
        return this.moodView.getSelectedMood() != null;
    }

    /**
     * Turns the current labels into screen rows through the music row factory and copies them into
     * a new list typed for BraneNiaScreen.showMoods.
     */
    private final List<Object> buildMoodList() {
        List<String> moods = this.moodView.getMoodLabels();
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(MusicRowViewModel.FACTORY.createAll(moods));
        return arrayList;
    }

    private final void refreshMoods() {
        List<Object> musicRows = buildMoodList();
        this.braneNiaScreen.showMoods(musicRows);
    }

    private final void refreshSelection() {
        boolean hasSelected = hasSelectedMood();
        this.braneNiaScreen.setSelected(hasSelected);
    }

    private final void refreshAll() {
        refreshMoods();
        refreshSelection();
    }

    @Override // app.branenia.BraneNiaLifecycle
    public void onAttached() {
        this.sectionManager.addListener(this.sectionListener);
        this.moodView.addListener(this.moodListener);
        refreshAll();
    }

    @Override // app.branenia.BraneNiaLifecycle
    public void onDetached() {
        this.sectionManager.removeListener(this.sectionListener);
        this.moodView.removeListener(this.moodListener);
    }
}
