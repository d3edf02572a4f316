package com.melleria.memory.logo;

import android.view.View;

/**
 * Runs after a matched pair. Both texts are cleared and both buttons are hidden and made unclickable
 * so they cannot be picked again, then the turn ends.
 */
class HideMatchRunnable implements Runnable
{
	final PlayActivity activity;
	HideMatchRunnable(PlayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		PlayActivity.firstText.setText("");
		PlayActivity.secondText.setText("");
		PlayActivity.imageButtons.get(this.activity.firstIndex).setVisibility(View.INVISIBLE);
		PlayActivity.imageButtons.get(this.activity.secondIndex).setVisibility(View.INVISIBLE);
        PlayActivity.imageButtons.get(this.activity.firstIndex).setClickable(false);
        PlayActivity.imageButtons.get(this.activity.secondIndex).setClickable(false);
		this.activity.finishTurn();
	}
}
