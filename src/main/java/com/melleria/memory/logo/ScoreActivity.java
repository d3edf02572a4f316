package com.melleria.memory.logo;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.n;
import com.melleria.common.Navigator;
import com.melleria.common.Screen;
import com.melleria.database.ScoreEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreActivity extends ListActivity {

    //members
    private int mode; //Mode of activity
    private TextView levelTitle; //Show active based TextView items
    private Button leftButton; //<<
    private Button rightButton; //>>

    /**
     * An empty button text marks the end of the range. The button still receives clicks, and
     * onClick leaves the level unchanged for those cases.
     */
    private String leftText = "<<"; //Text on the left button
    private String rightText = ">>"; //Text on the right button

    //Labels based on language settings
    private String easyText;
    private String mediumText;
    private String difficultText;

    /**
     * Replaced on each page change. Each new CLevel opens its own store, so the old one is closed first.
     */
    CLevel level;

    //Binds buttons to the resources
    private void bindViews() {
        leftButton = (Button) findViewById(R.id.btnLeft);
        rightButton = (Button) findViewById(R.id.btnRight);
        levelTitle = (TextView) findViewById(R.id.txtViewScoreLevel);
    }

    //Load language tags from resources
    private void loadLabels() {
        Resources res = getResources();
        easyText = res.getString(R.string.resEasy);
        mediumText = res.getString(R.string.resMedium);
        difficultText = res.getString(R.string.resDifficult);
    }

    //Show the dialog
    private void showNameDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        // A parceled level needs resetTimeFormatter before this call, which onCreate does.
        alert.setTitle(getResources().getString(R.string.resYourTimeDialog) + level.getElapsedTimeText());
        alert.setMessage(getResources().getString(R.string.resYourNameDialog).toString());

        EditText input = new EditText(this);
        alert.setView(input);

        alert.setPositiveButton("Ok", new SaveNameListener(this, input));

        alert.setNegativeButton("Cancel", new SkipNameListener(this));
        alert.show();
    }

    //Update the form
    final void refresh() {
        updateButtons();
        showScores();
    }

    /**
     * Updates the buttons based on the assignment
     * Each button has two states:
     * - Active (<<, >>): There are further levels
     * - Inactive (non-display text): There are no more levels
     */
    private void updateButtons() {
        // Both arrows are restored first, then the side at the end of the range is blanked.
        rightButton.setText(rightText);
        leftButton.setText(leftText);

        switch (level.getDifficulty()) {
            case EASY:
                leftButton.setText("");
                levelTitle.setText(easyText);
                break;
            case MEDIUM:
                levelTitle.setText(mediumText);
                break;
            case DIFFICULT:
                rightButton.setText("");
                levelTitle.setText(difficultText);
                break;
        }
    }

    //Create elements of the layout
    private void showScores() {
        List<ScoreEntry> scoreList; //Saves all entry in database
        scoreList = level.getAllScores(); //Read out the score DB

        // An empty list still gets an adapter below, so the previous page's rows are cleared.
        if (scoreList.size() <= 0) {
            Context context = getApplicationContext();
            String message = getResources().getString(R.string.resNoEntrys).toString();
            int duration = Toast.LENGTH_SHORT; //Time to show Toast

            Toast toast = Toast.makeText(context, message, duration);
            toast.show();
        }

        //Initialize adapter array
        List data = new ArrayList();
        ScoreEntry scoreEntry;
        Map map;

        String[] from = {"col1", "col2", "col3"};
        int[] to = {R.id.txtViewColumn1, R.id.txtViewColumn2, R.id.txtViewColumn3};

        //Move ScoreDB into the array, which is needed by the adapter
        for (int i = 0; i < scoreList.size(); i++) {
            //Save current score entry in the bin
            scoreEntry = scoreList.get(i);
            map = new HashMap();

            //Assign to a each column a row
            map.put(from[0], "     " + Integer.toString(i + 1) + '.');
            map.put(from[1], scoreEntry.getName());
            map.put(from[2], scoreEntry.getTimeText() + ' ');

            //Assign bin in Data
            data.add(map);
        }

        //Set adapter
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.rowlayout, from, to);
        setListAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //Catch button clicks
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnLeft: //<<
                // Left on EASY and right on DIFFICULT keep the same level, and refresh still runs.
                switch (level.getDifficulty()) {
                    case MEDIUM:
                        level.closeStore();
                        // Indexes 0, 1 and 2 follow CLevel's levelIndex mapping.
                        level = new CLevel(this, 0);
                        break;
                    case DIFFICULT:
                        level.closeStore();
                        level = new CLevel(this, 1);
                        break;
                }
                break;
            case R.id.btnRight: //>>
                switch (level.getDifficulty()) {
                    case EASY:
                        level.closeStore();
                        level = new CLevel(this, 1);
                        break;
                    case MEDIUM:
                        level.closeStore();
                        level = new CLevel(this, 2);
                        break;
                }
                break;
        }

        refresh();
    }

    //Forced portrait-format
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Binds the XML file. Sets up the table.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        com.a.a.b.a(this, getResources().getString(R.string.resBugSenseId));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Set layout
        setContentView(R.layout.activity_score);
        bindViews();
        loadLabels();

        //Get parameters from Intent
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // mode holds a Screen ordinal. It is 0 when the key is missing.
            mode = extras.getInt("keyActivity");

            //Initialize the scores level - beginning from the beginning with the easy mode
            if (Screen.START.ordinal() == mode) {
                level = new CLevel(this, 0);
                refresh();
            } else if (Screen.PLAY.ordinal() == mode) {
                // The parceled level has no store or formatter until the next two calls.
                level = extras.getParcelable("keyCLevel");
                level.openStore(this); //initializes the database, write new score to database
                level.resetTimeFormatter();

                // The dialog opens before refresh, so the list first appears without the new
                // entry.
                showNameDialog();
            } else {
                // Any other mode opens the easy page.
                level = new CLevel(this, 0);
            }

            refresh();
        }
    }

    //Back-button
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean bConsumed;

        // Back is consumed even when mode matches neither screen; in that case the activity stays.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from Score activity to Start activity
            if (Screen.START.ordinal() == mode) {
                Navigator.switchScreen(this, Screen.SCORE, Screen.START);
            }

            // Back from Score activity to Level activity
            if (Screen.PLAY.ordinal() == mode) {
                Navigator.switchScreen(this, Screen.SCORE, Screen.LEVEL);
            }

            bConsumed = true;
        } else {
            bConsumed = super.onKeyDown(keyCode, event);
        }

        return bConsumed;
    }

    //Called at suspension
    @Override
    protected void onPause() {
        super.onPause();

        // The store is closed on pause and reopened in onResume. ensureStoreOpen reopens it only
        // when it is closed.
        level.closeStore();
    }

    //Called to resume activity
    @Override
    protected void onResume() {
        super.onResume();

        level.ensureStoreOpen();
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
