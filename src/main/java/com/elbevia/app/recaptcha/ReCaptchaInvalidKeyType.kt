/*
 * Failure for the SafetyNet invalid key type status, keeping the original exception as its cause.
 */
package com.elbevia.app.recaptcha

data class ReCaptchaInvalidKeyType(override val cause: Throwable) : ReCaptchaException(cause)
