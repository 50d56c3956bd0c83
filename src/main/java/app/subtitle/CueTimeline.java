/*
 * Answers subtitle queries over a fixed list of WebVTT cues: which cues show at a given time, and
 * the sorted start and end times at which the visible set can change. The constructor copies the
 * cues, records each cue's start and end in a paired array, then sorts a copy of those times for
 * the event-time lookups.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CueTimeline implements Subtitle {

    private final List<WebvttCueInfo> cues;
    /**
     * Entries 2i and 2i+1 hold cue i's start and end time, in list order.
     */
    private final long[] timeRanges;
    /**
     * Every start and end time, sorted ascending, with duplicates kept.
     */
    private final long[] sortedTimes;

//Internal

    private static int compareStartTime(final WebvttCueInfo first, final WebvttCueInfo second)
    {
        return Long.compare(first.startTimeUs, second.startTimeUs);
    }

//Implementation of Subtitle

    @Override
    public final List<Cue> getCues(final long timeUs)
    {
        final List<Cue> result = new ArrayList<>();
        final List<WebvttCueInfo> positionedCues = new ArrayList<>();

        for (int i = 0; i < this.cues.size(); i++)
        {
            // The range is half-open: a cue from 1000 to 2000 shows at 1000 and at 1999, but not
            // at 2000.
            if (this.timeRanges[i * 2] <= timeUs && timeUs < this.timeRanges[i * 2 + 1])
            {
                final WebvttCueInfo currentCue = this.cues.get(i);
                final Cue cue = currentCue.cue;

                // Cues without a set size are stacked by start time below
                if (cue.size == -3.4028235E38F)
                {
                    positionedCues.add(currentCue);
                }
                else
                {
                    result.add(cue);
                }
            }
        }

        // Collections.sort is stable, so cues with equal start times keep their list order.
        Collections.sort(positionedCues, (first, second) -> compareStartTime(first, second));

        for (int i = 0; i < positionedCues.size(); i++)
        {
            result.add(positionedCues.get(i).cue
                   .buildUpon()
                   .setLine(-1 - i, 1)
                   .build());
        }

        return result;
    }

    @Override
    public final long getEventTime(final int index)
    {
        // The index must lie between 0 and count minus 1; otherwise checkArgument throws
        // IllegalArgumentException.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < this.sortedTimes.length);
        return this.sortedTimes[index];
    }

    @Override
    public final int getEventTimeCount()
    {
        return this.sortedTimes.length;
    }

    @Override
    public final int getNextEventTimeIndex(final long timeUs)
    {
        // Finds the first time strictly greater than timeUs. With times 0, 1000, 2000 and timeUs
        // 1000 it gives 2; past the last time the search returns the array length, mapped to -1.
        final int index = Util.binarySearchCeil(this.sortedTimes, timeUs, false, false);
        return index < this.sortedTimes.length ? index : -1;
    }

    public CueTimeline(List<WebvttCueInfo> cues)
    {
        this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
        timeRanges = new long[2 * cues.size()];

        for (int i = 0; i < cues.size(); i++)
        {
            final WebvttCueInfo cue = cues.get(i);
            timeRanges[2 * i] = cue.startTimeUs;
            timeRanges[2 * i + 1] = cue.endTimeUs;
        }

        sortedTimes = Arrays.copyOf(timeRanges, timeRanges.length);
        Arrays.sort(sortedTimes);
    }
}
