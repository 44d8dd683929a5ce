/*
 * Supplies the permission list for Facebook login, which holds only email.
 */
package com.elbevia.app.utils

import java.util.Arrays

object LoginUtils {

    fun getFacebookLoginPermissions(): List<String> {
        return Arrays.asList(
                "email")
    }
}
