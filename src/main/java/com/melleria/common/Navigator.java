/*
 * Moves from one screen to another by starting the activity mapped to the target Screen and then
 * finishing the current one. The new activity reads extras from the intent: the ordinal of the
 * source screen, an optional level ordinal and, when play is left, the played CLevel. All three
 * public methods end in switchScreenWithLevel.
 */
package com.melleria.common;

import android.app.Activity;
import android.content.Intent;

import com.melleria.memory.logo.LevelActivity;
import com.melleria.memory.logo.PlayActivity;
import com.melleria.memory.logo.ScoreActivity;
import com.melleria.memory.logo.SettingActivity;
import com.melleria.memory.logo.StartActivity;

/**
 * Switches between the screens. The started screen gets the ordinal of the screen it came from as
 * "keyActivity", and the current activity is finished.
 */
public class Navigator {

    /**
     * Same as switchScreen: neither passes a level, so "keyLevel" is left out.
     */
    public static void navigate(Activity activity, Screen from, Screen to) {
        switchScreenWithLevel(activity, from, to, null);
    }

    public static void switchScreen(Activity activity, Screen from, Screen to) {
        switchScreenWithLevel(activity, from, to, null);
    }

    /**
     * The difficulty, if any, travels as its ordinal in "keyLevel". Leaving the play screen hands
     * the played level on as "keyCLevel".
     */
    public static void switchScreenWithLevel(Activity activity, Screen from, Screen to, Difficulty difficulty) {
        Intent intent = new Intent(activity, activityClass(to));
        intent.putExtra("keyActivity", from.ordinal());
        if (difficulty != null) {
            intent.putExtra("keyLevel", difficulty.ordinal());
        }
        // Tested on the activity, not on from, so the level is attached whenever a PlayActivity is
        // left, whatever from says.
        if (activity instanceof PlayActivity) {
            intent.putExtra("keyCLevel", ((PlayActivity) activity).level);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    private static Class<? extends Activity> activityClass(Screen screen) {
        switch (screen) {
            case LEVEL:
                return LevelActivity.class;
            case PLAY:
                return PlayActivity.class;
            case SCORE:
            // MODE and SCORE both open ScoreActivity; every other screen, START included, opens
            // StartActivity.
            case MODE:
                return ScoreActivity.class;
            case SETTING:
                return SettingActivity.class;
            default:
                return StartActivity.class;
        }
    }
}
