package com.melleria.memory.logo;

import android.widget.ImageButton;

/**
 * Runs after a mismatched pair. It applies acImages to both chosen buttons, clears both texts,
 * then ends the turn.
 */
class FlipBackRunnable implements Runnable
{
	final PlayActivity activity;
	FlipBackRunnable(PlayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
        this.activity.acImages((ImageButton) PlayActivity.imageButtons.get(this.activity.firstIndex));
        this.activity.acImages((ImageButton) PlayActivity.imageButtons.get(this.activity.secondIndex));
        PlayActivity.firstText.setText("");
        PlayActivity.secondText.setText("");
        this.activity.finishTurn();
	}
}
