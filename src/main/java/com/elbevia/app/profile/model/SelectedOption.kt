/*
 * Records the id of one option the customer already chose; it defaults to 0.
 */
package com.elbevia.app.profile.model

class SelectedOption {
    var optionId = 0
        private set
}
