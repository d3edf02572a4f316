/*
 * Start menu. onCreate locks portrait, loads the layout, binds the views, shows the version text
 * and builds the two store links. Clicks on play, scores and settings go through Navigator from
 * the START screen to LEVEL, SCORE or SETTING, while the more-apps and rate buttons open the built
 * links with an ACTION_VIEW intent. The back key finishes the activity.
 */
package com.melleria.memory.logo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melleria.common.AppConfig;
import com.melleria.common.Navigator;
import com.melleria.common.Screen;

public class StartActivity extends Activity
{
	/**
	 * bindViews must run before any of these fields is used.
	 */
	private Button settingButton;
	private Button scoreButton;
	private Button playButton;
	private Button likeButton;
    private Button moreAppsButton;
	private TextView versionText;
	/**
	 * Both links are set only in loadStoreLinks, from AppConfig.storeVendor; they stay null if the
	 * vendor matches no case.
	 */
	private String moreAppsUrl;
    private String rateAppUrl;
	
	private void loadStoreLinks()
	{
        switch( AppConfig.storeVendor )
        {
            case GOOGLE:
                moreAppsUrl = getResources().getString(R.string.resGoogleMoreApp);
                // The rate link is the vendor's resource text with this app's package name
                // appended.
                rateAppUrl = getResources().getString(R.string.resGoogleRateApp)+getPackageName();
                break;
            case AMAZON:
                // Here the package name sits between two resource parts: part 1, then the package
                // name, then part 2.
                moreAppsUrl = getResources().getString(R.string.resAmazonMoreApp1)+getPackageName()+getResources().getString(R.string.resAmazonMoreApp2);
                rateAppUrl = getResources().getString(R.string.resAmazonRateApp)+getPackageName();
                break;
            case SAMSUNG:
                moreAppsUrl = getResources().getString(R.string.resSamsungMoreApp);
                rateAppUrl = getResources().getString(R.string.resSamsungRateApp)+getPackageName();
                break;
        }
	}
    
    /**
     * Joins the version label and the installed versionName with no separator, so any spacing must
     * be in the label. If the package info lookup fails, the text is emptied.
     */
    private void showVersion()
    {
    	try
    	{
    		String textVersion = getResources().getString(R.string.resVersion).toString();
    		PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
    		String version = info.versionName;
    		versionText.setText(textVersion+version);
    	} catch( PackageManager.NameNotFoundException e ){
            com.google.analytics.tracking.android.n.b().a("TextView", "Exception_getPackageInfo", "Version", 0L);
            versionText.setText("");
        }
    }

    /**
     * Must run after setContentView, since findViewById searches the content layout and would
     * return null before it.
     */
    private void bindViews()
    {
    	versionText = (TextView) findViewById(R.id.txtViewVersion);
		settingButton = (Button) findViewById(R.id.btnSetting);
		scoreButton = (Button) findViewById(R.id.btnScore);
		playButton = (Button) findViewById(R.id.btnPlay);
		likeButton = (Button) findViewById(R.id.btnLike);
		moreAppsButton = (Button) findViewById(R.id.btnMoreApps);
    }
	public void onClick(View v)
	{
		// Navigator is given the current screen START and the target screen.
		if( v == playButton ) Navigator.navigate(this, Screen.START, Screen.LEVEL);
		if( v == scoreButton ) Navigator.navigate(this, Screen.START, Screen.SCORE);
        if( v == settingButton )  Navigator.navigate(this, Screen.START, Screen.SETTING);
        if( v == moreAppsButton )
        {
            // Uses the link built in loadStoreLinks, so onCreate must have run.
            Intent moreAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsUrl));
            if(moreAppIntent != null) startActivity(moreAppIntent);
        }
        if( v == likeButton )
        {
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rateAppUrl));
            if(rateAppIntent != null) startActivity(rateAppIntent);
        }
	}

    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);
        // Reapplies the portrait lock after any configuration change.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
    	super.onCreate(savedInstanceState);
		com.a.a.b.a(this, getResources().getString(R.string.resBugSenseId));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	setContentView(R.layout.activity_start);

        // bindViews comes first because showVersion writes to versionText.
        bindViews();
    	showVersion();
		loadStoreLinks();
	}
	
	@Override
	public boolean onKeyDown(int key, KeyEvent event)
	{
        if( key == KeyEvent.KEYCODE_BACK )
        {
			// Back just closes this screen and consumes the key; other keys get the default
			// handling.
			finish();
			return true;
        }
		return super.onKeyDown(key, event);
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
