/*
 * Assigns an AppFlowUseCase to an OnBoardingFragment's field, so the fragment receives this
 * dependency from the injection framework.
 */
package com.elbevia.app.ui.fragments.onboard;

import com.elbevia.app.domain.interactors.users.AppFlowUseCase;

import dagger.MembersInjector;

public final class OnBoardingFragment_MembersInjector {

    public static void injectAppFlowUseCase(OnBoardingFragment instance, AppFlowUseCase useCase) {
        instance.appFlowUseCase = useCase;
    }
}
