/*
 * Supplies a Realm instance by taking an Android Context from its provider and passing it to
 * DataLayerModule.provideRealm, with the module call repeated on every get().
 */
package com.elbevia.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class DataLayerModule_ProvideRealmFactory implements Factory<Realm> {
  private final DataLayerModule module;

  private final Provider<Context> contextProvider;

  public DataLayerModule_ProvideRealmFactory(DataLayerModule module,
      Provider<Context> contextProvider) {  
    this.module = module;  
    this.contextProvider = contextProvider;  
  }

  @Override 
  public Realm get() {  
    // The Context is resolved on each call; nothing here reuses an earlier Realm.
    return provideRealm(module, contextProvider.get());  
  }

  public static DataLayerModule_ProvideRealmFactory create(DataLayerModule module,
      Provider<Context> contextProvider) {  
    return new DataLayerModule_ProvideRealmFactory(module, contextProvider);  
  }


  public static Realm provideRealm(DataLayerModule instance, Context context) {  
    // A null Realm from the module raises NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideRealm(context), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
