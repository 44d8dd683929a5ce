/*
 * Unchecked exception whose message defaults to a fixed not-found text.
 */
package com.elbevia.base.data

class NotFoundInRealmException(detailMessage: String = "Not Found in Realm") : RuntimeException(detailMessage)
