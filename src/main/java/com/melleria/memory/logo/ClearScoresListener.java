/*
 * Positive-button handler of the clear-scores dialog. It reads the three flags that
 * DifficultyChoiceListener set in the shared array. For each flag that is set, it clears the easy,
 * medium or difficult score data in the activity's ScoreStore.
 */
package com.melleria.memory.logo;

import android.content.DialogInterface;
import android.widget.Toast;

class ClearScoresListener implements DialogInterface.OnClickListener
{
	final SettingActivity activity;
    private final boolean[] selection;

    ClearScoresListener(SettingActivity activity, boolean[] selection)
    {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
	{
        try
        {
            // Indices 0, 1 and 2 follow the dialog's item order: easy, medium, difficult. Each is
            // tested on its own, so any combination can be cleared.
            if( this.selection[0] )
            {
                this.activity.settingsDatabase.clearEasy();
                com.google.analytics.tracking.android.n.b().a("Clear", "Score", "Easy", 0L);
            }
            if( this.selection[1] )
            {
                this.activity.settingsDatabase.clearMedium();
                com.google.analytics.tracking.android.n.b().a("Clear", "Score", "Medium", 0L);
            }
            if( this.selection[2] )
            {
                this.activity.settingsDatabase.clearDifficult();
                com.google.analytics.tracking.android.n.b().a("Clear", "Score", "Difficult", 0L);
            }
            // With nothing selected, the button clears nothing and shows no toast.
            if( this.selection[0] || this.selection[1] || this.selection[2] )
            {
                String message = this.activity.getResources().getString(R.string.resSettingToastClear).toString();
                Toast toast = Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            // A throw midway leaves any level already cleared still cleared and skips the success
            // toast.
            com.google.analytics.tracking.android.n.b().a("DatabaseException", "Database_DeleteLevels", e.getMessage(), 0L);
            Toast.makeText(this.activity.getApplicationContext(), "Exception", Toast.LENGTH_SHORT).show();
        }
	}
}
