package com.elbevia.app.ui.views.modal.bm2_add_flow;

import com.elbevia.app.ui.views.modal.add_flow.AddItemView;

/**
 * Declares nothing beyond AddItemView; it only gives the now-cart flow a view type of its own.
 */
public interface AddToNowCartView extends AddItemView {
}
