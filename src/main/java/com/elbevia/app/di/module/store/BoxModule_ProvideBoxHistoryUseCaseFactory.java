package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.boxes.BoxHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BoxModule_ProvideBoxHistoryUseCaseFactory
    implements Factory<BoxHistoryUseCase> {
  private BoxModule module;

  @Override
  public BoxHistoryUseCase get() {
    // There are no dependencies, so each get() is just the module call.
    return provideBoxHistoryUseCase(module);
  }

  public static BoxHistoryUseCase provideBoxHistoryUseCase(BoxModule module) {
    // A null from the module throws NullPointerException here, with the given message.
    return Preconditions.checkNotNull(
        module.provideBoxHistoryUseCase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
