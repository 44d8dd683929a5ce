/*
 * Reports whether a user is logged in by reading the stored login type from application
 * preferences.
 */
package com.elbevia.app.oc.usecase;

import androidx.annotation.NonNull;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.data.entity.users.LoginType;

import io.reactivex.rxjava3.core.Single;

public class CheckLoginUsecase {

  private ApplicationPreferences preferences;

  public CheckLoginUsecase(@NonNull ApplicationPreferences preferences) {
    this.preferences = preferences;
  }

  /**
   * Single.just reads the preference once, when this method is called, so a later subscription
   * does not read it again; any type other than NONE counts as logged in.
   */
  public Single<Boolean> getLoggedIn() {
    return Single.just(preferences.getLoginType() != LoginType.NONE);
  }
}
