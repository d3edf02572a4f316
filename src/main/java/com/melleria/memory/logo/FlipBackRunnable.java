package com.melleria.memory.logo;

/**
 * Runs after a mismatched pair. It shows the card back on both chosen buttons, clears both texts,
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
        this.activity.showCardBack(PlayActivity.imageButtons.get(this.activity.firstIndex));
        this.activity.showCardBack(PlayActivity.imageButtons.get(this.activity.secondIndex));
        PlayActivity.firstText.setText("");
        PlayActivity.secondText.setText("");
        this.activity.finishTurn();
	}
}
