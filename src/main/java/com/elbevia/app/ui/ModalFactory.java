package com.elbevia.app.ui;

import com.elbevia.app.ui.fragments.PromoCodeView;
import com.elbevia.app.ui.views.modal.MemberBoxConfirmationModal;
import com.elbevia.app.ui.views.modal.RateUsModal;

/**
 * A set of static factory methods that each return a new modal when called
 * Note: For all of these, Show the modal and specify a button listener when applicable
 *
 */
public final class ModalFactory {

    /**
     * @return a new PromoCodeView instance
     */
    public static PromoCodeView getPromoCodeModal() {
        // Each call builds a new instance; nothing is cached, so callers show and configure every
        // modal they get.
        return new PromoCodeView();
    }

    public static MemberBoxConfirmationModal getMemberBoxConfirmationModal() {
        return new MemberBoxConfirmationModal();
    }

    public static RateUsModal getRateUsModal() {
        return new RateUsModal();
    }
}
