/*
 * Tests the settings screen: the checkbox defaults and icons, saving on the ready button and on
 * back, and the dialog that clears score entries by level. A store opened by the test reads what
 * the screen wrote. The clear dialog is driven by checking its list items and pressing one of its
 * buttons.
 */
package com.melleria.memory.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;

import com.melleria.common.Difficulty;
import com.melleria.common.SettingField;
import com.melleria.database.ScoreStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity openSettings() {
        return Screens.fromStart(R.id.btnSetting, SettingActivity.class);
    }

    private static int shownIcon(CheckBox box) {
        // Index 0 of the compound drawables is the left icon, which follows the box's state.
        return shadowOf(box.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** Opens the clear dialog, checks the given items and presses the given button. */
    private static void clearScores(SettingActivity settings, int button, int... items) {
        Screens.click(settings, R.id.btnClearDBDialog);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item positions follow the level order, 0 easy, 1 medium and 2 difficult, as the clear
        // test shows.
        for (int item : items) shadowOf(dialog).clickOnItem(item);
        dialog.getButton(button).performClick();
        // Runs the work the button posted to the main looper before the test checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowDefaultsAndAreSaved() {
        SettingActivity settings = openSettings();
        CheckBox vibration = settings.findViewById(R.id.checkboxVibration);
        CheckBox time = settings.findViewById(R.id.checkboxTime);
        assertFalse(vibration.isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.checkboxTon)).isChecked());
        // Defaults are vibration off, tone off and clock on, with a stored time value of 1.
        assertTrue(time.isChecked());
        assertEquals(R.drawable.pic_vibr_off, shownIcon(vibration));
        assertEquals(1, settings.settingsDatabase.getSettingValue(SettingField.TIME));

        vibration.performClick();
        assertEquals(R.drawable.pic_vibr_on, shownIcon(vibration));
        // The ready button saves and goes back to the start screen.
        Screens.click(settings, R.id.btnReady);
        Screens.started(settings, StartActivity.class);
        ScoreStore store = Screens.openStore();
        assertEquals(1, store.getSettingValue(SettingField.VIBRATION));

        settings = openSettings();
        // The vibration saved above is checked when the screen opens again.
        assertTrue(((CheckBox) settings.findViewById(R.id.checkboxVibration)).isChecked());
        time = settings.findViewById(R.id.checkboxTime);
        time.performClick();
        assertEquals(R.drawable.pic_time_off, shownIcon(time));
        // Back saves as well: afterwards the time setting reads 0 through the store opened
        // earlier.
        Screens.back(settings);
        Screens.started(settings, StartActivity.class);
        assertEquals(0, store.getSettingValue(SettingField.TIME));
    }

    @Test
    public void clearRemovesOnlyTheCheckedLevels() {
        ScoreStore store = Screens.openStore();
        for (Difficulty difficulty : Difficulty.values()) store.insertEntry("Ann", 1000, difficulty);

        SettingActivity settings = openSettings();
        // Checks easy and difficult and leaves medium alone.
        clearScores(settings, DialogInterface.BUTTON_POSITIVE, 0, 2);
        assertEquals(settings.getString(R.string.resSettingToastClear), ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.getEntries(Difficulty.EASY).size());
        assertEquals(1, store.getEntries(Difficulty.MEDIUM).size());
        assertEquals(0, store.getEntries(Difficulty.DIFFICULT).size());
    }

    @Test
    public void clearWithNothingCheckedOrAbortClearsNothing() {
        ScoreStore store = Screens.openStore();
        store.insertEntry("Ann", 1000, Difficulty.MEDIUM);

        SettingActivity settings = openSettings();
        clearScores(settings, DialogInterface.BUTTON_POSITIVE);
        // With nothing checked, OK clears nothing and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        clearScores(settings, DialogInterface.BUTTON_NEGATIVE, 1);
        // The negative button aborts, even with an item checked.
        assertEquals(settings.getString(R.string.resAbort), ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.getEntries(Difficulty.MEDIUM).size());
    }
}
