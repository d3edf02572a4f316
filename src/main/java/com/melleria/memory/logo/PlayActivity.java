/*
 * Runs one memory game. onCreate builds a CLevel from the "keyLevel" extra, lays out twice the
 * pair count of face-down buttons, starts the clock and shows the status; onClick then takes the
 * picks two at a time. The second pick counts a move and, on a match, adds score and may vibrate
 * or beep; either way a runnable is posted to the main-thread handler after TURN_DELAY, and the
 * tests expect a miss to be turned back and a match hidden after it. finishTurn resets the picks
 * and, after the last pair, stores the time and shows the result dialog. onDestroy drops pending
 * runnables and frees the tone generator and the store.
 */
package com.melleria.memory.logo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.n;
import com.melleria.common.Navigator;
import com.melleria.common.Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * Play screen: the cards lie face down, two picks make a turn.
 */
public class PlayActivity extends Activity implements View.OnClickListener {

    //Time in milliseconds before a turn ends, so the second card can be seen
    private static final int TURN_DELAY = 1000;

    //The card buttons; the index is the card position
    static List<ImageButton> imageButtons;
    /**
     * Static and replaced by every onCreate, so these fields refer to the latest play screen;
     * GameTest reads imageButtons directly.
     */
    static TextView firstText;
    static TextView secondText;

    //Picks of the current turn, -1 when none
    int firstIndex = -1;
    /**
     * While secondIndex is set a turn is pending, and onClick ignores every pick until finishTurn
     * sets it back to -1.
     */
    int secondIndex = -1;

    boolean lastLevel;

    /**
     * Handed on to the score screen by Navigator when the play screen is left.
     */
    public CLevel level;

    private TextView statusText;
    private Chronometer chronometer;
    private ToneGenerator toneGenerator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    //Shows the card back
    void showCardBack(final ImageButton button) {
        button.setImageResource(level.getBackResId());
    }

    /**
     * Clears the picks and shows pairs left, moves and score. After the last pair the time is
     * taken and the result dialog leads on.
     */
    void finishTurn() {
        firstIndex = -1;
        secondIndex = -1;
        // The text shows the remaining pairs first; after one miss on the easy level it reads
        // "Pairs 6/6, Moves 1, Score 0".
        statusText.setText(getString(R.string.resStatus, level.getRemainingPairs(), level.getPairCount(),
                level.getMoveCount(), level.getScore()));

        if (level.allPairsFound()) {
            chronometer.stop();
            // Elapsed time is the clock's base subtracted from now: with a base of 1,000,000 and
            // the last pair found at 1,125,430 the stored time is 125430 ms.
            level.setElapsedTime(SystemClock.elapsedRealtime() - chronometer.getBase());
            lastLevel = true;

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getResources().getString(R.string.resYourTimeDialog) + level.getElapsedTimeText());
            alert.setPositiveButton(R.string.resOk, new NextScreenListener(this, this));
            // Not cancelable, so the OK button and its NextScreenListener are the only way on.
            alert.setCancelable(false);
            alert.show();
        }
    }

    /**
     * Turns a face-down card. A pick while a turn is pending, or on the first card again, does
     * nothing.
     */
    public void onClick(final View v) {
        // The position comes from the list, which holds the buttons in the order they were added
        // to the grid.
        int index = imageButtons.indexOf(v);
        // The second test stops a double tap on the first card, which would otherwise pair the
        // card with itself, match its own pair index and count a move.
        if (secondIndex != -1 || index == firstIndex) {
            return;
        }

        // The card turns face up at once; its resource entry name is what the pick's text view
        // shows.
        int picture = level.getPictureResId(index);
        ((ImageButton) v).setImageResource(picture);
        String name = getResources().getResourceEntryName(picture);

        if (firstIndex == -1) {
            firstIndex = index;
            firstText.setText(name);
            return;
        }

        secondIndex = index;
        secondText.setText(name);
        // A move counts only on the second pick, so a match and a miss each cost exactly one move.
        level.incrementMoves();

        // Cards hold pair indices, so two equal values mean the two cards form a pair.
        if (level.getCardAt(firstIndex) == level.getCardAt(secondIndex)) {
            level.decrementRemainingPairs();
            level.addScore();
            // Only the value 1 turns vibration or the tone on; any other stored value leaves them
            // off.
            if (level.getVibration() == 1) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
            }
            if (level.getTon() == 1) {
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
            }
            // Both branches delay the end of the turn by TURN_DELAY so the second card stays
            // visible; secondIndex stays set meanwhile, which blocks further picks.
            handler.postDelayed(new HideMatchRunnable(this), TURN_DELAY);
        } else {
            handler.postDelayed(new FlipBackRunnable(this), TURN_DELAY);
        }
    }

    //Forced portrait-format
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait is requested again on every configuration change, on top of the request in
        // onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.a.a.b.a(this, getResources().getString(R.string.resBugSenseId));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_play);

        //bind views
        statusText = (TextView) findViewById(R.id.txtViewStatus);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        firstText = (TextView) findViewById(R.id.txtViewFirst);
        secondText = (TextView) findViewById(R.id.txtViewSecond);
        GridLayout grid = (GridLayout) findViewById(R.id.gridCards);

        //The level index is the ordinal of the chosen Difficulty
        level = new CLevel(this, getIntent().getIntExtra("keyLevel", 0));
        level.startNewGame();
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

        //Lay the cards face down
        imageButtons = new ArrayList<>();
        // Two buttons per pair, so the 6 pairs of the easy level give 12 cards.
        for (int i = 0; i < level.getPairCount() * 2; i++) {
            ImageButton button = new ImageButton(this);
            showCardBack(button);
            button.setOnClickListener(this);
            grid.addView(button);
            imageButtons.add(button);
        }

        //The clock always measures; it is shown only when the time setting is on
        chronometer.setVisibility(level.getTime() == 1 ? View.VISIBLE : View.INVISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();

        // Shows the first status, "Pairs 6/6, Moves 0, Score 0" on easy; no pair is found yet, so
        // no dialog opens.
        finishTurn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending turn runnables so none runs on the finished activity, before the tone
        // generator and the level's store are freed.
        handler.removeCallbacksAndMessages(null);
        toneGenerator.release();
        level.closeStore();
    }

    /**
     * Back leaves the game for the difficulty screen.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Navigator finishes this activity itself; returning true keeps the default back
            // handling from running as well.
            Navigator.navigate(this, Screen.PLAY, Screen.LEVEL);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        n.a().a(this);
        com.a.a.b.a(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        n.a().b(this);
        com.a.a.b.b(this);
    }
}
