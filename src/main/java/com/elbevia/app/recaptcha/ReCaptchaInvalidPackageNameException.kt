/*
 * Failure for the invalid package name status, keeping the original exception as its cause.
 */
package com.elbevia.app.recaptcha

data class ReCaptchaInvalidPackageNameException(override val cause: Throwable) : ReCaptchaException(cause)
