/*
 * An empty interface that declares no members, so it defines no network calls.
 */
package com.elbevia.app.domain.network

interface CheckoutAPI {
}
