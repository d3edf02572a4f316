/*
 * Robolectric tests that drive the game as a user does, from the start menu through a difficulty
 * button to the play screen and on to the scores. The helpers read the static card list of the
 * latest PlayActivity and advance the main looper past the turn delay so that posted turn endings
 * run. The tests check card counts per level, misses, matches, the status line, the result dialog,
 * saving and cutting of names, the shuffle, parcelling of a level, ignored picks and the effect of
 * the stored settings.
 */
package com.melleria.memory.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melleria.common.Difficulty;
import com.melleria.common.Screen;
import com.melleria.database.ScoreStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** Start menu, Play, then the given difficulty button. */
    private static PlayActivity play(int difficultyButton) {
        LevelActivity level = Screens.fromStart(R.id.btnPlay, LevelActivity.class);
        Screens.click(level, difficultyButton);
        return Screens.next(level, PlayActivity.class);
    }

    private static ImageButton card(int index) {
        return PlayActivity.imageButtons.get(index);
    }

    private static int shownPicture(int index) {
        // Robolectric records which resource a drawable was created from, which tells a card back
        // from a face.
        return shadowOf(card(index).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        // Two seconds of main-looper time exceed the 1000 ms TURN_DELAY, so every posted turn
        // ending runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Clicks the two cards of each pair, in order of their pair index. */
    private static void findAllPairs(PlayActivity game) {
        int cards = PlayActivity.imageButtons.size();
        // One turn per pair index: both cards of pair 0, then both of pair 1, and so on, idling
        // between turns so each turn ends before the next begins; 12 easy cards give 6 matching
        // turns.
        for (int pair = 0; pair < cards / 2; pair++) {
            for (int i = 0; i < cards; i++) {
                if (game.level.getCardAt(i) == pair) card(i).performClick();
            }
            idle();
        }
    }

    /** Plays an easy game to its end and confirms the result dialog. */
    private static ScoreActivity finishGame() {
        PlayActivity game = play(R.id.btnEasy);
        findAllPairs(game);
        // The positive button of the result dialog leads on to the score screen that next() then
        // builds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return Screens.next(game, ScoreActivity.class);
    }

    @Test
    public void difficultyButtonsOpenThePlayScreenWithTheirLevel() {
        LevelActivity level = Screens.fromStart(R.id.btnPlay, LevelActivity.class);
        int[] buttons = {R.id.btnEasy, R.id.btnMedium, R.id.btnDifficult};
        for (int i = 0; i < buttons.length; i++) {
            Screens.click(level, buttons[i]);
            // The clicked button's level arrives as its ordinal: easy 0, medium 1, difficult 2.
            assertEquals(i, Screens.started(level, PlayActivity.class).getIntExtra("keyLevel", -1));
        }
        Screens.back(level);
        Screens.started(level, StartActivity.class);

        play(R.id.btnDifficult);
        // 28 cards, the DifficultySize count for the difficult level.
        assertEquals(28, PlayActivity.imageButtons.size());
    }

    @Test
    public void aGameTurnsBackMissesAndHidesPairs() {
        PlayActivity game = play(R.id.btnEasy);
        TextView status = game.findViewById(R.id.txtViewStatus);
        int back = game.level.getBackResId();
        assertEquals(12, PlayActivity.imageButtons.size());
        assertEquals("Pairs 6/6, Moves 0, Score 0", status.getText().toString());
        assertEquals(back, shownPicture(0));

        int other = 1;
        while (game.level.getCardAt(other) == game.level.getCardAt(0)) other++;
        card(0).performClick();
        card(other).performClick();
        assertEquals(game.level.getPictureResId(other), shownPicture(other));
        // The second picture's name shows while the turn is pending.
        assertFalse(((TextView) game.findViewById(R.id.txtViewSecond)).getText().toString().isEmpty());
        idle();
        assertEquals(back, shownPicture(0));
        assertEquals(back, shownPicture(other));
        // The miss counts a move but no score, and both cards face down again after the delay.
        assertEquals("Pairs 6/6, Moves 1, Score 0", status.getText().toString());

        findAllPairs(game);
        for (ImageButton button : PlayActivity.imageButtons) {
            assertEquals(View.INVISIBLE, button.getVisibility());
        }
        // One miss plus six matches make 7 moves; six pairs at 10 points each make 60.
        assertEquals("Pairs 0/6, Moves 7, Score 60", status.getText().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
                .startsWith(game.getString(R.string.resYourTimeDialog)));

        // Default settings: no vibration, no tone, the clock shows.
        assertFalse(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        assertEquals(View.VISIBLE, game.findViewById(R.id.chronometer).getVisibility());

        Screens.back(game);
        Screens.started(game, LevelActivity.class);
    }

    @Test
    public void finishedGameSavesTheTypedNameCutToLength() {
        ScoreActivity scores = finishGame();
        // The score screen learns it was reached from play, ordinal 2.
        assertEquals(Screen.PLAY.ordinal(), scores.getIntent().getIntExtra("keyActivity", -1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String time = scores.level.getElapsedTimeText();
        assertEquals(scores.getString(R.string.resYourTimeDialog) + time, shadowOf(dialog).getTitle().toString());

        EditText name = (EditText) shadowOf(dialog).getView();
        // 19 characters; with maxNameLength 10 the test expects the first ten, "Alexander " with
        // its space, followed by "...".
        name.setText("Alexander the Great");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("1.", Screens.row(scores, 0, R.id.txtViewColumn1));
        assertEquals("Alexander ...", Screens.row(scores, 0, R.id.txtViewColumn2));
        // Column 3 shows the stored time in the entry's own text form.
        assertEquals(scores.level.getAllScores().get(0).getTimeText(),
                Screens.row(scores, 0, R.id.txtViewColumn3));

        Screens.back(scores);
        Screens.started(scores, LevelActivity.class);
    }

    @Test
    public void cancelSavesTheTimeAsUnknown() {
        ScoreActivity scores = finishGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel still saves the time, under the name "Unknown".
        assertEquals("Unknown", Screens.row(scores, 0, R.id.txtViewColumn2));
    }

    @Test
    public void shuffleGivesEachPairTwice() {
        // Level index 2 is the difficult level: 28 cards and 14 pairs, and every pair index must
        // occur exactly twice.
        CLevel level = new CLevel(RuntimeEnvironment.getApplication(), 2);
        level.startNewGame();
        int[] seen = new int[level.getPairCount()];
        for (int i = 0; i < 28; i++) seen[level.getCardAt(i)]++;
        for (int count : seen) assertEquals(2, count);
    }

    @Test
    public void levelCrossesAParcel() {
        CLevel level = new CLevel(RuntimeEnvironment.getApplication(), 1);
        level.setElapsedTime(125430);
        Parcel parcel = Parcel.obtain();
        level.writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts at the written data.
        parcel.setDataPosition(0);
        CLevel copy = (CLevel) CLevel.CREATOR.createFromParcel(parcel);
        // Level index 1 comes back as MEDIUM, and the elapsed time survives the trip.
        assertEquals(Difficulty.MEDIUM, copy.getDifficulty());
        assertEquals(125430, copy.getElapsedTime());
    }

    @Test
    public void picksOnAPendingTurnOrTheSameCardDoNothing() {
        PlayActivity game = play(R.id.btnEasy);
        int back = game.level.getBackResId();
        card(0).performClick();
        // A second click on the same card is ignored and leaves no second pick.
        card(0).performClick();
        assertEquals(-1, game.secondIndex);

        card(1).performClick();
        // Card 2 comes while the turn of cards 0 and 1 is pending, so it stays face down and no
        // further move is counted.
        card(2).performClick();
        assertEquals(back, shownPicture(2));
        assertEquals(1, game.level.getMoveCount());
    }

    @Test
    public void settingsSwitchVibrationToneAndClock() {
        ScoreStore store = Screens.openStore();
        // Vibration on, tone on and clock hidden, in the order the checks below expect.
        store.saveSettings(1, 1, 0);
        store.close();

        PlayActivity game = play(R.id.btnEasy);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.chronometer).getVisibility());
        // Clicks card 0 and then its partner; there is no idle, so only this one match happens.
        for (int i = 1; i < 12; i++) {
            if (game.level.getCardAt(i) == game.level.getCardAt(0)) {
                card(0).performClick();
                card(i).performClick();
            }
        }
        // Vibration and tone fire at once on the match, before any delay.
        assertTrue(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }
}
