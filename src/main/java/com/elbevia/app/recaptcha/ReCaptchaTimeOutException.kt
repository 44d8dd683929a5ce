/*
 * Failure for a timeout status code, keeping the original ApiException as its cause.
 */
package com.elbevia.app.recaptcha

data class ReCaptchaTimeOutException(override val cause: Throwable) : ReCaptchaException(cause)
