package com.elbevia.app.ui.views.modal.bm2_add_flow;

import com.elbevia.app.ui.viewmodel.AddItemModalViewModel;
import com.elbevia.app.ui.views.modal.add_flow.AddItemView;

/**
 * The now-cart flow's view: AddItemView plus the priced setup and the price updates.
 */
public interface AddToNowCartView extends AddItemView {

    void initializeViews(AddItemModalViewModel viewModel, boolean isFreeShipping);

    void updatePrice(float price);
}
