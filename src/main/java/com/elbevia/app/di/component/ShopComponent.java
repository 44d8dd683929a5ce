/*
 * The address view's injection contract, implemented by DaggerShopComponent.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.ui.views.AddressView;

public interface ShopComponent {
    void inject(AddressView addressView);
}
