/*
 * Tests the start menu: the version text, back finishing it, its buttons opening the level, score
 * and settings screens, and the store links built for the configured vendor. Store links are view
 * intents whose data strings join resource prefixes with the package name.
 */
package com.melleria.memory.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melleria.common.AppConfig;
import com.melleria.common.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @After
    public void resetVendor() {
        // storeVendor is static, so without this reset a change made in one test would carry into
        // the next.
        AppConfig.storeVendor = AppConfig.StoreVendor.GOOGLE;
    }

    @Test
    public void startMenuShowsVersionAndOpensScreens() {
        StartActivity start = Screens.launch();
        assertEquals("Version 1.0", ((TextView) start.findViewById(R.id.txtViewVersion)).getText().toString());

        Screens.back(start);
        // Back on the start screen finishes it.
        assertTrue(start.isFinishing());

        start = Screens.launch();
        Screens.click(start, R.id.btnPlay);
        Screens.started(start, LevelActivity.class);
        Screens.click(start, R.id.btnScore);
        Intent score = Screens.started(start, ScoreActivity.class);
        // The score screen learns it came from the start screen, ordinal 0.
        assertEquals(Screen.START.ordinal(), score.getIntExtra("keyActivity", -1));
        Screens.click(start, R.id.btnSetting);
        Screens.started(start, SettingActivity.class);
    }

    @Test
    public void storeLinksOpenVendorUrls() {
        StartActivity start = Screens.launch();
        String pkg = start.getPackageName();

        Screens.click(start, R.id.btnLike);
        Intent like = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals(start.getString(R.string.resGoogleRateApp) + pkg, like.getDataString());
        Screens.click(start, R.id.btnMoreApps);
        assertEquals(start.getString(R.string.resGoogleMoreApp), shadowOf(start).getNextStartedActivity().getDataString());

        // A fresh start activity is launched after the switch, and its more-apps link puts the
        // package name between two resource strings.
        AppConfig.storeVendor = AppConfig.StoreVendor.AMAZON;
        start = Screens.launch();
        Screens.click(start, R.id.btnMoreApps);
        assertEquals(start.getString(R.string.resAmazonMoreApp1) + pkg + start.getString(R.string.resAmazonMoreApp2),
                shadowOf(start).getNextStartedActivity().getDataString());
    }
}
