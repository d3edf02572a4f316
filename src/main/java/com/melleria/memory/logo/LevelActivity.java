/*
 * Lets the player choose a difficulty before a game. onCreate binds the three buttons. onClick
 * compares the clicked view with each of them and asks Navigator to switch from the level screen
 * to the play screen with the matching Difficulty. The back key returns to StartActivity, and the
 * screen is kept in portrait both at creation and after any configuration change.
 */
package com.melleria.memory.logo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.analytics.tracking.android.n;
import com.melleria.common.Difficulty;
import com.melleria.common.Navigator;
import com.melleria.common.Screen;

/**
 * Difficulty
 */
public class LevelActivity extends Activity {

    private Button easyButton;
    private Button mediumButton;
    private Button difficultButton;

    /**
     * Identity comparison works because the fields hold the exact views found in onCreate; a view
     * that matches none of them does nothing.
     */
    public void onClick(final View v) {
        //Switch directly to the game with easy level
        if (v == easyButton) {
            Navigator.switchScreenWithLevel(this, Screen.LEVEL, Screen.PLAY, Difficulty.EASY);
        }

        //Switch directly to the game with middle level
        if (v == mediumButton) {
            Navigator.switchScreenWithLevel(this, Screen.LEVEL, Screen.PLAY, Difficulty.MEDIUM);
        }

        //Switch directly to the game with difficult level
        if (v == difficultButton) {
            Navigator.switchScreenWithLevel(this, Screen.LEVEL, Screen.PLAY, Difficulty.DIFFICULT);
        }
    }

    //Forced portrait-format
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Requesting portrait again after a change keeps a rotation from leaving the screen in
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.a.a.b.a(this, getResources().getString(R.string.resBugSenseId));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_level);

        //bind views
        easyButton = (Button) findViewById(R.id.btnEasy);
        mediumButton = (Button) findViewById(R.id.btnMedium);
        difficultButton = (Button) findViewById(R.id.btnDifficult);
    }

    /**
     * Reacts to the back key
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean hasConsumed = false;

        // Starting StartActivity and calling finish replaces this screen rather than leaving it on
        // the back stack, and returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent startIntent = new Intent(this, StartActivity.class);
            startActivity(startIntent); //Switch Activiy
            finish(); //Close current Activity

            hasConsumed = true;

        } else {
            // Any other key gets the default Activity handling.
            hasConsumed = super.onKeyDown(keyCode, event);
        }

        return hasConsumed;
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
