package com.elbevia.app.ui.views;

import com.elbevia.app.presentation.blades.BaseBladesView;

/**
 * The switch page: it asks to confirm a chosen blade, and closes once the blade is switched.
 */
public interface SwitchBladeView extends BaseBladesView {
    void showSwitchConfirmation(String bladeName, String shipDate);

    void onBladeSwitched();
}
