/*
 * Raised when SafetyNet succeeds without a token; carries only a reason text.
 */
package com.elbevia.app.recaptcha

data class ReCaptchaTokenMissingException(val reason: String): ReCaptchaException()
