/*
 * Test helper that walks the app's screens like a user: it launches the start activity, clicks
 * views, sends the back key and follows each started intent into the next activity. Reading the
 * next started intent consumes it, so each started call checks one navigation in order.
 */
package com.melleria.memory.logo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melleria.database.ScoreStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Moves through the app as a user does: from the launcher, by clicks and the back key.
 */
final class Screens {

    static StartActivity launch() {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** Opens the screen that a start menu button leads to. */
    static <T extends Activity> T fromStart(int button, Class<T> type) {
        StartActivity start = launch();
        click(start, button);
        return next(start, type);
    }

    /** The app's score store, open. */
    static ScoreStore openStore() {
        ScoreStore store = new ScoreStore(RuntimeEnvironment.getApplication());
        // Opens the store on the same application the screens use, so tests see what those screens
        // wrote; the caller closes it.
        store.open();
        return store;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** A cell of the score list, without its padding. */
    static String row(ScoreActivity scores, int position, int column) {
        ListView list = scores.getListView();
        // A null convertView makes the adapter build a fresh row for the position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(column)).getText().toString().trim();
    }

    /** The intent the activity started last, checked to open the given screen. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Built from the started intent, so the extras set by Navigator reach the new screen.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }
}
