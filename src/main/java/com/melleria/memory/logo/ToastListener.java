/*
 * Dialog button handler that only shows its fixed message as a short toast on the application
 * context. SettingActivity uses it for the abort button, passing the abort label.
 */
package com.melleria.memory.logo;

import android.content.DialogInterface;
import android.widget.Toast;

class ToastListener implements DialogInterface.OnClickListener
{
	final SettingActivity activity;
    private final String message;

    ToastListener(SettingActivity activity, String text)
	{
		this.activity = activity;
        this.message = text;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_SHORT);
        toast.show();
	}
}
