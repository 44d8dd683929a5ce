package com.elbevia.app.ui.views;

import com.elbevia.app.presentation.blades.BaseBladesView;

/**
 * Marker type for blade views. It adds no members to BaseBladesView.
 */
public interface SwitchBladeView extends BaseBladesView {
}
