/*
 * Implements the Adjust data store contract around an Adjust configuration, adding no members.
 */
package com.elbevia.app.data

import com.adjust.sdk.AdjustConfig

class AdjustDataStore(private val adjustConfig: AdjustConfig) : AdjustDataStoreContract
