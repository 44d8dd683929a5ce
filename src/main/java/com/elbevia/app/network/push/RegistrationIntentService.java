/*
 * Runs once per start intent on the IntentService worker thread: it reads the device's Firebase
 * instance token, hands it to TokensUseCase for saving, then records a push-device registration
 * with Halo analytics.
 */
package com.elbevia.app.network.push;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.elbevia.app.App;
import com.elbevia.app.analytics.halo.HaloAnalytics;
import com.elbevia.app.di.component.DaggerFCMRegistrationComponent;
import com.elbevia.app.domain.interactors.users.TokensUseCase;
import com.google.firebase.iid.FirebaseInstanceId;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Reads this device's Firebase push token and registers it through TokensUseCase, then reports
 * the registered device to Halo. Without a token yet, nothing is saved.
 */
public class RegistrationIntentService extends IntentService {

    @Inject
    protected TokensUseCase tokensUseCase;

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens in onCreate, which runs before any onHandleIntent, so tokensUseCase is
        // set by the time a token is handled.
        DaggerFCMRegistrationComponent.builder()
                .dataLayerComponent(((App) getApplication()).getDataLayerComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String token = FirebaseInstanceId.getInstance().getToken();
        // A null or empty token ends the call early; neither the save nor the analytics event
        // happen.
        if (TextUtils.isEmpty(token)) {
            Timber.w("No push token yet");
            return;
        }
        tokensUseCase.saveFcmToken(token);
        HaloAnalytics.INSTANCE.trackRegisterPushDevice();
    }
}
