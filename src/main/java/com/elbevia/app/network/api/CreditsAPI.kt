/*
 * Declares an API interface with no members, so it has no endpoints.
 */
package com.elbevia.app.network.api

interface CreditsAPI
