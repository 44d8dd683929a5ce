/*
 * Holds a CreditsAPI passed in at construction and defines no behaviour.
 */
package com.elbevia.app.service

import com.elbevia.app.network.api.CreditsAPI

class CreditsConfig(private val creditsAPI: CreditsAPI)
