/*
 * Failure for the invalid site key status, keeping the original exception as its cause.
 */
package com.elbevia.app.recaptcha

data class ReCaptchaInvalidSiteKey(override val cause: Throwable) : ReCaptchaException(cause)
