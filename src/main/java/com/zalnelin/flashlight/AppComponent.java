package com.zalnelin.flashlight;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Injects the app's single Flashlight into the main screen and the service.
 */
@Singleton
@Component
public interface AppComponent {
    void inject(FlashlightService service);

    void inject(MainActivity activity);
}
