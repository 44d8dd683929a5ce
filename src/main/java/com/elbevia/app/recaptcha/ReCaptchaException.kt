/*
 * Sealed base, so a when can match every reCAPTCHA failure exhaustively.
 */
package com.elbevia.app.recaptcha

sealed class ReCaptchaException : Exception {
    constructor() : super()
    constructor(e: Throwable) : super(e)
}
