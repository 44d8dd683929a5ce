/*
 * Declares the single injection entry point for VerifyIdentityModal.
 */
package com.elbevia.app.di.component

import com.elbevia.app.ui.activities.modals.mfa.VerifyIdentityModal

interface IdentityCodeComponent {

    fun inject(verifyIdentityModal: VerifyIdentityModal)
}
