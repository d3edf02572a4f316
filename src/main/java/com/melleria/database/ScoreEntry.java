/*
 * Holds one score row read by ScoreStore and turns a millisecond time into text of minutes,
 * seconds and the first two millisecond digits. getTimeText formats the entry's own time with
 * spaced separators, while formatTime does the same arithmetic on any value passed in, without
 * spaces. Both methods turn the value -1 into "0:0:0".
 */
package com.melleria.database;

/**
 * Score entry
 */
public class ScoreEntry {
    private long id;
    private String name;
    /**
     * Elapsed time in milliseconds, taken from the score column; both formatting methods treat -1
     * as no time.
     */
    private long time;
    /**
     * 1-based position in the ascending list built by ScoreStore.getEntries.
     */
    private long rank;

    public ScoreEntry() {
    }

    //Getter
    public String getName() {
        return name;
    }

    //Setter
    public void setId(final long _id) {
        id = _id;
    }

    public void setName(final String _name) {
        name = _name;
    }

    //methods
    /**
     * Returns a time string like "0 : 59 : 40"
     * 0 = minutes; 59 = seconds; 40 = milliseconds
     */
    public String getTimeText() {
        int seconds;
        int minutes;
        String sMilliseconds;
        String sTime = "";

        if (time == -1) {
            sTime = String.format("%d:%d:%d", 0, 0, 0);

        } else {
            // Example: time 125430 gives minutes 2, seconds 5 and milliseconds 430, and the text
            // shows only the first two of the three zero-padded digits, "2 : 5 : 43" (50 ms gives "05").
            minutes = (int) ((time / 1000) / 60);
            seconds = (int) (time / 1000) - (minutes * 60);
            sMilliseconds = String.format("%03d", (int) (time - (minutes * 60 * 1000) - (seconds * 1000)));

            // "%03d" pads the remainder to at least three characters, so this branch keeps its
            // hundreds and tens digits and drops the last one.
            if (sMilliseconds.length() > 2) {
                sTime = String.format("%d : %d : %s", minutes, seconds, sMilliseconds.substring(0, 2));

            } else {
                sTime = String.format("%d : %d : %s", minutes, seconds, sMilliseconds);
            }
        }

        return sTime;
    }

    public void setTime(final long _time) {
        time = _time;
    }

    public void setRank(final long _rank) {
        this.rank = _rank;
    }

    public String formatTime(long msecs) {
        int seconds;
        int minutes;
        String sMilliseconds;
        String sTime = "";

        if (msecs == -1) {
            sTime = String.format("%d:%d:%d", 0, 0, 0);

        } else {
            // Example: 61500 gives minutes 1, seconds 1 and remainder 500, and the method returns
            // "1:1:50"; seconds are not zero-padded.
            minutes = (int) ((msecs / 1000) / 60);
            seconds = (int) (msecs / 1000) - (minutes * 60);
            sMilliseconds = String.format("%03d", (int) (msecs - (minutes * 60 * 1000) - (seconds * 1000)));

            if (sMilliseconds.length() > 2) {
                sTime = String.format("%d:%d:%s", minutes, seconds, sMilliseconds.substring(0, 2));

            } else {
                sTime = String.format("%d:%d:%s", minutes, seconds, sMilliseconds);
            }
        }

        return sTime;
    }
}
