package com.elbevia.app.presentation.boxes.presenters

/**
 * Confirmation action: removes the next box item and closes the current modal.
 */
internal class BoxItemUpdatedHideModal(
        private val consumer: BoxItemUpdatedConsumer
) : () -> Unit {
    /**
     * Removal runs before the view check, so it still happens even when the modal cannot be
     * hidden.
     */
    override fun invoke() {
        consumer.presenter.removeNextBoxItem()
        consumer.presenter.view?.hideCurrentModal()
    }
}
