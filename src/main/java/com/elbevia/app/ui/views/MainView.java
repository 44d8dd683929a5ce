/*
 * View contract that adds nothing to CurrentBoxCountChangedView.
 */
package com.elbevia.app.ui.views;

import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView;

public interface MainView extends CurrentBoxCountChangedView {

}
