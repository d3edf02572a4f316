/*
 * Copies each check-box toggle of the clear-scores dialog into the array it shares with
 * ClearScoresListener, so the OK button sees the final choices.
 */
package com.melleria.memory.logo;

import android.content.DialogInterface;

class DifficultyChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
	final SettingActivity activity;
    private final boolean[] selection;

    DifficultyChoiceListener(SettingActivity activity, boolean[] selection)
    {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked)
    {
        this.selection[which] = isChecked;
	}
}
