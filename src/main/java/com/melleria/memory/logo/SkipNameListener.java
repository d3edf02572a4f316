/*
 * Dialog button handler that saves the level's score under the fixed name "Unknown" instead of a
 * typed name, then refreshes the ScoreActivity.
 */
package com.melleria.memory.logo;

import android.content.DialogInterface;

class SkipNameListener implements DialogInterface.OnClickListener
{
	final ScoreActivity activity;
	
	SkipNameListener(ScoreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.level.saveScore("Unknown");
		activity.refresh();
	}
}
