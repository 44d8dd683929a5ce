/*
 * Row with no fields, so its only data is the ITEM_CHECKOUT type.
 */
package com.elbevia.app.box.viewmodel

class BoxCheckoutViewModel : BoxItemViewModel(BoxItemType.ITEM_CHECKOUT)
