/*
 * Holds the Application given at construction and offers that one object both as Application and
 * as Context. It also builds the Adjust configuration and supplies the default locale.
 */
package com.elbevia.app.di.module;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

@Module
public class ApplicationModule {

    private Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Context provideContext() {
        return application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    @Provides
    public AdjustConfig provideAdjustConfig(Context context) {
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(context, appToken, environment);
        // Adjust.onCreate is called with the new config every time this method runs, before the
        // config is returned.
        Adjust.onCreate(config);
        return config;
    }

    @Provides
    public Locale getLocale(Context context) {
        // Returns the default locale at the moment of the call, so a later Locale.setDefault
        // change shows up in later provisions.
        return Locale.getDefault();
    }
}
