/*
 * Describes how the welcome flow's objects are built from their inputs. Two use cases are each
 * made from a UsersDataStoreContract, and the presenter is made from seven use cases, one of which
 * is the GetUserInfoUseCase type that provideGetUserInfoUseCase also supplies. Each method creates
 * a new object on every call and the module holds no fields, so building it needs only the empty
 * constructor.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.dle.welcome.WelcomePresenter;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase;
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

public class WelcomeModule {

  public WelcomeModule() {
    // no-op
  }

  public WelcomeAnimationUseCase provideWelcomeUseCase(UsersDataStoreContract usersDataStoreContract) {
    return new WelcomeAnimationUseCase(usersDataStoreContract);
  }

  public GetUserInfoUseCase provideGetUserInfoUseCase(UsersDataStoreContract usersDataStoreContract) {
    return new GetUserInfoUseCase(usersDataStoreContract);
  }

  /**
   * Arguments go to the WelcomePresenter constructor in the same order they arrive, so a change to
   * that constructor's signature must be made here and in the matching factory's provider list
   * together.
   */
  public WelcomePresenter provideWelcomePresenter(DLEStatusUseCase dleStatusUseCase, GetUserInfoUseCase getUserInfoUseCase,
                                                     WelcomeAnimationUseCase welcomeAnimationUseCase, CustomerUseCase customerUseCase,
                                                     OrderUseCase orderUseCase, PlanUseCase planUseCase, StarterSetUseCase starterSetUseCase) {
    return new WelcomePresenter(dleStatusUseCase,getUserInfoUseCase,welcomeAnimationUseCase,customerUseCase,orderUseCase,
            planUseCase,starterSetUseCase);
  }

}
