/*
 * Stores the selected blade use case directly into a MembershipFragment's field; a null argument
 * simply leaves the field null.
 */
package com.elbevia.app.ui.fragments.account;

import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;

import dagger.MembersInjector;

public final class MembershipFragment_MembersInjector {
  public static void injectGetSelectedBladeUseCase(MembershipFragment instance,
      GetSelectedBladeUseCase getSelectedBladeUseCase) {
    instance.getSelectedBladeUseCase = getSelectedBladeUseCase;
  }
}
