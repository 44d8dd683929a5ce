/*
 * Declares one injection entry point for each of the five add-to-cart modals. An implementation
 * receives an already created modal and fills its dependencies in place, returning nothing. The
 * modal must therefore exist before it is passed here.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.ui.views.modal.add_flow.AddItemModal;
import com.elbevia.app.ui.views.modal.add_flow.ProductPeekModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToNowCartModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToScheduledCartModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddModal;

/**
 * Component for the modals of the add-to-cart flow.
 */
public interface AddFlowComponent {
    void inject(AddItemModal object);

    void inject(AddToNowCartModal object);

    void inject(AddToScheduledCartModal object);

    void inject(QuickAddModal object);

    void inject(ProductPeekModal object);
}
