/*
 * Dialog button handler that saves the level's score under the typed name, then refreshes the
 * ScoreActivity.
 */
package com.melleria.memory.logo;

import android.content.DialogInterface;
import android.widget.EditText;

import com.melleria.common.AppConfig;

class SaveNameListener implements DialogInterface.OnClickListener
{
	final ScoreActivity activity;
    private final EditText editText;

    SaveNameListener(ScoreActivity activity, EditText editText)
	{
		this.activity = activity;
        this.editText = editText;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
        String text = editText.getText().toString();
        // Longer names are cut and marked. For example, with maxNameLength 10 a 14-character name
        // becomes its first 10 characters plus "...", 13 characters in all.
        if(text.length() > AppConfig.maxNameLength)text = text.substring(0,AppConfig.maxNameLength)+"...";
        this.activity.level.saveScore(text);
		this.activity.refresh();
	}
}
