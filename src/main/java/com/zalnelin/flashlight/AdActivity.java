/*
 * Shows the ad screen layout and installs its toolbar as the action bar. It then starts a session
 * on six ad manager singletons in turn, passing each one this activity and the value 1. The
 * sessions start in onCreate after the content view is set, so they start again whenever the
 * activity is created, including after a configuration change.
 */
package com.zalnelin.flashlight;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zalnelin.flashlight.managers.ad.AdCashManager;
import com.zalnelin.flashlight.managers.ad.FlurryManager;
import com.zalnelin.flashlight.managers.ad.MobfoxManager;
import com.zalnelin.flashlight.managers.ad.MopubManager;
import com.zalnelin.flashlight.managers.ad.RevMobManager;
import com.zalnelin.flashlight.managers.ad.StartAppManager;

public class AdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        startAdSessions();
    }

    void startAdSessions() {
        StartAppManager.sharedInstance().startSession(this, 1);
        RevMobManager.sharedInstance().startSession(this, 1);
        MobfoxManager.sharedInstance().startSession(this, 1);
        MopubManager.sharedInstance().startSession(this, 1);
        AdCashManager.sharedInstance().startSession(this, 1);
        FlurryManager.sharedInstance().startSession(this, 1);
    }
}
