/*
 * Tests the score screen's paging by level and the time format of ScoreEntry. Entries are written
 * straight into the store before the screen opens; then the list order, page title, arrow labels
 * and empty-page toast are checked.
 */
package com.melleria.memory.logo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melleria.common.Difficulty;
import com.melleria.database.ScoreEntry;
import com.melleria.database.ScoreStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    private static String text(ScoreActivity scores, int id) {
        return ((TextView) scores.findViewById(id)).getText().toString();
    }

    @Test
    public void scorePagesAreBrowsedFastestFirst() {
        ScoreStore store = Screens.openStore();
        // Two easy entries in slow-first order, so the list must sort them by time.
        store.insertEntry("Slow", 90000, Difficulty.EASY);
        store.insertEntry("Fast", 30500, Difficulty.EASY);
        store.insertEntry("Hard", 60000, Difficulty.DIFFICULT);
        store.close();

        ScoreActivity scores = Screens.fromStart(R.id.btnScore, ScoreActivity.class);
        assertEquals("Easy", text(scores, R.id.txtViewScoreLevel));
        // On the first page the left arrow is blank, and on the last page the right one is.
        assertEquals("", text(scores, R.id.btnLeft));
        assertEquals(">>", text(scores, R.id.btnRight));
        assertEquals(2, scores.getListAdapter().getCount());
        assertEquals("1.", Screens.row(scores, 0, R.id.txtViewColumn1));
        assertEquals("Fast", Screens.row(scores, 0, R.id.txtViewColumn2));
        // 30500 ms shows as 0 minutes, 30 seconds and 50 hundredths.
        assertEquals("0 : 30 : 50", Screens.row(scores, 0, R.id.txtViewColumn3));
        assertEquals("Slow", Screens.row(scores, 1, R.id.txtViewColumn2));

        Screens.click(scores, R.id.btnRight);
        assertEquals("Medium", text(scores, R.id.txtViewScoreLevel));
        assertEquals("<<", text(scores, R.id.btnLeft));
        assertEquals(0, scores.getListAdapter().getCount());
        assertEquals(scores.getString(R.string.resNoEntrys), ShadowToast.getTextOfLatestToast());

        Screens.click(scores, R.id.btnRight);
        // From Medium the first click reaches Difficult, the last page; the second click leaves it
        // there.
        Screens.click(scores, R.id.btnRight);
        assertEquals("Difficult", text(scores, R.id.txtViewScoreLevel));
        assertEquals("", text(scores, R.id.btnRight));
        assertEquals(1, scores.getListAdapter().getCount());

        Screens.click(scores, R.id.btnLeft);
        assertEquals("Medium", text(scores, R.id.txtViewScoreLevel));

        Screens.back(scores);
        Screens.started(scores, StartActivity.class);
    }

    @Test
    public void timeTextShowsMinutesSecondsAndTwoDigits() {
        ScoreEntry entry = new ScoreEntry();
        entry.setTime(-1);
        // A negative time shows as all zeros.
        assertEquals("0:0:0", entry.getTimeText());
        assertEquals("2:5:43", entry.formatTime(125430));
        entry.setTime(125050);
        // 125050 ms is 2 min 5.05 s; getTimeText puts spaces around the parts and pads the
        // hundredths to two digits, while 125430 gives 43 as it is.
        assertEquals("2 : 5 : 05", entry.getTimeText());
        assertEquals("2:5:05", entry.formatTime(125050));
        assertEquals("0:0:0", entry.formatTime(-1));
    }
}
