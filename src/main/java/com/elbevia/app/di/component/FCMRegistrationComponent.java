/*
 * Declares injection of dependencies into the push registration intent service.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.network.push.RegistrationIntentService;

public interface FCMRegistrationComponent {
  void inject(RegistrationIntentService service);
}
