/*
 * At startup, stores the application as AppContextHolder's shared context and creates the
 * ServerConfig instance before any screen runs.
 */
package com.optimumbrewlab.collagemaker;

import android.app.Application;

import unnamed.AppContextHolder;
import unnamed.ServerConfig;

public class CollageMakerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.appContext = this;
        ServerConfig.instance = new ServerConfig();
    }
}
