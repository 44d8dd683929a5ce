/*
 * View contract that adds no methods to CurrentBoxCountChangedView.
 */
package com.elbevia.app.ui.views;

import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView;

public interface ProductView extends CurrentBoxCountChangedView {

}
