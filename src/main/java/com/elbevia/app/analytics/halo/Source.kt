package com.elbevia.app.analytics.halo

/**
 * An indicator for what component made the request
 */
enum class Source(val value: String) {
    /**
     * value holds the capitalised label, while name would give ANDROID instead.
     */
    ANDROID("Android"),
    ASSISTANT("Assistant")
}
