/*
 * Assigns a StarterSetUseCase to a LoginFragment's field, so the injection framework can supply
 * each fragment instance with it.
 */
package com.elbevia.app.ui.fragments.auth;

import com.elbevia.app.domain.interactors.StarterSetUseCase;

import dagger.MembersInjector;

public final class LoginFragment_MembersInjector {

    public static void injectStarterSetUseCase(LoginFragment instance, StarterSetUseCase useCase) {
        instance.starterSetUseCase = useCase;
    }

}
