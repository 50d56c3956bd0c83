/*
 * Process entry point that hands the Application itself to the service locator during onCreate,
 * after the framework's own setup.
 */
package com.zalnelia.android.apps.music;

import android.app.Application;

import app.factory.ServiceLocator;

/**
 * The application: installs the service container before any screen, service or receiver runs.
 */
public final class MusicApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.accessor.install(this);
    }
}
