/*
 * Catch-all for unmapped status codes and for non-ApiException failures, keeping the cause.
 */
package com.elbevia.app.recaptcha

data class ReCaptchaUnknownException(override val cause: Throwable) : ReCaptchaException(cause)
