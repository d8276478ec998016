/*
 * Stores the running Application in a static field at start, then starts the model's first data
 * load.
 */
package com.rentera.arakantune;

import android.app.Application;

import com.rentera.arakantune.data.models.Tune4uModel;

public class Tune4uApp extends Application {

    private static Tune4uApp objInstance;

    public static Tune4uApp getInstance() {
        return objInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the load starts, because Tune4uDbHelper.getDatabase reads getInstance for its
        // Context.
        objInstance = this;
        Tune4uModel.getInstance().initDataLoaded();
    }
}
