package com.zalnelin.flashlight;

import android.app.Application;

/**
 * Application that builds the Dagger component shared by the activities and the service.
 */
public class App extends Application {
    private static AppComponent mComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mComponent = DaggerAppComponent.create();
    }

    public static AppComponent getComponent() {
        return mComponent;
    }
}
