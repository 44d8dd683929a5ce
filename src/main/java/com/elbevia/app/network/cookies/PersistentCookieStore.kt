/*
 * Keeps cookies in a JDK in-memory CookieStore for matching, and mirrors each one into a list of
 * URI and cookie pairs plus an identity map of absolute expiry times. The constructor rebuilds all
 * three from a JSON array in private shared preferences. Every add, remove and removeAll updates
 * memory and the list under this object's lock, then persist rewrites the whole array. Reads go to
 * the memory store only.
 */
package com.elbevia.app.network.cookies

import android.app.Application
import android.content.Context
import com.elbevia.app.config.ApplicationPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.util.IdentityHashMap

/**
 * The app's CookieStore. Matching is left to the JDK's in-memory store; every change is also
 * written to the "cookie_store" preferences file, so cookies (the shop session among them) survive
 * a restart. Expired cookies are dropped when the store is loaded.
 */
class PersistentCookieStore(application: Application, prefs: ApplicationPreferences) : CookieStore {

    /**
     * Gson form of one cookie; expiry is kept as an absolute time because HttpCookie only holds a
     * max age in seconds.
     */
    private class SavedCookie(
        var uri: String? = null,
        var name: String? = null,
        var value: String? = null,
        var domain: String? = null,
        var path: String? = null,
        var secure: Boolean = false,
        var httpOnly: Boolean = false,
        var version: Int = 0,
        // Absolute expiry in ms, or -1 for a session cookie.
        var expiresAt: Long = -1
    )

    private val storage = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private val memory: CookieStore = CookieManager().cookieStore
    /**
     * Entries are matched here by HttpCookie equality, while expiries is keyed by instance, so
     * each cookie object has its own expiry.
     */
    private val saved = mutableListOf<Pair<URI?, HttpCookie>>()
    // Absolute expiry in ms per saved cookie, or -1 for a session cookie.
    private val expiries = IdentityHashMap<HttpCookie, Long>()

    init {
        val json = storage.getString(KEY_COOKIES, null)
        if (json != null) {
            val list: List<SavedCookie> = gson.fromJson(json, object : TypeToken<List<SavedCookie>>() {}.type)
            val now = System.currentTimeMillis()
            // Session cookies (-1) are restored too, so they outlive a restart like persistent
            // ones.
            list.filter { it.expiresAt < 0 || it.expiresAt > now }.forEach {
                val cookie = HttpCookie(it.name, it.value).apply {
                    domain = it.domain
                    path = it.path
                    secure = it.secure
                    isHttpOnly = it.httpOnly
                    version = it.version
                    // Turns the absolute expiry back into seconds left: saved to expire at
                    // 4,600,000 ms and loaded at 2,000,000 ms gives (4,600,000 - 2,000,000) / 1000
                    // = 2600.
                    maxAge = if (it.expiresAt < 0) -1 else (it.expiresAt - now) / 1000
                }
                val uri = it.uri?.let { u -> URI(u) }
                memory.add(uri, cookie)
                saved.add(uri to cookie)
                expiries[cookie] = it.expiresAt
            }
        }
    }

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        memory.add(uri, cookie)
        // Drops an equal cookie saved for the same host first, so a re-sent cookie replaces its
        // old entry instead of being listed twice.
        saved.removeAll { it.second == cookie && it.first?.host == uri?.host }
        // A max age of 0 deletes: the old entry is gone and nothing is added back.
        if (cookie.maxAge != 0L) {
            saved.add(uri to cookie)
            // Example: max age 3600 s added at 1,000,000 ms is stored to expire at 1,000,000 +
            // 3,600,000 = 4,600,000 ms.
            expiries[cookie] = if (cookie.maxAge < 0) -1 else System.currentTimeMillis() + cookie.maxAge * 1000
        }
        persist()
    }

    @Synchronized
    override fun get(uri: URI): List<HttpCookie> = memory.get(uri)

    @Synchronized
    override fun getCookies(): List<HttpCookie> = memory.cookies

    @Synchronized
    override fun getURIs(): List<URI> = memory.urIs

    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie): Boolean {
        val removed = memory.remove(uri, cookie)
        // Unlike add, this drops equal cookies saved under any URI.
        saved.removeAll { it.second == cookie }
        persist()
        return removed
    }

    @Synchronized
    override fun removeAll(): Boolean {
        val removed = memory.removeAll()
        saved.clear()
        persist()
        return removed
    }

    private fun persist() {
        val now = System.currentTimeMillis()
        // Prunes expiry entries whose cookie instance is no longer in saved, such as ones replaced
        // in add.
        expiries.keys.removeAll { k -> saved.none { it.second === k } }
        // Expired cookies stay in saved but are left out of the JSON; a missing expiry falls back
        // to the max age counted from now.
        val list = saved.filter { !it.second.hasExpired() }.map { (uri, c) ->
            SavedCookie(uri?.toString(), c.name, c.value, c.domain, c.path, c.secure, c.isHttpOnly, c.version,
                expiries[c] ?: if (c.maxAge < 0) -1 else now + c.maxAge * 1000)
        }
        storage.edit().putString(KEY_COOKIES, gson.toJson(list)).apply()
    }

    companion object {
        private const val PREFS_NAME = "cookie_store"
        private const val KEY_COOKIES = "cookies"
    }
}
