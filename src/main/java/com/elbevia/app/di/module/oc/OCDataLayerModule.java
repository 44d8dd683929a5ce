/*
 * Dagger module that binds OCRepoContract to an OCRepo built from the OCApi and
 * ApplicationPreferences in the graph.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.oc.api.OCApi;
import com.elbevia.app.oc.api.OCRepo;
import com.elbevia.app.oc.api.OCRepoContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OCDataLayerModule {

    @Provides
    OCRepoContract providesOCRepo(OCApi api, ApplicationPreferences preferences) {
        return new OCRepo(api, preferences);
    }

}
