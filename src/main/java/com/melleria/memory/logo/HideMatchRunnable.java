package com.melleria.memory.logo;

import android.view.View;
import android.widget.ImageButton;

/**
 * Runs after a matched pair. Both buttons are hidden and made unclickable so they cannot be picked
 * again, then the turn ends.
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
		// Only firstText is cleared here.
		PlayActivity.firstText.setText("");
		((ImageButton) PlayActivity.imageButtons.get(this.activity.firstIndex)).setVisibility(View.INVISIBLE);
		((ImageButton) PlayActivity.imageButtons.get(this.activity.secondIndex)).setVisibility(View.INVISIBLE);
        ((ImageButton) PlayActivity.imageButtons.get(this.activity.firstIndex)).setClickable(false);
        ((ImageButton) PlayActivity.imageButtons.get(this.activity.secondIndex)).setClickable(false);
		this.activity.finishTurn();
	}
}
