/*
 * Declares the one injection method that fills SelectRemovalReasonActivity's dependencies.
 */
package com.elbevia.app.di.component.store

import com.elbevia.app.box.selectremovalreason.presentation.SelectRemovalReasonActivity

interface RemoveReasonComponent {
    fun inject(selectRemovalReasonActivity: SelectRemovalReasonActivity)
}
