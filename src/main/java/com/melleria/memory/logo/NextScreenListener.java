/*
 * Dialog button handler on the play screen. It cancels the dialog, then goes to the mode screen
 * when the activity's lastLevel flag is set and back to the level screen otherwise.
 */
package com.melleria.memory.logo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.melleria.common.Navigator;
import com.melleria.common.Screen;

class NextScreenListener implements DialogInterface.OnClickListener
{
	final PlayActivity activity;
	private final Context context;

    NextScreenListener(PlayActivity activity, Context context)
	{
		this.activity = activity;
        this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
        if (this.activity.lastLevel == true )
        {
            // context must be an Activity for this cast to succeed.
            Navigator.navigate((Activity) this.context, Screen.PLAY, Screen.MODE);
        }else Navigator.navigate((Activity) this.context, Screen.PLAY, Screen.LEVEL);
	}
}
