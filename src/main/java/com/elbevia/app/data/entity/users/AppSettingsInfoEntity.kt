/*
 * Same two rate-us fields as AppSettingsInfo, with no custom toString.
 */
package com.elbevia.app.data.entity.users

class AppSettingsInfoEntity(var rateUsTimeout: Long,
                            var rateUsEnabled: Boolean)
