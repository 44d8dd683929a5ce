/*
 * Wraps a promo code in a nested map so the request body reads coupon, then code, as the example
 * shows.
 */
package com.elbevia.app.network.request;

import com.elbevia.app.utils.Utils;

import java.util.Map;

//Ex: {"coupon":{"code":"ABC123"}}
public class ApplyPromoRequest {
  Map<Object, Object> box;

  public ApplyPromoRequest(String code) {
    box = Utils.getSynchronizedMap("coupon", Utils.getSynchronizedMap("code", code));
  }
}
