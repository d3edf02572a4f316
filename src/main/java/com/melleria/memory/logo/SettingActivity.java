/*
 * Settings screen that keeps three on/off options, vibration, sound and time, as 0 or 1 values in
 * a ScoreStore, and offers a dialog for clearing scores per difficulty. onCreate opens the store,
 * loads the values, writes defaults when any reads as -1, and sets each check box with its on or
 * off icon. The ready button and the back key both save the boxes through saveSettings and return
 * to StartActivity. The store is closed in onPause and opened again in onResume, and the clear
 * dialog's listeners reach it through the package-visible settingsDatabase field.
 */
package com.melleria.memory.logo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.melleria.common.SettingField;
import com.melleria.database.ScoreStore;

public class SettingActivity extends Activity
{
	private Button readyButton;
    private Button clearButton;
    private CheckBox vibrationCheckBox;
    private CheckBox soundCheckBox;
    private CheckBox timeCheckBox;
	/**
	 * Package-visible so ClearScoresListener can call the clear methods on it; it is open between
	 * onResume and onPause.
	 */
	ScoreStore settingsDatabase;
	
	private void showClearScoresDialog()
	{
        // A new all-false array per dialog, so earlier choices never carry over;
        // DifficultyChoiceListener writes it and ClearScoresListener reads it.
        boolean[] selection = { false, false, false};
        String easy = getResources().getString(R.string.resEasy).toString();
        String medium = getResources().getString(R.string.resMedium).toString();
        String difficult = getResources().getString(R.string.resDifficult).toString();
        String dialogTitle = getResources().getString(R.string.resSettingCaptureDialog).toString();
        String abort = getResources().getString(R.string.resAbort).toString();
        String ok = getResources().getString(R.string.resOk).toString();
        CharSequence[] range = {easy, medium, difficult};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogTitle);
        // new boolean[3] starts all items unchecked, matching selection; the order of range fixes
        // index 0 as easy, 1 as medium and 2 as difficult.
        builder.setMultiChoiceItems(range, new boolean[3], new DifficultyChoiceListener(this, selection));
        builder.setPositiveButton(ok, new ClearScoresListener(this, selection));
        // Abort only shows a toast with the abort label and clears nothing.
        builder.setNegativeButton(abort, new ToastListener(this, abort));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
	}

	/**
	 * Turns each box into 1 when checked and 0 otherwise. For example, vibration on, sound off and
	 * time on stores 1, 0, 1.
	 */
	private void saveSettings()
	{
		int vibration = 0;
		int ton = 0;
        int time = 0;
        if (vibrationCheckBox.isChecked() == true) vibration = 1;
        if (soundCheckBox.isChecked() == true) ton = 1;
        if (timeCheckBox.isChecked() == true) time = 1;
		settingsDatabase.updateSettings(vibration, ton, time);
	}

	/**
	 * Compares v against each bound view by identity, so each branch handles only its own widget.
	 */
	public void onClick(View v)
	{
		if( v == readyButton )
		{
			com.google.analytics.tracking.android.n.b().a("Button", "Click", "Setting_Ok", 0L);
			// Checked states are passed as 1 or 0 before saving.
			long captureVibration = (vibrationCheckBox.isChecked() == true) ? 1 : 0;
			com.google.analytics.tracking.android.n.b().a("Checkbox", "Vibration", "isChecked", captureVibration);
			long captureTon = (soundCheckBox.isChecked() == true) ? 1 : 0;
            com.google.analytics.tracking.android.n.b().a("Checkbox", "Sound", "isChecked", captureTon);
			long captureTime = (timeCheckBox.isChecked() == true) ? 1 : 0;
            com.google.analytics.tracking.android.n.b().a("Checkbox", "Time", "isChecked", captureTime);

			// Settings are stored before StartActivity starts and this activity finishes.
			saveSettings();
			Intent startScreen = new Intent(this, StartActivity.class);
			startActivity(startScreen);
			finish();
		}
		if( v == clearButton )
		{
			com.google.analytics.tracking.android.n.b().a("Button", "Click", "ClearDBDialog", 0L);
			showClearScoresDialog();
		}
		// The else pairs with the inner if, so only a click on this box swaps its icon to match
		// the new checked state; the same holds for the sound and time boxes below.
		if( v == vibrationCheckBox )
		if( vibrationCheckBox.isChecked() == true ) vibrationCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_vibr_on), null, null, null);
		else{ vibrationCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_vibr_off), null, null, null); }
		if( v == soundCheckBox )
		if( soundCheckBox.isChecked() == true ) soundCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_sound_on), null, null, null);
		else{ soundCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_sound_off), null, null, null); }
		if( v == timeCheckBox )
		if( timeCheckBox.isChecked() == true ) timeCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_time_on), null, null, null);
		else{ timeCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_time_off), null, null, null); }
	}

    /**
     * Reapplies the portrait lock after any configuration change, as onCreate does.
     */
    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		com.a.a.b.a(this, getResources().getString(R.string.resBugSenseId));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_setting);

		readyButton = (Button) findViewById(R.id.btnReady);
		vibrationCheckBox = (CheckBox) findViewById(R.id.checkboxVibration);
		soundCheckBox = (CheckBox) findViewById(R.id.checkboxTon);
        timeCheckBox = (CheckBox) findViewById(R.id.checkboxTime);
		clearButton = (Button) findViewById(R.id.btnClearDBDialog);

		// Opened here, before the reads below; onResume opens it again and onPause closes it.
		settingsDatabase = new ScoreStore(this);
		settingsDatabase.open();
		// If a read or the default write throws, the boxes keep their state and icons from the
		// layout.
		try
		{
			int vibration = settingsDatabase.getSettingValue(SettingField.VIBRATION);
			int ton = settingsDatabase.getSettingValue(SettingField.TON);
            int time = settingsDatabase.getSettingValue(SettingField.TIME);
			// If any field reads -1, all three are reset and stored as vibration 0, sound 0, time
			// 1, so a first start shows only the time box checked.
			if( vibration == -1 || ton == -1 || time == -1 )
			{
				settingsDatabase.saveSettings(0, 0, 1);
                vibration = 0;
				ton = 0;
                time = 1;
			}
			// Only 1 checks a box; 0 or any other value leaves it unchecked with the off icon.
			if( vibration == 1)
			{
				vibrationCheckBox.setChecked(true);
				vibrationCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_vibr_on), null, null, null);
			}else {
				vibrationCheckBox.setChecked(false);
				vibrationCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_vibr_off), null, null, null);
			}

			if( ton == 1)
			{
				soundCheckBox.setChecked(true);
				soundCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_sound_on), null, null, null);
			}else {
				soundCheckBox.setChecked(false);
				soundCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_sound_off), null, null, null);
			}

            if( time == 1)
            {
                timeCheckBox.setChecked(true);
                timeCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_time_on), null, null, null);
            }else {
                timeCheckBox.setChecked(false);
                timeCheckBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pic_time_off), null, null, null);
            }
		}catch( Exception e ){ com.google.analytics.tracking.android.n.b().a("DatabaseException", "Database_Setting", e.getMessage(), 0L); }
	}

	@Override
    public boolean onKeyDown(int key, KeyEvent event)
	{
        // Back does what the ready button does, saving and returning to StartActivity, and returns
        // true so the default back handling does not run.
        if( key == KeyEvent.KEYCODE_BACK )
        {
        	long captureVibration = (vibrationCheckBox.isChecked() == true) ? 1 : 0;
			com.google.analytics.tracking.android.n.b().a("Checkbox", "Vibration", "isChecked", captureVibration);
        	long captureTon = (soundCheckBox.isChecked() == true) ? 1 : 0;
            com.google.analytics.tracking.android.n.b().a("Checkbox", "Ton", "isChecked", captureTon);
			long captureTime = (timeCheckBox.isChecked() == true) ? 1 : 0;
            com.google.analytics.tracking.android.n.b().a("Checkbox", "Time", "isChecked", captureTime);

			saveSettings();
        	Intent intent = new Intent(this, StartActivity.class);
			startActivity(intent);
			finish();
			return true;
        }
		// Other keys get the default handling.
		return super.onKeyDown(key,event);
    }
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// A failed close is caught, so onPause still completes.
		try
		{
			settingsDatabase.close();
		}catch (Exception e) { com.google.analytics.tracking.android.n.b().a("DatabaseException", "CloseDatabase", e.getMessage(), 0L); }
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Reopens the store closed in onPause, so saving and clearing scores work after the screen
		// comes back.
		settingsDatabase.open();
	}
	@Override
    public void onStart()
    {
        super.onStart();
        com.google.analytics.tracking.android.n.a().a(this);
		com.a.a.b.a(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        com.google.analytics.tracking.android.n.a().b(this);
		com.a.a.b.b(this);
    }
}
